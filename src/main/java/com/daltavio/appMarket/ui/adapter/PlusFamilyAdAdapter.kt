/*
 * Turns a navigation entity's child entries into items for one banner widget shown by a
 * RecyclerView sub-adapter. setNavDataEntity stores the entity and asks for a rebind.
 * onBindViewHolder then rebuilds a shared item list and sets scrolling by item count on the
 * holder's banner.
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

class PlusFamilyAdAdapter(var context: Context?, layoutHelper: LayoutHelper?, count: Int) : SubAdapter(context, layoutHelper, count) {

    private var mNavDataEntity: NavChildsEntity? = null


    /**
     * This list is reused across binds and emptied at the start of each mapping pass.
     */
    private val bannerItemEntityList: MutableList<BannerItemEntity> = ArrayList()
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The cast runs before the try block, so a holder of another type throws out of this
        // method rather than being logged.
        holder as NavPlusFamilyAdHolder
        mNavDataEntity?.apply {
            try {
                // Without clearing, two childs bound twice would leave four items.
                bannerItemEntityList.clear()
                childs?.forEach {
                    val bannerItemEntity = BannerItemEntity()
                    // Each child maps to one banner item: its picture URI through
                    // ApiUrls.toXFolderUrl, then its native param, share param, name and tag.
                    bannerItemEntity.setImgUrl(ApiUrls.toXFolderUrl(it?.navPictureUri))
                    bannerItemEntity.setDetailUrl(it.nativeParam)
                    bannerItemEntity.setOtherInfo(it.shareParam)
                    bannerItemEntity.setTitle(it.navName)
                    bannerItemEntity.tag = it.tag
                    bannerItemEntityList.add(bannerItemEntity)
                }

                // With no childs, or a null list, this is skipped and the banner keeps whatever
                // visibility it already had.
                if (!bannerItemEntityList.isEmpty()) {
                    (holder as NavPlusFamilyAdHolder).banner.visibility = View.VISIBLE
                    // a single banner neither auto-plays nor loops
                    if (bannerItemEntityList.size == 1) {
                        holder.banner.setAutoScrollEnable(false)
                        holder.banner.setLoopEnabled(false)
                    } else if (bannerItemEntityList.size > 1) {
                        holder.banner.setAutoScrollEnable(true)
                        holder.banner.setLoopEnabled(true)
                    }
                    holder.banner.setSource(bannerItemEntityList)
                            .startScroll()
                }
            } catch (ex: Exception) {
                // Any exception from mapping or banner setup is logged, and the rest of this bind
                // is skipped.
                LogUtils.c(Log.getStackTraceString(ex))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_plus_ad, parent, false)
        return NavPlusFamilyAdHolder(view)
    }

    fun setNavDataEntity(navDataEntity: NavChildsEntity?) {
        mNavDataEntity = navDataEntity
        // A null entity makes later binds skip all banner setup.
        notifyDataSetChanged()
    }

    inner class NavPlusFamilyAdHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val banner: CommonBanner = itemView.findViewById(R.id.header_banner)


        init {
            AutoUtils.autoSize(itemView)
        }
    }
}
