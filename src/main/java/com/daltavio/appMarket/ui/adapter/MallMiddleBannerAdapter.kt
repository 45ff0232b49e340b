/*
 * Shows a middle banner strip as one section of a vlayout-based list. setNavDataEntity stores the
 * navigation entity and triggers a rebind. onBindViewHolder then turns each child of that entity
 * into a BannerItemEntity, sets scrolling and the indicator from the item count, and starts the
 * banner. The rebuilt bannerItemEntityList is shared with the click listener, which reports the
 * clicked item's position as an analytics event.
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
import com.daltavio.base.utils.StatEventKeys
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.utils.AutoUtils

/**
 * 商城中部广告带
 */
class MallMiddleBannerAdapter(context: Context?, layoutHelper: LayoutHelper?, count: Int) :
        SubAdapter(context, layoutHelper, count) {

    /**
     * Kept for inflating the layout and as the context passed to analytics events.
     */
    private val context: Context? = context
    private var mNavDataEntity: NavChildsEntity? = null

    /**
     * Reused across binds rather than reallocated; the click listener looks items up in this same
     * list, so it always sees the contents from the latest bind.
     */
    private var bannerItemEntityList = mutableListOf<BannerItemEntity>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_mall_ad_banner, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder as ItemViewHolder
        // Only one branch exists: with no nav entity set, nothing is bound and the banner's
        // visibility is left as it is.
        when {
        //设置banner数据
            mNavDataEntity != null -> {
                try {
                    // Cleared first so repeated binds rebuild the list instead of appending
                    // duplicates.
                    bannerItemEntityList.clear()
                    val childBeans = mNavDataEntity!!.childs
                    if (childBeans != null) {
                        for (childsBean in childBeans) {
                            val item = BannerItemEntity()
                            // Only the picture URI is transformed (through ApiUrls.toXFolderUrl);
                            // the other fields are copied as they are.
                            item.imgUrl = ApiUrls.toXFolderUrl(childsBean.navPictureUri)
                            item.detailUrl = childsBean.nativeParam
                            item.otherInfo = childsBean.shareParam
                            item.title = childsBean.navName
                            item.tag = childsBean.tag
                            bannerItemEntityList.add(item)
                        }
                    }
                    // With no children, or a null child list, the banner is neither shown nor
                    // started.
                    if (bannerItemEntityList.isNotEmpty()) {
                        holder.banner.visibility = View.VISIBLE
                        // A single image stays static with no indicator; two or more images scroll
                        // automatically and show the indicator.
                        if (bannerItemEntityList.isNotEmpty() && bannerItemEntityList.size == 1) {
                            holder.banner.setAutoScrollEnable(false)
                            holder.banner.setIndicatorShow(false)
                        } else if (bannerItemEntityList.isNotEmpty() && bannerItemEntityList.size > 1) {
                            holder.banner.setAutoScrollEnable(true)
                            holder.banner.setIndicatorShow(true)
                        }
                        // The source is set before scrolling starts, on the same banner instance
                        // that setSource returns.
                        holder.banner.setSource(bannerItemEntityList).startScroll()
                        //item 点击
                        holder.banner.setOnBannerItemClickListener {
                            try {
                                // indexOf returns the first equal item, or -1 if none matches; for
                                // example a click on the third banner appends index 2 to the
                                // MALL_MIDDLE_BANNER event key.
                                val categroyNo = bannerItemEntityList.indexOf(it)
                                MobclickAgent.onEvent(context,StatEventKeys.appendIndex(StatEventKeys.MALL_MIDDLE_BANNER,categroyNo) )
                            } catch (e: Exception) {
                                LogUtils.e(Log.getStackTraceString(e))
                            }
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            }
        }
    }

    /**
     * 设置专题数据
     */
    fun setNavDataEntity(navData: NavChildsEntity?) {
        // Rebinds every item of this sub-adapter so the new data is shown.
        mNavDataEntity = navData
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val banner: CommonBanner = itemView.findViewById(R.id.header_banner)

        init {
            // Scales the inflated view's dimensions through AutoUtils before binding.
            AutoUtils.autoSize(itemView)
        }
    }
}
