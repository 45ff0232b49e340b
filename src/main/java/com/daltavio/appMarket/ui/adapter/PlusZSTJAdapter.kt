/*
 * Shows a member section made of a title, a description, a header banner and a three-column grid
 * of items. onBindViewHolder walks the children of the nav entity set through setNavDataEntity and
 * dispatches on each child's css code. "HYTQGGW" fills the banner, and "HYTQSP" builds a new
 * PlusZSTJItemAdapter fed from the shared list. isPlus and the membership nav item are read only
 * at bind time, so they must be set before setNavDataEntity triggers the rebind. reSetScheme later
 * updates flags in the same list and pushes it to the grid adapter from the last bind.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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

/**
 * 会员精品
 */
class PlusZSTJAdapter(context: Context?, fm: FragmentManager, layoutHelper: LayoutHelper?, count: Int)
    : SubAdapter(context, layoutHelper, count) {

    /**
     * Replaceable through setContext, but the new value is used only by later binds and later
     * analytics events.
     */
    private var context: Context? = context
    private var fm: FragmentManager = fm
    private var mNavDataEntity: NavChildsEntity? = null
    /**
     * Recreated on every bind of an "HYTQSP" child, so this always refers to the grid adapter from
     * the latest bind.
     */
    private var adapter: PlusZSTJItemAdapter? = null

    /**
     * Not shown directly; it is only passed on to the grid adapter during bind.
     */
    private var mGMPLUSNavItem: NavChildsEntity? = null
    /**
     * Shared between onBindViewHolder and reSetScheme; it is cleared and refilled rather than
     * replaced.
     */
    private var list = ArrayList<NavChildsEntity>()
    /**
     * Changing this has no effect until the next bind, because it is handed to the grid adapter
     * only then.
     */
    private var isPlus = false
    private var bannerItemEntityList = mutableListOf<BannerItemEntity>()


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The cast holds because onCreateViewHolder only ever creates NavPlusFXTXHolder.
        holder as NavPlusFXTXHolder
        if (mNavDataEntity != null) {
            holder.title.text = mNavDataEntity!!.navName
            holder.desc.text = mNavDataEntity!!.tag
            val pservices = mNavDataEntity!!.childs
            for (pservice in pservices) {
                // Children with any other css value are ignored; if two children share a code, the
                // later one overwrites the banner or grid data of the earlier one.
                when (pservice.css) {
                    //头部广告栏数据
                    "HYTQGGW" -> {
                        try {
                            // Cleared before rebuilding, so the banner reflects only this child's
                            // entries.
                            bannerItemEntityList.clear()
                            val childBeans = pservice.childs
                            if (childBeans != null) {
                                for (childsBean in childBeans) {
                                    val item = BannerItemEntity()
                                    item.imgUrl = ApiUrls.toXFolderUrl((childsBean.navPictureUri))
                                    item.detailUrl = (childsBean.nativeParam)
                                    item.otherInfo = (childsBean.shareParam)
                                    item.title = (childsBean.navName)
                                    item.tag = (childsBean.tag)
                                    bannerItemEntityList.add(item)
                                }
                            }
                            // An empty or null child list leaves the banner hidden or unchanged
                            // and never starts it.
                            if (bannerItemEntityList.isNotEmpty()) {
                                holder.banner.visibility = View.VISIBLE
                                // One image stays static without an indicator; more than one
                                // enables auto-scroll and the indicator.
                                if (bannerItemEntityList.isNotEmpty() && bannerItemEntityList.size == 1) {
                                    holder.banner.setAutoScrollEnable(false)
                                    holder.banner.setIndicatorShow(false)
                                } else if (bannerItemEntityList.isNotEmpty() && bannerItemEntityList.size > 1) {
                                    holder.banner.setAutoScrollEnable(true)
                                    holder.banner.setIndicatorShow(true)
                                }
                                holder.banner.setSource(bannerItemEntityList).startScroll()
                                //item 点击
                                holder.banner.setOnBannerItemClickListener {
                                    try {
                                        // The clicked item's index in the current list is appended
                                        // to the PLUS_ZSTJ_BANNER key; an unmatched item gives -1.
                                        val categroyNo = bannerItemEntityList.indexOf(it)
                                        MobclickAgent.onEvent(context, StatEventKeys.appendIndex(StatEventKeys.PLUS_ZSTJ_BANNER, categroyNo))

                                    } catch (e: Exception) {
                                        LogUtils.e(Log.getStackTraceString(e))
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            LogUtils.e(Log.getStackTraceString(e))
                        }
                    }
                    "HYTQSP" -> {
                        adapter = PlusZSTJItemAdapter(context, fm)
                        val layoutManager = GridLayoutManager(context, 3)
                        // Keeps the inner grid out of nested scrolling so scroll gestures are not
                        // shared with the enclosing list.
                        holder.recyclerView.isNestedScrollingEnabled = false
                        holder.recyclerView.layoutManager = layoutManager

                        holder.recyclerView.adapter = adapter
                        // When this child has no items, the list keeps its previous contents, and
                        // those are what setData receives.
                        if (pservice.childs != null) {
                            list.clear()
                            list.addAll(pservice.childs)
                        }
                        // The flag and the membership item are set before setData, so the grid's
                        // first data load already sees them.
                        adapter!!.setIsPlus(isPlus)
                        adapter!!.setGMPLUSNavItem(mGMPLUSNavItem)
                        adapter?.setData(list)

                    }
                }

            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_zstj, parent, false)
        return NavPlusFXTXHolder(view)
    }

    inner class NavPlusFXTXHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! throws at holder creation if the layout lacks this view.
         */
        val title = itemView.findViewById<TextView>(R.id.tvNavTitle)!!
        val desc = itemView.findViewById<TextView>(R.id.tvNavDesc)!!
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.rvData)!!
        val banner: CommonBanner = itemView.findViewById(R.id.header_banner)

        init {
            AutoUtils.autoSize(itemView)
        }
    }

    fun getContext(): Context? = context

    fun setContext(context: Context?) {
        this.context = context
    }

    fun getFm(): FragmentManager = fm

    fun setFm(fm: FragmentManager) {
        this.fm = fm
    }

    //金盟会员权益数据
    fun setGMPLUSNavItem(item: NavChildsEntity?) {
        // Only stores the item; it takes effect at the next bind.
        mGMPLUSNavItem = item
    }

    fun setNavDataEntity(navData: NavChildsEntity?) {
        mNavDataEntity = navData
        notifyDataSetChanged()
    }

    /**
     * No refresh happens here, so call this before setNavDataEntity for it to apply.
     */
    fun isPlus(isPlus: Boolean) {
        this.isPlus = isPlus
    }

    fun reSetScheme(schemelist: List<PromotionsResult.DatasBean>) {
        // Each entry's flag becomes true only when the first scheme with the same schemeNo and a
        // non-null monthBalance has a balance other than "0". For example, schemes
        // [(A,null),(A,"5")] skip the first and mark entry A true, (A,"0") marks it false, and no
        // match marks it false.
        val size = list.size
        for (y in 0 until size) {
            var hasScheme: Boolean = false
            L@ for (i in schemelist) {
                if (list[y].schemeNo == i.schemeNo && i.monthBalance != null) {
                    hasScheme = i.monthBalance != "0"
                    break@L
                }
            }
            list[y].isHasScheme = hasScheme
        }
        // Does nothing until a bind has created the grid adapter; the flags stay in the list and
        // are shown at the next setData.
        adapter?.setData(list)
    }
}
