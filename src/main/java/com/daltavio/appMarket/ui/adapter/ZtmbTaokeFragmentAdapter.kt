/*
 * A vlayout sub-adapter that shows one row holding a tab strip and a ViewPager, with one
 * HomeTaokeFragment page per recommended module. setData compares the incoming module list with
 * the stored one: on a change it stores the list, sets isFirstIn and notifies, so the next
 * onBindViewHolder rebuilds titles, fragments, the pager adapter and custom tabs; otherwise it
 * only refreshes the visible page. The isTop and vpCurrentItem setters push state into the holder
 * kept from that rebuild. onCreateViewHolder must run before the tab views are built, because it
 * stores the parent they inflate against.
 */
package com.daltavio.appMarket.ui.adapter

import android.app.Activity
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
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.vlayout.LayoutHelper
import com.google.android.material.tabs.TabLayout
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.fragment.HomeTaokeFragment
import com.daltavio.base.entity.base.TaokeRecommendResultBean
import com.daltavio.base.ui.adapter.SubAdapter
import com.daltavio.base.utils.UmengId
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoRelativeLayout
import com.zhy.autolayout.utils.AutoUtils

class ZtmbTaokeFragmentAdapter(
        private var areaCode: String?,
        private var origin: String,
        private val contentHeight: Int,
        private var fm: FragmentManager,
        private var activity: Activity?,
        layoutHelper: LayoutHelper?,
        count: Int) :
        SubAdapter(activity, layoutHelper, count) {

    /**
     * Set in onCreateViewHolder and used as the inflation parent in getCustomView so tab layout
     * params resolve; null before the first view holder is created.
     */
    private var parent: ViewGroup? = null

    /**
     * Last list accepted by setData; isUpdateAdapter compares against it, and the next first bind
     * builds pages from it.
     */
    private var taokeRecommendModules: List<TaokeRecommendResultBean.TaokeRecommendBean>? = null

    /**
     * Only assigned during a rebuild bind, so the setters below do nothing until the row has been
     * bound once.
     */
    private var navViewHolder: NavViewHolder? = null
    /**
     * Stops later binds of the same holder from recreating fragments and tabs; setData sets it
     * back to true when the modules change.
     */
    private var isFirstIn = true
    /**
     * tabTitles and mFragments are filled together, so index i in both belongs to the same module.
     */
    private var tabTitles = mutableListOf<String>()
    private var mFragments = mutableListOf<HomeTaokeFragment>()

    /**
     * Read at click time by the ivCategory listener, so replacing it through
     * selectCategoryListener takes effect without rebinding.
     */
    var linsnter: (View) -> Unit = {}

    var isTop = false
        set(value) {
            // Only a real change repaints: true gives a white tab bar, false the light grey one;
            // the initial false never repaints.
            if (value != field)
                if (value) {
                    navViewHolder?.rlytTab?.setBackgroundColor(Color.parseColor("#ffffff"))
                } else {
                    navViewHolder?.rlytTab?.setBackgroundColor(Color.parseColor("#EDF0F5"))
                }
            field = value
        }

    var vpCurrentItem = 0
        set(value) {
            // The pager moves only when the value differs, so onTabSelected writing the same index
            // does not set the page twice.
            if (value != field)
                navViewHolder?.viewPager?.currentItem = value
            field = value
        }

    /**
     * A null or empty list returns early and keeps the previous titles and fragments.
     */
    private fun bindData(list: List<TaokeRecommendResultBean.TaokeRecommendBean>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        tabTitles.clear()
        mFragments.clear()
        for (item in list) {
            // A null name becomes an empty title so titles stay aligned with fragments by index.
            if (item.moduleName == null) {
                tabTitles.add("")
            } else {
                tabTitles.add(item.moduleName!!)
            }
            mFragments.add(HomeTaokeFragment.init(item.platform, origin, item.moduleStyle, item.dataSource, areaCode))
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (isFirstIn) {
            navViewHolder = holder as NavViewHolder
            // The page height comes from the constructor and is applied before the adapter is
            // attached.
            navViewHolder!!.viewPager.layoutParams.height = contentHeight
            bindData(taokeRecommendModules)
            val pagerAdapter = object : FragmentStatePagerAdapter(fm) {
                override fun getCount() = mFragments.size
                override fun getItem(position: Int): Fragment {
                    return mFragments[position]
                }

                override fun getPageTitle(position: Int): CharSequence {
                    return if (tabTitles.size > position) {
                        tabTitles[position]
                    } else ""
                }
            }

            // The limit equals the page count, so with 5 modules all 5 fragments stay alive
            // instead of being destroyed when off screen.
            navViewHolder!!.viewPager.offscreenPageLimit = mFragments.size
            navViewHolder!!.viewPager.adapter = pagerAdapter
            navViewHolder!!.tabLayout.setupWithViewPager(navViewHolder!!.viewPager)
            // Clearing also drops the tab listener that setupWithViewPager registered, which is
            // why onTabSelected moves the pager itself.
            navViewHolder!!.tabLayout.clearOnTabSelectedListeners()
            navViewHolder!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    vpCurrentItem = tab.position
                    (holder as NavViewHolder).viewPager.currentItem = tab.position
                    updateTabView(tab, true)
                    // The try also covers a tab position beyond tabTitles, so analytics failures
                    // never break tab switching.
                    try {
                        val params: MutableMap<String, String> = HashMap()
                        params[UmengId.BUSINESS_NAME] = areaCode + tabTitles[tab.position]
                        MobclickAgent.onEvent(activity, UmengId.v770ShangchengTab, params)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    updateTabView(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
            // Tabs created by setupWithViewPager are replaced with custom views; the first one is
            // styled as selected to match page 0.
            navViewHolder!!.tabLayout.removeAllTabs()
            for (i in 0 until mFragments.size) {
                val tab: TabLayout.Tab = navViewHolder!!.tabLayout.newTab()
                tab.customView = getCustomView(i)
                if (i == 0) {
                    updateTabView(tab, true)
                } else {
                    updateTabView(tab, false)
                }
                navViewHolder!!.tabLayout.addTab(tab)
            }
            navViewHolder!!.ivCategory.setOnClickListener { linsnter(it) }
            // Cleared last, after every part of the rebuild has run.
            isFirstIn = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        this.parent = parent
        val inflate = LayoutInflater.from(activity).inflate(R.layout.layout_ztmb_taoke_fragment, parent, false)
        return NavViewHolder(inflate)
    }

    fun setData(taokeRecommendList: List<TaokeRecommendResultBean.TaokeRecommendBean>?) {
        // A changed list forces a full rebuild on the next bind; an unchanged one only reloads the
        // fragment at vpCurrentItem.
        if (isUpdateAdapter(taokeRecommendList)) {
            isFirstIn = true
            taokeRecommendModules = taokeRecommendList
            notifyDataSetChanged()
        } else {
            // The size check avoids an index error when no fragments exist yet, for example before
            // the first bind.
            if (mFragments.size > vpCurrentItem) {
                mFragments[vpCurrentItem].refresh()
            }
        }
    }

    fun selectCategoryListener(e: (View) -> Unit) {
        linsnter = e
    }


    /**
     * A freshly inflated TextView has width 0, so measure(0, 0), both specs unspecified, gives the
     * natural text width used to size the underline icon; the icon height is 12 in AutoUtils
     * design units.
     */
    private fun getCustomView(position: Int): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_ztmb_taoke_tab_view, parent, false)
        val tabText = view.findViewById<TextView>(R.id.tabText)
        val tabIcon = view.findViewById<ImageView>(R.id.tabIcon)
        tabText.text = tabTitles[position]
        val width: Int = if (tabText.width == 0) {
            tabText.measure(0, 0)
            tabText.measuredWidth
        } else {
            tabText.width
        }
        val layoutParams = tabIcon.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.width = AutoUtils.getPercentWidthSize(width)
        layoutParams.height = AutoUtils.getPercentHeightSize(12)
        tabIcon.layoutParams = layoutParams
        AutoUtils.autoSize(view)
        return view
    }

    // True when the new module list differs from the current one and the pager has to be rebuilt
    private fun isUpdateAdapter(newList: List<TaokeRecommendResultBean.TaokeRecommendBean>?): Boolean {
        // Either list being null or empty counts as a change, so an empty update still goes
        // through the rebuild path.
        if (taokeRecommendModules.isNullOrEmpty() || newList.isNullOrEmpty()) {
            return true
        }
        if (taokeRecommendModules!!.size != newList.size) {
            return true
        }
        // Only the i == j pairs do any work, so entries are compared position by position; any
        // differing field, including order, reports a change.
        for (i in taokeRecommendModules!!.indices) {
            for (j in newList.indices) {
                if (i == j) {
                    if (taokeRecommendModules!![i].moduleStyle != newList[i].moduleStyle) {
                        return true
                    }
                    if (taokeRecommendModules!![i].moduleName != newList[i].moduleName) {
                        return true
                    }
                    if (taokeRecommendModules!![i].moduleRemark != newList[i].moduleRemark) {
                        return true
                    }
                    if (taokeRecommendModules!![i].moduleRemark != newList[i].moduleRemark) {
                        return true
                    }
                    if (taokeRecommendModules!![i].platform != newList[i].platform) {
                        return true
                    }
                    if (taokeRecommendModules!![i].dataSource != newList[i].dataSource) {
                        return true
                    }
                }
            }
        }
        return false
    }


    /**
     * Selected tabs use 54 design units for text and show the icon; unselected use 45 and hide it
     * with GONE.
     */
    private fun updateTabView(tab: TabLayout.Tab?, isSelect: Boolean) {
        val text = tab?.customView?.findViewById<TextView>(R.id.tabText)
        val nickNameLabel = tab?.customView?.findViewById<ImageView>(R.id.tabIcon)
        if (isSelect) {
            text?.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(54).toFloat())
            text?.isSelected = true
            nickNameLabel?.visibility = View.VISIBLE
        } else {
            text?.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(45).toFloat())
            text?.isSelected = false
            nickNameLabel?.visibility = View.GONE
        }
    }

    /**
     * Wraps layout_ztmb_taoke_fragment; autoSize scales the inflated tree before the child views
     * are looked up.
     */
    class NavViewHolder(var item: View) : RecyclerView.ViewHolder(item) {
        var viewPager: ViewPager
        var tabLayout: TabLayout
        var rlytTab: AutoRelativeLayout
        var ivCategory: ImageView

        init {
            AutoUtils.autoSize(item)
            viewPager = item.findViewById(R.id.viewPager)
            tabLayout = item.findViewById(R.id.tabLayout)
            rlytTab = item.findViewById(R.id.rlytTab)
            ivCategory = item.findViewById(R.id.ivCategory)
        }
    }
}
