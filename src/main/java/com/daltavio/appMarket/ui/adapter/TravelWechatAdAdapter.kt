/*
 * Renders the free WeChat section as one row that holds a picture for each child of the stored nav
 * entity, built by hand inside llytAds on every bind. A tap on a picture passes that child to the
 * page's listener, which does nothing until one is set. setNavDataEntity swaps the entity and
 * rebinds.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.bumptech.glide.Glide
import com.daltavio.appMarket.R
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.ui.adapter.SubAdapter
import com.daltavio.base.utils.ApiUrls
import com.zhy.autolayout.utils.AutoUtils

/**
 * 吃喝玩乐页的免费微信引流块：每个子导航一张图，点击把该项交给页面（复制口令并弹出二维码）。
 */
class TravelWechatAdAdapter(val mContext: Context, layoutHelper: LayoutHelper?, count: Int) :
    SubAdapter(mContext, layoutHelper, count) {

    private var navDataEntity: NavChildsEntity? = null
    /**
     * Does nothing by default, so taps before setOnItemClickListener are ignored.
     */
    private var onItemClickListener: (NavChildsEntity) -> Unit = {}

    fun setNavDataEntity(entity: NavChildsEntity?) {
        navDataEntity = entity
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (NavChildsEntity) -> Unit) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AdHolder(LayoutInflater.from(mContext).inflate(R.layout.item_travel_wechat_ad, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder as AdHolder
        // The container is rebuilt on every bind; without clearing it first, a rebind would add a
        // second set of pictures.
        holder.llytAds.removeAllViews()
        // A null entity or a null childs list leaves the row empty.
        navDataEntity?.childs?.forEach { child ->
            val image = LayoutInflater.from(mContext).inflate(R.layout.item_travel_wechat_ad_image, holder.llytAds, false) as ImageView
            Glide.with(mContext).load(ApiUrls.toXFolderUrl(child.navPictureUri))
                .placeholder(R.drawable.default_image_gray_corner_bg)
                .into(image)
            // Each listener captures its own child, so a tap passes the entry behind that picture.
            image.setOnClickListener { onItemClickListener(child) }
            holder.llytAds.addView(image)
        }
    }

    class AdHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llytAds: ViewGroup = itemView.findViewById(R.id.llytAds)

        init {
            AutoUtils.autoSize(itemView)
        }
    }
}
