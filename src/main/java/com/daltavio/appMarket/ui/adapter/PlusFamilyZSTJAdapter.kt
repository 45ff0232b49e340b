/*
 * Shows one section of a vlayout page: a title, a description, a three-column grid of items and a
 * banner carousel, all filled from a single NavChildsEntity. setNavDataEntity stores that entity
 * and triggers a rebind, and onBindViewHolder then walks its children, choosing grid or banner
 * setup by each child's css value. isPlus and setGMPLUSNavItem only take effect on the next bind,
 * because their values reach the grid's item adapter only during binding. reSetScheme later flags
 * the grid children held in childEntityList and pushes them to the item adapter built by the last
 * bind.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.base.entity.appMarket.PromotionsResult
import com.daltavio.base.entity.base.BannerItemEntity
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.log.LogUtils
import com.daltavio.base.ui.adapter.SubAdapter
import com.daltavio.base.ui.widget.CommonBanner
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.StatEventKeys
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.utils.AutoUtils

class PlusFamilyZSTJAdapter(
    var context: Context?,
    var fm: FragmentManager,
    layoutHelper: LayoutHelper?,
    count: Int
) : SubAdapter(context, layoutHelper, count) {

    /**
     * Replaced with a new instance each time an HYTQSP child is bound, so reSetScheme always
     * updates the adapter from the latest bind, and does nothing before the first one.
     */
    private var itemAdapter: PlusFamilyZSTJItemAdapter? = null

    /** 绑定的导航数据 */
    private var mNavDataEntity: NavChildsEntity? = null

    /**
     * Rebuilt on every HYTQGGW bind; the banner click listener looks up item positions in this
     * same list.
     */
    private var bannerItemEntityList: MutableList<BannerItemEntity> = mutableListOf()

    /**
     * Holds the same child objects as the nav data, not copies, so flags set by reSetScheme change
     * those entities directly.
     */
    private var childEntityList = arrayListOf<NavChildsEntity>()
    private var isPlus :Boolean = false

    private var mGMPLUSNavItem: NavChildsEntity? = null


    /**
     * Every view type inflates the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_zstj, parent, false)
        return NavPlusFXTXHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val plusFamilyZstjViewHolder = holder as NavPlusFXTXHolder

        // When no nav data has been set, nothing is written, and the views keep whatever an
        // earlier bind put there.
        mNavDataEntity?.run {
            plusFamilyZstjViewHolder.titleView.text = navName
            context?.run {
                plusFamilyZstjViewHolder.titleView.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_family
                    )
                )
            }
            plusFamilyZstjViewHolder.descView.text = tag
            for (navChildsEntity in getChilds()) {
                // Children with a null css are skipped, and css values other than the two below
                // are ignored.
                when (navChildsEntity.css ?: continue) {
                    // 三列商品网格
                    "HYTQSP" -> {

                        itemAdapter = PlusFamilyZSTJItemAdapter(
                            context,
                            fm
                        )
                        val mLayoutManager = GridLayoutManager(context, 3)

                        plusFamilyZstjViewHolder.recyclerView.isNestedScrollingEnabled = false
                        plusFamilyZstjViewHolder.recyclerView.layoutManager = mLayoutManager
                        plusFamilyZstjViewHolder.recyclerView.adapter = itemAdapter

                        // If this child has no children, childEntityList keeps the list from the
                        // previous bind.
                        if (navChildsEntity.childs != null) {
                            childEntityList.clear()
                            childEntityList.addAll(navChildsEntity.childs)
                        }
                        // The plus flag and GMPLUS item are handed over before setData supplies
                        // the list.
                        itemAdapter!!.setIsPlus(isPlus)
                        itemAdapter!!.setGMPLUSNavItem(mGMPLUSNavItem)
                        itemAdapter?.setData(childEntityList)
                    }
                    // 轮播广告
                    "HYTQGGW" -> {
                        try {
                            bannerItemEntityList.clear()
                            navChildsEntity.childs?.forEach {
                                val item = BannerItemEntity()

                                // Each child becomes a banner item: its picture URI goes through
                                // ApiUrls.toXFolderUrl, and its native parameter, share parameter,
                                // name and tag are copied over.
                                item.imgUrl = ApiUrls.toXFolderUrl(it.navPictureUri)

                                item.detailUrl = it.nativeParam
                                item.otherInfo = it.shareParam
                                item.title = it.navName
                                item.tag = it.tag
                                bannerItemEntityList.add(item)
                            }

                            // An empty list leaves the banner's visibility unchanged.
                            if (bannerItemEntityList.isNotEmpty()) {
                                plusFamilyZstjViewHolder.banner.visibility = View.VISIBLE
                                // One banner turns looping and auto-scroll off; two or more turn
                                // both on.
                                if (bannerItemEntityList?.size == 1) {
                                    plusFamilyZstjViewHolder.banner.setLoopEnabled(false)
                                    plusFamilyZstjViewHolder.banner.setAutoScrollEnable(false)
                                } else if (bannerItemEntityList.size > 1) {
                                    plusFamilyZstjViewHolder.banner.setLoopEnabled(true)
                                    plusFamilyZstjViewHolder.banner.setAutoScrollEnable(true)
                                }
                                plusFamilyZstjViewHolder.banner.setSource(bannerItemEntityList)
                                    .startScroll()
                                plusFamilyZstjViewHolder.banner.setOnBannerItemClickListener(object :
                                    CommonBanner.OnBannerItemClickListener {
                                    override fun onBannerItemClick(entity: BannerItemEntity?) {
                                        try {
                                            // The tapped item's position is appended to the stat
                                            // key, so the third banner reports index 2; an entity
                                            // not in the list gives -1.
                                            val index = bannerItemEntityList.indexOf(entity)
                                            MobclickAgent.onEvent(
                                                context,
                                                StatEventKeys.appendIndex(
                                                    StatEventKeys.v680Bannerdh,
                                                    index
                                                )
                                            )
                                        } catch (e: Exception) {
                                            // A failure here is only logged, so a tap never throws
                                            // out of the banner.
                                            LogUtils.error(Log.getStackTraceString(e))
                                        }
                                    }
                                })
                            }
                        } catch (e: Exception) {
                            LogUtils.error(Log.getStackTraceString(e))
                        }
                    }

                }
            }
        }
    }

    /**
     * No notify is issued, so the flag is only read on the next bind.
     */
    fun isPlus(isPlus: Boolean) {
        this.isPlus = isPlus
    }

    fun setGMPLUSNavItem(mGMPLUSNavItem: NavChildsEntity?) {
        this.mGMPLUSNavItem = mGMPLUSNavItem
    }

    /**
     * notifyDataSetChanged causes onBindViewHolder to run again with the new entity.
     */
    fun setNavDataEntity(mNavDataEntity: NavChildsEntity?) {
        this.mNavDataEntity = mNavDataEntity
        notifyDataSetChanged()
    }

    // 按方案号标记每项是否有可用方案（月余额不为 "0"）
    fun reSetScheme(schemelist: List<PromotionsResult.DatasBean>) {
        for (i in 0 until childEntityList.size) {
            var isHas = false
            val mNavChild = childEntityList[i]
            for (ditem in schemelist) {
                if (mNavChild.schemeNo == ditem.schemeNo && ditem.monthBalance != null) {
                    isHas = ditem.monthBalance != "0"
                    break
                }
            }
            mNavChild.setIsHasScheme(isHas)
        }
        // Does nothing while no grid has been bound yet.
        itemAdapter?.setData(childEntityList)
    }

    /**
     * Looks up the title, description, grid and banner views once per inflated item.
     */
    inner class NavPlusFXTXHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleView: TextView = itemView.findViewById(R.id.tvNavTitle)
        val descView: TextView = itemView.findViewById(R.id.tvNavDesc)

        val recyclerView: RecyclerView = itemView.findViewById(R.id.rvData)

        val banner: CommonBanner = itemView.findViewById(R.id.header_banner)

        /**
         * Scales the inflated item's dimensions with the AutoUtils library before it is shown.
         */
        init {
            AutoUtils.autoSize(itemView)
        }
    }
}
