/*
 * Fetches a user's commission account, total gold count and a navigation bar list through
 * ApiCallHelper, and hands each result or error to the attached WalletResultListener. Each public
 * fetch method passes callbacks that forward to a matching handler. Every handler checks
 * isViewAttached before touching view, so a response that arrives after the view has detached is
 * dropped. Commission and navigation failures arrive as a Throwable, while gold count failures
 * arrive as a ResponseException.
 */
package com.daltavio.mine.presenter

import android.content.Context
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.base.CommissionAccountResult
import com.daltavio.base.entity.base.GoldTotalCountEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.DeviceUtil
import com.daltavio.base.utils.DeviceInfo
import com.daltavio.mine.view.WalletResultListener
import rx.functions.Action1

class MyRevenuePresenter(var context: Context) : BasePresenter<WalletResultListener>() {

    fun getCommissionAccount() {
        ApiCallHelper.fetchCommissionAccount(authToken, Action1 {
            getCommissionSuccess(it)
        }, Action1 {
            getCommissionError(it)
        })
    }

    fun getTotalGoldCount() {
        // This call uses ResponseCallback, so failures arrive as ResponseException and go to
        // onTotalGoldCountError rather than a Throwable handler.
        ApiCallHelper.fetchTotalGoldCount(authToken, object : ResponseCallback<GoldTotalCountEntity>() {
            override fun onSuccess(it: GoldTotalCountEntity) {
                getTotalGoldCountSuccess(it)
            }

            override fun onFailure(e: ResponseException) {
                getTotalGoldCountError(e)
            }

        })
    }

    /**
     * Reads the app's version code as a string, plus the channel and the device id, then sends
     * them with navId and the token. The first of the three callbacks is an empty lambda, so only
     * the second and third callbacks reach the view.
     */
    fun getNavBarList(context: Context, navId: String) {
        val versionCode = DeviceUtil.getVersionCode(context).toString()
        val channel = DeviceUtil.getChannel(context)
        val deviceId = DeviceInfo.getInstance().deviceId
        ApiCallHelper.fetchNaviBarList(navId, "2", versionCode, "4", deviceId, authToken,
                channel, Action1<NaviBarListEntity> { },
                Action1 {
                    getEstimateSuc(it)
                }, Action1 {
            getEstimateFail(it)
        })
    }

    /**
     * Unlike the other handlers this one is public, but like them it drops the result when no view
     * is attached.
     */
    fun getEstimateSuc(naviBarListEntity: NaviBarListEntity) {
        if (isViewAttached) {
            view.onWalletNaviBarSuccess(naviBarListEntity)
        }
    }

    fun getEstimateFail(throwable: Throwable) {
        if (isViewAttached) {
            view.onNaviBarListError(throwable)
        }
    }

    private fun getCommissionError(it: Throwable) {
        if (isViewAttached) {
            view.onCommissionAccountError(it)
        }
    }

    private fun getTotalGoldCountSuccess(it: GoldTotalCountEntity) {
        if (isViewAttached) {
            view.onGoldTotalCountSuccess(it)
        }
    }

    private fun getTotalGoldCountError(e: ResponseException) {
        if (isViewAttached) {
            view.onTotalGoldCountError(e)
        }
    }

    /**
     * Forwards the commission account from getCommissionAccount's success callback.
     */
    private fun getCommissionSuccess(it: CommissionAccountResult) {
        if (isViewAttached) {
            view.onCommissionAccountSuccess(it)
        }
    }

}
