/*
 * Shows the withdrawable commission and a tab pager built from the promotion navigation. loadData
 * sends two presenter requests, and both answers come back through onDataLoaded, told apart by
 * flag. The account answer fills the public useType and teamLogoPath fields and the balance text,
 * and the navigation answer builds the tabs. Video tasks take two steps: fetchThirdTaskId asks the
 * presenter for a task id, and when one arrives, loadAd requests a reward video that carries that
 * id and shows it once it is cached.
 */
package com.daltavio.appMarket.ui.activity.PromotionPaid

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.appMarket.presenter.PromotionHomePresenter
import com.daltavio.appMarket.ui.fragment.PromoteGoodsListFragment
import com.daltavio.appMarket.ui.fragment.PromoteTaskFragment
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.appMarket.ThirdTaskResultEntity
import com.daltavio.base.entity.base.CommissionAccountResult
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.ui.adapter.FragmentListPagerAdapter
import com.daltavio.base.utils.Interface.IHttpCallBack
import com.daltavio.base.utils.ToastHelper
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.daltavio.fzslib.JniDefine
import com.daltavio.fzslib.JniNative
import com.google.android.material.tabs.TabLayout
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout

/**
 * 推广赚钱: the user's commission balance, and one tab per entry of the promotion navigation: an
 * entry with children lists them as tasks, the others list the goods of their category. The
 * commission account tells the pages the user's type (useType) and team logo.
 */
@Route("PromotionHomeActivity")
class PromotionHomeActivity : BaseActivity<IHttpCallBack, PromotionHomePresenter>(), IHttpCallBack {

    /**
     * Filled from the commission account answer. These stay null until that answer arrives, and
     * for good if it fails or is unsuccessful.
     */
    var useType: String? = null
    var teamLogoPath: String? = null

    /**
     * Holds a loaded ad only between its load and cache callbacks. It is cleared once shown, so
     * each loaded ad is shown at most once.
     */
    private var rewardVideoAd: TTRewardVideoAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_promotion_home)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    override fun createPresenter(): PromotionHomePresenter {
        return PromotionHomePresenter(this)
    }

    override fun initVariables() {
    }

    override fun initViews() {
        findViewById<TextView>(R.id.toolbar_title_tv).text = "推广赚钱"
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { finish() }
    }

    override fun loadData() {
        mPresenter.getCommissionAccount()
        // Both requests go out together and may answer in either order, so anything reading
        // useType or teamLogoPath must allow for null.
        mPresenter.getNavDatas(JniNative.getInstance().getNaviId(JniDefine.PROMOTION_NAV))
    }

    /**
     * 看视频任务：先取任务号，再拉激励视频
     */
    fun fetchThirdTaskId(actionNo: String?) {
        // A null action number sends no request and shows no message.
        if (actionNo == null) {
            return
        }
        mPresenter.fetchThirdTaskId(actionNo)
    }

    override fun onDataLoaded(result: Any?, flag: Int) {
        when (flag) {
            PromotionHomePresenter.COMMISSION_ACCOUNT_TYPE -> {
                val account = result as CommissionAccountResult
                // An unsuccessful answer or missing datas leaves the balance text and both fields
                // as they were.
                if (account.isSuccess && account.datas != null) {
                    useType = account.datas.userType
                    teamLogoPath = account.datas.teamLogoPath
                    findViewById<TextView>(R.id.tvPromotionCommission).text = account.datas.ableWithdrawMoney
                }
            }
            PromotionHomePresenter.NAV_DATA_TYPE -> showTabs(result as NaviBarListEntity)
            PromotionHomePresenter.THIRD_TASK_ID_CODE -> {
                val taskId = (result as ThirdTaskResultEntity).datas?.taskId
                // An empty or null task id is handled like a failed request: the same busy toast
                // appears and no ad is requested.
                if (TextUtils.isEmpty(taskId)) {
                    ToastHelper.getInstance().showShortToast("观看视频人数过多，请稍后再来")
                } else {
                    loadAd(taskId!!)
                }
            }
        }
    }

    override fun onLoadError(throwable: Throwable?, flag: Int) {
        // Only the task-id request tells the user about errors. Failures of the account or
        // navigation requests pass silently.
        if (flag == PromotionHomePresenter.THIRD_TASK_ID_CODE) {
            ToastHelper.getInstance().showShortToast("观看视频人数过多，请稍后再来")
        }
    }

    private fun showTabs(entity: NaviBarListEntity) {
        // Null datas leaves the pager without an adapter, so no tabs appear.
        val datas = entity.datas ?: return
        val fragments = ArrayList<Fragment>()
        val titles = ArrayList<String>()
        for (item in datas) {
            // An entry with at least one child becomes a task page. For example, navigation [A
            // with 2 children, B with none, C with none] gives a task page for A and goods pages
            // for B and C, and each goods page also receives the list [B, C] of all childless
            // entries.
            if (item.childs != null && item.childs.isNotEmpty()) {
                fragments.add(PromoteTaskFragment.newInstance(item))
            } else {
                fragments.add(PromoteGoodsListFragment.newInstance(item.activityCode, item.url, datas.filter { it.childs.isNullOrEmpty() }))
            }
            // Titles are added in the same order as fragments, so index i in both lists describes
            // the same tab.
            titles.add(item.navName ?: "")
        }
        val viewPager = findViewById<ViewPager>(R.id.promotionViewPager)
        viewPager.adapter = FragmentListPagerAdapter(supportFragmentManager, fragments)
        val tabLayout = findViewById<TabLayout>(R.id.promotionTabLayout)
        tabLayout.setupWithViewPager(viewPager)
        // Titles are set after setupWithViewPager, which creates the tabs from the adapter.
        // getTabAt returns null for an index past the tab count, and that title is then skipped.
        for (i in titles.indices) {
            tabLayout.getTabAt(i)?.text = titles[i]
        }
    }

    private fun loadAd(taskId: String) {
        // The task id is passed as the slot's media extra; this is the only link in this code
        // between the fetched task and the ad.
        val adSlot = AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setExpressViewAcceptedSize(500f, 500f)
                .setMediaExtra(taskId)
                .setOrientation(1)
                .build()
        TTAdSdk.getAdManager().createAdNative(this).loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String) {
                ToastHelper.getInstance().showLongToast(message)
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                rewardVideoAd = ad
            }

            // The ad is shown when its video is cached, not when it loads. The reference is
            // cleared right after, so a repeated cache callback shows nothing.
            override fun onRewardVideoCached() {
                rewardVideoAd?.showRewardVideoAd(this@PromotionHomeActivity)
                rewardVideoAd = null
            }

            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("PromotionHomeActivity")
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("PromotionHomeActivity")
        MobclickAgent.onPause(this)
    }
}
