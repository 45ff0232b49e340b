/*
 * Fills one block of a layout-helper page with a title and a nested three-column grid of icon
 * entries, all drawn from the single NavChildsEntity given at construction. The outer adapter
 * inflates one block holder, and the holder's init fixes the grid's layout manager. Each bind sets
 * the title and hands the entity's childs to a fresh inner ChildItemAdapter. The inner adapter
 * loads each child's picture through ApiUrls.toXFolderUrl with Glide and hands a tapped child to
 * NavExtendParameterUtil.navigateByEntity.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.bumptech.glide.Glide
import com.daltavio.appMarket.R
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.ui.adapter.SubAdapter
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.NavExtendParameterUtil
import com.zhy.autolayout.utils.AutoUtils

/**
 * 二级分类默认样式：分类名加三列图标入口，点击按导航参数跳转。
 */
class ChildNavAdapter(val mContext: Context, private var mNavDataEntity: NavChildsEntity?, layoutHelper: LayoutHelper?, count: Int) :
    SubAdapter(mContext, layoutHelper, count) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_single_image_grid, parent, false)
        return ChildNavHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base SubAdapter binding runs first, and the block content is set after it.
        super.onBindViewHolder(holder, position)
        val viewHolder = holder as ChildNavHolder
        viewHolder.tvNavName.text = mNavDataEntity?.navName
        // A new inner adapter is built on every bind, so the grid always shows the current childs.
        // A null entity or null childs gives an empty grid.
        viewHolder.rvNav.adapter = ChildItemAdapter(mNavDataEntity?.childs ?: listOf())
    }

    inner class ChildNavHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvNavName: TextView = itemView.findViewById(R.id.tvNavName)
        var rvNav: RecyclerView = itemView.findViewById(R.id.rvNav)

        init {
            AutoUtils.autoSize(itemView)
            // The layout manager is set once per holder, so a rebind only swaps the adapter and
            // the grid keeps three columns.
            rvNav.layoutManager = GridLayoutManager(mContext, 3)
        }
    }

    /**
     * It is inner so it can reach the outer mContext for inflating, image loading and navigation.
     */
    private inner class ChildItemAdapter(private val items: List<NavChildsEntity>) : RecyclerView.Adapter<ChildItemHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildItemHolder {
            return ChildItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_categories_detail_item, parent, false))
        }

        override fun onBindViewHolder(holder: ChildItemHolder, position: Int) {
            val entity = items[position]
            holder.tvNavName.text = entity.navName
            Glide.with(mContext).load(ApiUrls.toXFolderUrl(entity.navPictureUri))
                .placeholder(R.drawable.default_image_gray_corner_bg)
                .into(holder.ivNavIcon)
            // Each click navigates with the entity bound at this position.
            holder.itemView.setOnClickListener { NavExtendParameterUtil.navigateByEntity(mContext, entity) }
        }

        override fun getItemCount() = items.size
    }

    private class ChildItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivNavIcon: ImageView = itemView.findViewById(R.id.iv_navIcon)
        val tvNavName: TextView = itemView.findViewById(R.id.tv_navName)
    }
}
