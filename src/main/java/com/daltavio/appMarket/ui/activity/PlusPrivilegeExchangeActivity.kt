/*
 * Shows two PLUS privilege exchange pages under a TabLayout, one for each scheme number passed in
 * the launching intent. initVariables reads the extras and fills the title and fragment lists in
 * matching order. initViews then builds one custom tab per fragment. Selecting a tab calls
 * showFragment, which adds a page to flRecordMain the first time it is shown and afterwards only
 * hides and shows pages, tracking the visible one in curFragment. Each fragment change runs as its
 * own transaction committed with state loss allowed.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.chenenyu.router.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.fragment.PlusPrivilegeExchangeFragment
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.utils.AutoUtils
import kotlinx.android.synthetic.main.act_plus_privilege_exchange.*

/**
 * PLUS 权益兑换 Activity
 */
@Route(value = ["plusPrivilegeExchange"])
class PlusPrivilegeExchangeActivity : BaseActivity<Any, AnyPresenter>() {

    // The page now visible; null until the first tab selection adds one.
    private var curFragment: Fragment? = null
    // Both scheme fields stay null when the intent lacks the matching extra.
    private var schemeNoKxqy: String? = null
    private var schemeNoZsqy: String? = null

    override fun initVariables() {
        val intent = getIntent()
        if (intent != null) {
            if (intent.hasExtra("schemeNoKxqy")) {
                schemeNoKxqy = intent.getStringExtra("schemeNoKxqy")
            }
            if (intent.hasExtra("schemeNoZsqy")) {
                schemeNoZsqy = intent.getStringExtra("schemeNoZsqy")
            }
        }

        // Titles and fragments are paired by index: 0 uses schemeNoKxqy, 1 uses schemeNoZsqy. A
        // missing extra passes null to newInstance. Pages restored after a recreation are removed,
        // so only these fresh ones are shown.
        supportFragmentManager.fragments.filter { it.id == R.id.flRecordMain }.forEach { supportFragmentManager.inTransaction { remove(it) } }
        sTitles.add("PLUS可选权益")
        sTitles.add("PLUS专享权益")
        mFragments.add(PlusPrivilegeExchangeFragment.newInstance(schemeNoKxqy))
        mFragments.add(PlusPrivilegeExchangeFragment.newInstance(schemeNoZsqy))
    }

    override fun initViews() {
        val tile = toolbar_title_tv
        tile?.text = "兑换记录"
        val backLayout: LinearLayout? = toolbar_back_layout
        backLayout?.setOnClickListener { finish() }
        initPage()
    }

    private fun initPage() {
        // Clearing old tabs and listeners first lets initPage run again without duplicating
        // either.
        tabLayout.removeAllTabs()
        tabLayout.clearOnTabSelectedListeners()
        // The listener must be registered before tabs are added, because TabLayout auto-selects
        // the first tab added, which fires onTabSelected and shows page 0.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tabLayout!!.selectedTabPosition
                showFragment(position)
                updateTabView(tab, true)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, false)
            }
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // Tabs are built from mFragments, so sTitles must hold at least as many entries.
        for (i in 0 until mFragments.size) {
            val tab = tabLayout.newTab()
            tab.customView = getCustomView(i)
            // Styles tab 0 as selected before it is added, so it already looks selected.
            if (i == 0) {
                updateTabView(tab, true)
            } else {
                updateTabView(tab, false)
            }

            tabLayout.addTab(tab)
        }
    }

    private fun getCustomView(position: Int): View {
        // Inflating with a null parent means the layout's root layout_ attributes are not applied.
        val v = LayoutInflater.from(this).inflate(R.layout.item_exchange_record_tab_view, null)
        val tab_title = v.findViewById<TextView>(R.id.tabText)
        tab_title.text = sTitles[position]
        AutoUtils.autoSize(v)

        return v
    }

    /**
     * 切换显示对应位置的fragment
     */
    fun showFragment(position: Int) {
        // Skips when the requested page is already shown. For example, the first selection adds
        // page 0. Choosing tab 1 hides page 0 and adds page 1. Returning to tab 0 hides page 1 and
        // shows the already-added page 0.
        if (mFragments.isNotEmpty() && curFragment != mFragments[position]) {
            if (!mFragments[position].isAdded) {

                if (curFragment != null) {
                    hideFragment(this, curFragment!!)
                }
                addFragment(this, mFragments[position], R.id.flRecordMain)
            } else {
                hideFragment(this, curFragment!!)
                showFragment(this, mFragments[position])
            }
            curFragment = mFragments[position]
        }
    }

    fun updateTabView(tab: TabLayout.Tab?, isSelect: Boolean) {
        val tab_title = tab?.customView?.findViewById<TextView>(R.id.tabText)
        val tab_icon = tab?.customView?.findViewById<View>(R.id.tabIcon)
        if (isSelect) {
            // Selected titles use 45 and unselected ones use 36. Both sizes are scaled by
            // AutoUtils to screen width and applied in pixels.
            tab_title?.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(45).toFloat())
            // The selected state lets a state-based text style on tabText reflect the selection.
            tab_title?.setSelected(true)
            tab_icon?.visibility = View.VISIBLE
        } else {
            tab_title?.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(36).toFloat())
            tab_title?.setSelected(false)
            // INVISIBLE keeps the icon's space, so the tab layout does not shift when the
            // selection changes.
            tab_icon?.visibility = View.INVISIBLE
        }
    }

    private fun showFragment(activity: FragmentActivity, frag: Fragment) {
        activity.supportFragmentManager.inTransaction { show(frag) }
    }

    inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
        // commitAllowingStateLoss lets the change commit even after state is saved, at the risk of
        // losing it on restore.
        beginTransaction().func().commitAllowingStateLoss()
    }

    private fun addFragment(
            activity: FragmentActivity, frag: Fragment, frameId: Int) {
        activity.supportFragmentManager.inTransaction { add(frameId, frag) }
    }

    private fun hideFragment(activity: FragmentActivity, frag: Fragment) {
        activity.supportFragmentManager.inTransaction { hide(frag) }
    }

    override fun loadData() {
    }

    // sTitles and mFragments are paired by index.
    private val sTitles = ArrayList<String>()//标签名字的集合
    private val mFragments = ArrayList<Fragment>()//fragment集合

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_plus_privilege_exchange)
        super.onCreate(savedInstanceState)
        //设置透明
        StatusBarUtils.setTranslucentStatus(this)
        //设置黑色字体
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    override fun onPause() {
        super.onPause()
        // Page timing runs between onResume and onPause under the same page name.
        MobclickAgent.onPageEnd("PlusPrivilegeExchangeActivity")
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("PlusPrivilegeExchangeActivity")
        MobclickAgent.onResume(this)
    }

    override fun createPresenter(): AnyPresenter? {
        return AnyPresenter()
    }
}
