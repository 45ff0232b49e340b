/*
 * Shows a screen of box orders split into three tabs. Each tab is backed by a BoxOrderListFragment
 * built from one type code. initVariables reads an optional status code from the launching intent.
 * initViews then creates the fragments, binds them to the ViewPager through a
 * FragmentPagerAdapter, opens the page whose type code equals that status code, and swaps the tabs
 * made by setupWithViewPager for custom tab views. tabTitles, tabTypes and fragments are linked by
 * index, so they must stay in the same order.
 */
package com.daltavio.appMarket.ui.activity.Box

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.chenenyu.router.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.daltavio.appMarket.R
import com.daltavio.base.AnyPresenter
import com.daltavio.appMarket.ui.fragment.BoxOrderListFragment
import com.daltavio.base.BaseActivity
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.utils.AutoUtils
import kotlinx.android.synthetic.main.activity_task_list.*

@Route("BoxOrderListActivity")
class BoxOrderListActivity : BaseActivity<Any, AnyPresenter>() {

    companion object {
        const val STATUS_CODE_KEY = "statusCode"
    }

    private val tabTitles = arrayOf("全部", "可开票", "已开票")
    // The third tab carries two codes joined by a comma. statusCode is compared as a whole string,
    // so only the exact value "2,3" opens that tab.
    private val tabTypes = arrayOf("0", "1", "2,3")

    private var adapter: FragmentPagerAdapter? = null
    private val fragments = ArrayList<Fragment>()
    // "0" opens the first tab when the intent has no extra. A null or unknown value also falls
    // through to the first page.
    private var statusCode: String? = "0"

    // The view is inflated without attaching it, because the TabLayout attaches it through
    // Tab.customView.
    private fun getCustomView(position: Int): View {
        val tabView = LayoutInflater.from(this).inflate(R.layout.box_order_tab_view, tabLayout, false)
        val tabText = tabView.findViewById<TextView>(R.id.tabText)
        tabText.text = tabTitles[position]
        AutoUtils.autoSize(tabView)
        return tabView
    }

    override fun initVariables() {
        // The default is overwritten only when the extra is present.
        if (intent != null && intent.hasExtra(STATUS_CODE_KEY)) {
            statusCode = intent.getStringExtra(STATUS_CODE_KEY)
        }
    }

    override fun loadData() {
    }

    override fun initViews() {
        tabTypes.forEach { typeCode ->
            //添加 TabType 类型的 Fragment
            BoxOrderListFragment.newInstance(typeCode)?.let {
                fragments.add(it)
            }
        }
        toolbar_back_layout.setOnClickListener {
            finish()
        }
        toolbar_title_tv.text = "交易记录"
        adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount() = fragments.size

            override fun getItem(postion: Int) = fragments[postion]

            override fun getPageTitle(position: Int): CharSequence? = if (tabTitles.size > position) tabTitles[position] else ""

        }
        viewPager.adapter = adapter
        //设置预加载页面
        viewPager.offscreenPageLimit = 2
        tabLayout.setupWithViewPager(viewPager)
        // For example, a statusCode of "1" selects page 1, and any unmatched value selects page 0.
        if (statusCode == tabTypes[0]) {
            //默认展示全部
            viewPager.setCurrentItem(0)
        } else if (statusCode == tabTypes[1]) {
            //默认可开票
            viewPager.setCurrentItem(1)
        } else if (statusCode == tabTypes[2]) {
            //默认已开票
            viewPager.setCurrentItem(2)
        } else {
            //默认展示全部
            viewPager.setCurrentItem(0)
        }
        // The current item is read after setCurrentItem, so the rebuilt tabs mark the same page as
        // selected.
        val currentPage = viewPager.currentItem
        // These are the plain tabs that setupWithViewPager created from getPageTitle. They are
        // replaced at the same indices, so page swipes still select the matching tab.
        tabLayout.removeAllTabs()
        for (i in 0 until fragments.size) {
            val newTab = tabLayout.newTab()
            newTab.customView = getCustomView(i)
            if (i == currentPage) {
                // The styling is applied by hand because the selection listener is only registered
                // after the tabs are added.
                updateTabView(newTab, true)
            } else {
                updateTabView(newTab, false)
            }
            tabLayout.addTab(newTab, i == currentPage)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, false)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab, true)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_task_list)
        super.onCreate(savedInstanceState)
        MobclickAgent.onEvent(this, StatEventKeys.BOX_ORDER_LIST)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    override fun createPresenter() = AnyPresenter()


    // An unselected tab hides the icon with INVISIBLE rather than GONE, so the tab keeps its size.
    // Tabs without a custom view are left unchanged.
    private fun updateTabView(tab: TabLayout.Tab?, isSelect: Boolean) {
        tab?.customView?.let {
            val tabText = it.findViewById<TextView>(R.id.tabText)
            val tabIcon = it.findViewById<View>(R.id.tabIcon)
            if (isSelect) {
                tabText?.isSelected = true
                tabText?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                tabIcon?.visibility = View.VISIBLE
            } else {
                tabText?.isSelected = false
                tabText?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tabIcon?.visibility = View.INVISIBLE
            }
        }
    }
}
