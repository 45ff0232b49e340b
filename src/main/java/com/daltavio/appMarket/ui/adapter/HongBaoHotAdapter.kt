/*
 * Fills one layout-helper block with a title and a vertical list of goods names, which the adapter
 * holds and which are set separately. Each bind clears the goods container and builds one text row
 * per goods item in code. A tapped row opens the goods detail route with that item's product id.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.chenenyu.router.Router
import com.daltavio.appMarket.R
import com.daltavio.base.entity.base.GoodsListResultEntity
import com.daltavio.base.ui.adapter.SubAdapter

/**
 * 热卖: the goods that earn a red packet, under the page's title; a goods opens its detail.
 */
class HongBaoHotAdapter(var context: Context?, helper: SingleLayoutHelper?, count: Int) : SubAdapter(context, helper, count) {

    /**
     * The title and the goods are independent, and either setter redraws the block using the
     * current value of the other.
     */
    private var navTitle: String? = null
    private var goods: List<GoodsListResultEntity.DatasDTO> = ArrayList()

    fun setNavTitle(title: String?) {
        navTitle = title
        notifyDataSetChanged()
    }

    fun setData(list: List<GoodsListResultEntity.DatasDTO>) {
        goods = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HotHolder(LayoutInflater.from(context).inflate(R.layout.item_hong_bao_hot, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val hotHolder = holder as HotHolder
        hotHolder.title.text = navTitle
        // The container is emptied before rows are added, so a rebind never duplicates goods rows.
        hotHolder.goods.removeAllViews()
        // An empty goods list leaves only the title in the block.
        goods.forEach { item ->
            val row = TextView(context)
            row.text = item.productName
            // The vertical padding is in pixels.
            row.setPadding(0, 12, 0, 12)
            row.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("productId", item.productId)
                // Navigation needs a context, so with none the tap does nothing.
                context?.let { Router.build("GoodsDetailActivity").with(bundle).go(it) }
            }
            hotHolder.goods.addView(row)
        }
    }

    class HotHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvHongBaoHotTitle)
        val goods: LinearLayout = itemView.findViewById(R.id.llHongBaoHotGoods)
    }
}
