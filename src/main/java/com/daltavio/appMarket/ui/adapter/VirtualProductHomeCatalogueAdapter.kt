/*
 * Shows one list item that holds a tab strip linked to a swipeable pager. setTabTitle fills the
 * shared title and fragment lists and asks for a rebind. Each bind then builds a pager adapter
 * that reads those lists and attaches it to the pager. The tabs are then built from that adapter's
 * page titles.
 */
package com.daltavio.appMarket.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.vlayout.LayoutHelper
import com.google.android.material.tabs.TabLayout
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.fragment.ProductHomeFragment
import com.daltavio.base.ui.adapter.SubAdapter
import com.zhy.autolayout.utils.AutoUtils

class VirtualProductHomeCatalogueAdapter(val context: FragmentActivity,
                                         layoutHelper: LayoutHelper,
                                         count: Int) : SubAdapter(context, layoutHelper, count) {

    /**
     * Holds one fragment per title in the same order, so page i shows under tab i.
     */
    private var fragments: ArrayList<ProductHomeFragment> = ArrayList()
    private val tabTitles: ArrayList<String> = ArrayList()
    private var pagerAdapter: FragmentPagerAdapter? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // A new adapter is built on every bind and reads the lists when called, so the pages
        // follow the most recent setTabTitle call.
        pagerAdapter = object : FragmentPagerAdapter(context.supportFragmentManager) {
            override fun getItem(position: Int): Fragment = fragments[position]
            override fun getCount(): Int = fragments.size
            // After setTabTitle the titles and fragments have equal length, so the empty fallback
            // only covers indices past the end of the title list.
            override fun getPageTitle(position: Int): CharSequence? = if (tabTitles.size > position) tabTitles[position] else ""
        }
        val viewHolder = holder as ProductHomeCatalogueViewHolder
        viewHolder.viewPager.adapter = pagerAdapter
        // Keeps every page alive rather than only its neighbours; with 4 titles, all 4 pages stay
        // alive.
        viewHolder.viewPager.offscreenPageLimit = fragments.size
        // Runs after the adapter is set, so the tab strip makes one tab per page, taking each
        // label from getPageTitle.
        viewHolder.tabLayout.setupWithViewPager(viewHolder.viewPager)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = ProductHomeCatalogueViewHolder(
                LayoutInflater.from(context).inflate(R.layout.product_home_cataloague_tab_item, parent, false))
        return holder
    }

    fun setTabTitle(titles: ArrayList<String>, categoryIdList: ArrayList<String>) {
        tabTitles.clear()
        tabTitles.addAll(titles)
        // Old fragments are dropped rather than reused, so the fragment count always matches the
        // new title count.
        fragments.clear()
        // one page per tab title
        for (i in 0 until tabTitles.size) {
            val productHomeFragment = ProductHomeFragment()
            fragments.add(productHomeFragment)
        }
        notifyDataSetChanged()
    }

    class ProductHomeCatalogueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tabLayout: TabLayout
        var viewPager: ViewPager

        init {
            AutoUtils.autoSize(itemView)
            tabLayout = itemView.findViewById(R.id.tabLayout)
            viewPager = itemView.findViewById(R.id.viewPager)
        }
    }
}
