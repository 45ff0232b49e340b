/*
 * Shows one RecyclerView row with a tab strip over a non-swipe pager, holding one fragment for
 * each of the first five categories. refreshData stores a new category list and, only when ids or
 * names changed, sets isFirstIn so the next onBindViewHolder rebuilds the fragments, the pager
 * adapter, the custom tabs and the listeners. Otherwise it only asks the current fragment to
 * reload. The pager height follows the current fragment's result count, both on tab selection and
 * in OnFinish, the FinishCallback handed to each fragment. setTabBg and setOtherTab paint tab
 * backgrounds from the selected index and its neighbours, including the "more" view.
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
import com.daltavio.appMarket.holder.FinishCallback
import com.daltavio.appMarket.ui.fragment.DPFLServiceNavFragment
import com.daltavio.base.entity.appMarket.GoodsListCategory
import com.daltavio.base.ui.adapter.BaseNavAdapter
import com.daltavio.base.ui.widget.NoScrollViewPager
import com.daltavio.base.utils.StatEventKeys
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.utils.AutoUtils

class DPFLServiceAdapter(val mContext: Context, var fm: FragmentManager, helper: LayoutHelper?, count: Int) : BaseNavAdapter(mContext, helper, count), FinishCallback {

    private var viewPager: NoScrollViewPager? = null
    /**
     * Holds at most five fragments, in the same order as mTitles, so a tab position indexes both
     * lists.
     */
    private var mFragments: MutableList<DPFLServiceNavFragment> = mutableListOf()
    private var mTitles: MutableList<String> = mutableListOf()
    /**
     * Marks that the row must be rebuilt on the next bind; refreshData sets it and
     * onBindViewHolder clears it.
     */
    private var isFirstIn = true
    private var currentTabIndex: Int = 0 //当前tab index
    private var maxSize = 0; //分类集合最大size
    /**
     * Set from the TabLayout width during the first bind, which is 0 if the layout has not been
     * measured yet.
     */
    var tabLayoutWide = 0
    var mCategoryList: MutableList<GoodsListCategory> = mutableListOf()
    /**
     * Custom tabs in strip order, rebuilt by resetTabLayout; setTabBg and setOtherTab index it by
     * tab position.
     */
    var tabList = mutableListOf<TabLayout.Tab>()
    /**
     * The "more" view from the bound holder; when the last tab is selected, setTabBg treats it as
     * that tab's right neighbour.
     */
    var moreT : TextView? = null;


    /**
     * Keeps only the first five categories, so 8 categories give 5 fragments and 5 titles. An
     * empty list leaves the previous fragments in place, and a null list throws at the !!.
     */
    private fun bindData(list: List<GoodsListCategory>?) {
        if (list!!.isNotEmpty()) {
            mFragments.clear()
            mTitles.clear()
            list.forEach {
                if(mTitles.size < 5){
                    mFragments.add(DPFLServiceNavFragment.newInstance(it,this))
                    mTitles.add(it.categoryName)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The pager, tabs and listeners are built once per data change; later binds of the same
        // row only run the base binding.
        if (isFirstIn) {
            holder as DPFLServiceHolder
            bindData(mCategoryList)
            // With this behaviour only the visible page reaches the resumed state; the other pages
            // stay started.
            val viewPagerFragmentAdapter = object : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int {
                    return mFragments.size
                }

                override fun getItem(position: Int): Fragment {
                    return mFragments[position]
                }
                override fun getPageTitle(position: Int): CharSequence? {
                    return if (mTitles.size > position) mTitles[position] else ""
                }
            }
            if(!mCategoryList.isNullOrEmpty()){
                mCategoryList.forEach {
                    if(mCategoryList.size > maxSize){
                        maxSize = mCategoryList.size
                    }
                }
            }

            holder.viewPager.let {
                it.adapter = viewPagerFragmentAdapter
                // A limit of size - 1 keeps every page alive, for example 4 for five fragments.
                // ViewPager raises values below 1 to 1.
                it.offscreenPageLimit = mFragments.size - 1
            }
            // setupWithViewPager creates plain tabs from the page titles; resetTabLayout then
            // replaces them with custom views.
            holder.tabLayout?.setupWithViewPager(holder.viewPager)
            //通过这个获取整个tab的宽度
            tabLayoutWide = holder.tabLayout?.width!!
            holder.tv_dpfl_more.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    //点击更多
                   Router.build("categories").go(mContext);
                }
            })
            moreT = holder.tv_dpfl_more;

            resetTabLayout(holder.tabLayout)
            // This also removes the listener that setupWithViewPager registered, which is why
            // onTabSelected moves the pager itself.
            holder.tabLayout.clearOnTabSelectedListeners()
            holder.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    unSelectTab(tab)
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    holder.viewPager.let {
                        it.setCurrentItem(tab.position, true)
                        // The height is one scaled row of 269 per result, capped at five rows. For
                        // example, 3 results give 3 rows and 8 results give 5. With zero results
                        // the height is left unchanged.
                        if (mFragments[tab.position].getGoodReslt().size > 0) {
                            if(mFragments[tab.position].getGoodReslt().size > 5){
                                holder.viewPager.layoutParams.height =
                                        AutoUtils.getPercentHeightSize(269) * 5
                            }else {
                                holder.viewPager.layoutParams.height =
                                        AutoUtils.getPercentHeightSize(269) * mFragments[tab.position].getGoodReslt().size
                            }
                        }
                    }
                    // The index is updated before selectTab, so OnFinish and later tab rebuilds
                    // use the newly selected tab.
                    currentTabIndex = tab.position
                    selectTab(tab)
                    // 相关埋点
                    MobclickAgent.onEvent(mContext, StatEventKeys.v750ItemClassificationTabDpflClick)
                }
            })

            // Kept so that OnFinish can resize the pager outside a bind.
            viewPager = holder.viewPager;
            isFirstIn = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_dpfl_service, parent, false)
        return DPFLServiceHolder(view)
    }

    /**
     * Uses the same row-height rule as onTabSelected, but falls back to a scaled 600 when the
     * current fragment has no results. It expects mFragments to contain currentTabIndex.
     */
    override fun OnFinish() {
        if(mFragments[currentTabIndex].getGoodReslt() != null && mFragments[currentTabIndex].getGoodReslt().size >=1){
            if(mFragments[currentTabIndex].getGoodReslt().size > 5){
                viewPager?.let { it.layoutParams?.height = AutoUtils.getPercentHeightSize(269) * 5 }
            }else {
                viewPager?.let { it.layoutParams?.height = AutoUtils.getPercentHeightSize(269) * mFragments[currentTabIndex].getGoodReslt().size }
            }
        }else{
            viewPager?.let { it.layoutParams?.height = AutoUtils.getPercentHeightSize(600) }
        }
    }

    /**
     * Resets every tab that is neither selected nor next to the selected one. For 5 tabs, pos 2
     * resets tabs 0 and 4, pos 0 resets tabs 2 to 4, and pos 4 resets tabs 0 to 2. The "more" view
     * is reset unless the last tab is selected.
     */
    fun setOtherTab(pos:Int){
        if(pos != tabList.size -1){
            if(moreT != null) {
                moreT?.background = mContext.resources.getDrawable(R.drawable.dpfl_tab_more)
            }
        }

        for(x in 0 until tabList.size){
           val e =  if(pos == 0){
                x != 0 && x !=1
           }else if(pos == tabList.size -1){
               (pos != x && x != pos -1)
           }else{
               (pos != x && x != pos - 1 && x != pos + 1)
           }
            if(e){
                if(tabList!![x].customView != null) {
                    tabList!![x].customView?.background = mContext.resources.getDrawable(R.drawable.dpfl_tab_more)
                }
            }
        }
    }

    /**
     * Gives the selected tab its own background (dpfl_left at index 0, dpfl_mid elsewhere), the
     * tab to its left dpfl_mid_left and the tab to its right dpfl_mid_right, then lets setOtherTab
     * reset the rest. With fewer than two tabs nothing is painted.
     */
    fun setTabBg(position: Int){
        if(tabList.size < 2){
            return
        }
        if(position == 0){
            if(tabList!![position].customView != null) {
                tabList!![position].customView?.background = mContext.resources.getDrawable(R.drawable.dpfl_left)
            }
            if(tabList!![1].customView != null) {
                tabList!![1].customView?.background = mContext.resources.getDrawable(R.drawable.dpfl_mid_right)
            }
        }else if(position == tabList.size -1){
            if(tabList!![position].customView != null) {
                tabList!![position].customView?.background = mContext.resources.getDrawable(R.drawable.dpfl_mid)
            }
            if(tabList!![position - 1].customView != null) {
                tabList!![position - 1].customView?.background = mContext.resources.getDrawable(R.drawable.dpfl_mid_left)
            }
            // The last tab has no right neighbour, so the "more" view gets the right-neighbour
            // background instead.
            if(moreT != null) {
                moreT!!.background = mContext.resources.getDrawable(R.drawable.dpfl_mid_right)
            }
        }else{
            if(tabList!![position].customView != null) {
                tabList!![position].customView?.background = mContext.resources.getDrawable(R.drawable.dpfl_mid)
            }
            if(tabList!![position - 1].customView != null) {
                tabList!![position - 1].customView?.background = mContext.resources.getDrawable(R.drawable.dpfl_mid_left)
            }
            if(tabList!![position + 1].customView != null) {
                tabList!![position + 1].customView?.background = mContext.resources.getDrawable(R.drawable.dpfl_mid_right)
            }
        }
        setOtherTab(position)
    }
    /**
     * Inflates a custom tab styled as selected or unselected from currentTabIndex. The selected
     * style uses larger darker text and a visible icon, matching selectTab and unSelectTab.
     */
    private fun getTabView(position: Int): View {
        val tabView = LayoutInflater.from(mContext).inflate(R.layout.dpfl_main_tab, null)
        val tabText = tabView.findViewById<TextView>(R.id.tabText)
        val tabIcon = tabView.findViewById<ImageView>(R.id.tabIcon)

        if (currentTabIndex == position) {
            tabIcon.visibility = View.VISIBLE
            tabText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(54).toFloat())
            AutoUtils.autoTextSize(tabText)
            tabText?.setTextColor(Color.parseColor("#444444"))
            setTabBg(position);
        } else {
            tabIcon.visibility = View.INVISIBLE
            tabText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(45).toFloat())
            AutoUtils.autoTextSize(tabText)
            tabText.setTextColor(Color.parseColor("#666666"))
        }

        tabText.text = mTitles[position]
        // Before layout the text width is 0. Measuring with 0 specs (UNSPECIFIED) gives the text's
        // natural width instead.
        var width = tabText.width
        if (width == 0) {
            tabText.measure(0, 0)
            width = tabText.measuredWidth
        }
        val layoutIconParams = tabIcon.layoutParams as ViewGroup.MarginLayoutParams
        // The icon width is the text width passed through the percent-width scaling, and the
        // height is a scaled 90.
        layoutIconParams.width = AutoUtils.getPercentWidthSize(width)
        layoutIconParams.height = AutoUtils.getPercentHeightSize(90)
        tabIcon.layoutParams = layoutIconParams
        return tabView
    }

    /**
     * Returns true when the new list is null, differs in size, or differs in categoryId or
     * categoryName at any index. The nested loops compare only matching indexes, so [A, B] against
     * [B, A] counts as changed.
     */
    private fun isUpdateAdapter(list: List<GoodsListCategory>?): Boolean {
        if (mCategoryList == null) {
            return true
        }
        if (list == null || list.size != mCategoryList.size) {
            return true
        }
        (0 until mCategoryList.size).forEach { index ->
            for (i in 0 until list.size) {
                if (index == i) {
                    if (mCategoryList[index].categoryId != list[i].categoryId) {
                        return true
                    }
                    if (mCategoryList[index].categoryName != list[i].categoryName) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * A null list is ignored. A changed list triggers a full rebuild through notifyDataSetChanged.
     * An unchanged list only reloads the visible fragment.
     */
    fun refreshData(list: List<GoodsListCategory>?) {
        list?.let {
            if (isUpdateAdapter(it)) {
                isFirstIn = true
                mCategoryList.clear()
                mCategoryList.addAll(it)
                notifyDataSetChanged()
            } else {
                // This guards the index, since mFragments may be empty or shorter before the first
                // bind.
                if (mFragments.size > currentTabIndex) {
                    mFragments[currentTabIndex].refreshData()
                }
            }
        }
    }

    /**
     * Restores the unselected style. TabLayout reports the unselect before the select, so
     * selectTab's setTabBg then repaints the backgrounds of the new tab's neighbours.
     */
    private fun unSelectTab(tab: TabLayout.Tab?) {
        val v = tab?.customView
        val tabText = v?.findViewById<TextView>(R.id.tabText)
        val tabIcon = v?.findViewById<View>(R.id.tabIcon)
        v?.setBackgroundColor(Color.parseColor("#00000000"));
        tabText?.setTextColor(Color.parseColor("#666666"))
        tabText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(45).toFloat())
        tabIcon?.visibility = View.INVISIBLE

    }

    /**
     * Rebuilds the tabs in mTitles order so that tab positions match indexes into tabList and
     * mFragments.
     */
    private fun resetTabLayout(tabLayout: TabLayout) {
        tabLayout.removeAllTabs()
        //添加之前清除一下数据
        tabList.clear();
        (0 until mTitles.size).forEach {
            val tab = tabLayout.newTab()
            tab.customView = getTabView(it)
            tabList.add(tab)
            tabLayout.addTab(tab)
        }
        // This runs after every tab is in tabList, so the neighbours of the current tab are
        // painted as well.
        setTabBg(currentTabIndex);
    }

    /**
     * Paints the backgrounds first through setTabBg, then applies the selected text size, colour
     * and icon, which is the same style getTabView uses.
     */
    private fun selectTab(tab: TabLayout.Tab?) {
        val v = tab?.customView
        val tabText = v?.findViewById<TextView>(R.id.tabText)
        val tabIcon = v?.findViewById<View>(R.id.tabIcon)
        if (tab != null) {
            setTabBg(tab.position);
        }
        tabText?.setTextColor(Color.parseColor("#444444"))
        tabText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(54).toFloat())
        tabIcon?.visibility = View.VISIBLE
    }

    /**
     * Looks up the row's pager, tab strip and "more" view once; autoSize scales the whole item
     * view when the holder is created.
     */
    inner class DPFLServiceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var viewPager: NoScrollViewPager = itemView.findViewById(R.id.viewDPagerCardService)
        var tabLayout: TabLayout = itemView.findViewById(R.id.tabDPFLBenefits)
        var tv_dpfl_more :TextView =itemView.findViewById(R.id.tv_dpfl_more)
        init {
            AutoUtils.autoSize(itemView)
        }
    }
}
