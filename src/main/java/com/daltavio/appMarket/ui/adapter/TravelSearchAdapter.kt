/*
 * Renders the search box section: each bound row shows the stored nav entity's tips as the hint
 * and, on tap, passes those same tips, possibly null, to the page's listener. setNavDataEntity
 * swaps the entity and rebinds; the listener does nothing until one is set.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.ui.adapter.SubAdapter
import com.zhy.autolayout.utils.AutoUtils

/**
 * 吃喝玩乐页的搜索框：显示导航给出的提示词，点击把提示词交给页面打开搜索。
 */
class TravelSearchAdapter(val mContext: Context, layoutHelper: LayoutHelper?, count: Int) :
    SubAdapter(mContext, layoutHelper, count) {

    private var navDataEntity: NavChildsEntity? = null
    /**
     * Does nothing by default, so taps before setSearchOnClickListener are ignored.
     */
    private var searchOnClickListener: (String?) -> Unit = {}

    fun setNavDataEntity(entity: NavChildsEntity?) {
        navDataEntity = entity
        notifyDataSetChanged()
    }

    fun setSearchOnClickListener(listener: (String?) -> Unit) {
        searchOnClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SearchHolder(LayoutInflater.from(mContext).inflate(R.layout.item_travel_search, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The cast holds only for holders made by onCreateViewHolder here.
        holder as SearchHolder
        // Read at bind, so a tap passes the text shown; a null entity gives a null hint and a null
        // argument.
        val tips = navDataEntity?.tips
        holder.tvSearchHint.text = tips
        holder.itemView.setOnClickListener { searchOnClickListener(tips) }
    }

    class SearchHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvSearchHint: TextView = itemView.findViewById(R.id.tvSearchHint)

        init {
            AutoUtils.autoSize(itemView)
        }
    }
}
