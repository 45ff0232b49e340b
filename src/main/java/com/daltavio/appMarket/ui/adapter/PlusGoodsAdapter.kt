/*
 * Renders one vlayout block made of a title, a description and a nested three-column grid of
 * goods. The nav entry, category id and goods list are stored through setters. Only setGoodsData
 * requests a rebind, so the nav entry and category id should be set before it. Each bind copies
 * the stored values into the holder and hands the category id and goods to a newly built
 * PlusGoodsItemAdapter.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.ui.adapter.SubAdapter
import com.zhy.autolayout.utils.AutoUtils

class PlusGoodsAdapter(var context: Context?, helper: SingleLayoutHelper?, count: Int) :
    SubAdapter(context, helper, count) {

    private var adapter: PlusGoodsItemAdapter? = null
    private var navItemData: NavChildsEntity? = null
    private var goodsDatas: List<GoodsDetail>? = null
    private var categoryId: String? = null

    /**
     * Nothing is written to the holder while navItemData is null, so the block keeps its inflated
     * defaults until a rebind after setNavItemData.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The cast holds because onCreateViewHolder only returns NavPlusGoodsHolder.
        val navItemHolder = holder as NavPlusGoodsHolder
        navItemData?.let {
            navItemHolder.titleView().text = it.navName
            navItemHolder.descView().text = it.tag

            // Each bind replaces the grid's adapter and layout manager with new ones, so the grid
            // shows the goodsDatas and categoryId current at that bind.
            adapter = PlusGoodsItemAdapter(context)
            val layout = GridLayoutManager(context, 3)
            navItemHolder.dataList().layoutManager = layout
            navItemHolder.dataList().adapter = adapter
            // With nested scrolling off, scroll gestures go to the outer page rather than the
            // inner grid.
            navItemHolder.dataList().isNestedScrollingEnabled = false

            // The category id is passed before the list, so it is already set when setData runs.
            adapter?.setCategoryId(categoryId)
            adapter?.setData(goodsDatas)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NavPlusGoodsHolder(LayoutInflater.from(context).inflate(R.layout.layout_plus_goods, parent, false))
    }

    /**
     * 设置GoodsData
     */
    fun setGoodsData(data: List<GoodsDetail>?) {
        goodsDatas = data
        // This is the only setter here that triggers a rebind; the other values take effect at the
        // next bind.
        notifyDataSetChanged()
    }

    fun setNavItemData(navItem: NavChildsEntity?) {
        navItemData = navItem
    }

    fun setCategoryId(categoryId: String?) {
        this.categoryId = categoryId
    }

    inner class NavPlusGoodsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val title: TextView
        private val desc: TextView
        private val rvData: RecyclerView

        fun dataList() = rvData

        fun descView() = desc

        fun titleView() = title

        init {
            title = itemView.findViewById(R.id.tvNavTitle)
            desc = itemView.findViewById(R.id.tvNavDesc)
            rvData = itemView.findViewById(R.id.rvData)
            AutoUtils.autoSize(itemView)
        }
    }
}
