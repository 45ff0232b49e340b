/*
 * Shows a nested five-column grid of child nav entries inside one row of a vlayout list. On bind,
 * when an entity is set, it builds a fresh MallZtmbJGQItemAdapter, hands it the entity's childs
 * and forwards its item clicks to the listener given through setOnItemClickListener.
 * setNavDataEntity stores the entity and rebinds, and without an entity the inner grid is left
 * unconfigured.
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
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.ui.adapter.SubAdapter
import com.zhy.autolayout.utils.AutoUtils

open class MallZtmbJGQAdapter (var context: Context?, layoutHelper: LayoutHelper?, count: Int) : SubAdapter(context, layoutHelper, count){

    private var itemAdapter: MallZtmbJGQItemAdapter? =null

    private var navDataEntity: NavChildsEntity? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val itemHolder: ItemViewHolder = holder as ItemViewHolder
        navDataEntity?.let { entity ->
            itemAdapter = MallZtmbJGQItemAdapter(context)
            var manager = GridLayoutManager(context,5)
            // Nested scrolling is turned off so the inner grid does not scroll on its own inside
            // the outer list.
            itemHolder.recyclerView.isNestedScrollingEnabled = false
            itemHolder.recyclerView.layoutManager = manager
            itemHolder.recyclerView.adapter = itemAdapter
            itemAdapter?.setData(entity.childs)
            // The lambda reads onItemClickListener at click time, so a listener set after binding
            // still receives the clicks.
            itemAdapter?.setOnItemClickListener {
                onItemClickListener(it)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var mView = LayoutInflater.from(context).inflate(R.layout.layout_mall_ztmb_jgq, parent, false)
        return ItemViewHolder(mView)
    }

    inner class ItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        //专题模版金刚区
        val recyclerView: RecyclerView = itemView.findViewById(R.id.rvData)
        init {
            AutoUtils.autoSize(itemView)
        }
    }

    fun setNavDataEntity(navDataEntity: NavChildsEntity?) {
        this.navDataEntity = navDataEntity
        notifyDataSetChanged()
    }

    /**
     * Defaults to a no-op, so clicks are ignored until a listener is set.
     */
    private var onItemClickListener: (NavChildsEntity) -> Unit = {}

    fun setOnItemClickListener(onItemClickListener: (NavChildsEntity) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }
}
