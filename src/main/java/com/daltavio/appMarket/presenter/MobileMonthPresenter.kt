/*
 * Fetches promotions, the task list, the navigation bar and a phone number's attribution for one
 * screen. Each public method builds its request and passes it to ApiCallHelper with success and
 * failure callbacks. Each callback hands its result to the attached PhoneAttributionCallback view,
 * but only while isViewAttached is true; late results are dropped. The methods share no state
 * besides mContext, used only for device identifiers, and can be called in any order.
 */
package com.daltavio.appMarket.presenter

import android.content.Context
import android.util.Log
import com.daltavio.appMarket.iview.PhoneAttributionCallback
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.PhoneAttribution
import com.daltavio.base.entity.appMarket.PromotionsRequestParam
import com.daltavio.base.entity.appMarket.TaskListParamEntity
import com.daltavio.base.entity.appMarket.TaskListResultEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.box.BaseDataResponse
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.DeviceUtil
import com.daltavio.base.utils.ChannelUtils
import com.daltavio.base.utils.DeviceInfo
import rx.functions.Action1

/**
 * mContext is nullable and is read only by getNavBarList, when it looks up the IMEI and subscriber
 * id.
 */
class MobileMonthPresenter(var mContext: Context?) : BasePresenter<PhoneAttributionCallback>() {

    public fun getPromotionsData(schemeNo : String) {
        val params = PromotionsRequestParam()
        params.authType = "FZS"
        params.clientId = "2"
        params.userId = getOperatorId()
        params.schemeNo = schemeNo
        ApiCallHelper.fetchPromotions(params, Action1 {
            // A response that arrives after the view has detached is discarded here, so the view
            // is never called once it has gone.
            if(!isViewAttached) return@Action1
            view?.onPromotionsLoaded(it)
        }, Action1 {
            if(!isViewAttached) return@Action1
            view?.onNaviBarFailed(it)
        })
    }

    public fun getTaskList(schemeNo: String) {
        val param = TaskListParamEntity()
        param.clientId = "2"
        param.schemeNo = schemeNo
        param.authType = "FZS"
        param.userId = getOperatorId()
        ApiCallHelper.queryNormalTaskList(param, object : ResponseCallback<TaskListResultEntity>() {
            override fun onSuccess(it: TaskListResultEntity) {
                queryTaskListSuccess(it)
            }

            override fun onFailure(it: ResponseException) {
                queryTaskListError(it)
            }
        })
    }

    public fun getNavBarList(navId: String, tabId: Int) {
        // These stay null if the try block throws, and the request is still sent with the null
        // values.
        var usrId: String? = null
        var imsi: String? = null
        var imei: String? = null
        try {
            // If getOperatorId throws, imei and imsi are also left null, because the block stops
            // at the first failing step.
            usrId = "" + getOperatorId()
            imei = ChannelUtils.getImei(mContext)
            imsi = DeviceInfo.getInstance().getSubscriberId(mContext)
        } catch (t: Exception) {
            LogUtils.error(Log.getStackTraceString(t))
        }
        // tabId is captured in both callbacks so the view can match the result, or the error, to
        // the tab that asked for it.
        ApiCallHelper.fetchNaviBarList(navId, "2", usrId, "4", imsi, authToken, imei, null, Action1 {
            getNaviBarListSuccess(it, tabId) }, Action1 { getNaviBarListError(it, tabId) })
    }

    public fun getPhoneAttribution(phoneNumber: String?) {
        ApiCallHelper.fetchPhoneAttribution(phoneNumber, object : ResponseCallback<BaseDataResponse<PhoneAttribution>>() {
            override fun onSuccess(it: BaseDataResponse<PhoneAttribution>) {
                // view!! depends on view being non-null whenever isViewAttached is true.
                if(isViewAttached)view!!.onPhoneAttributionLoaded(it)
            }
            override fun onFailure(it: ResponseException) {
                if(isViewAttached)view!!.onPhoneAttributionFailed(it)
            }
        })
    }

    companion object {
        const val PAGE_SIZE = 1000
    }

    private fun getNaviBarListSuccess(result: NaviBarListEntity, tabId: Int) {
        // 显示界面
        if (!isViewAttached) return
        view?.onNaviBarWithIndexLoaded(result, tabId)
    }

    private fun getNaviBarListError(
            error: Throwable, tabId: Int
    ) {
        // 显示界面
        if (!isViewAttached) return
        view?.onPromotionsFailed(error, tabId)
    }

    /**
     * This and queryTaskListError are the only targets of the ResponseCallback built in
     * getTaskList.
     */
    private fun queryTaskListSuccess(result: TaskListResultEntity) {
        // 显示界面
        if (!isViewAttached) return
        view!!.onTaskListLoaded(result)
    }

    private fun queryTaskListError(error: ResponseException) {
        // 显示界面
        if (!isViewAttached) return
        view!!.onTaskListFailed(error)
    }

}
