/*
 * Handles reward-video callbacks from the ad SDK. Most callbacks only log. Video completion and
 * video errors also show a toast. A verified reward with no error is broadcast as a TimeoutEvent
 * on the default EventBus, so that subscribers elsewhere can react to the finished task.
 */
package com.daltavio.appMarket.ui.activity

import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.daltavio.base.event.TimeoutEvent
import com.daltavio.base.log.LogUtils
import com.daltavio.base.utils.ToastHelper

import org.greenrobot.eventbus.EventBus

class RewardVideoListener() : TTRewardVideoAd.RewardAdInteractionListener {

    override fun onAdShow() {
        LogUtils.info("AD", "Callback --> rewardVideoAd show")
    }

    override fun onAdVideoBarClick() {
        LogUtils.info("AD", "Callback --> rewardVideoAd bar click")
    }

    override fun onAdClose() {
        LogUtils.info("AD", "Callback --> rewardVideoAd close")
    }

    override fun onVideoComplete() {
        LogUtils.info("AD", "Callback --> rewardVideoAd complete")
        ToastHelper.getInstance().showShortToast("任务完成")
    }

    override fun onVideoError() {
        LogUtils.info("AD", "Callback --> rewardVideoAd error")
        ToastHelper.getInstance().showShortToast("任务已结束，请选择其它任务")
    }

    /**
     * errorCode 0 with rewardVerify true posts TimeoutEvent. rewardAmount and
     * rewardName are only logged.
     */
    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String, errorCode: Int, errorMsg: String) {
        val s = "verify:" + rewardVerify + " " + "amount:" + rewardAmount + " " + "name:" + rewardName + " " + "errorCode:" + errorCode + " " + "errorMsg:" + errorMsg
        LogUtils.debug("AD", "Callback --> " + s)
        // A non-zero errorCode takes precedence over rewardVerify: the end-of-task toast is shown
        // and no event is posted, even when verification is true. With errorCode 0 and
        // rewardVerify false, nothing happens beyond the log line.
        if (errorCode != 0) {
            ToastHelper.getInstance().showShortToast("任务已结束，请选择其它任务")
        } else if (rewardVerify) {
            EventBus.getDefault().post(TimeoutEvent())
        }
    }

    override fun onSkippedVideo() {
        LogUtils.debug("AD", "Callback --> rewardVideoAd has onSkippedVideo")
    }
}
