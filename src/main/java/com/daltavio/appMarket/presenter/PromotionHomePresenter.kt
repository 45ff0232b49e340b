/*
 * Fetches the promotion home screen's data through ApiCallHelper and reports every result to one
 * IHttpCallBack view: navigation bars, task lists, the commission account, invite status, task
 * submissions and third-party task ids. Each public method builds its request, partly from device
 * info or the logged-in user. It then passes callbacks that lead into loadSuccess or loadError
 * with an int code from the companion object, and the view dispatches on that code. Both
 * loadSuccess and loadError do nothing when no view is attached. getNavDatas also caches non-empty
 * navigation data in CacheManager.
 */
package com.daltavio.appMarket.presenter

import android.content.Context
import android.util.Log
import com.daltavio.base.BasePresenter
import com.daltavio.base.cache.CacheManager
import com.daltavio.base.entity.appMarket.ThirdTaskRequestTaskIdParam
import com.daltavio.base.entity.appMarket.ThirdTaskResultEntity
import com.daltavio.base.entity.base.CommissionAccountResult
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.box.BaseDataResponse
import com.daltavio.base.entity.mine.GetTasksRequestParam
import com.daltavio.base.entity.mine.GetTasksResult
import com.daltavio.base.entity.mine.InviteInfo
import com.daltavio.base.entity.mine.SendTasksRequestParam
import com.daltavio.base.entity.mine.SendTasksResult
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.DeviceUtil
import com.daltavio.base.utils.DeviceInfo
import com.daltavio.base.utils.Interface.IHttpCallBack
import com.daltavio.base.utils.JsonUtils
import rx.functions.Action1

class PromotionHomePresenter(private val mContext: Context) : BasePresenter<IHttpCallBack>() {

    fun getNavDatas(navId: String?) {
        var version: String? = null
        var channel: String? = null
        var deviceId: String? = null
        // Device details are best effort. If one lookup throws, the lookups after it are skipped
        // and stay null, but the request is still sent with those nulls.
        try {
            version = DeviceUtil.getVersionCode(mContext).toString()
            channel = DeviceUtil.getChannel(mContext)
            deviceId = DeviceInfo.getInstance().deviceId
        } catch (e: Exception) {
            LogUtils.error(Log.getStackTraceString(e))
        }

        // The first Action1 only caches the data. The second and third report success or failure
        // under NAV_DATA_TYPE.
        ApiCallHelper.fetchNaviBarList(navId, "2", version, "4", deviceId, authToken,
                channel
                , Action1<NaviBarListEntity> { navLifeInfoEntity ->
            if (navLifeInfoEntity != null && navLifeInfoEntity.getDatas() != null && navLifeInfoEntity.getDatas().size > 0) {
                // Only a response with at least one data entry is serialized and stored, so a null
                // or empty response leaves the existing cache entry untouched.
                val navJson = JsonUtils.toJson(navLifeInfoEntity)
                CacheManager.getInstance(mContext).put("PROMOTION_HOME_NAV_DATA_KEY", navJson)
            }
        }, Action1 { navLifeInfoEntity -> loadSuccess(navLifeInfoEntity, NAV_DATA_TYPE) }, Action1 { throwable -> loadError(throwable, NAV_DATA_TYPE) })
    }

    fun getTasksData(schemeNos: String?) {
        // This default id is used whenever the user lookup throws. Unlike sendTasks, the task
        // fetch still goes ahead with it.
        var userId = "161260"
        try {
            val user = GlobalVariables.getInstance().getUserEntity().valueObject.userInfo.user
            userId = "" + user.fOperUserId
        } catch (e: Throwable) {
            LogUtils.error(Log.getStackTraceString(e))
        }

        val param = GetTasksRequestParam()
        param.clientId = "2"
        param.userId = userId
        param.authType = "FZS"
        param.schemeNo = schemeNos
        param.setIsGetReConfig("1")
        param.setCheckTaskAllLimit("1")
        LogUtils.debug("GetTasksRequestParam:" + JsonUtils.toJson(param))
        ApiCallHelper.fetchTasks(param,
                Action1<GetTasksResult> { result -> loadSuccess(result, TASKS_TYPE) }, Action1<Throwable> { e -> loadError(e, TASKS_TYPE) })
    }

    /**
     * 获取佣金账户
     */
    fun getCommissionAccount() {
        // Needs only the auth token, and both the result and the failure are tagged
        // COMMISSION_ACCOUNT_TYPE.
        ApiCallHelper.fetchCommissionAccount(authToken,
                Action1<CommissionAccountResult> { responseResult ->

                    loadSuccess(responseResult,
                            COMMISSION_ACCOUNT_TYPE)

                }, Action1<Throwable> { throwable -> loadError(throwable, COMMISSION_ACCOUNT_TYPE) })
    }


    /**
     * 任务中心结构TabBar数据
     */
    fun getTaskCenterNavBarList() {
        var version: String? = null
        var deviceId: String? = null
        var channelId: String? = null
        try {
            version = DeviceUtil.getVersionCode(mContext).toString()
            channelId = DeviceUtil.getChannel(mContext)
            deviceId = DeviceInfo.getInstance().deviceId
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Uses the same navigation endpoint as getNavDatas, but with a fixed navId and null in the
        // caching slot. These results are reported under TASK_CENTER_NAV_TYPE and are not cached.
        ApiCallHelper.fetchNaviBarList("fzsAndroidrwzxg", "2", version, "4", deviceId, authToken,
                channelId, null, Action1<NaviBarListEntity> { entity -> loadSuccess(entity, TASK_CENTER_NAV_TYPE) }, Action1<Throwable> { throwable -> loadError(throwable, TASK_CENTER_NAV_TYPE) })
    }

    fun queryIsCCBInvite() {
        // The response arrives wrapped in BaseDataResponse and is passed on as is under
        // INVITE_INFO_TYPE.
        ApiCallHelper.queryCcbIsInvite(authToken, Action1<BaseDataResponse<InviteInfo>> { response -> loadSuccess(response, INVITE_INFO_TYPE) }, Action1<Throwable> { throwable -> loadError(throwable, INVITE_INFO_TYPE) })
    }

    /**
     * The caller chooses type, and it is echoed back unchanged with either outcome, so the view
     * can tell which send finished.
     */
    fun sendTasks(actionParams: GetTasksResult.DatasBean.TaskListBean.ActionListBean?, type: Int) {
        var userId = "161260"
        try {
            val user = GlobalVariables.getInstance().getUserEntity().valueObject.userInfo.user
            userId = user.fOperUserId.toString() + ""
        } catch (e: Throwable) {
            LogUtils.error(Log.getStackTraceString(e))
            // Here a missing user stops the send. The failure is reported under the caller's type,
            // and no request is made.
            loadError(e, type)
            return
        }

        val param = SendTasksRequestParam()
        param.clientId = "2"
        param.userId = userId
        param.authType = "FZS"
        param.actionParams = actionParams
        // Embeds the auth token in a one-field JSON string, so a token abc gives
        // {"myAuthToken":"abc"}.
        param.ext = "{\"myAuthToken\":\"$authToken\"}"

        ApiCallHelper.sendTasks(param, Action1<SendTasksResult> { result -> loadSuccess(result, type) }, Action1<Throwable> { e -> loadError(e, type) })
    }


    /**
     * 获取任务taskId
     */
    fun fetchThirdTaskId(actionNo: String) {
        val param = ThirdTaskRequestTaskIdParam()
        param.clientId = "2"
        param.authType = "FZS"
        param.actionNo = actionNo

        // Uses a ResponseCallback instead of a pair of Action1 callbacks, and both branches report
        // under THIRD_TASK_ID_CODE.
        ApiCallHelper.getThirdTaskId(authToken, param, object : ResponseCallback<ThirdTaskResultEntity>() {
            override fun onSuccess(result: ThirdTaskResultEntity) {
                loadSuccess(result, THIRD_TASK_ID_CODE)
            }

            override fun onFailure(e: ResponseException) {
                loadError(e, THIRD_TASK_ID_CODE)
            }
        })
    }

    /**
     * Every request's success path ends here, and results are dropped while no view is attached.
     */
    private fun loadSuccess(result: Any, type: Int) {
        if (isViewAttached) {
            // Reads the view once, so the null check and the call use the same reference.
            val view = view
            view?.onDataLoaded(result, type)
        }
    }

    private fun loadError(throwable: Throwable, type: Int) {
        if (isViewAttached) {
            val view = view
            view?.onLoadError(throwable, type)
        }
    }

    /**
     * These type codes go to the view with each result or error, so it can tell the requests
     * apart.
     */
    companion object {
        /**
         * 获取佣金账户
         */
        const val COMMISSION_ACCOUNT_TYPE = 0

        const val NAV_DATA_TYPE = 1//获取导航信息
        const val TASK_CENTER_NAV_TYPE = 2//获取任务中心导航信息
        const val PROMOTION_SCHEME_NO = "fzsAndroidtgzq"//推广赚钱schemeNo
        const val TASKS_TYPE = 3
        const val INVITE_INFO_TYPE = 5
        const val THIRD_TASK_ID_CODE = 1006
        const val THIRD_TASK_RESULT_CODE = 1007
        const val THIRD_TASK_ERROR_CODE = 1008
    }

}
