/*
 * Shows the user's tasks as four swipeable pages, one MyTaskListFragment per status value in
 * tabType, labelled by the entry at the same index in tabTitle. initVariables reads an optional
 * status extra from the intent. initViews then builds the fragments and the pager adapter, picks
 * the starting page from that status, and replaces the default tabs with custom views.
 * updateTabView keeps each tab's bold text and icon in step with the selection. The toolbar offers
 * back navigation and a rules link that routes to another screen with a fixed category code.
 */
package com.daltavio.appMarket.ui.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.daltavio.appMarket.R
import com.daltavio.base.AnyPresenter
import com.daltavio.appMarket.ui.fragment.MyTaskListFragment
import com.daltavio.base.BaseActivity
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.utils.AutoUtils
import kotlinx.android.synthetic.main.activity_task_list.*

@Route("MyTaskListActivity")
class MyTaskListActivity : BaseActivity<Any, AnyPresenter>() {

    // tabTitle and tabType are parallel arrays: index i labels and filters the same page, so a new
    // status needs an entry at the same position in both.
    private val tabTitle = arrayOf( "全部", "待结算", "已结算", "失效")

    // Each value is passed to MyTaskListFragment.newInstance and also matched against statusCode
    // to choose the starting page.
    private val tabType = arrayOf("", "1", "2", "3")

    private lateinit var adapter: FragmentPagerAdapter

    private val mFragments = mutableListOf<Fragment>()

    // Stays "" when there is no intent; getStringExtra returns null when the extra is absent, and
    // the else branch below then opens page 0.
    private var statusCode: String? = ""

    companion object {
        const val STATUS_CODE = "statusCode"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate so its views already exist for anything the base
        // class does during creation.
        setContentView(R.layout.activity_task_list)
        super.onCreate(savedInstanceState)
        MobclickAgent.onEvent(this, StatEventKeys.v690Wdrw)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    override fun initVariables() {
        if (intent != null) {
            statusCode = intent.getStringExtra(STATUS_CODE)
        }
    }

    private fun getCustomView(position: Int): View {
        // Passing tabLayout as parent with attachToRoot false resolves the layout params against
        // the TabLayout without adding the view; the tab takes it as its custom view later.
        val itemCardView = LayoutInflater.from(this).inflate(R.layout.item_task_tab_view, tabLayout,false)
        val tabText = itemCardView.findViewById<TextView>(R.id.tabText)
        tabText.text= tabTitle[position]
        AutoUtils.autoSize(itemCardView)
        return itemCardView
    }

    override fun initViews() {
        // One fragment per tabType entry, in array order; a null result from newInstance is simply
        // not added.
        for (type in tabType) {
            var fragment = MyTaskListFragment.newInstance(type)
            if (fragment != null)
                mFragments.add(fragment)
        }
        toolbar_back_layout.setOnClickListener {
            finish()
        }
        toolbar_title_tv.text = "我的任务"
        toolbar_close_layout.visibility = View.VISIBLE
        toolbar_close_tv.text = "规则"
        toolbar_close_layout.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("cateCode", "RWZXGZ")
            bundle.putString("pageTitle", "规则说明")
            Router.build("CommonProblemActivity").with(bundle).go(this)
        }
        // getItem and getCount read mFragments, so the list must be filled before the pager asks
        // for pages, as the loop above does.
        adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return mFragments[position]
            }

            override fun getCount(): Int {
                return mFragments.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                // Returns an empty title for any page index without a matching tabTitle entry.
                return if (tabTitle.size > position) {
                    tabTitle[position]
                } else {
                    ""
                }
            }

        }
        viewPager.adapter = adapter
        // With four pages, a limit of 3 keeps every fragment alive while swiping.
        viewPager.offscreenPageLimit = 3
        // setupWithViewPager first creates plain tabs from getPageTitle; these are removed below
        // and rebuilt with custom views.
        tabLayout.setupWithViewPager(viewPager)
        // open the tab matching the status code passed in the intent
        when {
            "" == statusCode -> viewPager.currentItem = 0
            "1" == statusCode -> viewPager.currentItem = 1
            "2" == statusCode -> viewPager.currentItem =2
            "3" == statusCode -> viewPager.currentItem =3
            else -> viewPager.currentItem = 0
        }
        // Read after the when block, so a status of "2" gives current = 2 and the rebuilt tab at
        // index 2 is marked selected.
        val current = viewPager.currentItem
        tabLayout.removeAllTabs()
        for (i in 0 until mFragments.size) {
            val tab = tabLayout.newTab()
            tab.setCustomView(getCustomView(i))
            if (i == current)
                updateTabView(tab, true)
            else
                updateTabView(tab, false)
            // The second argument selects only the current tab as it is added.
            tabLayout.addTab(tab, i == current)
        }
        // The listener is attached after the tabs are built, so the initial selection is styled by
        // the explicit updateTabView calls above, not by this callback.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, false)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab, true)
            }

        })
    }

    override fun loadData() {
    }

    override fun createPresenter(): AnyPresenter {
        return AnyPresenter()
    }

    // Both lookups are null-safe, so a tab without a custom view is left unchanged. INVISIBLE
    // rather than GONE keeps the icon's space, so the tab layout does not shift when the selection
    // changes.
    private fun updateTabView(tab: TabLayout.Tab?, isSelect: Boolean) {
        val tabText = tab?.customView?.findViewById<TextView>(R.id.tabText)
        val tabIcon = tab?.customView?.findViewById<View>(R.id.tabIcon)
        if (isSelect){
            tabText?.isSelected=true
            tabText?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tabIcon?.visibility = View.VISIBLE
        } else {
            tabText?.isSelected=false
            tabText?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tabIcon?.visibility = View.INVISIBLE
        }
    }
}
