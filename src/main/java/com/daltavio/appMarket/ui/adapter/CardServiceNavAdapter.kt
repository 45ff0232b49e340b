/*
 * Renders one list row that shows a navigation entry's name and tag above a tab strip and a pager
 * holding one CardServiceFragment per child entry. On binding, bindData fills the parallel
 * fragment and title lists. The anonymous pager adapter and resetTabLayout then read those lists,
 * so they must be filled first. A tab listener moves the pager, resizes it and restyles the tabs,
 * and it records the selected index that getTabView uses when it draws tabs again. refreshData
 * swaps in a new entity and clears the built flag, so the next bind rebuilds everything.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.google.android.material.tabs.TabLayout
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.fragment.CardServiceFragment
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.ui.adapter.SubAdapter
import com.daltavio.base.ui.widget.NoScrollViewPager
import com.zhy.autolayout.utils.AutoUtils

class CardServiceNavAdapter(val mContext: Context, var fm: FragmentManager, var mNavDataEntity: NavChildsEntity?, layoutHelper: LayoutHelper?, count: Int) : SubAdapter(mContext, layoutHelper, count) {
    private var isFirstIn = true
    private var mBoundHolder: RecyclerView.ViewHolder? = null
    /**
     * Largest grandchild count seen across the children; it is only ever raised here, never reset.
     */
    private var maxSize = 0
    /**
     * Parallel to mTitles: index i of each list belongs to child i of the entity.
     */
    private val mFragments = ArrayList<CardServiceFragment>()
    private val mTitles = ArrayList<String>()
    /**
     * Tab that getTabView draws as selected; refreshData does not reset it.
     */
    private var mCurrentTabIndex: Int = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Pager, tabs and fragments are built only on the first bind after construction or
        // refreshData, or when a different holder is bound; later rebinds of the same holder
        // leave the row's views as they are.
        if (isFirstIn || holder !== mBoundHolder) {
            // The cast holds because onCreateViewHolder only ever creates NavCardServiceHolder.
            holder as NavCardServiceHolder
            holder.tvNavTitle.text = mNavDataEntity?.navName
            holder.tvNavDesc.text = mNavDataEntity?.tag
            // If the entity is null or has no children, the lists keep their earlier contents, and
            // the pager shows the previous children.
            bindData(mNavDataEntity)
            // Pages come from the prebuilt mFragments list, and only the current page's fragment
            // is resumed.
            val pagerAdapter = object : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getPageTitle(position: Int): CharSequence {
                    return if (mTitles.size > position) mTitles[position] else ""
                }

                override fun getItem(position: Int): Fragment {
                    return mFragments[position]
                }

                override fun getCount(): Int {
                    return mFragments.size
                }
            }
            if (mNavDataEntity?.childs != null && mNavDataEntity?.childs!!.isNotEmpty()) {
                for (entity in mNavDataEntity?.childs!!) {
                    if (entity.childs.size > maxSize) {
                        maxSize = entity.childs.size
                    }
                }
            }
            holder.viewPager.adapter = pagerAdapter
            // This keeps every page alive; for example, 4 fragments give a limit of 3.
            holder.viewPager.offscreenPageLimit = mFragments.size - 1
            holder.tabLayout.setupWithViewPager(holder.viewPager)
            // This also drops the pager-sync listener that setupWithViewPager adds, and any
            // listener from an earlier bind. That is why onTabSelected moves the pager itself.
            holder.tabLayout.clearOnTabSelectedListeners()
            holder.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    unSelectTab(tab)

                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The pager moves with a smooth scroll.
                    holder.viewPager.setCurrentItem(tab.position, true)
                    //修改Viewpager的高度
                    val layoutParams = holder.viewPager.layoutParams
                    // Height is one scaled 248-unit row per grandchild; a tab whose child has 3
                    // entries gets 3 × getPercentHeightSize(248). A tab with no matching child
                    // keeps the current height.
                    val childsEntity = mNavDataEntity?.childs?.getOrNull(tab.position)
                    if (childsEntity != null) layoutParams.height = childsEntity.childs.size * AutoUtils.getPercentHeightSize(248)
                    // The next resetTabLayout uses this index to style the tabs it draws.
                    mCurrentTabIndex = tab.position
                    selectTab(tab)
                }

            })
            // The listener must be registered first. When the first tab is added to the emptied
            // strip, it is selected and fires onTabSelected, which sets index 0, moves the pager
            // to page 0 and sizes the pager for child 0.
            resetTabLayout(holder.tabLayout)
            isFirstIn = false
            mBoundHolder = holder
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_card_service_new, parent, false);
        return NavCardServiceHolder(itemView)
    }

    inner class NavCardServiceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tabLayout: TabLayout = itemView.findViewById(R.id.tabBenefits)
        var tvNavTitle: TextView = itemView.findViewById(R.id.tvNavTitle)
        var tvNavDesc: TextView = itemView.findViewById(R.id.tvNavDesc)
        var viewPager: NoScrollViewPager = itemView.findViewById(R.id.viewPagerCardService)

        init {
            // Each holder's views are sized through AutoUtils once, when the holder is created.
            AutoUtils.autoSize(itemView)
        }
    }

    private fun bindData(navDatasEntity: NavChildsEntity?) {
        if (navDatasEntity?.childs != null && navDatasEntity.childs.isNotEmpty()) {
            // Both lists are cleared together so their indices stay aligned.
            mFragments.clear()
            mTitles.clear()
            for (benefitsEntity in navDatasEntity.childs) {
                mFragments.add(CardServiceFragment.newInstance(benefitsEntity))
                val navName = benefitsEntity.navName
                mTitles.add(navName)
            }
        }
    }

    private fun resetTabLayout(tabLayout: TabLayout) {
        // Drops the title-only tabs made by setupWithViewPager.
        tabLayout.removeAllTabs()
        for (i in 0 until mTitles.size) {
            val tab = tabLayout.newTab()
            // The custom view is attached before addTab, so selection styling on add can find
            // tabText and tabIcon.
            tab.customView = getTabView(i)
            tabLayout.addTab(tab)
        }
    }

    fun refreshData(entity: NavChildsEntity?) {
        isFirstIn = true
        this.mNavDataEntity = entity
        // The rebuild happens in the next onBindViewHolder, not here.
        notifyDataSetChanged()
    }

    private fun unSelectTab(tab: TabLayout.Tab?) {
        // Every lookup is null-safe, so a tab without the custom view is skipped.
        tab?.customView?.findViewById<TextView>(R.id.tabText)
                ?.setTextColor(Color.parseColor("#6c6c6c"))
        tab?.customView?.findViewById<View>(R.id.tabIcon)?.visibility = View.INVISIBLE
        tab?.customView?.findViewById<TextView>(R.id.tabText)?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

    }

    /**
     * Mirror of unSelectTab: black bold text and a visible icon.
     */
    private fun selectTab(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<TextView>(R.id.tabText)
                ?.setTextColor(ContextCompat.getColor(mContext, R.color.black))
        tab?.customView?.findViewById<View>(R.id.tabIcon)?.visibility = View.VISIBLE
        tab?.customView?.findViewById<TextView>(R.id.tabText)?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    private fun getTabView(position: Int): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.goods_zoo_detail_custom_tab, null)
        val txt_title = view.findViewById(R.id.tabText) as TextView
        val tabIcon = view.findViewById(R.id.tabIcon) as ImageView
        txt_title.text = mTitles[position]
        // A view that is not attached has width 0. measure(0, 0) asks for an unspecified size and
        // gives the text's natural width instead.
        var width = txt_title.width
        if (width == 0) {
            txt_title.measure(0, 0)
            width = txt_title.measuredWidth
        }
        val layoutParams = tabIcon.layoutParams as ViewGroup.MarginLayoutParams
        // The underline icon takes the title's scaled width and a scaled height of 66 units.
        layoutParams.width = AutoUtils.getPercentWidthSize(width)
        layoutParams.height = AutoUtils.getPercentHeightSize(66)
        tabIcon.layoutParams = layoutParams

        // Initial styling uses the same colours and weights as selectTab and unSelectTab.
        if (mCurrentTabIndex == position) {
            tabIcon.visibility = View.VISIBLE
            txt_title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            txt_title.setTextColor(ContextCompat.getColor(mContext, R.color.black))
        } else {
            tabIcon.visibility = View.INVISIBLE
            txt_title.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            txt_title.setTextColor(Color.parseColor("#6c6c6c"))
        }

        return view
    }
}
