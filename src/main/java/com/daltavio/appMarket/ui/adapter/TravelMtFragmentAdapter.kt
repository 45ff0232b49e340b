/*
 * Shows one vlayout list item that holds a TabLayout above a ViewPager of TravelMtFragment pages,
 * one page per entry of the category map, with the key as category id and the value as tab title.
 * setData takes the map and the location; a different map is stored, isFirstIn is set and
 * notifyDataSetChanged is called, so the next onBindViewHolder rebuilds titles, fragments, pager
 * adapter and tabs. An equal map only refreshes the existing fragments. Tab selection goes through
 * setVpCurrentItem, which records the index, finds the matching key and passes it to
 * TravelActivity.cat0Id, while isTop restyles the tab strip.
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
import com.daltavio.appMarket.ui.activity.TravelActivity
import com.daltavio.appMarket.ui.fragment.TravelMtFragment
import com.daltavio.base.entity.base.MtCategoriesEntity
import com.daltavio.base.ui.adapter.SubAdapter
import com.daltavio.base.utils.UmengId
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.utils.AutoUtils

/**
 * contentHeight becomes the ViewPager's height on the first bind, and fragmentManager backs the
 * pager adapter.
 */
class TravelMtFragmentAdapter(
    private var origin: String,
    private val contentHeight: Int,
    private var fragmentManager: FragmentManager,
    private var activity: Activity?,
    helper: LayoutHelper?,
    count: Int
) : SubAdapter(activity, helper, count) {

    /**
     * Kept from onCreateViewHolder so getCustomView can inflate tab views against the RecyclerView
     * parent.
     */
    private var parent: ViewGroup? = null
    private var mtCategoriesEntity: MtCategoriesEntity? = null
    private var cityId: String? = null
    private var latitude: Double? = null
    private var longitude: Double? = null

    /**
     * Captured on the first bind; the isTop setter restyles the tab strip through it.
     */
    private var navViewHolder: NavViewHolder? = null

    /**
     * Filled together with tabTitles in bindData, so index i in both lists refers to the same map
     * entry.
     */
    private var fragments = mutableListOf<TravelMtFragment>()

    var currentCat0Id:String?=null
    private var vpCurrentItem=0
    /**
     * The key is taken by position in the map's iteration order, the same order bindData used to
     * build the pages; with keys [a, b], position 1 gives b.
     */
    private fun setVpCurrentItem(position:Int){
        vpCurrentItem=position
        mtCategoriesEntity?.categories?.let {
            if(it.isNotEmpty()) currentCat0Id=it.keys.toMutableList()[position]
        }
        if (activity is TravelActivity){
            (activity as TravelActivity).cat0Id = currentCat0Id
        }
    }


    private var isFirstIn = true

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // The pager and tabs are built only once per data set; setData sets isFirstIn back to true
        // when the categories change.
        if (isFirstIn){
            navViewHolder = holder as NavViewHolder
            holder.viewPager.layoutParams.height = contentHeight
            bindData(mtCategoriesEntity)


            val pagerAdapter = object : FragmentStatePagerAdapter(fragmentManager) {
                override fun getCount(): Int = fragments.size

                override fun getItem(position: Int): Fragment = fragments[position]

                override fun getPageTitle(position: Int): CharSequence =
                    if (tabTitles.size > position) tabTitles[position] else ""
            }

            holder.viewPager.adapter = pagerAdapter
            // Equal to the page count, so every fragment stays alive while the user switches tabs.
            holder.viewPager.offscreenPageLimit = fragments.size

            // tab view
            holder.tabLayout.setupWithViewPager(holder.viewPager)
            // This removes every selection listener, including any that setupWithViewPager added,
            // which is why the listener below moves the pager itself.
            holder.tabLayout.clearOnTabSelectedListeners()
            holder.tabLayout.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    setVpCurrentItem(tab.position)
                    holder.viewPager.setCurrentItem(tab.position)
                    updateTabView(tab, true)

                    // Sends an analytics event carrying the selected tab's title.
                    val map = HashMap<String, String>()
                    map[UmengId.BUSINESS_NAME] = tabTitles[tab.position]
                    MobclickAgent.onEvent(activity, UmengId.v780MeiTuanTabChwlClick, map)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    updateTabView(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })

            // setupWithViewPager built plain tabs from the page titles; they are replaced here by
            // custom views, with only the first styled as selected.
            holder.tabLayout.removeAllTabs()
            for (i in 0 until fragments.size) {
                val tabItem = holder.tabLayout.newTab()
                tabItem.setCustomView(getCustomView(i))
                if (i == 0) {
                    updateTabView(tabItem, true)
                } else {
                    updateTabView(tabItem, false)
                }

                holder.tabLayout.addTab(tabItem)
            }

            isFirstIn = false
        }


    }


    private var tabTitles = mutableListOf<String>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        this.parent = parent
        val inflater = LayoutInflater.from(activity).inflate(R.layout.layout_travel_mt_fragment, parent, false)
        return NavViewHolder(inflater)
    }

    /**
     * Scales the inflated view for the screen with AutoUtils before it looks up the pager and tab
     * strip.
     */
    class NavViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var item: View = item
        var viewPager: ViewPager

        var tabLayout: TabLayout

        init {
            AutoUtils.autoSize(this.item)

            this.viewPager = this.item.findViewById(R.id.viewPager)
            this.tabLayout = this.item.findViewById(R.id.tabLayout)

        }
    }


    /**
     * The tabIcon view is not set here; updateTabView shows it only on the selected tab.
     */
    private fun getCustomView(position: Int): View {
        val v = LayoutInflater.from(activity).inflate(R.layout.item_travel_mt_tab_view, parent, false)
        val tabText = v.findViewById<TextView>(R.id.tabText)
        val tabIcon = v.findViewById<ImageView>(R.id.tabIcon)
        tabText.text = tabTitles[position]
        AutoUtils.autoSize(v)
        return v
    }

    /**
     * 刷新数据
     */
    fun setData(
        mSelectedCityId: String?,
        latitude: Double?,
        longitude: Double?,
        mMtCategoriesEntity: MtCategoriesEntity?
    ) {

        // A null or empty map returns at once and stores nothing. Otherwise the key for the
        // current page is picked, falling back to the first key when the index is past the end,
        // e.g. index 3 with two keys gives the first key.
        mMtCategoriesEntity?.categories?.let {
            if(it.isEmpty()){
                return  //异常情况 Categories为空 不处理
            }else{
                val cat0Ids: MutableList<String> =  ArrayList(it.keys)
                currentCat0Id=cat0Ids.getOrElse(vpCurrentItem) { cat0Ids[0] }
            }

        } ?: run{
            return  //异常情况 Categories null 不处理
        }

        // Map == compares contents, so an equal map from a new request leaves the pages in place
        // and only reloads them.
        if (mtCategoriesEntity?.categories == mMtCategoriesEntity?.categories) { //内容一致
            // 刷新当前
            if (fragments.size > vpCurrentItem) {

                // An unchanged location reloads only the visible page; a changed one is stored and
                // every page is reloaded.
                if (cityId == mSelectedCityId && this.latitude == latitude && this.longitude == longitude) {
                    fragments[vpCurrentItem].refreshData(cityId,latitude, longitude)
                } else {
                    cityId = mSelectedCityId
                    this.latitude = latitude
                    this.longitude = longitude
                    // 刷新所有
                    fragments.forEach {
                        it.refreshData(cityId,latitude, longitude)
                    }
                }
            }
        } else {
            // vpCurrentItem is kept, so currentCat0Id above was chosen from the new keys at the
            // old index.
            isFirstIn = true
            mtCategoriesEntity = mMtCategoriesEntity
            cityId = mSelectedCityId
            this.latitude = latitude
            this.longitude = longitude
            notifyDataSetChanged()
        }
    }

    /**
     * Clears and rebuilds titles and fragments in map order, giving each fragment its key and the
     * stored city and location.
     */
    private fun bindData(mtCategoriesEntity: MtCategoriesEntity?) {
        mtCategoriesEntity?.categories?.let {
            if (it.isEmpty()) return
            tabTitles.clear()
            fragments.clear()
            for ((k, v) in it) {
                tabTitles.add(v)
                fragments.add(TravelMtFragment.newInstance(origin, cityId, k, latitude, longitude))
            }

        }
    }


    /**
     * When true the tab strip spans the full width on a plain white background; when false it has
     * 18-unit side margins and a rounded background. Nothing is done if the value is unchanged.
     */
    var isTop = false
        set(value) {
            if (value != field) {
                if (value) {
                    (navViewHolder?.tabLayout?.layoutParams as AutoLinearLayout.LayoutParams).apply {
                        this.leftMargin = AutoUtils.getPercentWidthSize(0)
                        this.rightMargin = AutoUtils.getPercentWidthSize(0)
                        navViewHolder?.tabLayout?.layoutParams = this
                    }
                    navViewHolder?.tabLayout?.setBackgroundColor(Color.parseColor("#ffffff"))
                } else {
                    (navViewHolder?.tabLayout?.layoutParams as AutoLinearLayout.LayoutParams).apply {
                        this.leftMargin = AutoUtils.getPercentWidthSize(18)
                        this.rightMargin = AutoUtils.getPercentWidthSize(18)
                        navViewHolder?.tabLayout?.layoutParams = this
                    }
                    navViewHolder?.tabLayout?.setBackgroundResource(R.drawable.bg_round20_solid_white_top)
                }
                field = value
            }
        }

    /**
     * Selected tabs use 54 width-scaled units of text size and show the icon; the others use 45
     * units and hide it.
     */
    private fun updateTabView(tab: TabLayout.Tab?, isSelect: Boolean) {
        val tabText = tab?.customView?.findViewById<TextView>(R.id.tabText)
        val tabIcon = tab?.customView?.findViewById<ImageView>(R.id.tabIcon)
        if (isSelect) {
            tabText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(54).toFloat())
            tabText?.isSelected = true
            tabIcon?.visibility = View.VISIBLE
        } else {
            tabText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(45).toFloat())
            tabText?.isSelected = false
            tabIcon?.visibility = View.GONE
        }
    }

}
