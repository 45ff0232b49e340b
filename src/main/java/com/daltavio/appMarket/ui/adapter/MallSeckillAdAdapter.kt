/*
 * Shows a promotions block whose item holds a nested RecyclerView laid out as a two-column grid.
 * setPromotionsData stores the navigation entries and promotions, then requests a rebind.
 * onBindViewHolder hands both lists to a new MallSeckillAdSubAdapter.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.base.entity.appMarket.PromotionsResult
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.ui.adapter.SubAdapter
import com.zhy.autolayout.utils.AutoUtils

class MallSeckillAdAdapter(context: Context?, helper: LayoutHelper?, count: Int) :
    SubAdapter(context, helper, count) {
    /**
     * Each bind replaces this field, so it refers only to the most recently bound nested adapter.
     */
    private var adapter: MallSeckillAdSubAdapter? = null
    var context: Context? = null
    private var datas: List<NavChildsEntity>? = null
    /**
     * Forwarded unchanged to the nested adapter and may be null even when datas is set.
     */
    private var promotions: List<PromotionsResult.DatasBean>? = null

    init {
        this.context = context
    }

    /**
     * A null datas makes the next bind skip setup, so the nested grid keeps whatever it showed
     * before.
     */
    fun setPromotionsData(datas: List<NavChildsEntity>?, promotions: List<PromotionsResult.DatasBean>?) {
        this.datas = datas
        this.promotions = promotions
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // This cast holds because onCreateViewHolder only returns ItemViewHolder.
        val itemHolder = holder as ItemViewHolder
        val datas = datas
        if (datas != null) {
            // The nested two-column grid is rebuilt on every bind
            adapter = MallSeckillAdSubAdapter(context)
            val manager = GridLayoutManager(context, 2)
            // Turned off so the inner grid does not take scroll gestures from the outer list.
            itemHolder.recyclerView.isNestedScrollingEnabled = false
            itemHolder.recyclerView.layoutManager = manager
            itemHolder.recyclerView.adapter = adapter
            adapter?.setPromotionsData(datas, promotions)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_mall_seckill_ad, parent, false)
        return ItemViewHolder(view)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView

        init {
            recyclerView = itemView.findViewById(R.id.rvData)
            // This runs once per holder at creation, not on each bind.
            AutoUtils.autoSize(itemView)
        }
    }
}
