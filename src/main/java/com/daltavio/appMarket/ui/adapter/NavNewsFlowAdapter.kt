/*
 * Home-page block that hosts one news-flow fragment in a ViewPager. The holder's pager is sized to
 * the parent's height when it is created, and on bind it gets a one-page FragmentStatePagerAdapter
 * run by the host fragment's child FragmentManager.
 */
package com.daltavio.appMarket.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.vlayout.LayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.fragment.NewsFlowFragment
import com.daltavio.base.ui.adapter.SubAdapter

/**
 * 新闻播报：首页最后一块，内嵌一页资讯流（NewsFlowFragment），高度占满列表可见区域。
 */
class NavNewsFlowAdapter(private val origin: String, private val article: String?, private val url: String?,
                         private val fragment: Fragment, layoutHelper: LayoutHelper?, count: Int) :
    SubAdapter(fragment.activity, layoutHelper, count) {

    /**
     * Built on first use and then the only instance this adapter hands out, so every bind shows
     * the same NewsFlowFragment made from origin, article and url.
     */
    private val newsFlowFragment: NewsFlowFragment by lazy {
        NewsFlowFragment.newInstance(article, url, origin)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.nav_news_flow_item, parent, false)
        // The list fills what the parent list shows, so it scrolls inside the home page like the tabs do.
        view.findViewById<ViewPager>(R.id.viewPager).layoutParams.height = parent.height
        return NavViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val viewPager = (holder as NavViewHolder).viewPager
        // Set only once per pager, so rebinding the same holder keeps the page already added
        // instead of building another adapter over it.
        if (viewPager.adapter == null) {
            viewPager.adapter = object : FragmentStatePagerAdapter(fragment.childFragmentManager) {
                override fun getCount() = 1
                override fun getItem(position: Int): Fragment = newsFlowFragment
            }
        }
    }

    class NavViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val viewPager: ViewPager = item.findViewById(R.id.viewPager)
    }
}
