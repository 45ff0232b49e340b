/*
 * Shows an account summary header (several money figures, an invite or team count and a gold
 * total) above three tabbed fragment pages, and opens other screens by route name when header
 * areas are tapped. loadData starts three presenter requests, and their results come back through
 * the WalletResultListener callbacks, which fill the header or show "--" on failure. Only the gold
 * callbacks end the pull-to-refresh animation. Tab i always pairs with mFragments[i] and
 * titles[i], and showFragment tracks curFragment so a tab switch hides the old page before it adds
 * or shows the new one. The question popup shows text taken from the nav-bar callback.
 */
package com.daltavio.mine.ui.activity

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.base.CommissionAccountEntity
import com.daltavio.base.entity.base.CommissionAccountResult
import com.daltavio.base.entity.base.GoldTotalCountEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.global.UserSession
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.MoneyUtil
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.daltavio.mine.R
import com.daltavio.mine.presenter.MyRevenuePresenter
import com.daltavio.mine.ui.fragments.CashRevenueFragment
import com.daltavio.mine.ui.fragments.GoldRevenueFragment
import com.daltavio.mine.ui.fragments.RedeemDetailFragment
import com.daltavio.mine.view.WalletResultListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.utils.AutoUtils
import kotlinx.android.synthetic.main.act_revenue_main.*

/**
 * 我的收益
 */
@Route("MyRevenueActivity")
class MyRevenueActivity : BaseActivity<WalletResultListener, MyRevenuePresenter>(), WalletResultListener {
    // Position of the last selected tab; getTabView reads it to decide which new tab view starts
    // bold with its indicator visible, so at startup tab 0 is styled as selected.
    private var mCurrentTabIndex = 0
    private var curFragment: Fragment? = null
    // Tab index requested through the "selectedTab" intent extra; it stays 0 when the extra is
    // absent.
    private var selectedTab: Int = 0

    private var mMyInviteCount = 0
    // Popup text, set only when the nav-bar result has a non-empty first describe; the question
    // button is visible only in that case.
    private var questionDescribe: String? = null
    // Last successful account result; the click handlers read it, so before it arrives they pass
    // null values and take the non-team branch.
    private var mCommissionAccount: CommissionAccountEntity? = null

    override fun onNaviBarListError(e: Throwable) {
        btnQuestion.visibility = View.INVISIBLE
    }

    override fun onWalletNaviBarSuccess(naviBarListEntity: NaviBarListEntity) {
        // The button is shown only if the first entry exists and has a non-empty describe; any
        // other result hides it.
        if (naviBarListEntity.datas != null && naviBarListEntity.datas.isNotEmpty() && naviBarListEntity.datas[0].describe != null &&
                naviBarListEntity.datas[0].describe.isNotEmpty()) {
            questionDescribe = naviBarListEntity.datas[0].describe
            // Turns the two-character sequence backslash-n from the server text into real line
            // breaks, so "a\nb" is shown on two lines.
            if (!TextUtils.isEmpty(questionDescribe) && questionDescribe!!.contains("\\n")) {
                questionDescribe = questionDescribe!!.replace("\\n", "\n")
            }
            btnQuestion.visibility = View.VISIBLE
        } else {
            btnQuestion.visibility = View.INVISIBLE
        }
    }

    override fun onCommissionAccountError(e: Throwable) {
        tvSumEarnMoney.text = "--"
        tvCanGetMoney.text = "--"
        tvMyInviteCount.text = "--"
        tvHoneyValue.text = "--"
    }

    override fun onCommissionAccountSuccess(result: CommissionAccountResult) {
        if (result.isSuccess && result.datas != null) {
            mCommissionAccount = result.datas
            // An empty or null amount shows "--", and "--" is also shown when formatWan returns
            // null.
            if (!TextUtils.isEmpty(result.datas.waitEnterMoney)) {
                tvSumEarnMoney.text = (MoneyUtil.formatWan(result.datas.waitEnterMoney)) ?: "--"
            } else {
                tvSumEarnMoney.text = "--"
            }

            if (result.datas.ableWithdrawMoney == null || result.datas.ableWithdrawMoney.isEmpty()) {
                tvCanGetMoney.text = "--"
            } else {
                tvCanGetMoney.text = result.datas.ableWithdrawMoney
            }

            if (result.datas.sumWithdrawMoney == null || result.datas.sumWithdrawMoney.isEmpty()) {
                tvHoneyValue.text = "--"
            } else {
                tvHoneyValue.text = result.datas.sumWithdrawMoney
            }

            // userType "2" switches the count to team members and shows the join-group icon; any
            // other value, null included, shows the invite count and hides the icon.
            if ("2" == result.datas.userType) {
                tvMyInviteLabel.text = "我的团员"
                if (result.datas.teamMemberNum == null || result.datas.teamMemberNum.isEmpty()) {
                    tvMyInviteCount.text = "--"
                } else {
                    tvMyInviteCount.text = result.datas.teamMemberNum
                    mMyInviteCount = result.datas.teamMemberNum.toInt()
                }
                ivJoinGroup.visibility = View.VISIBLE
            } else {
                tvMyInviteLabel.text = "我的邀请"
                if (result.datas.invitatedNum == null || result.datas.invitatedNum.isEmpty()) {
                    tvMyInviteCount.text = "--"
                } else {
                    tvMyInviteCount.text = result.datas.invitatedNum
                    mMyInviteCount = result.datas.invitatedNum.toInt()
                }
                ivJoinGroup.visibility = View.GONE
            }
        } else {
            tvSumEarnMoney.text = "--"
            tvCanGetMoney.text = "--"
            tvMyInviteCount.text = "--"
            tvHoneyValue.text = "--"
        }
    }

    override fun onTotalGoldCountError(e: ResponseException) {
        // Both gold callbacks stop the refresh indicator, so a pull-to-refresh ends when the gold
        // request finishes, whether or not the other two requests have returned.
        finishRefresh()
        tvGoldValue.text = "--"
    }

    override fun onGoldTotalCountSuccess(result: GoldTotalCountEntity) {
        finishRefresh()
        if (result.success == true && result.datas != null) {
            if (!TextUtils.isEmpty(result.datas!!.totalAmount)) {
                tvGoldValue.text = MoneyUtil.formatWan(result.datas!!.totalAmount) ?: "--"
            } else {
                tvGoldValue.text = "--"
            }
        } else {
            tvGoldValue.text = "--"
        }
    }

    private fun finishRefresh() {
        // The synthetic view reference can be null once the layout is gone, so the call is
        // guarded.
        if (refreshLayout != null) {
            // Ends the refresh animation after a 500 ms delay.
            refreshLayout.finishRefresh(500)
        }
    }

    override fun initViews() {
        // Reads the starting tab only if the extra is present; initTabs then shows and selects
        // that index.
        if (this.intent.hasExtra("selectedTab")) {
            selectedTab = this.intent.getIntExtra("selectedTab", 0)
        }
    }

    override fun initListeners() {
        toolbar_title_tv.text = "资产明细"
        toolbar_back_layout.setOnClickListener { finish() }
        initTabs()
        ivJoinGroup.visibility = View.GONE

        refreshLayout.setEnableRefresh(true)
        // A pull on the refresh layout repeats the same three requests as the first load.
        refreshLayout.setOnRefreshListener(object : SimpleMultiPurposeListener() {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                super.onRefresh(refreshLayout)
                loadData()
            }

        })
        btnGetMoney.setOnClickListener {
            MobclickAgent.onEvent(this@MyRevenueActivity, StatEventKeys.promotionWithdrawDepositClick)
            var userSession = UserSession.getInstance()
            // The withdraw screen opens only for a logged-in session; otherwise the login route
            // opens.
            if (userSession.isLoggedIn) {
                Router.build("ApplyWithDraw").go(this@MyRevenueActivity)
            } else {
                Router.build("login").go(this@MyRevenueActivity)
            }
        }

        layoutSumEarnMoney.setOnClickListener {
            Router.build("popularizeMain").go(this@MyRevenueActivity)
        }

        layoutMyInviteCount.setOnClickListener {
            // The same userType "2" test as the header chooses the team list, with the team
            // details bundled under the companion keys, or the invitee list with only the invite
            // count.
            if (mCommissionAccount?.userType == "2") {
                val bundle = Bundle()
                bundle.putString(KEY_TEAM_LOGO_PATH, mCommissionAccount?.teamLogoPath)
                bundle.putString(KEY_TEAM_NAME, mCommissionAccount?.teamName)
                bundle.putString(KEY_TEAM_NO, mCommissionAccount?.teamNo)
                bundle.putString(KEY_INVITEES_NUM, mCommissionAccount?.teamMemberNum)
                Router.build("MyTeamListActivity").with(bundle).go(this@MyRevenueActivity)
            } else {
                Router.build("CommissionsInviteesActivity").with(KEY_INVITEES_NUM, mCommissionAccount?.invitatedNum).go(this@MyRevenueActivity)
            }
        }
        layoutHoneyValue.setOnClickListener {
            Router.build("ApplyWithDrawRecord").go(this@MyRevenueActivity)
        }
        btnQuestion.setOnClickListener {
            it?.let { view -> initPopWindow(view) }
        }
        ivJoinGroup.setOnClickListener {
            MobclickAgent.onEvent(this@MyRevenueActivity, StatEventKeys.promotionInviteTeamClick)
            val bundle = Bundle()
            bundle.putString(KEY_TEAM_LOGO_PATH, mCommissionAccount?.teamLogoPath)
            bundle.putString(KEY_TEAM_NAME, mCommissionAccount?.teamName)
            bundle.putString(KEY_TEAM_NO, mCommissionAccount?.teamNo)
            Router.build("JoinGroup").with(bundle).go(this@MyRevenueActivity)
        }
    }

    companion object {
        /**
         * Bundle keys shared with the screens opened from the invite-count area and the join-group
         * icon.
         */
        const val KEY_TEAM_LOGO_PATH = "teamLogoPath"
        const val KEY_TEAM_NAME = "teamName"
        const val KEY_TEAM_NO = "teamNo"
        const val KEY_INVITEES_NUM = "InviteesNum"
    }

    private fun initPopWindow(anchorView: View) {
        val mTipsPopWindowContentView = LayoutInflater.from(this@MyRevenueActivity).inflate(R.layout.question_popup, null, false)
        val tv = mTipsPopWindowContentView.findViewById<TextView>(R.id.tvQuestionDescribe)
        // questionDescribe may still be null here, which leaves the text view empty.
        tv.text = questionDescribe

        // Creating the PopupWindow
        val mTipsPopWindow = PopupWindow(mTipsPopWindowContentView, AutoUtils.getPercentWidthSize(451), LinearLayout.LayoutParams.WRAP_CONTENT, true)
        mTipsPopWindow.isTouchable = true
        mTipsPopWindow.setTouchInterceptor(PassThroughTouchListener)
        // A transparent background drawable lets the focusable popup (the last constructor
        // argument) be dismissed by a touch outside it on older platform versions, which need a
        // background for that.
        mTipsPopWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        mTipsPopWindowContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        val anchorLoc = IntArray(2)
        anchorView.getLocationOnScreen(anchorLoc)

        // showAsDropDown offsets from the anchor's bottom-left corner, so an x offset of minus the
        // popup width plus the scaled 144 places the popup's right edge that far to the right of
        // the anchor's left edge; with both sizes unscaled, 451 and 144 give an offset of -307.
        mTipsPopWindow.showAsDropDown(anchorView, -mTipsPopWindow.width + AutoUtils.getPercentWidthSize(144), 0)
    }

    private fun initTabs() {
        // After the activity is recreated, the fragment manager restores the old pages into
        // flMain; they are removed so the fresh instances below are not stacked over them.
        val restoredFragments = supportFragmentManager.fragments.filter { it.id == R.id.flMain }
        if (restoredFragments.isNotEmpty()) {
            val transaction = supportFragmentManager.beginTransaction()
            restoredFragments.forEach { transaction.remove(it) }
            transaction.commitAllowingStateLoss()
        }
        mFragments.add(CashRevenueFragment.newInstance("CashRevenue"))
        mFragments.add(GoldRevenueFragment.newInstance("GoldRevenue"))
        mFragments.add(RedeemDetailFragment.newInstance("RedeemDetail"))
        titles.add("现金收益")
        titles.add("金币收益")
        titles.add("蜂蜜收益")
        tabLayout.visibility = View.VISIBLE
        // Tabs are built before the listener is attached, so the automatic selection of the first
        // added tab fires no callback.
        resetTablayout()
        // Shows the requested page directly, because selecting tab 0 later calls only
        // onTabReselected, which does nothing.
        showFragment(selectedTab)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // 未选中
                unSelectTab(tab)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // 选中
                mCurrentTabIndex = tab.position
                showFragment(tabLayout.selectedTabPosition)
                selectTab(tab)
            }

        })
        // When selectedTab is 2, select fires onTabSelected: showFragment(2) finds the page
        // already current and does nothing, while unSelectTab restyles tab 0 and selectTab
        // restyles tab 2.
        if (tabLayout.tabCount > 0) {
            tabLayout.getTabAt(selectedTab)?.select()
        }
    }

    // Reverses selectTab: hides the tab's indicator and sets its title back to normal weight.
    private fun unSelectTab(tab: TabLayout.Tab?) {
        val customView = tab?.customView
        val tabText = customView?.findViewById<TextView>(R.id.tabText)
        val tabIcon = customView?.findViewById<View>(R.id.tabIcon)
        tabIcon?.visibility = View.INVISIBLE
        tabText?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }

    private fun selectTab(tab: TabLayout.Tab?) {
        val customView = tab?.customView
        val tabText = customView?.findViewById<TextView>(R.id.tabText)
        val tabIcon = customView?.findViewById<View>(R.id.tabIcon)
        tabIcon?.visibility = View.VISIBLE
        tabText?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    private val mFragments: ArrayList<Fragment> = arrayListOf()
    private var titles: ArrayList<String> = arrayListOf()

    private fun resetTablayout() {
        // Clears any tabs first, then adds one custom-view tab per title, in title order, so tab
        // positions match fragment indices.
        tabLayout.removeAllTabs()
        for (i in titles.indices) {
            tabLayout.newTab()?.apply {
                customView = getTabView(i)
                tabLayout.addTab(this)
            }
        }
    }

    private fun getTabView(i: Int): View {
        // The view is inflated with no parent, so its width is 0 until it is measured.
        val view = LayoutInflater.from(this).inflate(R.layout.revenue_custom_tab, null)
        val tabText = view.findViewById<TextView>(R.id.tabText)
        val tabIcon = view.findViewById<View>(R.id.tabIcon)
        var width = tabText.width
        if (width == 0) {
            tabText.measure(0, 0)
            width = tabText.measuredWidth
        }
        val layoutParams: ViewGroup.MarginLayoutParams = tabIcon.layoutParams as ViewGroup.MarginLayoutParams
        // Indicator width is a design size of 205 scaled by AutoUtils.getPercentWidthSize to the
        // screen width.
        layoutParams.width = AutoUtils.getPercentWidthSize(205)
        tabIcon.layoutParams = layoutParams
        if (mCurrentTabIndex == i) {
            tabIcon.visibility = View.VISIBLE
            tabText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            tabIcon.visibility = View.INVISIBLE
            tabText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        tabText.text = titles[i]
        return view
    }

    // The three requests run independently; each one answers through its own success or error
    // callback.
    override fun loadData() {
        mPresenter?.getCommissionAccount()
        mPresenter?.getTotalGoldCount()
        mPresenter?.getNavBarList(this, "fzsAndroidEstimate")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate so the synthetic view references can be resolved
        // by any setup that BaseActivity runs there.
        setContentView(R.layout.act_revenue_main)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    override fun onPause() {
        super.onPause()
        // Page-end and page-start calls are paired in onPause and onResume so the analytics
        // library times this screen by name.
        MobclickAgent.onPageEnd("MyRevenueActivity") //手动统计页面
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("MyRevenueActivity") //手动统计页面
        MobclickAgent.onResume(this)
    }

    override fun createPresenter(): MyRevenuePresenter {
        return MyRevenuePresenter(this)
    }

    // Switching from page 0 to 1 hides page 0 and adds page 1; going back to 0 hides page 1 and
    // shows page 0 again. A repeated index does nothing.
    fun showFragment(contentId: Int) {
        if (curFragment != mFragments[contentId]) {
            if (!mFragments[contentId].isAdded) {
                curFragment?.let { hideFragment(this, it) }
                addFragment(this, mFragments[contentId], R.id.flMain)
            } else {
                hideFragment(this, curFragment!!)
                showFragment(this, mFragments[contentId])
            }
            curFragment = mFragments[contentId]
        }
    }

    private fun showFragment(activity: androidx.fragment.app.FragmentActivity, fragment: Fragment) {
        // Each helper commits its own transaction with state loss allowed, so it does not throw if
        // the activity state has already been saved.
        activity.supportFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
    }

    private fun hideFragment(activity: androidx.fragment.app.FragmentActivity, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss()
    }

    private fun addFragment(activity: androidx.fragment.app.FragmentActivity, fragment: Fragment, frameId: Int) {
        activity.supportFragmentManager.beginTransaction().add(frameId, fragment).commitAllowingStateLoss()
    }

    inline fun androidx.fragment.app.FragmentManager.inTransaction(func: androidx.fragment.app.FragmentTransaction.() -> androidx.fragment.app.FragmentTransaction) {
        beginTransaction().func().commitAllowingStateLoss()
    }
}
