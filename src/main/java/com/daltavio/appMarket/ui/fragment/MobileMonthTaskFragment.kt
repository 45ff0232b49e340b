/*
 * Shows one monthly task card and, for a video task, runs a rewarded-video ad after asking the
 * presenter for a task id. The task data comes from newInstance or from the saved arguments, and
 * refreshTaskData binds the first task to the views and sets the button's click action. A video
 * task opens LookVideoAdDialog, and fetchThirdTaskId shows a progress HUD and calls the presenter,
 * which answers through onThirdTaskLoaded or onThirdTaskFailed. A task id starts loadAd, which
 * shows the ad once it is cached and posts TimeoutEvent when the reward is verified. The fragment
 * itself reads and writes rewardVideoAd, hasShownDownloadActive and progressHud from the ad and
 * presenter callbacks.
 */
package com.daltavio.appMarket.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.kaopiz.kprogresshud.KProgressHUD
import com.daltavio.appMarket.R
import com.daltavio.appMarket.iview.ThirdTaskCallback
import com.daltavio.appMarket.presenter.MobileMonthTaskPresenter
import com.daltavio.base.BaseFragment2
import com.daltavio.base.entity.appMarket.TaskListResultEntity
import com.daltavio.base.entity.appMarket.ThirdTaskResultEntity
import com.daltavio.base.event.TimeoutEvent
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.NavExtendParameterUtil
import com.daltavio.base.utils.ToastHelper
import com.daltavio.base.utils.ViewClickUtils
import kotlinx.android.synthetic.main.fragment_mobile_month_task.*
import org.greenrobot.eventbus.EventBus

class MobileMonthTaskFragment : BaseFragment2<ThirdTaskCallback, MobileMonthTaskPresenter>(), ThirdTaskCallback {
    private var progressHud: KProgressHUD? = null
    private var ttAdNative: TTAdNative? = null

    /**
     * Set in onRewardVideoAdLoad and cleared after the first show or when the view is destroyed,
     * so a cached ad is shown at most once.
     */
    private var rewardVideoAd: TTRewardVideoAd? = null

    /**
     * Limits the download-started toast to once per download run; onIdle resets it.
     */
    private var hasShownDownloadActive = false

    /**
     * Null until newInstance or loadData sets it; getData returns it as it stands.
     */
    private var taskData: TaskListResultEntity.Data? = null

    companion object FragmentFactory {
        /**
         * 创建具有数据的Fragment
         */
        fun newInstance(data: TaskListResultEntity.Data?): MobileMonthTaskFragment {
            val fragment = MobileMonthTaskFragment()
            // The data is also kept in the arguments, from which loadData reads it back when the
            // system recreates the fragment without it.
            fragment.taskData = data
            fragment.arguments = Bundle().apply { putString("taskData", JsonUtils.toJson(data)) }
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mobile_month_task
    }

    override fun bindViews(view: View) {
    }

    override fun loadData() {
        // The in-memory value set by newInstance wins, and the JSON copy in the arguments is
        // parsed only when it is missing.
        if (taskData == null) taskData = JsonUtils.fromJson(arguments?.getString("taskData"), TaskListResultEntity.Data::class.java)
        refreshTaskData(taskData)
    }

    override fun initViews() {
    }

    override fun createPresenter(): MobileMonthTaskPresenter {
        return MobileMonthTaskPresenter()
    }

    fun getData(): TaskListResultEntity.Data? {
        return taskData
    }

    /**
     * Null data leaves the views untouched, and so does an action code that is neither of the two
     * handled here: the text and click action stay as they were.
     */
    fun refreshTaskData(data: TaskListResultEntity.Data?) {
        if (data == null) {
            return
        }
        // Only the first task and its first action decide the card's layout; any other tasks or
        // actions are ignored.
        val task = data.taskList?.firstOrNull()
        tv_task_name.text = task?.taskName ?: ""

        if (task?.actionList?.firstOrNull()?.actionCode == "ACTION_CSJ_TASK") {
            tv_ok.text = "马上观看"
            // The span runs from index 3 to one before the end, which colours only the count
            // between the three-character prefix and the one-character suffix: totalNum 12 gives a
            // text of length 6 and a span of 3 to 5, covering "12".
            val str = "已完成${task.totalNum}次"
            val span = SpannableString(str)
            span.setSpan(
                ForegroundColorSpan(Color.parseColor("#ff3f36")),
                3,
                str.length - 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tv_task_desc.text = span
            // The click opens the confirmation dialog instead of loading the ad directly; a
            // missing actionNo makes the click do nothing.
            ViewClickUtils.setOnClick(tv_ok){
                task.actionList?.firstOrNull()?.actionNo?.let { showLookVideoDialog(it) }
            }
        } else if (task?.actionList?.firstOrNull()?.actionCode == "ACTION_ORDERFINISH") {
            tv_ok.text = "马上购买"
            tv_task_desc.text = "购物享福利"
            ViewClickUtils.setOnClick(tv_ok){
                // The jump target is serialized back to JSON for the navigation helper; a null
                // jumpApp_and leaves the button doing nothing.
                task.customsList?.jumpApp_and?.let {
                    NavExtendParameterUtil.navigateByNative(
                        requireContext(),
                        JsonUtils.toJson(it)
                    )
                }
            }
        }
    }

    override fun onThirdTaskLoaded(entity: ThirdTaskResultEntity) {
        // A null datas, a null taskId and an empty taskId all end here: the HUD started by
        // fetchThirdTaskId is closed and the busy toast is shown.
        if (entity.datas?.taskId.isNullOrEmpty()) {
            hideHudProgress()
            ToastHelper.getInstance().showShortToast("观看视频人数过多，请稍后再来")
            return
        }
        // The non-null assertion holds because the check above has already returned for a null or
        // empty taskId.
        loadAd(entity.datas?.taskId!!)
    }

    /**
     * A failed request shows the same busy message as an empty task id, and closes the HUD as
     * well.
     */
    override fun onThirdTaskFailed(throwable: ResponseException) {
        hideHudProgress()
        ToastHelper.getInstance().showShortToast("观看视频人数过多，请稍后再来")
    }

    fun fetchThirdTaskId(actionNo: String?) {
        if (actionNo == null) {
            return
        }
        // The HUD stays up until a presenter callback or an ad callback dismisses it.
        showHudProgress()
        mPresenter?.fetchThirdTaskId(actionNo)
    }

    private fun loadAd(acceptAdParam: String) {
        // A new ad loader is made on each call, and the task id goes to the ad request as its
        // media extra.
        ttAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        val adSlot = AdSlot.Builder()
            .setCodeId("YOUR_AD_CODE_ID") //广告ID
            .setExpressViewAcceptedSize(500f, 500f)
            .setMediaExtra(acceptAdParam)
            .setOrientation(1)
            .build()
        // The SDK calls onRewardVideoAdLoad and then the no-argument onRewardVideoCached; the show
        // step relies on that order, since it acts only if the ad was stored first.
        ttAdNative?.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String) {
                hideHudProgress()
                ToastHelper.getInstance().showLongToast(message)
            }

            // Dismisses the HUD, then shows the stored ad and clears the reference, so a repeated
            // callback finds null and shows nothing.
            override fun onRewardVideoCached() {
                hideHudProgress()
                LogUtils.debug("AD", "Callback --> onRewardVideoCached")
                if (rewardVideoAd != null) {
                    rewardVideoAd?.showRewardVideoAd(activity)
                    rewardVideoAd = null
                }
            }

            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {

            }

            // Both listeners are attached before the ad is cached and shown, so every show and
            // download event of this ad reaches them.
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                rewardVideoAd = ad
                rewardVideoAd?.setRewardAdInteractionListener(object :
                    TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {
                        LogUtils.log("AD", "Callback --> rewardVideoAd show")
                    }

                    override fun onAdVideoBarClick() {
                        LogUtils.log("AD", "Callback --> rewardVideoAd bar click")
                    }

                    override fun onAdClose() {
                        LogUtils.log("AD", "Callback --> rewardVideoAd close")
                    }

                    override fun onVideoComplete() {
                        LogUtils.log("AD", "Callback --> rewardVideoAd complete")
                        ToastHelper.getInstance().showShortToast("任务完成")
                    }

                    override fun onVideoError() {
                        LogUtils.log("AD", "Callback --> rewardVideoAd error")
                        ToastHelper.getInstance().showShortToast("任务已结束，请选择其它任务")
                    }

                    override fun onRewardVerify(
                        rewardVerify: Boolean,
                        rewardAmount: Int,
                        rewardName: String,
                        errorCode: Int,
                        errorMsg: String
                    ) {
                        val logString =
                            ("verify:" + rewardVerify + " amount:" + rewardAmount +
                                    " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg)
                        LogUtils.debug("AD", "Callback --> $logString")
                        // Only a verified reward with a zero errorCode posts TimeoutEvent. Anything
                        // else only shows the ended-task toast.
                        if (errorCode != 0 || !rewardVerify) {
                            ToastHelper.getInstance().showShortToast("任务已结束，请选择其它任务")
                        } else {
                            EventBus.getDefault().post(TimeoutEvent())
                        }
                    }

                    override fun onSkippedVideo() {
                        LogUtils.debug("AD", "Callback --> rewardVideoAd has onSkippedVideo")
                    }
                }
                )
                // The download callbacks only log and show toasts; they do not change the task or
                // the HUD.
                rewardVideoAd?.setDownloadListener(object : TTAppDownloadListener {
                    override fun onIdle() {
                        hasShownDownloadActive = false
                    }

                    override fun onDownloadActive(
                        totalBytes: Long,
                        currBytes: Long,
                        fileName: String,
                        appName: String
                    ) {
                        LogUtils.log(
                            "DML",
                            "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName
                        )
                        // A run of progress events gives a single toast, and a new one appears
                        // only after onIdle clears the flag.
                        if (!hasShownDownloadActive) {
                            hasShownDownloadActive = true
                            ToastHelper.getInstance().showShortToast("下载中，点击下载区域暂停")
                        }
                    }

                    override fun onDownloadPaused(
                        totalBytes: Long,
                        currBytes: Long,
                        fileName: String,
                        appName: String
                    ) {
                        LogUtils.log(
                            "DML",
                            ("onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes +
                                    ",fileName=" + fileName + ",appName=" + appName)
                        )
                        ToastHelper.getInstance().showShortToast("下载暂停，点击下载区域继续")
                    }

                    override fun onDownloadFailed(
                        totalBytes: Long,
                        currBytes: Long,
                        fileName: String,
                        appName: String
                    ) {
                        LogUtils.log(
                            "DML",
                            "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName
                        )
                        ToastHelper.getInstance().showShortToast("下载失败")
                    }

                    override fun onDownloadFinished(
                        totalBytes: Long,
                        fileName: String,
                        appName: String
                    ) {
                        LogUtils.log(
                            "DML",
                            "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName
                        )
                        ToastHelper.getInstance().showShortToast("下载完成")
                    }

                    override fun onInstalled(fileName: String, appName: String) {
                        LogUtils.log(
                            "DML",
                            "onInstalled==,fileName=" + fileName + ",appName=" + appName
                        )
                        ToastHelper.getInstance().showShortToast("安装完成")
                    }
                })
            }
        })
    }

    private fun showHudProgress() {
        // The HUD is built once and reused; it can be cancelled by the user and does not dim the
        // screen.
        if (progressHud == null) {
            progressHud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("视频数据加载中，请稍等")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0f)

        }
        progressHud?.show()
    }

    /**
     * Calling this when no HUD has been created does nothing.
     */
    private fun hideHudProgress() {
        progressHud?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, a late onRewardVideoCached finds no ad and shows nothing.
        if (rewardVideoAd != null) {
            rewardVideoAd = null
        }
    }

    /**
     * The dialog is shown with the child fragment manager, so it belongs to this fragment.
     */
    private fun showLookVideoDialog(actionNo: String){
        val dialog = LookVideoAdDialog.newInstance(actionNo)
        dialog.show(childFragmentManager, "LookVideoAdDialog")
    }

    /**
     * Writes the given text straight into tv_money, with no formatting.
     */
    fun refreshMontyData(money: String?) {
        tv_money.text = money
    }

}
