/*
 * Handles reward video ad callbacks by logging each one under the "AD" tag. It shows a short toast
 * when the video completes, when it fails, and when reward verification reports an error, and it
 * holds no state.
 */
package com.daltavio.appMarket.ui.activity.PromotionPaid

import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.daltavio.base.log.LogUtils
import com.daltavio.base.utils.ToastHelper

internal class RewardVideoListener : TTRewardVideoAd.RewardAdInteractionListener {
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

    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String, errorCode: Int, errorMsg: String) {
        val logString = "verify:" + rewardVerify +
                " amount:" + rewardAmount +
                " name:" + rewardName +
                " errorCode:" + errorCode +
                " errorMsg:" + errorMsg
        LogUtils.d("AD", "Callback --> $logString")
        // Only a nonzero errorCode shows the toast; rewardVerify is only logged, so a false flag
        // with code 0 stays silent.
        if (errorCode != 0) {
            ToastHelper.getInstance().showShortToast("任务已结束，请选择其它任务")
        }
    }

    override fun onSkippedVideo() {
        LogUtils.d("AD", "Callback --> rewardVideoAd has onSkippedVideo")
    }

}
