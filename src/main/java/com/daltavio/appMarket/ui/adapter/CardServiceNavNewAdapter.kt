/*
 * Shows one vlayout block with a navigation title, a tag line, and a tab strip over a non-swipe
 * pager, with one CardServiceNewFragment per child of the given NavChildsEntity. Binding runs only
 * while isFistIn is set. During that bind, bindData rebuilds the parallel fragment and title
 * lists, a FragmentStatePagerAdapter serves them to the pager, and resetTabLayout replaces the
 * tabs with custom views. Selecting a tab moves the pager, resizes it to the chosen child's row
 * count and restyles the tabs, while mCurrentTabIndex keeps the choice so rebuilt tabs start in
 * the right state. refreshData swaps the entity and re-arms the flag before notifying.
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
import com.daltavio.appMarket.ui.fragment.CardServiceNewFragment
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.ui.adapter.SubAdapter
import com.daltavio.base.ui.widget.NoScrollViewPager
import com.zhy.autolayout.utils.AutoUtils

/**
 * CustomItem 权益全部 nav
 */
class CardServiceNavNewAdapter(val mContext: Context, var fm: FragmentManager, var mNavDataEntity: NavChildsEntity?, layoutHelper: LayoutHelper?, count: Int) :
    SubAdapter(mContext, layoutHelper, count) {

    /**
     * Kept index-aligned: entry i of both lists comes from childs[i], which is also the tab and
     * the pager page at position i.
     */
    private var mFragments: MutableList<CardServiceNewFragment> = ArrayList()
    private var mTitles: MutableList<String> = ArrayList()

    private var maxSize = 0
    /**
     * Set by onCreateViewHolder and refreshData, and cleared at the end of a full bind.
     */
    private var isFistIn = true

    //当前选中的tab index
    private var mCurrentTabIndex: Int = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Rebinding is skipped until refreshData or a newly created holder sets the flag again, so
        // scroll-driven rebinds do not recreate fragments, tabs and listeners.
        if (!isFistIn) {
            return
        }
        holder as NavCardServiceHolder
        holder.tvNavTitle.text = mNavDataEntity?.navName
        holder.tvNavDesc.text = mNavDataEntity?.tag
        bindData(mNavDataEntity)

        // The pager adapter reads the shared lists live, so later bindData calls change what it
        // returns; getPageTitle falls back to an empty title when the titles run short.
        val cardServiceNavPagerAdapter = object : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return mFragments.size
            }

            override fun getItem(position: Int): Fragment {
                return mFragments[position]
            }

            override fun getPageTitle(position: Int): CharSequence {
                return if (mTitles.size > position) mTitles[position] else ""
            }
        }
        // maxSize ends as the largest child count among the entries, e.g. entries with 2, 5 and 3
        // children give 5; it only grows and is never reset here.
        if (mNavDataEntity != null) {
            if (!mNavDataEntity?.childs.isNullOrEmpty()) {
                mNavDataEntity!!.childs.forEach {
                    if (it.childs.size > maxSize) {
                        maxSize = it.childs.size
                    }
                }


            }

        }

        holder.viewPager.adapter = cardServiceNavPagerAdapter
        // Keeps every page alive, e.g. 4 fragments give a limit of 3; with one fragment or none
        // the value is below 1, and ViewPager uses its default limit instead.
        holder.viewPager.setOffscreenPageLimit(mFragments.size - 1)
        holder.tabLayout.setupWithViewPager(holder.viewPager)

        // This also drops the listener that setupWithViewPager added, so the listener below is
        // what moves the pager when a tab is tapped.
        holder.tabLayout.clearOnTabSelectedListeners()
        holder.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                holder.viewPager.setCurrentItem(tab.position, true)
                val layoutParams = holder.viewPager.layoutParams
                val childsEntity = mNavDataEntity?.childs?.getOrNull(tab.position)
                //点击Tab 刷新 pager的 viewHeight
                if (childsEntity != null) layoutParams.height = childsEntity.childs.size * AutoUtils.getPercentHeightSize(248)
                mCurrentTabIndex = tab.position
                selectTab(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                unSelectTab(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        // Runs after setupWithViewPager so the custom tab views replace the plain titled tabs it
        // created.
        resetTabLayout(holder.tabLayout)
        isFistIn = false


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(mContext).inflate(R.layout.item_card_service_new, parent, false)
        // A new holder has nothing bound yet, so the next bind must run in full.
        isFistIn = true
        return NavCardServiceHolder(view)
    }


    fun refreshData(navDataEntity: NavChildsEntity?) {
        isFistIn = true
        this.mNavDataEntity = navDataEntity
        notifyDataSetChanged()
    }

    private fun bindData(entity: NavChildsEntity?) {
        if (entity != null) {

            // With a null entity or no children, the lists keep whatever the last bind put in
            // them.
            if (!entity.childs.isNullOrEmpty()) {
                mFragments.clear()
                mTitles.clear()
                entity.childs.forEach {
                    mFragments.add(CardServiceNewFragment.newInstance(it))
                    mTitles.add(it.navName)
                }
            }
        }

    }

    /**
     * 初始化 TabLayout
     */
    private fun resetTabLayout(tab: TabLayout) {
        // Tab i gets title i, matching page i of the pager.
        tab.removeAllTabs()
        val size = mTitles.size
        for (i in 0 until size) {
            val newTab: TabLayout.Tab = tab.newTab()
            newTab.setCustomView(getTabView(i))
            tab.addTab(newTab)
        }
    }

    /**
     * 未选中状态
     */
    private fun unSelectTab(tab: TabLayout.Tab?) {
        val v: View? = tab?.customView
        val tvTitle: TextView? = v?.findViewById(R.id.tabText)
        // Same unselected look that getTabView gives to tabs other than the current one.
        tvTitle?.setTextColor(Color.parseColor("#6c6c6c"))
        val icon: View? = v?.findViewById(R.id.tabIcon)
        icon?.visibility = View.INVISIBLE
        tvTitle?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
    }

    /**
     * 选中状态
     */
    private fun selectTab(tab: TabLayout.Tab?) {
        val v: View? = tab?.customView
        val tvTitle: TextView? = v?.findViewById(R.id.tabText)
        val icon: View? = v?.findViewById(R.id.tabIcon)
        tvTitle?.setTextColor(ContextCompat.getColor(mContext, R.color.black))
        icon?.visibility = View.VISIBLE
        tvTitle?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
    }

    /**
     * 获取自定义 Tab 实例
     */
    private fun getTabView(position: Int): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.goods_zoo_detail_custom_tab, null)
        val tv = view.findViewById<TextView>(R.id.tabText)
        val icon = view.findViewById<ImageView>(R.id.tabIcon)

        tv.text = mTitles[position]
        var width = tv.width
        // A freshly inflated view has not been laid out, so its width is 0; measure(0, 0) uses
        // unspecified specs and gives the text's natural width, which then sizes the indicator.
        if (width == 0) {
            tv.measure(0, 0)
            width = tv.measuredWidth
        }
        //配置背景线的宽、高
        val layoutParams: ViewGroup.MarginLayoutParams =
            icon.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.width = AutoUtils.getPercentWidthSize(width)
        layoutParams.height = AutoUtils.getPercentHeightSize(66)
        icon.layoutParams = layoutParams

        //按当前选中的 index 配置初始状态
        if (mCurrentTabIndex == position) {
            icon.visibility = View.VISIBLE
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.black))
        } else {
            icon.visibility = View.INVISIBLE
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            tv.setTextColor(Color.parseColor("#6c6c6c"))
        }
        return view
    }

    inner class NavCardServiceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tabLayout: TabLayout = itemView.findViewById<TabLayout>(R.id.tabBenefits)
        var viewPager: NoScrollViewPager = itemView.findViewById<NoScrollViewPager>(R.id.viewPagerCardService)
        var tvNavTitle: TextView = itemView.findViewById<TextView>(R.id.tvNavTitle)
        var tvNavDesc: TextView = itemView.findViewById<TextView>(R.id.tvNavDesc)

        init {
            // Scales the item's views by AutoUtils' screen ratio when the holder is created.
            AutoUtils.autoSize(itemView)
        }
    }
}
