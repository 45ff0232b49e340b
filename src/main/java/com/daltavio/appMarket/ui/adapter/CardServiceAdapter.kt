/*
 * Shows navigation entries as icon and name cells, each opening its target through
 * NavExtendParameterUtil. The list can be swapped with setMData, which does not refresh, so
 * callers such as AllWelFareAdapter refresh afterwards.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.daltavio.appMarket.R
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.NavExtendParameterUtil
import com.zhy.autolayout.utils.AutoUtils

/**
 * 卡券权益的入口：图标和名称，点击按入口的导航参数跳转。
 */
open class CardServiceAdapter(protected val mContext: Context, private var mData: List<NavChildsEntity>?) :
    RecyclerView.Adapter<CardServiceAdapter.EntryHolder>() {

    /**
     * Only the reference is replaced; the caller must call a notify method for the change to
     * appear.
     */
    fun setMData(data: List<NavChildsEntity>?) {
        mData = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EntryHolder(LayoutInflater.from(mContext).inflate(R.layout.item_categories_detail_item, parent, false))

    override fun onBindViewHolder(holder: EntryHolder, position: Int) {
        // The !! is reached only when mData is non-null, because getItemCount returns 0 otherwise.
        val entity = mData!![position]
        holder.name.text = entity.navName
        Glide.with(mContext).load(ApiUrls.toXFolderUrl(entity.navPictureUri))
            .placeholder(R.drawable.default_image_gray_corner_bg)
            .into(holder.icon)
        // Each entry carries its own navigation parameters, so where a tap leads is decided per
        // entry.
        holder.itemView.setOnClickListener { NavExtendParameterUtil.navigateByEntity(mContext, entity) }
    }

    override fun getItemCount() = mData?.size ?: 0

    class EntryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.iv_navIcon)
        val name: TextView = itemView.findViewById(R.id.tv_navName)

        init {
            // AutoUtils scales each cell's sizes to the screen when the holder is created.
            AutoUtils.autoSize(itemView)
        }
    }
}
