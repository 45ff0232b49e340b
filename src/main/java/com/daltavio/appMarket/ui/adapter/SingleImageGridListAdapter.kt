/*
 * Lists navigation entities as clickable images, with every cell given one fixed size picked by
 * the viewType passed to the constructor. getItemViewType always returns that viewType, and the
 * holder's init sizes its ImageView from it. Binding loads each entity's picture through Glide
 * after mapping it with ApiUrls.toXFolderUrl. A click logs an analytics event with the entity's
 * name and then navigates through NavExtendParameterUtil.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.daltavio.appMarket.R
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.NavExtendParameterUtil
import com.daltavio.base.utils.UmengId
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.utils.AutoUtils
import java.util.HashMap

class SingleImageGridListAdapter(mContext: Context, mData: MutableList<NavChildsEntity>?,
                                 viewType: Int) : RecyclerView.Adapter<SingleImageGridListAdapter.SingleImageGridHolder>() {

    var mContext: Context
    var mData: MutableList<NavChildsEntity>? = null
    /**
     * Chooses the cell size from the SIZE_ constants and is reported unchanged for every position.
     */
    var viewType: Int = -1

    init {
        this.mContext = mContext
        this.mData = mData
        this.viewType = viewType
    }

    override fun onBindViewHolder(holder: SingleImageGridHolder, position: Int) {
        // getItemCount is 0 for a null list, so this check only matters if the list changes
        // between counting and binding.
        if (mData != null && !mData!!.isEmpty()) {
            val imgUrl = ApiUrls.toXFolderUrl(mData!![position].navPictureUri)
            // The grey placeholder is shown until the image loads.
            Glide.with(mContext)
                    .load(imgUrl)
                    .placeholder(R.drawable.default_image_gray_rectangle_bg)
                    .into(holder.imageView)
        }
        // The listener captures the position at bind time and reads mData when clicked.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val map = HashMap<String, String>()
                // The nav name is sent as the business-name parameter of the analytics event,
                // which is recorded before navigation starts.
                map.put(UmengId.BUSINESS_NAME,mData!![position].navName)
                MobclickAgent.onEvent(mContext, UmengId.v700RecommendFlClick,map)
                NavExtendParameterUtil.navigateByEntity(mContext,mData!![position])
            }
        })
    }

    override fun getItemCount(): Int {
        return if (mData != null) mData!!.size else 0
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleImageGridHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_single_image, parent, false)
        return SingleImageGridHolder(view)
    }

    inner class SingleImageGridHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView

        init {
            imageView = itemView.findViewById(R.id.ivImage)
            AutoUtils.autoSize(itemView)
            // The holder reads the adapter's viewType field, not the onCreateViewHolder argument;
            // both match because getItemViewType returns that field.
            val params = imageView.layoutParams
            // Widths and heights are design sizes that AutoUtils scales to the screen. A viewType
            // that matches no constant leaves the params as the layout and autoSize set them.
            when (viewType) {
                SIZE_374_316 -> {
                    params.width = AutoUtils.getPercentWidthSize(374)
                    params.height = AutoUtils.getPercentHeightSize(316)
                }
                SIZE_375_187 -> {
                    params.width = AutoUtils.getPercentWidthSize(375)
                    params.height = AutoUtils.getPercentHeightSize(187)
                }
                SIZE_375_300 -> {
                    params.width = AutoUtils.getPercentWidthSize(375)
                    params.height = AutoUtils.getPercentHeightSize(300)
                }
                SIZE_370_220->{
                    params.width = AutoUtils.getPercentWidthSize(370)
                    params.height = AutoUtils.getPercentHeightSize(220)
                }
            }
            imageView.layoutParams = params
        }
    }

    /**
     * Each value joins the width and height digits from its name, e.g. 374316 for 374 by 316. It
     * is used only as a key here, never split apart.
     */
    companion object {
        const val SIZE_374_316 = 374316
        const val SIZE_375_187 = 375187
        const val SIZE_375_300 = 375300
        const val SIZE_370_220 = 370220
    }
}
