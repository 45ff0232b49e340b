/*
 * Shows one RecyclerView row holding a tab strip and a ViewPager, with one NavDSFragment page per
 * child of a NavChildsEntity. onBindViewHolder rebuilds the pages and tabs only while isFirstIn is
 * set. setData sets that flag again and calls notifyDataSetChanged, so the next bind rebuilds from
 * the new entity. The pager adapter reads mFragments and tabTitles live, and updateTabView
 * restyles the custom tab views whenever the selection changes.
 */
package com.daltavio.appMarket.ui.adapter

import android.app.Activity
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.vlayout.LayoutHelper
import com.google.android.material.tabs.TabLayout
import com.daltavio.appMarket.R
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.ui.adapter.SubAdapter
import com.daltavio.base.ui.fragement.NavDSFragment
import com.zhy.autolayout.utils.AutoUtils

/**
 * 导航DSFragment 适配器
 */
class NavDSFragmentAdapter(private var origin:String, private var navDatasEntity: NavChildsEntity?, private val contentHeight: Int, private var fragment:Fragment, private var activity: Activity?, layoutHelper: LayoutHelper?, count: Int) : SubAdapter(activity, layoutHelper, count) {


    /**
     * Set in onCreateViewHolder and used by getCustomView as the inflation parent (not attached),
     * so it stays null until a holder has been created.
     */
    private var parentView:ViewGroup?=null


    /**
     * bindData fills this and tabTitles together, so index i in both lists belongs to the same
     * child.
     */
    private var mFragments:MutableList<NavDSFragment> = mutableListOf()


    // Pages and tabs are only rebuilt after creation or after setData
    private var isFirstIn = true



    private var tabTitles :MutableList<String> = mutableListOf()



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        parentView = parent
        val view = LayoutInflater.from(activity).inflate(R.layout.nav_ds_fragment_item, parent, false)
        return NavViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if(isFirstIn){
            (holder as NavViewHolder).viewPager.layoutParams.height = contentHeight
            // Must run before the pager adapter and tabs are built, because both read mFragments
            // and tabTitles.
            bindData(navDatasEntity)
            val fragmentPagerAdapter = object : FragmentStatePagerAdapter(fragment.childFragmentManager!!) {
                override fun getCount()= mFragments.size
                override fun getItem(position: Int)= mFragments[position]
                override fun getPageTitle(position: Int): CharSequence? {
                    // Returns an empty title for any position past the titles list rather than
                    // throwing.
                    return if (tabTitles.size > position) {
                        tabTitles[position]
                    } else {
                        ""
                    }
                }
            }
            holder.viewPager.adapter = fragmentPagerAdapter
            // Keeps every page alive. With zero or one page the value drops below 1, and ViewPager
            // then uses its default limit.
            holder.viewPager.offscreenPageLimit = mFragments.size-1
            holder.tabLayout.setupWithViewPager(holder.viewPager)
            // setupWithViewPager registers its own selection listener, and this call removes it,
            // so onTabSelected below must set currentItem itself.
            holder.tabLayout.clearOnTabSelectedListeners()
            holder.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                override fun onTabReselected(tab: TabLayout.Tab) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    updateTabView(tab,false)
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    holder.viewPager.currentItem = tab.position
                    updateTabView(tab,true)

                }
            })
            // Drops the plain tabs created by setupWithViewPager so they can be replaced by custom
            // views. Tab 0 starts styled as selected.
            holder.tabLayout.removeAllTabs()
            for(i in 0 until mFragments.size){
                val tab = holder.tabLayout.newTab()
                tab.customView = getCustomView(i)
                if(i == 0){
                    updateTabView(tab , true)
                }
                else{
                    updateTabView(tab,false)
                }
                holder.tabLayout.addTab(tab)

            }
            // Later rebinds, for example while scrolling, keep the existing fragments instead of
            // creating new ones.
            isFirstIn = false
        }

    }



    fun setData(navDatasEntity: NavChildsEntity?){
        isFirstIn = true
        this.navDatasEntity = navDatasEntity
        notifyDataSetChanged()

    }

    private fun bindData(navDatasEntity: NavChildsEntity?){
        if(navDatasEntity != null){
            val childs = navDatasEntity.childs
            // A null or empty child list leaves the previous titles and fragments in place.
            if(childs != null && childs.isNotEmpty()){
                tabTitles.clear()
                mFragments.clear()
                for(entity in childs){
                    tabTitles.add(entity.navName)
                    mFragments.add(NavDSFragment.newInstance(entity.categoryId,entity.lunbobanner,origin))
                }
            }

        }
    }
    private fun getCustomView(position: Int): View {
        val view: View = LayoutInflater.from(activity).inflate(R.layout.item_ds_tab_view, parentView,false)
        val tvText: TextView = view.findViewById(R.id.tabText);
        // The position is always in range, because callers loop over mFragments, which has the
        // same length as tabTitles.
        tvText.setText(tabTitles[position]);
        AutoUtils.autoSize(view)
        return view
    }

    private fun updateTabView(tab:TabLayout.Tab?, isSelect:Boolean){
        val view = tab?.customView
        val textView = view?.findViewById<TextView>(R.id.tabText)
        val tabIcon = view?.findViewById<View>(R.id.tabIcon)
        if(isSelect){
            // Sizes are in pixels scaled by AutoUtils; the selected tab gets the larger size (51)
            // and the icon is shown.
            textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(51).toFloat())
            textView?.setSelected(true);
            tabIcon?.visibility = View.VISIBLE
        }
        else{
            textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(45).toFloat());
            textView?.setSelected(false);
            // INVISIBLE rather than GONE keeps the icon's space, so the tab's size does not change
            // between states.
            tabIcon?.visibility = View.INVISIBLE
        }

    }


    class NavViewHolder(var item:View) :  RecyclerView.ViewHolder(item) {

        var viewPager:ViewPager
        var tabLayout:TabLayout

        init {
            // Scales the row layout before the views are looked up.
            AutoUtils.autoSize(item)
            viewPager = item.findViewById(R.id.viewPager)
            tabLayout =  item.findViewById(R.id.tabLayout)
        }


    }
}
