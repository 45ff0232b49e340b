/*
 * Hosts two pages in a tabbed ViewPager: today's flow and a history list running from one month
 * back to today. Both fragments receive the same three extras, any of which may be null. The tabs
 * get their titles only after setupWithViewPager has linked them to the pager.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.fragment.BoxFlowHistoryFragment
import com.daltavio.appMarket.ui.fragment.BoxFlowTodayListFragment
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.ui.adapter.FragmentListPagerAdapter
import com.daltavio.base.utils.DateUtils
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.google.android.material.tabs.TabLayout
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout

/**
 * 流量明细: today's flow and the bills of the last month of the box passed in (snCode, ssid,
 * imsiCode; the pages look them up when missing).
 */
@Route("BoxFlowListActivity")
class BoxFlowListActivity : BaseActivity<Any, AnyPresenter>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_box_flow_list_main)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    override fun createPresenter(): AnyPresenter {
        return AnyPresenter()
    }

    override fun initVariables() {
    }

    override fun initViews() {
        findViewById<TextView>(R.id.toolbar_title_tv).text = "流量明细"
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { finish() }
        val snCode = intent.getStringExtra("snCode")
        val ssid = intent.getStringExtra("ssid")
        val imsiCode = intent.getStringExtra("imsiCode")
        // The order matters: index 0 is today and index 1 is the history, matching the tab titles
        // set below.
        val fragments = ArrayList<Fragment>()
        fragments.add(BoxFlowTodayListFragment.newInstance(snCode, ssid, imsiCode))
        // The date range is computed once, when the views are built, from DateUtils'
        // one-month-before date to the current date. It does not move if the screen stays open
        // past midnight.
        fragments.add(BoxFlowHistoryFragment.newInstance(snCode, ssid, imsiCode, DateUtils.getBefore1MonthDate(), DateUtils.getCurrentDate()))
        val viewPager = findViewById<ViewPager>(R.id.boxFlowViewPager)
        viewPager.adapter = FragmentListPagerAdapter(supportFragmentManager, fragments)
        val tabLayout = findViewById<TabLayout>(R.id.boxFlowTabLayout)
        // setupWithViewPager creates the tabs from the adapter, so the titles can only be set
        // after it. getTabAt returns null for a missing tab, and the safe call then skips it.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.getTabAt(0)?.text = "今日流量"
        tabLayout.getTabAt(1)?.text = "历史账单"
    }

    override fun loadData() {
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("BoxFlowListActivity")
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("BoxFlowListActivity")
        MobclickAgent.onPause(this)
    }
}
