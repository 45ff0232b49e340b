/*
 * Fetches the wallet screen's data for a MyWalletView: card counts, coupons, commission account,
 * honey and total gold balances, navigation bar entries and a plus task list. Each load method
 * sends one ApiCallHelper request. Most hand their callbacks to a private notify helper, while the
 * task list load calls the view directly. Every path checks isViewAttached first, so an answer
 * that arrives after the view is gone is dropped. The loads are independent and can be called in
 * any order. Only the honey load also changes shared state: it updates the UserSession user entity
 * and posts a GoldEvent.
 */
package com.daltavio.mine.presenter

import android.content.Context
import android.util.Log

import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.PlusTaskListResultEntity
import com.daltavio.base.entity.base.CommissionAccountResult
import com.daltavio.base.entity.base.GoldTotalCountEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.base.UserGoldEntity
import com.daltavio.base.entity.mine.GetMycardCountsResult
import com.daltavio.base.entity.mine.MyCouponResult
import com.daltavio.base.entity.mine.PlusTaskListParamEntity
import com.daltavio.base.event.GoldEvent
import com.daltavio.base.global.UserSession
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.DeviceUtil
import com.daltavio.base.utils.DeviceInfo
import com.daltavio.mine.view.MyWalletView

import org.greenrobot.eventbus.EventBus

import rx.functions.Action1

/**
 * 我的钱包presenter
 */
class MyWalletPresenter(val context: Context) : BasePresenter<MyWalletView>() {
     /**
      * Reads the token from UserSession itself and sends an empty string when there is no user
      * entity or value object. A null result or a null throwable reaches no view callback at all.
      */
     fun loadMycardCounts() {

        ApiCallHelper.fetchMycardCounts("2",
                if (null != UserSession.getInstance().getUserEntity() && null != UserSession.getInstance().getUserEntity()!!.getValueObject()) UserSession.getInstance().getUserEntity()!!.getValueObject().authToken else "",
                Action1 { result -> if (result != null) notifyMycardCountSuccess(result) }, Action1 { throwable -> if (throwable != null) notifyMycardCountError(throwable) })
    }

     /**
      * Uses the presenter's authToken. Unlike the card count load, it forwards results and errors
      * without null checks.
      */
     fun loadCommissionAccount() {
        ApiCallHelper.fetchCommissionAccount(authToken,
                Action1 { result -> notifyCommissionAccountSuccess(result) }, Action1 { throwable -> notifyCommissionAccountError(throwable) })
    }

     /**
      * The session is updated and the GoldEvent is posted before the view is notified. The view
      * gets the same entity whether or not the session was touched.
      */
     fun loadHoneyCount() {
        ApiCallHelper.fetchUserGold(authToken,
                Action1 { entity ->
                    if (null != UserSession.getInstance().getUserEntity() && UserSession.getInstance().getUserEntity()!!.isSuccess()) {
                        // Stores the balance's toString() form. When the entity has no datas, the
                        // stored gold is set to null.
                        UserSession.getInstance().getUserEntity()?.setUserGold(if (null != entity.getDatas()) entity.getDatas().getGoldBalance().toString() else null)
                        EventBus.getDefault().post(GoldEvent(entity))
                    }
                    notifyHoneyCountSuccess(entity)
                }, Action1 { throwable -> notifyHoneyCountError(throwable) })
    }

     /**
      * Uses a ResponseCallback instead of Action1 pairs, so failures arrive as ResponseException
      * and reach onTotalGoldCountError through notifyResponseError.
      */
     fun loadTotalGoldCount() {
        ApiCallHelper.fetchTotalGoldCount(authToken, object : ResponseCallback<GoldTotalCountEntity>() {
            override fun onSuccess(entity: GoldTotalCountEntity) {
                notifyTotalGoldCountSuccess(entity)
            }

            override fun onFailure(throwable: ResponseException) {
                notifyResponseError(throwable)
            }
        })
    }

    fun loadNaviBarList(navId: String) {
        var versionStr: String? = null
        var channel: String? = null
        var imei: String? = null
        // If one device lookup throws, the lookups after it stay null. For example, a failing
        // getChannel leaves channel and imei null while versionStr is already set. The error is
        // only logged, and the request is still sent with the nulls.
        try {
            versionStr = DeviceUtil.getVersionCode(context).toString()
            channel = DeviceUtil.getChannel(context)
            imei = DeviceInfo.getInstance().getDeviceId()
        } catch (e: Exception) {
            LogUtils.logError(Log.getStackTraceString(e))
        }

        ApiCallHelper.fetchNaviBarList(
                navId,
                "2",
                versionStr,
                "4",
                imei,
                authToken,
                channel,
                null,
                Action1 { entity -> notifyNaviBarListSuccess(entity) }, Action1 { throwable -> notifyNaviBarListError(throwable) })
    }

     /**
      * type is not sent in the request. It is handed back unchanged to onMyCouponSuccess or
      * onMyCouponError, so a caller that makes several coupon loads can match each answer to its
      * call.
      */
     fun loadMyCoupon(countUseTypes: String?, useType: String?, couponTypes: String?, type: Int) {
        ApiCallHelper.fetchMyCoupon(
                if (null != UserSession.getInstance().getUserEntity() && null != UserSession.getInstance().getUserEntity()!!.getValueObject()) UserSession.getInstance().getUserEntity()!!.getValueObject().authToken else "",
                "2",
                countUseTypes,
                useType,
                couponTypes,
                Action1 { result -> if (result != null) notifyMyCouponSuccess(result, type) }, Action1 { throwable -> if (throwable != null) notifyMyCouponError(throwable, type) })
    }

     /**
      * Always asks for page "1" with page size "100" and never requests further pages. userId
      * comes from operatorId, and schemeNo may be null.
      */
     fun loadPlusTaskList(schemeNo: String?) {
        val entity = PlusTaskListParamEntity().apply {
            authType = "FZS"
            clientId = "2"
            pageNo = "1"
            pageSize = "100"
            // Without this., the name inside apply would resolve to the function parameter rather
            // than the entity's property.
            this.schemeNo = schemeNo
            userId = operatorId
        }

        ApiCallHelper.queryPlusTaskList(entity, object : ResponseCallback<PlusTaskListResultEntity>() {
            override fun onSuccess(t: PlusTaskListResultEntity) {
                // Goes to the view directly rather than through a notify helper, but keeps the
                // same attached check.
                if (isViewAttached) {
                    view.onPlusTaskListSuccess(t)
                }
            }

            override fun onFailure(throwable: ResponseException) {
                if (isViewAttached) {
                    view.onPlusTaskListError(throwable)
                }
            }
        })
    }

    /**
     * 获取我的卡券成功
     */
    private fun notifyMyCouponSuccess(result: MyCouponResult, type: Int) {
        if (isViewAttached) {
            view.onMyCouponSuccess(result, type)
        }
    }

    /**
     * 获取我的卡券成功
     */
    private fun notifyMycardCountSuccess(result: GetMycardCountsResult) {
        if (isViewAttached) {
            view.onMycardCountSuccess(result)
        }
    }

    /**
     * 获取蜜币成功
     */
    private fun notifyHoneyCountSuccess(entity: UserGoldEntity) {
        if (isViewAttached) {
            view.onHoneyCountSuccess(entity)
        }
    }

    /**
     * 获取我的卡券出错
     */
    private fun notifyMycardCountError(e: Throwable) {
        if (isViewAttached) {
            view.onMycardCountError(e)
        }
    }


    /**
     * 获取我的卡券出错
     */
    private fun notifyMyCouponError(e: Throwable, type: Int) {
        if (isViewAttached) {
            view.onMyCouponError(e, type)
        }
    }

    /**
     * 获取佣金出错
     */
    private fun notifyCommissionAccountError(e: Throwable) {
        if (isViewAttached) {
            view.onCommissionAccountError(e)
        }
    }

    /**
     * 获取佣金成功
     */
    private fun notifyCommissionAccountSuccess(result: CommissionAccountResult) {
        if (isViewAttached) {
            view.onCommissionSuccess(result)
        }
    }


    /**
     * 获取金币成功
     */
    private fun notifyTotalGoldCountSuccess(entity: GoldTotalCountEntity) {
        if (isViewAttached) {
            view.onTotalGoldCountSuccess(entity)
        }
    }

    /**
     * 获取金币出错
     */
    private fun notifyResponseError(throwable: ResponseException) {
        if (isViewAttached) {
            view.onTotalGoldCountError(throwable)
        }
    }

    private fun notifyHoneyCountError(e: Throwable) {
        if (isViewAttached) {
            view.onHoneyCountError(e)
        }
    }

    /**
     * 获取导航栏数据出错
     */
    private fun notifyNaviBarListError(e: Throwable) {
        if (isViewAttached) {
            // Uses a safe call on view here, so a null view is skipped as well.
            view?.onNaviBarListError(e)
        }
    }

    private fun notifyNaviBarListSuccess(entity: NaviBarListEntity) {
        if (isViewAttached) {
            view?.onNaviBarListSuccess(entity)
        }
    }

}
