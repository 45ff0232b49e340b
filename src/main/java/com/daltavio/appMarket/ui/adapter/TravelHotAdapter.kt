/*
 * Hosts one vlayout section whose row holds a horizontal inner list of goods. The first bind of
 * each holder wires the inner list to a TravelHotItemAdapter, which is created once and shared by
 * every holder. Each bind then passes the current category id and goods list to that inner
 * adapter. setData stores the list and notifies this adapter, and the rebind carries the data
 * down. setCategoryId does not notify, so its value only takes effect on the next bind.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.ui.adapter.SubAdapter
import com.zhy.autolayout.utils.AutoUtils
import com.zyyoona7.itemdecoration.RecyclerViewDivider

class TravelHotAdapter(context: Context?, layoutHelper: SingleLayoutHelper?, count: Int) :
        SubAdapter(context, layoutHelper, count) {
    /**
     * Created lazily on the first bind and reused by every holder afterwards.
     */
    private var adapter: TravelHotItemAdapter? = null
    private var goodsDatas: List<GoodsDetail>? = null
    var context: Context? = null
    private var categoryId: String? = null
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val viewHolder = holder as NavPlusFXTXHolder
        // Each holder's inner list is set up only once, so repeated binds do not stack another
        // item decoration.
        if (viewHolder.recyclerView.adapter == null) {
            if (adapter == null) adapter = TravelHotItemAdapter(context)
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = RecyclerView.HORIZONTAL
            // Adds a white divider between items, 30 design units wide, scaled to the screen by
            // AutoUtils.
            viewHolder.recyclerView.addItemDecoration(RecyclerViewDivider.linear().color(Color.parseColor("#ffffff"))
                    .dividerSize(AutoUtils.getPercentWidthSize(30)).build())
            viewHolder.recyclerView.layoutManager = layoutManager
            viewHolder.recyclerView.adapter = adapter
            // Turns off nested scrolling for the inner list, so it does not scroll together with
            // the outer list.
            viewHolder.recyclerView.isNestedScrollingEnabled = false
        }
        // These values are pushed on every bind, not only on first setup, so an already wired
        // holder still receives the latest category and goods.
        adapter!!.setCategoryId(categoryId)
        adapter!!.setData(goodsDatas)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NavPlusFXTXHolder(LayoutInflater.from(context).inflate(R.layout.layout_travel_hot, parent, false))
    }

    /**
     * Does not call notifyDataSetChanged. Call it before setData, or the inner adapter keeps the
     * old id until the next bind.
     */
    fun setCategoryId(categoryId: String?) {
        this.categoryId = categoryId
    }

    fun setData(data: List<GoodsDetail>?) {
        goodsDatas = data
        notifyDataSetChanged()
    }

    inner class NavPlusFXTXHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.rvData)

        init {
            // Scales the row's sizes to the screen through AutoUtils.
            AutoUtils.autoSize(itemView)
        }
    }

    init {
        this.context = context
    }
}
