/*
 * Renders one block of a RecyclerView: a tab strip, a "more" label and a pager with one page
 * fragment and one tab per child of the nav entity. On the first bind, or the first bind after
 * refreshData, bindData rebuilds the fragments and titles, a pager adapter is attached, the tabs
 * are rebuilt with custom views and a selection listener is wired. Later binds skip all of this.
 * Selecting a tab switches the page, sizes the pager from that child's item count, restyles the
 * tab and its neighbours through setTabBg and setOtherTab, and logs an analytics event.
 * mCurrentTabIndex links the listener, getTabView and resetTabLayout.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.chenenyu.router.Router
import com.google.android.material.tabs.TabLayout
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.fragment.FLRKServiceNavFragment
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.ui.adapter.SubAdapter
import com.daltavio.base.ui.widget.NoScrollViewPager
import com.daltavio.base.utils.StatEventKeys
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.utils.AutoUtils

class FLRKServiceAdapter : SubAdapter {
    val mContext: Context
    var fm: FragmentManager
    var mNavDataEntity: NavChildsEntity? = null
    /**
     * Parallel to mTitles and to tabList: index i in each belongs to the same child of
     * mNavDataEntity.
     */
    private var mFragments: MutableList<FLRKServiceNavFragment>
    private var mTitles: MutableList<String>
    /**
     * Filled by resetTabLayout in tab order, so setTabBg and setOtherTab can index it by tab
     * position.
     */
    var tabList: MutableList<TabLayout.Tab>
    /**
     * Not reset by refreshData, so rebuilt tabs are styled for the position selected before the
     * refresh.
     */
    private var mCurrentTabIndex: Int = 0
    /**
     * Gates the one-time setup in onBindViewHolder; refreshData sets it back to true.
     */
    private var isFirstIn = true
    /**
     * Assigned on first bind; stays null until then, so the styling methods reach it through safe
     * calls.
     */
    var moreT : TextView? = null

    constructor(mContext: Context, fm: FragmentManager, mNavDataEntity: NavChildsEntity?, layoutHelper: LayoutHelper?, count: Int) : super(mContext, layoutHelper, count) {
        this.mContext = mContext
        this.fm = fm
        this.mFragments = ArrayList()
        this.mTitles = ArrayList()
        this.tabList = ArrayList()
        this.mNavDataEntity = mNavDataEntity
    }

    private var maxSize = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.item_flrk_service, parent, false)
        return FLRKServiceHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The whole setup runs once per data set, so rebinding the same holder does not recreate
        // fragments or listeners.
        if (isFirstIn) {
            var viewHolder = holder as FLRKServiceHolder
            // Must run before the pager adapter is attached and before offscreenPageLimit is set,
            // since both read mFragments.
            bindData(mNavDataEntity)
            val pagerAdapter = object : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getPageTitle(position: Int): CharSequence {
                    // Gives an empty title instead of throwing when a position has no title.
                    return if (mTitles.size > position) mTitles[position] else ""
                }

                override fun getItem(position: Int): Fragment {
                    return mFragments[position]
                }

                override fun getCount(): Int {
                    return mFragments.size
                }
            }
            //找到子项数量的最大值
            mNavDataEntity?.run {
                if (childs != null && childs.isNotEmpty()) {
                    for (childsEntity in mNavDataEntity!!.childs) {
                        if (childsEntity.childs.size > maxSize) {
                            maxSize = childsEntity.childs.size
                        }
                    }
                }
            }


            viewHolder.viewPager.adapter = pagerAdapter
            // Keeps every page alive: with 4 fragments the limit is 3. With 0 or 1 fragment the
            // value is below 1, which ViewPager replaces with its default of 1.
            viewHolder.viewPager.offscreenPageLimit = mFragments.size - 1
            // The tabs this creates from the page titles are replaced by resetTabLayout at the end
            // of setup.
            viewHolder.tabLayout.setupWithViewPager(viewHolder.viewPager)
            viewHolder.tv_flrk_more.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    Router.build("categories").go(mContext)
                }
            })
            // Saved so setTabBg and setOtherTab can restyle the "more" label, which sits after the
            // last tab.
            moreT = viewHolder.tv_flrk_more
            // Clearing first stops listeners from piling up when setup runs again after
            // refreshData.
            viewHolder.tabLayout.clearOnTabSelectedListeners()
            viewHolder.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    (holder as FLRKServiceHolder).viewPager.setCurrentItem(tab.position, true)
                    // Gets the row count by rounding the child's item count up to whole rows of 5,
                    // then multiplies it by the scaled 290 row height. 10 items give 2 rows, 7
                    // items give 7/5 + 1 = 2 rows, and 3 items give 1 row.
                    var size = if (mNavDataEntity!!.childs[tab.position].childs.size % 5 == 0) {
                        mNavDataEntity!!.childs[tab.position].childs.size / 5 * AutoUtils.getPercentHeightSize(290)
                    } else {
                        (mNavDataEntity!!.childs[tab.position].childs.size / 5 + 1) * AutoUtils.getPercentHeightSize(290)
                    }
                    // Pager height is capped at two rows whatever the row count.
                    if (size > 2 * AutoUtils.getPercentHeightSize(290)) {
                        holder.viewPager.layoutParams.height = 2 * AutoUtils.getPercentHeightSize(290)
                    } else {
                        holder.viewPager.layoutParams.height = size
                    }

                    // Stored before selectTab so that later tab views built by getTabView mark
                    // this position as selected.
                    mCurrentTabIndex = tab.position
                    selectTab(tab)
                    MobclickAgent.onEvent(mContext, StatEventKeys.v750ClassificationEntryTabFlrkClick)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    unSelectTab(tab)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
            // Reads mTitles, so it must follow bindData. It swaps in the custom tab views and
            // paints backgrounds for mCurrentTabIndex.
            resetTabLayout(viewHolder.tabLayout)
            isFirstIn = false
        }
    }

    /**
     * 设置tab背景
     */
    fun setTabBg(p : Int){
        // The neighbour indexing below needs at least two tabs. With fewer, no backgrounds change.
        if (tabList.size < 2){
            return
        }
        // With 4 tabs: p = 0 paints tab 0 left and tab 1 mid-right. p = 3 paints tab 3 mid, tab 2
        // mid-left and the "more" label mid-right. p = 2 paints tab 2 mid, tab 1 mid-left and tab
        // 3 mid-right.
        if (p == 0){
            tabList[0].customView?.background = mContext.resources.getDrawable(R.drawable.dpfl_left)
            tabList[1].customView?.background = mContext.resources.getDrawable(R.drawable.dpfl_mid_right)
        }else if (p == tabList.size - 1){
            tabList[p].customView?.background = mContext.resources.getDrawable(R.drawable.dpfl_mid)
            tabList[p-1].customView?.background = mContext.resources.getDrawable(R.drawable.dpfl_mid_left)
            moreT?.background = mContext.resources.getDrawable(R.drawable.dpfl_mid_right)
        }else{
            tabList[p].customView?.background = mContext.resources.getDrawable(R.drawable.dpfl_mid)
            tabList[p-1].customView?.background = mContext.resources.getDrawable(R.drawable.dpfl_mid_left)
            tabList[p+1].customView?.background = mContext.resources.getDrawable(R.drawable.dpfl_mid_right)
        }

        // Resets every tab outside the group just painted, along with the "more" label unless p is
        // the last tab.
        setOtherTab(p)
    }

    /**
     * 选中tab及其相邻tab以外的tab设置默认背景
     */
    fun setOtherTab(position: Int){
        // When the last tab is selected, setTabBg has already given the "more" label its neighbour
        // background, so it is left alone.
        if (!(position == tabList.size-1)){
            moreT?.background = mContext.resources.getDrawable(R.drawable.dpfl_tab_more)
        }
        // Skips the same group that setTabBg painted. With 5 tabs and position 2, only tabs 0 and
        // 4 get the default background.
        for (i in 0 until tabList.size) {
            when(position == 0){
                true -> if (!(i == 0 || i == 1))tabList[i].customView?.background = mContext.resources.getDrawable(R.drawable.dpfl_tab_more)
                false -> when(position == tabList.size-1){
                    true -> if (!(position == i || i == position - 1 ))tabList[i].customView?.background = mContext.resources.getDrawable(R.drawable.dpfl_tab_more)
                    false -> if(!(i == position || i == position - 1|| i == position + 1))tabList[i].customView?.background = mContext.resources.getDrawable(R.drawable.dpfl_tab_more)
                }
            }
        }
    }

    /**
     * 根据数据创建fragment和标题
     */
    private fun bindData(navDataEntity: NavChildsEntity?) {
        // Clearing first stops a second bind from appending duplicate pages and titles.
        mFragments.clear()
        mTitles.clear()
        if (navDataEntity != null) {
            // A null or empty childs list leaves no fragments or titles.
            if (navDataEntity.childs != null && navDataEntity.childs.isNotEmpty()) {
                for (childsEntity in navDataEntity.childs) {
                    // One page and one title per child, kept in child order.
                    mFragments.add(FLRKServiceNavFragment.newInstance(childsEntity))
                    mTitles.add(childsEntity.navName)
                }
            }
        }
    }

    /**
     * 重建tab
     */
    private fun resetTabLayout(tabLayout: TabLayout) {
        // Both are cleared together so tabList positions keep matching the TabLayout positions.
        tabLayout.removeAllTabs()
        tabList.clear()
        for (i in 0 until mTitles.size) {
            val tab = tabLayout.newTab()
            tab.customView = getTabView(i)
            tabList.add(tab)
            tabLayout.addTab(tab)
        }
        setTabBg(mCurrentTabIndex)
    }

    /**
     *更新
     */
    fun refreshData(navDataEntity: NavChildsEntity?) {
        // The flag is set before notifyDataSetChanged so the next bind rebuilds fragments, tabs
        // and listeners from the new entity.
        isFirstIn = true
        this.mNavDataEntity = navDataEntity
        notifyDataSetChanged()
    }

    /**
     * 取消选中
     */
    private fun unSelectTab(tab: TabLayout.Tab?) {
        val customView = tab?.customView
        val tabLayoutText = customView?.findViewById<TextView>(R.id.tabFText)
        val tabLayoutIcon = customView?.findViewById<View>(R.id.tabFIcon)
        // Restores the unselected look used in getTabView's else branch: a transparent background,
        // 45-unit text in #666666 and a hidden icon.
        customView?.setBackgroundColor(Color.parseColor("#00000000"))
        tabLayoutText?.setTextColor(Color.parseColor("#666666"))
        tabLayoutText?.setTextSize(TypedValue.COMPLEX_UNIT_PX,AutoUtils.getPercentWidthSize(45).toFloat())
        tabLayoutIcon?.visibility = View.INVISIBLE
    }

    /**
     * 创建tab视图
     */
    private fun getTabView(currentPosition: Int): View {
        // Inflated without a parent; TabLayout attaches the view when it is set as the tab's
        // custom view.
        val view = LayoutInflater.from(mContext).inflate(R.layout.flrk_main_tab, null)
        val tabTextView = view.findViewById<TextView>(R.id.tabFText)
        val tabIcon = view.findViewById<ImageView>(R.id.tabFIcon)
        tabTextView.text = mTitles[currentPosition]
        var dwidth = tabTextView.width
        // A view that has not been laid out reports zero width. measure(0, 0) uses unspecified
        // specs, so the text's natural width is read instead.
        if (dwidth == 0) {
            tabTextView.measure(0, 0)
            dwidth = tabTextView.measuredWidth
        }
        val layoutParams = tabIcon.layoutParams as ViewGroup.MarginLayoutParams
        // The indicator icon gets its width from the title text's measured width.
        layoutParams.width = AutoUtils.getPercentWidthSize(dwidth)
        layoutParams.height = AutoUtils.getPercentHeightSize(90)
        tabIcon.layoutParams = layoutParams
        // The selected style here matches selectTab (54-unit text, #444444, visible icon), so a
        // rebuilt tab for mCurrentTabIndex looks selected without a selection event.
        if (mCurrentTabIndex == currentPosition) {
            tabIcon.visibility = View.VISIBLE
            tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,AutoUtils.getPercentWidthSize(54).toFloat())
            AutoUtils.autoTextSize(tabTextView)
            tabTextView.setTextColor(Color.parseColor("#444444"))
        } else {
            tabIcon.visibility = View.INVISIBLE
            tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,AutoUtils.getPercentWidthSize(45).toFloat())
            AutoUtils.autoTextSize(tabTextView)
            tabTextView.setTextColor(Color.parseColor("#666666"))
        }
        AutoUtils.autoSize(view)
        return view
    }

    /**
     * 设置选中
     */
    private fun selectTab(tab: TabLayout.Tab?) {
        val customView = tab?.customView
        val tabLayoutText = customView?.findViewById<TextView>(R.id.tabFText)
        val tabLayoutIcon = customView?.findViewById<View>(R.id.tabFIcon)
        tabLayoutText?.setTextSize(TypedValue.COMPLEX_UNIT_PX,AutoUtils.getPercentWidthSize(54).toFloat())
        // Backgrounds depend on the tab's position, so they are only repainted when a tab is
        // given.
        if (tab != null) {
            setTabBg(tab.position)
        }
        tabLayoutText?.setTextColor(Color.parseColor("#444444"))
        tabLayoutIcon?.visibility = View.VISIBLE
    }

    /**
     * An inner class, so it holds a reference to the adapter.
     */
    inner class FLRKServiceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tabLayout: TabLayout = itemView.findViewById(R.id.tabFLRKBenefits)
        var viewPager: NoScrollViewPager = itemView.findViewById(R.id.viewFPagerCardService) as NoScrollViewPager
        var tv_flrk_more = itemView.findViewById(R.id.tv_flrk_more) as TextView
        //初始化
        init {
            // Scales the inflated item layout's dimensions through AutoUtils before it is shown.
            AutoUtils.autoSize(itemView)
        }
    }
}
