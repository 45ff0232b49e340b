/*
 * Turns the children of one navigation entity into swipeable pages: every bind splits the child
 * list into chunks of four, each shown in its own 4-column grid RecyclerView, and hands those
 * views to a NavPagerAdapter on the holder's ViewPager. When there are more children than fit on
 * one page, initDots builds one dot per page under the pager, and GuidePageChangeListener
 * recolours the dots as pages are selected. contentGridViews, navInfoAdapterList and dotImageViews
 * are rebuilt on every bind, and dotImageViews must be created before initDots runs.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.vlayout.LayoutHelper
import com.daltavio.base.R
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.ui.adapter.SubAdapter
import com.daltavio.base.ui.adapter.BoxNavInfoAdapter
import com.daltavio.base.ui.adapter.NavPagerAdapter
import com.daltavio.base.utils.StatEventKeys
import com.zhy.autolayout.utils.AutoUtils

/**
 * 顶部导航，子导航按页展示
 */
class BoxTopAdapter(context: Context, helper: LayoutHelper?, count: Int, navDatasEntity: NavChildsEntity) : SubAdapter(context, helper, count) {

    /**
     * One dot per page, in page order, so a page index from onPageSelected doubles as its dot
     * index.
     */
    private var dotImageViews: ArrayList<ImageView>? = null

    private val pageChangeListener = GuidePageChangeListener()

    var context = context
    private val pageSize = 4
    var navDatasEntity = navDatasEntity //总导航数据
    //每个视图列表
    private val contentGridViews = ArrayList<View>()
    //子导航每页适配器
    private val navInfoAdapterList = ArrayList<BoxNavInfoAdapter>()


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        super.onBindViewHolder(holder, i)
        try {
            val navChilds = navDatasEntity.childs
            contentGridViews.clear()
            navInfoAdapterList.clear()

            //一共多少页
            val pageCount = (navChilds.size - 1) / pageSize + 1
            // pageCount above is a ceiling division. 9 children give (9-1)/4+1 = 3 pages, and the
            // last page's end is clamped from 12 to 9, so it shows subList(8, 9). 0 children give
            // -1/4 = 0 plus 1, which is one empty page.
            for (page in 0 until pageCount) {
                val start = page * pageSize
                var end = page * pageSize + pageSize
                if (end > navChilds.size) {
                    end = navChilds.size
                }
                // The layout is inflated without a parent and only its inner RecyclerView is kept
                // as the page view.
                val rvView = LayoutInflater.from(context).inflate(R.layout.nav_rv_main, null).findViewById<View>(R.id.rvLifeNavMain) as RecyclerView
                rvView.layoutManager = GridLayoutManager(context, 4)
                rvView.itemAnimator = null
                // subList is a view over navChilds, not a copy, so each page adapter sees exactly
                // its four-item slice of the entity's list.
                var gridInfoAdapter = BoxNavInfoAdapter(context, navChilds.subList(start, end), StatEventKeys.welfareDbdhcdClick)
                rvView.adapter = gridInfoAdapter
                navInfoAdapterList.add(gridInfoAdapter)
                rvView.setHasFixedSize(true)
                contentGridViews.add(rvView)
            }
            // This must run before initDots, which appends to the list through `!!`.
            dotImageViews = ArrayList(contentGridViews.size)
            initDots(holder.itemView)
            (holder as NavViewHolder).vpNavInfo.adapter = NavPagerAdapter(contentGridViews)
            // Removing the shared listener before adding it keeps repeated binds from registering
            // it more than once on the same pager.
            holder.vpNavInfo.removeOnPageChangeListener(pageChangeListener)
            holder.vpNavInfo.addOnPageChangeListener(pageChangeListener)
        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        var inflater = LayoutInflater.from(context).inflate(com.daltavio.appMarket.R.layout.nav_box_top, parent, false)
        return NavViewHolder(inflater)
    }

    class NavViewHolder internal constructor(item: View) : RecyclerView.ViewHolder(item) {
        var item: View = item

        init {
            AutoUtils.auto(this.item)
        }

        var vpNavInfo: ViewPager = itemView.findViewById(com.daltavio.appMarket.R.id.vpNavInfo)
    }


    private inner class GuidePageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(arg0: Int) {

        }

        override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}

        /**
         * The size check matches the early return in initDots, so single-page data never touches
         * the dots. For example, selecting page 1 of 3 turns dot 1 yellow and dots 0 and 2 gray.
         */
        override fun onPageSelected(arg0: Int) {
            //如果有多页，则更新导航点状态
            if (navDatasEntity.childs.size > pageSize && arg0 < dotImageViews!!.size) {
                for (i in dotImageViews!!.indices) {
                    if (arg0 != i) {
                        dotImageViews!![i].setBackgroundResource(R.drawable.corner_bg_dot_gray)
                    } else {
                        dotImageViews!![i].setBackgroundResource(R.drawable.corner_bg_dot_yellow)
                    }
                }
            }
        }

    }

    private fun initDots(view: View) {
        val dotsLayout = view.findViewById<ViewGroup>(R.id.lyNavInfo)
        // Returns after the layout is cleared, so with one page dotImageViews stays empty and
        // onPageSelected does nothing.
        dotsLayout.removeAllViews()
        if (navDatasEntity.childs.size <= pageSize) return
        for (i in contentGridViews.indices) {
            val dot = ImageView(context)
            // Each dot is 15 and its margins are 10, both scaled through AutoUtils percentage
            // sizing.
            val params = LinearLayout.LayoutParams(AutoUtils.getPercentWidthSize(15), AutoUtils.getPercentWidthSize(15))
            val margin = AutoUtils.getPercentWidthSize(10)
            params.setMargins(margin, margin, margin, margin)
            dot.layoutParams = params
            dotImageViews!!.add(dot)
            if (i == 0) {
                dotImageViews!![i].setBackgroundResource(R.drawable.corner_bg_dot_yellow)
            } else {
                dotImageViews!![i].setBackgroundResource(R.drawable.corner_bg_dot_gray)
            }
            dotsLayout.addView(dotImageViews!![i])
        }
    }
}
