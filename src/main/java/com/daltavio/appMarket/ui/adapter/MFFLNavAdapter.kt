/*
 * Fills one layout-helper block with the entity's name and a nested four-column grid whose entries
 * come from CardServiceAdapter. refreshData swaps the entity and redraws the block.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.ui.adapter.SubAdapter
import com.zhy.autolayout.utils.AutoUtils

/**
 * 首页免费福利（MFFL）块：块名加四列入口，点击按入口的导航参数跳转。
 */
class MFFLNavAdapter(private val mContext: Context, private var mNavDataEntity: NavChildsEntity?, layoutHelper: LayoutHelper?, count: Int) :
    SubAdapter(mContext, layoutHelper, count) {

    /**
     * Accepts null, in which case the block shows no title and passes a null list to
     * CardServiceAdapter.
     */
    fun refreshData(entity: NavChildsEntity?) {
        mNavDataEntity = entity
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        MfflHolder(LayoutInflater.from(mContext).inflate(R.layout.item_single_image_grid, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder as MfflHolder
        holder.tvNavName.text = mNavDataEntity?.navName
        // A new CardServiceAdapter is created on each bind from the current childs, so refreshed
        // data always reaches the grid.
        holder.rvNav.adapter = CardServiceAdapter(mContext, mNavDataEntity?.childs)
    }

    inner class MfflHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNavName: TextView = itemView.findViewById(R.id.tvNavName)
        val rvNav: RecyclerView = itemView.findViewById(R.id.rvNav)

        init {
            AutoUtils.autoSize(itemView)
            // This is set once per holder, so a rebind only replaces the adapter and the grid
            // keeps four columns.
            rvNav.layoutManager = GridLayoutManager(mContext, 4)
        }
    }
}
