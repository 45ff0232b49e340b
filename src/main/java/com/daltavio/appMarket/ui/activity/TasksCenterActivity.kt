/*
 * Shows the user's gold and estimated commission, plus a tab pager of recommended task pages built
 * from the task center navigation. loadData sends both requests only for a logged-in user;
 * otherwise it opens login and closes. Both answers reach onDataLoaded and are told apart by the
 * result's type, not by flag. fetchThirdTaskId passes a video task to whichever
 * RecommendTasksFragment is on screen, so the fragments list must stay in step with the pager.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.appMarket.presenter.TasksCenterPresenter
import com.daltavio.appMarket.ui.fragment.RecommendTasksFragment
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.base.GoldAndCommissionEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.ui.adapter.FragmentListPagerAdapter
import com.daltavio.base.utils.Interface.IHttpCallBack
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.google.android.material.tabs.TabLayout
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout

/**
 * 任务中心: the user's gold and estimated commission, and a tab of recommended tasks for each
 * "RecommendTasks" entry of the task center navigation. Signed-out users are sent to log in.
 */
@Route("TasksCenterActivity")
class TasksCenterActivity : BaseActivity<IHttpCallBack, TasksCenterPresenter>(), IHttpCallBack {

    /**
     * Shared with the pager adapter. Its index matches the pager position, which fetchThirdTaskId
     * relies on.
     */
    private val fragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_tasks_center)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    override fun createPresenter(): TasksCenterPresenter {
        return TasksCenterPresenter()
    }

    override fun initVariables() {
    }

    override fun initViews() {
        findViewById<TextView>(R.id.toolbar_title_tv).text = "任务中心"
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvMyTasks).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("statusCode", "")
            Router.build("MyTaskListActivity").with(bundle).go(this)
        }
    }

    override fun loadData() {
        if (GlobalVariables.getInstance().isLoggedIn()) {
            mPresenter.getNavBarList(this, "fzsAndroidTaskCenter")
            mPresenter.getGoldAndCommissionCount()
        } else {
            Router.build("login").go(this)
            // The page closes after routing, so going back from login does not land on an empty
            // task center.
            finish()
        }
    }

    /**
     * 看视频任务：交给当前的任务页去取任务号
     */
    fun fetchThirdTaskId(actionNo: String?) {
        // getOrNull gives null before the tabs exist or for an out-of-range position, and the
        // request is then dropped. Pages of other types drop it as well.
        val current = fragments.getOrNull(findViewById<ViewPager>(R.id.tasksCenterViewPager).currentItem)
        if (current is RecommendTasksFragment) {
            current.fetchThirdTaskId(actionNo)
        }
    }

    override fun onDataLoaded(result: Any?, flag: Int) {
        if (result is NaviBarListEntity) {
            val titles = ArrayList<String>()
            // Cleared before refilling, so a repeated navigation answer does not stack duplicate
            // pages.
            fragments.clear()
            result.datas?.forEach { item ->
                if ("RecommendTasks" == item.css) {
                    // A second scheme number is appended after a comma. For example, schemeNo "12"
                    // with schemeNo1 "34" gives "12,34", while an empty schemeNo1 gives just "12".
                    val schemeNo = if (item.schemeNo1.isNullOrEmpty()) item.schemeNo else "${item.schemeNo},${item.schemeNo1}"
                    fragments.add(RecommendTasksFragment.newInstance(schemeNo))
                    titles.add(item.navName ?: "")
                }
            }
            val viewPager = findViewById<ViewPager>(R.id.tasksCenterViewPager)
            viewPager.adapter = FragmentListPagerAdapter(supportFragmentManager, fragments)
            val tabLayout = findViewById<TabLayout>(R.id.tasksCenterTabLayout)
            tabLayout.setupWithViewPager(viewPager)
            // Titles are set after setupWithViewPager has created the tabs from the adapter.
            for (i in titles.indices) {
                tabLayout.getTabAt(i)?.text = titles[i]
            }
        } else if (result is GoldAndCommissionEntity) {
            if (result.success == true && result.datas != null) {
                // Null or empty values show "--". An unsuccessful answer leaves the earlier text
                // in place.
                findViewById<TextView>(R.id.tvTasksGold).text = if (TextUtils.isEmpty(result.datas!!.amount)) "--" else result.datas!!.amount
                findViewById<TextView>(R.id.tvTasksCommission).text = if (TextUtils.isEmpty(result.datas!!.preCommission)) "--" else result.datas!!.preCommission
            }
        }
    }

    /**
     * Errors from both requests are ignored, so the fields keep their previous text.
     */
    override fun onLoadError(throwable: Throwable?, flag: Int) {
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("TasksCenterActivity")
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("TasksCenterActivity")
        MobclickAgent.onPause(this)
    }
}
