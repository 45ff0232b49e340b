/*
 * Shows one banner whose slides are built from the children of a NavChildsEntity passed in through
 * setNavDataEntity. Each bind rebuilds bannerItemEntityList from that entity, maps each child onto
 * a BannerItemEntity, sets scrolling and looping on the holder's CommonBanner and starts it. The
 * LayoutHelper and count go straight to SubAdapter.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.base.entity.base.BannerItemEntity
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.log.LogUtils
import com.daltavio.base.ui.adapter.SubAdapter
import com.daltavio.base.ui.widget.CommonBanner
import com.daltavio.base.utils.ApiUrls
import com.zhy.autolayout.utils.AutoUtils

class PlusGoldAdAdapter(context: Context?, layoutHelper: LayoutHelper?, count: Int) : SubAdapter(context, layoutHelper, count) {
    /**
     * Reused across binds and cleared first each time, so slides do not pile up.
     */
    private var bannerItemEntityList: MutableList<BannerItemEntity> = mutableListOf()
    var context: Context? = context
    private var mNavDataEntity: NavChildsEntity? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The cast assumes the holder came from this adapter's onCreateViewHolder.
        holder as NavPlusGoldAdHolder
        // With no entity set, nothing is bound and the banner keeps its state from the layout.
        mNavDataEntity?.apply {
            try {
                bannerItemEntityList.clear()
                childs?.forEach {

                    var entity = BannerItemEntity()
                    entity.imgUrl = ApiUrls.toXFolderUrl(it.navPictureUri)
                    entity.detailUrl = it.nativeParam
                    entity.otherInfo = it.shareParam
                    entity.title = it.navName
                    entity.tag = it.tag

                    bannerItemEntityList.add(entity)
                }
                // With no children, this returns before any visibility change, so the banner stays
                // as the layout or an earlier bind left it.
                if (bannerItemEntityList.isEmpty()) return

                holder.banner.visibility = View.VISIBLE
                // a single image neither scrolls nor loops
                if (bannerItemEntityList.size == 1) {
                    holder.banner.setAutoScrollEnable(false)
                    holder.banner.setLoopEnabled(false)
                } else if (bannerItemEntityList.size > 1) {
                    holder.banner.setAutoScrollEnable(true)
                    holder.banner.setLoopEnabled(true)
                }
                holder.banner.setSource(bannerItemEntityList).startScroll()

            } catch (e: Exception) {
                LogUtils.error(Log.getStackTraceString(e))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView: View = LayoutInflater.from(context).inflate(R.layout.layout_plus_ad, parent, false)
        return NavPlusGoldAdHolder(rootView)
    }

    /**
     * Rebinding all items rebuilds the slides from the new entity; null leaves the banner
     * untouched on the next bind.
     */
    fun setNavDataEntity(mNavDataEntity: NavChildsEntity?) {
        this.mNavDataEntity = mNavDataEntity
        notifyDataSetChanged()
    }

    inner class NavPlusGoldAdHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val banner: CommonBanner = itemView.findViewById(R.id.header_banner)

        init {
            AutoUtils.autoSize(itemView)
        }
    }

}
