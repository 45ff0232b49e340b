/*
 * Shows one image for the selected first-level category as a single vlayout section, navigating by
 * that category's parameters on tap. setData swaps the category and redraws, and the image hides
 * itself whenever there is no picture to show.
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
import com.daltavio.base.utils.NavExtendParameterUtil
import com.zhy.autolayout.utils.AutoUtils

/**
 * 二级分类顶部：所选一级分类的图片，点击按其导航参数跳转；没有图片时不显示。
 */
class CategoriesTopAdapter(val mContext: Context, private var mNavDataEntity: NavChildsEntity?, layoutHelper: LayoutHelper?, count: Int) :
    SubAdapter(mContext, layoutHelper, count) {

    /**
     * Replaces the category and redraws, so switching categories changes the top image.
     */
    fun setData(navDataEntity: NavChildsEntity?) {
        mNavDataEntity = navDataEntity
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_single_image, parent, false)
        return TopHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The SubAdapter base is called first, before this row is filled.
        super.onBindViewHolder(holder, position)
        val viewHolder = holder as TopHolder
        val entity = mNavDataEntity
        // A missing category or picture hides the image, but the row still counts toward the item
        // count given to SubAdapter.
        if (entity == null || entity.navPictureUri.isNullOrEmpty()) {
            viewHolder.ivImage.visibility = View.GONE
            return
        }
        viewHolder.ivImage.visibility = View.VISIBLE
        Glide.with(mContext).load(ApiUrls.toXFolderUrl(entity.navPictureUri))
            .placeholder(R.drawable.default_image_gray_corner_bg)
            .into(viewHolder.ivImage)
        // The listener captures this binding's entity, so a tap uses the category that was shown
        // when the row was bound.
        viewHolder.ivImage.setOnClickListener { NavExtendParameterUtil.navigateByEntity(mContext, entity) }
    }

    inner class TopHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivImage: ImageView = itemView.findViewById(R.id.ivImage)

        init {
            // Sizes are scaled to the screen once, when the holder is created.
            AutoUtils.autoSize(itemView)
        }
    }
}
