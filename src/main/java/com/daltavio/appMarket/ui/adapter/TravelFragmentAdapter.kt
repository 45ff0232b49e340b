/*
 * Shows one vlayout block holding a TabLayout above a ViewPager, with one TravelTabFragment per
 * navigation child that has a non-empty categoryId. setData compares the new children with the
 * stored ones. If they differ, it stores them, raises isFirstIn and calls notifyDataSetChanged, so
 * the next onBindViewHolder rebuilds the titles, fragments, pager adapter and custom tabs. If they
 * match, it only asks the fragments to refresh for the city. tabTitles, tabTitleDescs and
 * mFragments are filled together in bindData, so the same index refers to the same child in all
 * three.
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
import com.daltavio.appMarket.ui.fragment.TravelTabFragment
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.ui.adapter.SubAdapter
import com.daltavio.base.utils.UmengId
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.utils.AutoUtils
import java.util.HashMap

class TravelFragmentAdapter(origin: String, private val contentHeight: Int, private var fm: FragmentManager,
                            private var activity: Activity?, helper: LayoutHelper?, count: Int) : SubAdapter(activity, helper, count) {
    /**
     * Captured in onCreateViewHolder so getCustomView can inflate tab views against it; it is null
     * until a holder has been created.
     */
    private var parent: ViewGroup? = null
    private var navDatasEntity: NavChildsEntity? = null
    /**
     * Index of the last tab selected by the user; setData refreshes the fragment at this index
     * when the city is unchanged.
     */
    private var vpCurrentItem: Int = 0
    private var city: String? = null
    private var origin: String
    private var mFragments: MutableList<TravelTabFragment>
    /**
     * Gates the rebuild in onBindViewHolder so rebinding the same holder does not recreate the
     * pager; setData sets it back to true when the tabs change.
     */
    private var isFirstIn: Boolean = true
    private var tabTitles: MutableList<String>
    private var tabTitleDescs: MutableList<String>

    init {
        this.origin = origin
        mFragments = ArrayList()
        tabTitles = ArrayList()
        tabTitleDescs = ArrayList()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (isFirstIn) {
            val navHolder = holder as NavViewHolder
            navHolder.viewPager.getLayoutParams().height = contentHeight
            // Refills the three lists from the stored entity; a null or empty entity leaves the
            // previous contents in place.
            bindData(navDatasEntity)
            val pagerAdapter = object : FragmentStatePagerAdapter(fm) {
                override fun getItem(position: Int): Fragment {
                    return mFragments[position]
                }

                override fun getCount(): Int {
                    return mFragments.size
                }

                override fun getPageTitle(position: Int): CharSequence {
                    return if (tabTitles.size > position) tabTitles[position] else ""
                }
            }
            navHolder.viewPager.setAdapter(pagerAdapter)
            // Uses the fragment count as the limit, so with 4 fragments every page stays alive
            // rather than being destroyed when off screen.
            navHolder.viewPager.setOffscreenPageLimit(mFragments.size)
            navHolder.tabLayout.setupWithViewPager(navHolder.viewPager)
            // setupWithViewPager registers its own tab listener. Clearing removes that listener
            // and any from earlier rebuilds, so the listener below moves the pager.
            navHolder.tabLayout.clearOnTabSelectedListeners()
            navHolder.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    vpCurrentItem = tab.position
                    (holder as NavViewHolder).viewPager.setCurrentItem(tab.position)
                    updateTabView(tab, true)
                    val map = HashMap<String, String?>()
                    // Records the selected tab's title under BUSINESS_NAME for the MobclickAgent
                    // click event.
                    map.put(UmengId.BUSINESS_NAME, tabTitles.get(tab.position))
                    MobclickAgent.onEvent(activity, UmengId.v750RecommendTabTabTjClick, map)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    updateTabView(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            })
            // Drops the plain title tabs that setupWithViewPager created and replaces them with
            // custom views, one per fragment.
            navHolder.tabLayout.removeAllTabs()
            for (i in 0..mFragments.size - 1) {
                val tab = navHolder.tabLayout.newTab()
                tab.setCustomView(getCustomView(i))
                // Styles the first tab as selected to match the pager, which starts on page 0.
                if (i == 0) {
                    updateTabView(tab, true)
                } else {
                    updateTabView(tab, false)
                }
                navHolder.tabLayout.addTab(tab)
            }
            isFirstIn = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        this.parent = parent
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_travel_fragment, parent, false)
        return NavViewHolder(view)
    }


    // True when the tabs of the given entity differ from the ones shown, so the pager must be rebuilt
    private fun isUpdateAdapter(entity: NavChildsEntity?): Boolean {
        // Any null or empty side counts as changed, so the first call, with nothing stored yet,
        // always triggers a rebuild.
        if (navDatasEntity == null || entity == null || navDatasEntity!!.childs == null || navDatasEntity!!.childs.isEmpty() || entity.childs == null || entity.childs.isEmpty()) {
            return true
        }
        if (navDatasEntity!!.childs.size != entity.childs.size) {
            return true
        }
        // Only pairs with i == j are compared, so children are matched by index. For example, two
        // lists with the same categoryIds but a different desc on the second child return true.
        for (i in navDatasEntity!!.childs.indices) {
            for (j in entity.childs.indices) {
                if (i == j) {
                    if (navDatasEntity!!.childs.get(i).categoryId != entity.childs.get(i).categoryId) {
                        return true
                    } else if (navDatasEntity!!.childs.get(i).navName != entity.childs.get(i).navName) {
                        return true
                    } else if (navDatasEntity!!.childs.get(i).desc != entity.childs.get(i).desc) {
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun bindData(entity: NavChildsEntity?) {
        if (entity != null && entity.childs != null && !entity.childs.isEmpty()) {
            tabTitles.clear()
            tabTitleDescs.clear()
            mFragments.clear()
            for (shopSiteBean in entity.childs) {
                // Children with a null or empty categoryId get no tab. For example, 3 children
                // with one blank id give 2 tabs, so positions need not match entity.childs.
                if (shopSiteBean.categoryId != null && shopSiteBean.categoryId.length != 0) {
                    // A null name or desc becomes an empty string so that every list gains exactly
                    // one entry per kept child.
                    if (shopSiteBean.navName == null) {
                        tabTitles.add("")
                    } else {
                        tabTitles.add(shopSiteBean.navName)
                    }

                    if (shopSiteBean.desc == null) {
                        tabTitleDescs.add("")
                    } else {
                        tabTitleDescs.add(shopSiteBean.desc)
                    }

                    mFragments.add(TravelTabFragment.newInstance(city, shopSiteBean.categoryId, origin))
                }
            }
        }
    }


    fun setData(selectedCity: String?, navDatas: NavChildsEntity?) {
        if (isUpdateAdapter(navDatas)) {
            isFirstIn = true
            navDatasEntity = navDatas
            this.city = selectedCity
            notifyDataSetChanged()
        } else {
            // Guards against vpCurrentItem pointing past the fragment list.
            if (mFragments.size > vpCurrentItem) {
                // With the same city, only the current page reloads. With a new city, the city is
                // stored and every fragment refreshes with it.
                if (this.city == selectedCity) {
                    mFragments[vpCurrentItem].refreshData(this.city)
                } else {
                    this.city = selectedCity
                    for (y in mFragments) {
                        y.refreshData(this.city)
                    }
                }
            }
        }
    }


    private fun getCustomView(position: Int): View {
        // Inflates against the captured parent without attaching; the tab texts come from the
        // lists at the same position.
        val view = LayoutInflater.from(activity).inflate(R.layout.item_travel_tab_view, parent, false)
        val tvText = view.findViewById<TextView>(R.id.tabText)
        val tvDesc = view.findViewById<TextView>(R.id.tabDesc)
        tvText.setText(tabTitles[position])
        tvDesc.setText(tabTitleDescs[position])
        AutoUtils.autoSize(view)
        return view
    }

    private fun updateTabView(tab: TabLayout.Tab?, isSelect: Boolean) {
        val tabTextView = tab?.customView?.findViewById<TextView>(R.id.tabText)
        val tabDescView = tab?.customView?.findViewById<TextView>(R.id.tabDesc)
        val view = tab?.customView?.findViewById<View>(R.id.tabIcon)
        if (isSelect) {
            // The selected tab uses a percent-width size of 51 against 45 for unselected tabs,
            // applied in raw pixels.
            tabTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, (AutoUtils.getPercentWidthSize(51)).toFloat())
            tabTextView?.setSelected(true)
            // The icon is shown only on the selected tab. INVISIBLE keeps its space, so the tab's
            // width does not change.
            view?.setVisibility(View.VISIBLE)
            tabDescView?.setSelected(true)
        } else {
            tabTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, (AutoUtils.getPercentWidthSize(45)).toFloat())
            tabTextView?.setSelected(false)
            tabDescView?.setSelected(false)
            view?.setVisibility(View.INVISIBLE)
        }
    }


    class NavViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var item: View = item
        var viewPager: ViewPager
        var tabLayout: TabLayout

        init {
            // Scales the inflated layout with AutoUtils before the pager and tab layout are looked
            // up.
            AutoUtils.autoSize(this.item)
            viewPager = this.item.findViewById<ViewPager>(R.id.viewPager)
            tabLayout = this.item.findViewById<TabLayout>(R.id.tabLayout)
        }
    }
}
