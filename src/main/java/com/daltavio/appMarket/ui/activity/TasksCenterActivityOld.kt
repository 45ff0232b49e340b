/*
 * Builds a task-center screen with a balance and gold header, a strip of tabs that each host a
 * task-list fragment, a help popup and a red-packet countdown banner. loadData starts several
 * presenter requests, and the presenter answers through onDataLoaded or onLoadError with a type
 * code that picks which part of the screen to update. A 1000 reply refills tabTitles and
 * mFragments as parallel lists. initTabs then builds the tabs, and selectFragment swaps pages in
 * frameLayoutCategory through hide, show and add transactions, with curFragment tracking the
 * visible one. isNavSuccess records that tabs were built once, so later empty or failed replies
 * keep them instead of covering them with the no-data or error page. Pull-to-refresh and onResume
 * reload the header figures and ask the task fragments to refresh themselves.
 */
package com.daltavio.appMarket.ui.activity

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.bumptech.glide.Glide
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.daltavio.appMarket.R
import com.daltavio.appMarket.presenter.TasksCenterPresenter
import com.daltavio.appMarket.ui.fragment.RecommendTasksFragment
import com.daltavio.appMarket.ui.fragment.TMTasksFragment
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.base.CommissionAccountResult
import com.daltavio.base.entity.base.GoldAndCommissionEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.mine.GetTasksResult
import com.daltavio.base.entity.mine.Rdetail
import com.daltavio.base.entity.mine.RewardConfig
import com.daltavio.base.event.TimeoutEvent
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ExceptionHandle
import com.daltavio.base.network.ResponseException
import com.daltavio.base.ui.widget.countdownview.CountdownConfig
import com.daltavio.base.ui.widget.countdownview.CountdownView
import com.daltavio.base.utils.DateTimeUtils
import com.daltavio.base.utils.DateUtils
import com.daltavio.base.utils.Interface.IHttpCallBack
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.MoneyUtil
import com.daltavio.base.utils.UmengId
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.utils.AutoUtils
import kotlinx.android.synthetic.main.activity_tasks_center_old.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route("TasksCenterActivityOld")
class TasksCenterActivityOld : BaseActivity<IHttpCallBack, TasksCenterPresenter>(), IHttpCallBack {

    /**
     * Tab titles kept parallel to mFragments: index i of both describes the same tab. Both are
     * cleared and refilled together in the 1000 branch, so getCustomView's tabTitles[position]
     * stays in range.
     */
    private val tabTitles: MutableList<String> = mutableListOf()
    private val mFragments = mutableListOf<Fragment>()
    /**
     * Raw amount and preCommission strings from the last successful 1004 reply, before MoneyUtil
     * formatting.
     */
    private var mNewGoldCount: String? = ""
    private var mNewCommissionCount: String? = null
    /**
     * Becomes true once a 1000 reply carries a non-null list and never goes back to false. It
     * decides whether loadData shows the spinner, whether errors or empty replies replace the
     * page, and whether refreshAllData refetches the tab list or refreshes the fragments.
     */
    private var isNavSuccess = false
    /**
     * Popup text taken from the 1003 reply. It stays null until that reply arrives, so an earlier
     * popup shows empty text.
     */
    private var questionDescribe: String? = null
    /**
     * Fragment currently shown in the frame. selectFragment compares against it to ignore
     * reselection and hides it before showing another page.
     */
    private var curFragment: Fragment? = null


    override fun createPresenter() = TasksCenterPresenter()

    companion object {
        // Handed to every TMTasksFragment as its request code.
        const val TMS_REQUEST_CODE = 103
    }

    override fun initVariables() {
        // Pages restored after a recreation are removed, so only those of the new load are shown.
        supportFragmentManager.fragments.filter { it.id == R.id.frameLayoutCategory }.forEach { supportFragmentManager.inTransaction { remove(it) } }
    }

    override fun initViews() {

        toolbar_title_tv.text = "任务中心"

        toolbar_back_layout.setOnClickListener {
            finish()
        }

        tvWithdraw.setOnClickListener {
            MobclickAgent.onEvent(this, UmengId.TASK_CENTER_WITHDRAW)
            Router.build("ApplyWithDraw").go(this)
        }

        // The balance and honey areas open the same revenue screen with selectedTab 0 or 1. When
        // no user is logged in, the tap does nothing.
        layoutBalance.setOnClickListener {
            if (GlobalVariables.getInstance().isLoggedIn()) {
                val bundle = Bundle()
                bundle.putInt("selectedTab", 0)
                Router.build("MyRevenueActivity").with(bundle).go(this)
            }
        }

        btnQuestion.setOnClickListener { view ->
            initPopWindow(view)
        }


        layoutHoney.setOnClickListener {
            if (GlobalVariables.getInstance().isLoggedIn()) {
                val bundle = Bundle()
                bundle.putInt("selectedTab", 1)
                Router.build("MyRevenueActivity").with(bundle).go(this)
            }
        }

        toolbar_close_layout.visibility = View.VISIBLE
        toolbar_close_tv.text = "我的任务"
        toolbar_close_layout.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("statusCode", "")
            Router.build("MyTaskListActivity").with(bundle).go(this)
        }

        refreshLayout.setEnableRefresh(true)
        // Each data or error callback calls finishRefresh, so the spinner stops once any reply
        // comes back.
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                LogUtils.e("PurposeListener", "onRefresh")
                refreshAllData()
            }
        })

        // Sizes are percentages of screen width scaled by AutoUtils, so the countdown boxes keep
        // their proportions across screens.
        val backgroundInfo = CountdownConfig.BackgroundInfo()
                .setSize(AutoUtils.getPercentWidthSize(68).toFloat())
                .setRadius(AutoUtils.getPercentWidthSize(8).toFloat())
        backgroundInfo.isSquare = false
        val countdownConfig = CountdownConfig.Builder()
                .setShowDay(true)
                .setTimeTextSize(24f) // Text Size of ( hour,minute,second )
                .setSuffixTextSize(30f)// Text Size of ( : )
                .setBackgroundInfo(backgroundInfo)
                .setShowDay(false)
                .build()
        countDownView.applyConfig(countdownConfig)

    }

    /**
     * Without a login, this opens the login screen and closes this one, so no request is made.
     * With a login, the spinner appears only while no tabs exist yet, and four requests start
     * whose replies may come back in any order.
     */
    override fun loadData() {
        if (GlobalVariables.getInstance().isLoggedIn()) {
            if (!isNavSuccess) {
                showProgress()
            }
            mPresenter.getNavBarList(this, "fzsAndroidTaskCenter")
            // The explicit type 1003 sends this reply to the help-text branch instead of the tab
            // branch.
            mPresenter.getNavBarList(this, "fzsAndroidEstimate", type = 1003)
            mPresenter.getCommissionAccount()
            mPresenter.getGoldAndCommissionCount()
        } else {
            Router.build("login").go(this)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so the synthetic view references already
        // resolve during the base class's own onCreate.
        setContentView(R.layout.activity_tasks_center_old)
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so TimeoutEvent stops reaching this screen once
        // it is destroyed.
        EventBus.getDefault().register(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Stops the red-packet timer so it no longer ticks after the screen is gone.
        countDownView.stop()
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("TasksCenterActivity")
        MobclickAgent.onPause(this)
    }


    /**
     * Refetches gold and commission after the delay carried by the event. For example,
     * timeoutMillis 3000 reloads the counts three seconds later. Posting through a view keeps the
     * call on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshCoinsEvent(event: TimeoutEvent) {
        toolbar_title_tv.postDelayed({
            mPresenter.getGoldAndCommissionCount()
        }, event.timeoutMillis)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("TasksCenterActivity")
        MobclickAgent.onResume(this)
        MobclickAgent.onEvent(this, UmengId.v690690RwzxPvUv)

        // The withdrawable balance is reloaded on every return to the screen. Only recommend-task
        // pages refresh here, while refreshAllData also refreshes TMTasksFragment pages.
        mPresenter.getCommissionAccount()
        for (it in mFragments) {
            if (it is RecommendTasksFragment) {
                it.refreshTasks()
            }
        }
    }

    /**
     * Replies are told apart by type: 1000 and 1003 carry NaviBarListEntity, 1001 carries
     * CommissionAccountResult, and 1004 carries GoldAndCommissionEntity. Any other type only ends
     * the refresh.
     */
    override fun onDataLoaded(data: Any?, type: Int) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(500)
        }
        if (type == 1000) {
            val entity = data as NaviBarListEntity
            LogUtils.e("TasksCenterActivity", "entity:" + JsonUtils.toJson(data as NaviBarListEntity))
            showContent()
            // The elvis branch runs only when datas is null, because let returns Unit. An empty
            // list still sets isNavSuccess and clears the lists, and initTabs then returns early,
            // leaving the old tabs in place.
            entity!!.datas?.let {
                isNavSuccess = true
                tabTitles.clear()
                mFragments.clear()
                for (data in it) {
                    // Entries with any other css value are skipped, so a tab's index can differ
                    // from its entry's index in the list.
                    when (data.css) {
                        "RecommendTasks" -> {
                            mSchemeNo1 = data.schemeNo1
                            // With schemeNo "A" and schemeNo1 "B" the fragment gets "A,B". When
                            // schemeNo1 is null or empty it gets just "A".
                            val schemeNo = if (data.schemeNo1.isNullOrEmpty()) {
                                data.schemeNo
                            } else {
                                "${data.schemeNo},${data.schemeNo1}"
                            }
                            mFragments.add(RecommendTasksFragment.newInstance(schemeNo))
                            tabTitles.add(data.navName ?: "")
                        }
                        "TMSDownloadTasks" -> {
                            mFragments.add(TMTasksFragment.newInstance(TMS_REQUEST_CODE, data.tag, data.activityNo))
                            tabTitles.add(data.navName ?: "")
                        }
                    }
                }
                // Called only after both lists are filled, because getCustomView reads tabTitles
                // by fragment index.
                initTabs()
            } ?: kotlin.run {
                // A null list shows the no-data page only when no tabs were ever built.
                if (!isNavSuccess) {
                    showNoData()
                }
            }
        } else if (type == 1003) {
            val entity = data as NaviBarListEntity
            // Only the first entry's describe is used. The button becomes INVISIBLE rather than
            // GONE, so the header layout keeps its space.
            if (entity.datas?.isNotEmpty() == true && entity.datas?.get(0)?.describe != null && entity.datas?.get(0)?.describe!!.isNotEmpty()) {
                questionDescribe = entity.datas?.get(0)?.describe
                if (!TextUtils.isEmpty(questionDescribe)) {
                    questionDescribe?.let {
                        // The reply holds a backslash followed by n as two literal characters.
                        // They are turned into real line breaks, so "a\nb" shows on two lines in
                        // the popup.
                        if (it.contains("\\n")) {
                            questionDescribe = it.replace("\\n", "\n")
                        }
                    }
                }
                btnQuestion.visibility = View.VISIBLE
            } else {
                btnQuestion.visibility = View.INVISIBLE
            }
        } else if (type == 1001) {
            val result = data as CommissionAccountResult
            // A missing datas or a null or empty ableWithdrawMoney shows "--". Otherwise the
            // amount is formatted by formatWan.
            if (result?.datas == null || result?.datas?.ableWithdrawMoney.isNullOrEmpty()) {
                tvFZSBalance.text = "--"
            } else {
                tvFZSBalance.text = MoneyUtil.formatWan(result?.datas?.ableWithdrawMoney)
            }
        } else if (type == 1004) {
            val entity = data as GoldAndCommissionEntity
            if (entity.success == true && entity.datas != null) {
                mNewGoldCount = entity.datas!!.amount
                mNewCommissionCount = entity.datas!!.preCommission

                // Falls back to "--" when formatWan returns null or an empty string. The honey
                // line below falls back only on null.
                tvGoldCount.text = "金币：${if (!TextUtils.isEmpty(MoneyUtil.formatWan(entity.datas!!.amount))) MoneyUtil.formatWan(entity.datas!!.amount) else "--"}"
                tvFZSHoney.text = MoneyUtil.formatWan(entity.datas!!.preCommission) ?: "--"
            } else {
                tvGoldCount.text = "金币：--"
                tvFZSHoney.text = "--"
            }
        }
    }

    /**
     * A failed 1000 request shows the error page only when no tabs exist. A 1001 failure blanks
     * the balance, and 1004 restores the "--" placeholders. Other types, 1003 included, leave the
     * screen as it was.
     */
    override fun onLoadError(e: Throwable?, type: Int) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(500)
        }
        when (type) {
            1000 -> {
                if (!isNavSuccess) {
                    showError(ExceptionHandle.handleException(e))
                }
            }
            1001 -> {
                tvFZSBalance.text = ""
            }
            1004 -> {
                tvGoldCount.text = "金币：--"
                tvFZSHoney.text = "--"
            }
        }
    }


    /**
     * Last schemeNo1 seen in a RecommendTasks entry. It is overwritten on every 1000 reply.
     */
    private var mSchemeNo1: String? = null


    /**
     * Reuses the loading overlay to show the no-data icon and texts. Retry is hidden, so only
     * pull-to-refresh can try again.
     */
    private fun showNoData() {
        layout_progess?.visibility = View.VISIBLE
        ll_progress_container?.visibility = View.GONE
        fl_content_container?.visibility = View.VISIBLE
        iv_progress_warning?.setImageResource(R.mipmap.common_nodata_warning_icon)
        tv_empty?.text = getString(R.string.app_data_nodata)
        tv_extra_tips?.text = getString(R.string.app_data_null_exception)
        btn_retry?.visibility = View.GONE
    }

    /**
     * Called only while isNavSuccess is false, the same case in which loadData ran showProgress,
     * so btn_retry already has its listener calling loadData. Codes 1000 and 1001 show the network
     * icon and 1002 and 1003 the no-data icon. Any other code keeps the icon already shown.
     */
    private fun showError(e: ResponseException?) {
        if (layout_progess != null) {
            layout_progess.visibility = View.VISIBLE
        }
        if (ll_progress_container != null) {
            ll_progress_container.visibility = View.GONE
        }
        if (fl_content_container != null) {
            fl_content_container.visibility = View.VISIBLE
            when (e?.code) {
                1000 -> {
                    iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon)
                }
                1001 -> {
                    iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon)

                }
                1002 -> {
                    iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon)
                }
                1003 -> {
                    iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon)
                }
            }
            tv_empty.text = e?.errorTitle
            tv_extra_tips.text = e?.errorDes
            btn_retry.visibility = View.VISIBLE
        }

    }


    /**
     * With no fragments, the existing tabs are left alone. Otherwise the tabs are rebuilt with the
     * first styled as selected and its page shown. The listener is attached only after addTab,
     * which auto-selects the first tab, so that selection does not trigger a second
     * selectFragment.
     */
    private fun initTabs() {
        if (mFragments.size <= 0) {
            return
        }
        tabLayout.removeAllTabs()
        for (index in mFragments.indices) {
            val tab = tabLayout.newTab()
            tab.customView = getCustomView(index)
            if (index == 0) updateTabView(tab, true) else updateTabView(tab, false)
            tabLayout.addTab(tab)
        }
        selectFragment(0)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Guards the title lookup before sending the tab-name analytics event.
                if (tabTitles.size > tabLayout.selectedTabPosition) {
                    val map: HashMap<String, String> = HashMap()
                    map[UmengId.BUSINESS_NAME] = tabTitles[tabLayout.selectedTabPosition]
                    MobclickAgent.onEvent(this@TasksCenterActivityOld, UmengId.TASK_CENTER_TAB, map)
                }
                selectFragment(tabLayout.selectedTabPosition)
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     * Inflated against tabLayout without attaching, so the view gets the tab strip's layout
     * params. autoSize then scales it like the rest of the screen.
     */
    private fun getCustomView(position: Int): View {
        val v = LayoutInflater.from(this).inflate(R.layout.item_tasks_center_tab_view, tabLayout, false)
        val tabTv = v.findViewById<TextView>(R.id.tabText)
        tabTv.text = tabTitles[position]
        AutoUtils.autoSize(v)
        return v
    }

    /**
     * Selected tabs use 45 width units, bold text and a visible indicator. Unselected tabs use 36
     * units, normal text and a gone indicator. A null tab or custom view makes every call a no-op.
     */
    private fun updateTabView(tab: TabLayout.Tab?, isSelect: Boolean) {
        val v = tab?.customView
        val tabTv = v?.findViewById<TextView>(R.id.tabText)
        val indicator = v?.findViewById<View>(R.id.indicator)
        if (isSelect) {
            tabTv?.isSelected = true
            tabTv?.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(45).toFloat())
            tabTv?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            indicator?.visibility = View.VISIBLE
        } else {
            tabTv?.isSelected = false
            tabTv?.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(36).toFloat())
            tabTv?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            indicator?.visibility = View.GONE
        }
    }

    private fun initPopWindow(view: View) {
        val contentView = LayoutInflater.from(this).inflate(R.layout.question_popup, null, false)
        val tvQuestionDescribe = contentView.findViewById<TextView>(R.id.tvQuestionDescribe)
        tvQuestionDescribe.text = questionDescribe

        // The popup is 451 scaled units wide. The true flag makes it focusable, so Back closes it.
        val popupWindow = PopupWindow(contentView, AutoUtils.getPercentWidthSize(451), WindowManager.LayoutParams.WRAP_CONTENT, true)
        popupWindow.isTouchable = true;
        popupWindow.setTouchInterceptor(View.OnTouchListener { _, _ ->
            // 这里如果返回true的话，touch事件将被拦截
            // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss

            return@OnTouchListener false;
        })



//        如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
        popupWindow.setBackgroundDrawable(ColorDrawable(0))

        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        val yoff = 0

        val location = IntArray(2)

        view.getLocationOnScreen(location)

        // The negative popup width shifts the popup left by its own width, then 144 units move it
        // back right. With width 451 the x offset is -451 + 144 = -307, so the popup's right edge
        // ends 144 units past the button's left edge.
        popupWindow.showAsDropDown(view, -popupWindow.width + AutoUtils.getPercentWidthSize(144), yoff)

    }


    /**
     * With no login, nothing is requested. Before tabs exist, only the main tab list is fetched
     * again, not the 1003 help text. Once tabs exist, each task fragment reloads its own list
     * instead.
     */
    private fun refreshAllData() {
        if (GlobalVariables.getInstance().isLoggedIn()) {
            if (!isNavSuccess) {
                mPresenter.getNavBarList(this, "fzsAndroidTaskCenter")
            } else {
                for (it in mFragments) {
                    if (it is RecommendTasksFragment) {
                        it.refreshTasks()
                    } else if (it is TMTasksFragment) {
                        it.refreshTasks()
                    }
                }
            }
            mPresenter.getCommissionAccount()
            mPresenter.getGoldAndCommissionCount()
        }
    }

    /****
     * 我的红包倒计时
     */

    fun isShowRedPaper(task: GetTasksResult.DatasBean.TaskListBean?) {
        // The banner is hidden first, so a null task, a missing end time or an expired task leaves
        // it hidden.
        layoutRedPaper.visibility = View.GONE
        val dataEnd = task?.dataEnd
        if (task == null || dataEnd == null) return

        // dataEnd is parsed as "yyyy-MM-dd HH:mm:ss" and compared with now. An end one hour ahead
        // gives 3,600,000 ms for the countdown.
        val mFinishTime = DateUtils.parseToMillis(dataEnd, "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis()

        if (mFinishTime <= 0) return
        layoutRedPaper.visibility = View.VISIBLE

        countDownView.start(mFinishTime) // Millisecond


        // When the timer reaches zero the banner hides itself.
        countDownView.setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
            override fun onEnd(cv: CountdownView?) {
                layoutRedPaper.visibility = View.GONE
            }
        })

        val day = DateTimeUtils.formatDuration(mFinishTime, 1, false)
        tvDay.text = day

        Glide.with(this)
                .load(task.customsList.entrancePic)
                .centerCrop()
                .placeholder(R.mipmap.fzs_default_icon)
                .into(ivRedPaper)

        // Expects actionList and rewardConfigList to each hold at least one element, because their
        // first items are read directly. The reward type is taken from the first reward config's
        // first combi's first rdetail and stays null if any level is missing.
        layoutRedPaper.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MobclickAgent.onEvent(this@TasksCenterActivityOld, UmengId.TASK_CENTER_RED_PAPER)
                val intent = Intent(this@TasksCenterActivityOld, HongBaoActivity::class.java)
                intent.putExtra("schemeNo", task.schemeNo)
                intent.putExtra("action", JsonUtils.toJson(task.actionList[0]))
                intent.putExtra("notReceivedPic", task.customsList.notReceivedPic)
                intent.putExtra("receivedPic", task.customsList.receivedPic)
                intent.putExtra("dataEnd", task.dataEnd)
                intent.putExtra("dataBegin", task.dateBegin)
                val combiList = (task.rewardConfigList[0] as RewardConfig).combiList
                var rdetailType: String? = null
                if (combiList != null && combiList.isNotEmpty() && combiList[0] != null && combiList[0].rdetailList != null && combiList[0].rdetailList.isNotEmpty() && combiList[0].rdetailList[0] != null) {
                    rdetailType = (combiList[0].rdetailList[0] as Rdetail).rdetailType
                }
                intent.putExtra("rdetailType", rdetailType)
                this@TasksCenterActivityOld.startActivity(intent)
            }
        })
    }

    /**
     * Swaps content for the spinner and wires retry to loadData, so a later error page can restart
     * loading.
     */
    private fun showProgress() {

        if (ll_progress_container != null) {
            ll_progress_container.visibility = View.VISIBLE
        }
        if (fl_content_container != null) {
            fl_content_container.visibility = View.GONE
        }
        btn_retry.setOnClickListener { loadData() }

    }

    /**
     * Hides the whole overlay, including the spinner, error and no-data views.
     */
    private fun showContent() {
        layout_progess?.visibility = View.GONE
    }

    /**
     * commitAllowingStateLoss lets commits made after the state is saved go through without
     * throwing, at the cost that such a change may be missing after the activity is restored.
     */
    inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
        beginTransaction().func().commitAllowingStateLoss()
    }

    private fun addFragment(activity: FragmentActivity,
                            fragment: Fragment, frameId: Int) {
        activity.supportFragmentManager.inTransaction {
            add(frameId, fragment)
        }
    }

    private fun hideFragment(activity: FragmentActivity,
                             fragment: Fragment) {
        activity.supportFragmentManager.inTransaction {
            hide(fragment)
        }
    }

    private fun showFragment(activity: FragmentActivity,
                             fragment: Fragment) {
        activity.supportFragmentManager.inTransaction {
            show(fragment)
        }
    }


    /**
     * position must index into mFragments. With pages [A, B] and A shown, selecting 1 hides A and
     * adds B. Selecting 0 afterwards hides B and shows A, which is already added. Reselecting the
     * current page returns at once.
     */
    private fun selectFragment(position: Int) {
        if (mFragments.isEmpty() || curFragment == mFragments[position]) {
            return
        }
        if (!mFragments[position].isAdded) {
            if (curFragment != null) {
                hideFragment(this, curFragment!!)
            }
            addFragment(this, mFragments[position], R.id.frameLayoutCategory)
        } else {
            hideFragment(this, curFragment!!)
            showFragment(this, mFragments[position])
        }
        curFragment = mFragments[position]
    }
}
