/*
 * Shows one list item that holds a TabLayout and a ViewPager of HomeTaokeFragment pages, one page
 * per module. setData puts nav children and recommend modules into one list and compares it with
 * the list currently shown. If the list changed, it sets isFirstIn and calls notifyDataSetChanged;
 * if not, it only refreshes the visible page. On the next bind, onBindViewHolder runs bindData to
 * fill the parallel title, description and tag lists and the fragments. It then wires the pager
 * adapter, builds the custom-view tabs and adds a selection listener that restyles tabs and logs
 * an analytics event.
 */
package com.daltavio.appMarket.ui.adapter

import android.app.Activity
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.vlayout.LayoutHelper
import com.google.android.material.tabs.TabLayout
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.fragment.HomeTaokeFragment
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.entity.base.TaokeRecommendResultBean
import com.daltavio.base.ui.adapter.SubAdapter
import com.daltavio.base.utils.UmengId
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.utils.AutoUtils
import java.util.HashMap

/**
 * origin and areaCode are passed to every page fragment. contentHeight becomes the pager height in
 * pixels. fm backs the FragmentStatePagerAdapter.
 */
class MainTaokeFragmentAdapter(
    private val origin: String,
    private val contentHeight: Int,
    private var fm: FragmentManager,
    private var activity: Activity?,
    layoutHelper: LayoutHelper?,
    count: Int
) : SubAdapter(activity, layoutHelper, count) {

    private var parent: ViewGroup? = null
    /**
     * Index of the last tab selected by the user, which setData uses to refresh only that page. It
     * stays 0 until a tab is selected.
     */
    private var vpCurrentItem = 0
    private var areaCode: String? = null
    private var mFragments = mutableListOf<HomeTaokeFragment>()
    /**
     * Limits the pager and tab setup to one run per accepted data change. setData sets it back to
     * true when the module list differs.
     */
    private var isFirstIn = true
    /**
     * tabTitles, tabTitleDescs and tabTitleTag stay index-aligned with mFragments. A missing field
     * is stored as "" so the indices never drift.
     */
    private var tabTitles = mutableListOf<String>()
    private var tabTitleDescs = mutableListOf<String>()
    private var tabTitleTag = mutableListOf<String>()
    /**
     * Starts empty, so the first setData call always counts as a change.
     */
    private var taokeRecommendModules = listOf<TaokeRecommendResultBean.TaokeRecommendBean>()

    /**
     * 绑定数据
     */
    private fun bindData(taokeRecommendModules: List<TaokeRecommendResultBean.TaokeRecommendBean>?) {
        // Null or empty input leaves the previous lists and fragments in place, so the old pages
        // keep showing.
        if (taokeRecommendModules.isNullOrEmpty()) {
            return
        }
        // Cleared first so that a rebuild replaces entries instead of appending to them.
        tabTitles.clear()
        tabTitleDescs.clear()
        tabTitleTag.clear()
        mFragments.clear()
        for (taokeRecommendBean in taokeRecommendModules) {
            taokeRecommendBean.moduleName?.let {
                tabTitles.add(it)
            } ?: kotlin.run { tabTitles.add("") }
            taokeRecommendBean.moduleRemark?.let {
                tabTitleDescs.add(it)
            } ?: kotlin.run { tabTitleDescs.add("") }
            taokeRecommendBean.moduleTag?.let {
                tabTitleTag.add(it)
            } ?: kotlin.run { tabTitleTag.add("") }
            mFragments.add(
                HomeTaokeFragment.newInstance(
                    taokeRecommendBean.platform,
                    origin,
                    taokeRecommendBean.moduleStyle,
                    taokeRecommendBean.dataSource,
                    areaCode
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (isFirstIn) {

            // Assumes the holder came from onCreateViewHolder below.
            var navHolder = (holder as NavViewHolder)

            navHolder.viewPager.apply {
                layoutParams.height = contentHeight
            }

            bindData(taokeRecommendModules)
            // A new pager adapter is created on each rebuild. It reads mFragments live, so its
            // count matches the tabs built below.
            val pagerAdapter = object : FragmentStatePagerAdapter(fm) {
                override fun getCount(): Int {
                    return mFragments.size
                }

                override fun getItem(position: Int): Fragment {
                    return mFragments[position]
                }

                override fun getPageTitle(position: Int): CharSequence {
                    return if (tabTitles.size > position) {
                        tabTitles[position]
                    } else {
                        ""
                    }
                }

            }

            // Keeping every page within the offscreen limit stops switching tabs from destroying
            // and recreating the fragments.
            navHolder.viewPager.offscreenPageLimit = mFragments.size

            navHolder.viewPager.adapter = pagerAdapter
            navHolder.tabLayout.setupWithViewPager(navHolder.viewPager)
            // This also removes the listener that setupWithViewPager registered. That is why
            // onTabSelected moves the pager itself, and why rebinding never stacks duplicate
            // listeners.
            navHolder.tabLayout.clearOnTabSelectedListeners()
            navHolder.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabUnselected(tab: TabLayout.Tab) {
                    updateTabView(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    vpCurrentItem = tab.position
                    navHolder.viewPager.setCurrentItem(tab.position)
                    updateTabView(tab, true)
                    // Any exception from building or sending the event is only printed, so a
                    // failure in analytics cannot block the tab switch.
                    try {
                        val map = HashMap<String, String>()
                        map[UmengId.BUSINESS_NAME] = (areaCode + tabTitles[tab.position])
                        MobclickAgent.onEvent(
                            activity,
                            UmengId.v770ShangchengTab,
                            map
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            })

            // Drops the plain text tabs that setupWithViewPager created from getPageTitle, so the
            // custom-view tabs below replace them.
            navHolder.tabLayout.removeAllTabs()

            // One tab per fragment, in fragment order, with the first styled as selected. Adding
            // the first tab to the now empty layout also selects it, which runs the listener
            // above.
            for (i in 0 until mFragments.size) {
                val tabAt = navHolder.tabLayout.newTab()
                tabAt.customView = getCustomView(i)
                if (i == 0) {
                    updateTabView(tabAt, true)
                } else {
                    updateTabView(tabAt, false)
                }
                navHolder.tabLayout.addTab(tabAt)
            }

            isFirstIn = false
        }

    }

    /**
     * Kept so getCustomView can inflate tab views with this parent's layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        this.parent = parent
        return NavViewHolder(
            LayoutInflater.from(activity).inflate(
                R.layout.layout_main_taoke_fragment,
                parent,
                false
            )
        )
    }

    class NavViewHolder(var item: View) : RecyclerView.ViewHolder(item) {
        init {
            AutoUtils.autoSize(item)
        }

        var viewPager: ViewPager = item.findViewById(R.id.viewPager)
        var tabLayout: TabLayout = item.findViewById(R.id.tabLayout)

    }

    /**
     * Reads the parallel lists at position, so position must be below their shared size. An empty
     * tag hides its view with GONE. An empty description uses INVISIBLE, so it keeps its space and
     * tabs with and without a description keep the same height.
     */
    private fun getCustomView(position: Int): View {
        val view =
            LayoutInflater.from(activity)
                .inflate(R.layout.item_main_taoke_tab_view, parent, false)
        val tabText = view.findViewById<TextView>(R.id.tabText)
        val tabDesc = view.findViewById<TextView>(R.id.tabDesc)
        val tabTag = view.findViewById<TextView>(R.id.tvTag)

        tabText.text = tabTitles[position]
        if (tabTitleTag[position].isNotEmpty()) {
            tabTag.visibility = View.VISIBLE
            tabTag.text = tabTitleTag[position]
        } else {
            tabTag.visibility = View.GONE
        }
        if (tabTitleDescs[position].isNotEmpty()) {
            tabDesc.visibility = View.VISIBLE
            tabDesc.text = tabTitleDescs[position]
        } else {
            tabDesc.visibility = View.INVISIBLE
        }
        AutoUtils.autoSize(view)
        return view
    }

    /**
     * Nav children come first, then recommend modules. For example, 2 children and 3 modules give
     * 5 tabs, with the children's tabs leading.
     */
    fun setData(
        navData: NavChildsEntity?,
        taokeRecommendModulesRep: List<TaokeRecommendResultBean.TaokeRecommendBean>?
    ) {
        val taokeRecommendModulesTemp: MutableList<TaokeRecommendResultBean.TaokeRecommendBean> =
            mutableListOf()

        if (navData != null && !navData.childs.isNullOrEmpty()) {
            for (rep in navData.childs) {
                // Maps each child's fields onto the bean, in the order the constructor takes them.
                taokeRecommendModulesTemp.add(TaokeRecommendResultBean.TaokeRecommendBean(rep.dataSource, rep.navName, rep.desc, rep.tag, rep.style, rep.platform))
            }
        }

        taokeRecommendModulesRep?.let {
            taokeRecommendModulesTemp.addAll(taokeRecommendModulesRep)
        }
        // Updated even when the list is unchanged, so later analytics events use the new value;
        // existing fragments keep the areaCode they were created with.
        areaCode = navData?.areaCode
        if (isUpdateAdapter(taokeRecommendModulesTemp)) {
            isFirstIn = true
            taokeRecommendModules = taokeRecommendModulesTemp
            notifyDataSetChanged()
        } else {
            //如果相等的话 刷新采购列表
            if (mFragments.size > vpCurrentItem) mFragments[vpCurrentItem].refresh()
        }

    }

    /**
     * Returns true if either list is empty, if the sizes differ, or if any pair at the same index
     * differs in one of the six fields. The inner loop only acts when indexA equals indexB, so
     * this is a positional comparison. For example, [A, B] against [B, A] returns true. An empty
     * new list also returns true, and bindData then keeps the old pages.
     */
    private fun isUpdateAdapter(taokeRecommendModulesTemp: MutableList<TaokeRecommendResultBean.TaokeRecommendBean>): Boolean {
        if (taokeRecommendModules.isEmpty() || taokeRecommendModulesTemp.isEmpty()) {
            return true
        }

        if (taokeRecommendModules.size != taokeRecommendModulesTemp.size) {
            return true
        }

        for (indexA in taokeRecommendModules.indices) {
            for (indexB in taokeRecommendModulesTemp.indices) {
                if (indexA == indexB) {

                    if (taokeRecommendModules[indexA].moduleStyle != taokeRecommendModulesTemp[indexB].moduleStyle) {
                        return true
                    }

                    if (taokeRecommendModules[indexA].moduleName != taokeRecommendModulesTemp[indexB].moduleName) {
                        return true
                    }

                    if (taokeRecommendModules[indexA].moduleRemark != taokeRecommendModulesTemp[indexB].moduleRemark) {
                        return true
                    }

                    if (taokeRecommendModules[indexA].moduleTag != taokeRecommendModulesTemp[indexB].moduleTag) {
                        return true
                    }

                    if (taokeRecommendModules[indexA].platform != taokeRecommendModulesTemp[indexB].platform) {
                        return true
                    }

                    if (taokeRecommendModules[indexA].dataSource != taokeRecommendModulesTemp[indexB].dataSource) {
                        return true
                    }
                }
            }

        }
        return false
    }

    /**
     * A selected tab gets the percent-width size for 54 and an unselected one the size for 45,
     * both in pixels. It also gets isSelected so selector drawables and colors switch. A null tab
     * or a missing custom view leaves nothing changed.
     */
    private fun updateTabView(tab: TabLayout.Tab?, isSelect: Boolean) {
        val tabText: TextView? = tab?.customView?.findViewById(R.id.tabText)
        val tabDesc: TextView? = tab?.customView?.findViewById(R.id.tabDesc)
        if (isSelect) {
            tabText?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                AutoUtils.getPercentWidthSize(54).toFloat()
            )
            tabText?.isSelected = true
            tabDesc?.isSelected = true
        } else {
            tabText?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                AutoUtils.getPercentWidthSize(45).toFloat()
            )
            tabText?.isSelected = false
            tabDesc?.isSelected = false
        }

    }
}
