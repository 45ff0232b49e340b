/*
 * Shows one search-bar row in a vlayout list. The view holder inflates the search layout, binding
 * fills the hint text from the stored nav entity, and tapping the bar logs an analytics event and
 * opens the search screen. setNavDataEntity stores the entity and rebinds, so the hint only
 * appears after it has been called with an entity that has tips.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.activity.SearchActivity
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.ui.adapter.SubAdapter
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.clickWithTrigger
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoRelativeLayout
import com.zhy.autolayout.utils.AutoUtils

class MallSearchAdapter(var context: Context?, layoutHelper: LayoutHelper?, count: Int) : SubAdapter(context, layoutHelper, count) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val itemHolder: ItemViewHolder = holder as ItemViewHolder
        if (navDataEntity != null) {
            // When tips is null or empty, the TextView keeps whatever text it already has, whether
            // from the layout or from an earlier bind.
            if (!(navDataEntity?.tips.isNullOrEmpty())){
                itemHolder.nameView.text = navDataEntity?.tips
            }
        }

        // This runs on every bind, so the click handler is set again each time the row is rebound.
        itemHolder.searchLayout.clickWithTrigger {
            MobclickAgent.onEvent(context, StatEventKeys.MALL_SEARCH_CLICK)
            // With a null context the search screen is not started.
            context?.startActivity(Intent(context,SearchActivity::class.java))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var mView = LayoutInflater.from(context).inflate(R.layout.layout_mall_search, parent, false)
        return ItemViewHolder(mView)
    }


    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * 搜索文案
         */
        val nameView: TextView = itemView.findViewById(R.id.tvName)

        /**
         * 搜索布局
         */
        val searchLayout: AutoRelativeLayout = itemView.findViewById(R.id.rlytSearch)
        init {
            AutoUtils.autoSize(itemView)
        }

    }

    private var navDataEntity: NavChildsEntity? = null

    /**
     * notifyDataSetChanged rebinds every item this adapter shows.
     */
    fun setNavDataEntity(navDataEntity: NavChildsEntity?) {
        this.navDataEntity = navDataEntity
        notifyDataSetChanged()
    }


}
