/*
 * Shows one page section made of a navigation title and a nested vertical list of recommended
 * products, built on SubAdapter with a vlayout LayoutHelper. setNavDataEntity and setData each
 * store their value and call notifyDataSetChanged. Binding does nothing until a nav entity has
 * been set. One lazily created MallJRBTItemAdapter serves every holder's nested list, and each
 * bind pushes the current product list into it.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.entity.base.TaokeRecommendProductBean
import com.daltavio.base.ui.adapter.SubAdapter
import com.zhy.autolayout.utils.AutoUtils
import com.zyyoona7.itemdecoration.RecyclerViewDivider

class MallJRBTdapter(var context: Context?, layoutHelper: LayoutHelper?, count: Int) :
    SubAdapter(context, layoutHelper, count) {
    private var datas: List<TaokeRecommendProductBean>? = null

    private var mNavDataEntity: NavChildsEntity? = null
    /**
     * Created on first use and shared by all holders, so every nested list shows the same data.
     */
    private val taokeRecommendLinearAdapter: MallJRBTItemAdapter by lazy {
        MallJRBTItemAdapter(this.context)
    }



    private var isFistIn = true

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // This cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        holder as ItemViewHolder
        // With no nav entity set, the holder is left untouched and the product list is not passed
        // on.
        mNavDataEntity?.let { navChildsEntity ->
            holder.name.text = navChildsEntity.navName
            // the nested list is set up only on each holder's first bind
            if (holder.recyclerView.adapter == null) {
                // addItemDecoration adds to any decorations already present, so repeating this
                // setup would stack dividers. The check limits it to each holder's first bind.
                val manager= LinearLayoutManager(context)
                holder.recyclerView.addItemDecoration(RecyclerViewDivider.linear().color(Color.parseColor("#EDF0F5")).dividerSize(AutoUtils.getPercentWidthSize(30)).build())
                holder.recyclerView.layoutManager = manager
                // Removing the animator and nested scrolling leaves scrolling to the outer page,
                // so the inner list does not scroll on its own.
                holder.recyclerView.itemAnimator = null
                holder.recyclerView.isNestedScrollingEnabled = false
                holder.recyclerView.adapter = taokeRecommendLinearAdapter
            }
            isFistIn = false
            // This runs on every bind, even when the adapter is already attached, so data from a
            // later setData reaches the nested list after the rebind.
            taokeRecommendLinearAdapter.setData(this.datas)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.layout_mall_jrbt, parent, false)
        )
    }

    fun setData(datas: List<TaokeRecommendProductBean>?) {
        this.datas = datas
        notifyDataSetChanged()
    }

    fun setNavDataEntity(navDataEntity: NavChildsEntity?) {
        this.mNavDataEntity = navDataEntity
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tvName)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.rvData)
        init {
            AutoUtils.autoSize(itemView)
        }
    }

}
