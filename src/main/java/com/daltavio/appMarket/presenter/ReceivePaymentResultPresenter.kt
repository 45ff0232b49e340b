/*
 * Requests the ad banners of the receive-result page and passes the entity or the error to the
 * attached view. Page, slot and size come from the caller; the other fields come from the app's
 * version code and BannerManager constants.
 */
package com.daltavio.appMarket.presenter

import android.content.Context
import com.daltavio.appMarket.Iview.IReceivePaymentResultView
import com.daltavio.base.BasePresenter
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.utils.BannerManager
import com.daltavio.base.utils.DeviceUtil
import rx.functions.Action1

/**
 * 领取结果页的广告位
 */
class ReceivePaymentResultPresenter(var context: Context) : BasePresenter<IReceivePaymentResultView>() {

    fun requestBanner(pageId: String, adSlot: String, adSize: String) {
        // The version code is read twice and prefixed with an empty string to turn it into a
        // String. Both positions receive the same value.
        ApiCallHelper.fetchBannerList(pageId, adSlot, adSize,
                "" + DeviceUtil.getVersionCode(context),
                "" + DeviceUtil.getVersionCode(context),
                BannerManager.PAGE_ID, BannerManager.APP_TYPE, BannerManager.CHANNEL, null,
                Action1 { entity ->
                    if (isViewAttached) {
                        view?.getADSuccess(entity)
                    }
                }, Action1 { throwable ->
                    if (isViewAttached) {
                        view?.getADError(throwable)
                    }
                })
    }
}
