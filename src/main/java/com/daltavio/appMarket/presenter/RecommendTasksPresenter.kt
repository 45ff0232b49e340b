/*
 * Sends the task-related requests behind one screen: fetching tasks, opening a reward, checking an
 * invite state, sending a task action and fetching a third task id. Each method fills a request
 * object and hands it to ApiCallHelper. Both outcomes go through the private onSuccess and onFail
 * with a type code, so the single IHttpCallBack view tells the replies apart by that code.
 * getTasksData, openReward and sendTasks first read the operator id from the global user entity.
 */
package com.daltavio.appMarket.presenter

import android.util.Log
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.ThirdTaskRequestTaskIdParam
import com.daltavio.base.entity.appMarket.ThirdTaskResultEntity
import com.daltavio.base.entity.mine.GetTasksRequestParam
import com.daltavio.base.entity.mine.GetTasksResult
import com.daltavio.base.entity.mine.OpenRewardRequestParam
import com.daltavio.base.entity.mine.SendTasksRequestParam
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.Interface.IHttpCallBack
import com.daltavio.base.utils.JsonUtils
import rx.functions.Action1

class RecommendTasksPresenter : BasePresenter<IHttpCallBack>() {

    /**
     * These type codes go back to the view with every result or error. sendTasks instead passes on
     * whatever code its caller supplies.
     */
    companion object {
        const val TYPE_GET_TASKS = 1
        const val TYPE_CODE_2 = 2
        const val TYPE_CODE_3 = 3
        const val TYPE_OPEN_REWARD = 4
        const val TYPE_CCB_INVITE = 5
        const val TYPE_SEND_TASKS = 6
    }

    fun getTasksData(schemeNos: String?) {
        var operatorId = ""
        // Any failure while walking the global user chain is logged and leaves operatorId empty,
        // so the request is still sent with a blank userId.
        try {
            operatorId = "" + GlobalVariables.getInstance().userEntity.valueObject.userInfo.user.fOperUserId
        } catch (e: Throwable) {
            LogUtils.error(Log.getStackTraceString(e))
        }

        val prarm = GetTasksRequestParam()

        prarm.clientId = "2"
        prarm.userId = operatorId
        prarm.authType = ""
        prarm.schemeNo = schemeNos
        prarm.isGetReConfig = "1"
        prarm.checkTaskAllLimit = "1"

        LogUtils.debug("GetTasksRequestParam:" + JsonUtils.toJson(prarm))

        ApiCallHelper.fetchTasks(prarm, Action1 {
            onSuccess(it, TYPE_GET_TASKS)
        }, Action1 {
            onFail(it, TYPE_GET_TASKS)
        })
    }

    fun openReward(rVoucherNo: String) {
        var operatorId = ""
        try {
            operatorId = "" + GlobalVariables.getInstance().userEntity.valueObject.userInfo.user.fOperUserId
        } catch (e: Throwable) {
            LogUtils.error(Log.getStackTraceString(e))
        }

        val prarm = OpenRewardRequestParam()

        prarm.clientId = "2"
        prarm.userId = operatorId
        prarm.authType = ""
        prarm.setrVoucherNo(rVoucherNo)

        ApiCallHelper.openReward(prarm, Action1 {
            onSuccess(it, TYPE_OPEN_REWARD)
        }, Action1 {
            onFail(it, TYPE_OPEN_REWARD)
        })
    }

    fun queryIsCCBInvite() {
        ApiCallHelper.queryCcbIsInvite(authToken, Action1 {
            onSuccess(it, TYPE_CCB_INVITE)
        }, Action1 {
            onFail(it, TYPE_CCB_INVITE)
        })
    }

    /**
     * type is not fixed here. The caller's code is echoed to onDataLoaded or onLoadError, which
     * lets one view send several kinds of task action and match each reply.
     */
    fun sendTasks(actionParams: GetTasksResult.DatasBean.TaskListBean.ActionListBean?, type: Int) {
        var operatorId = ""
        try {
            operatorId = "" + GlobalVariables.getInstance().userEntity.valueObject.userInfo.user.fOperUserId
        } catch (e: Throwable) {
            LogUtils.error(Log.getStackTraceString(e))
        }

        val prarm = SendTasksRequestParam()

        prarm.clientId = "2"
        prarm.userId = operatorId
        prarm.authType = ""
        prarm.actionParams = actionParams
        // ext carries the presenter's auth token inside a small JSON object, built by string
        // concatenation.
        prarm.ext = "{\"myAuthToken\":\"" + authToken + "\"}"

        ApiCallHelper.sendTasks(prarm, Action1 {
            onSuccess(it, type)
        }, Action1 {
            onFail(it, type)
        })
    }

    /**
     * Unlike the other calls, this one uses a ResponseCallback and reports under TYPE_SEND_TASKS.
     * The view therefore receives the third task id under the same code as a send-tasks reply.
     */
    fun fetchThirdTaskId(actionNo: String) {
        val param = ThirdTaskRequestTaskIdParam()
        param.clientId = "2"
        param.authType = ""
        param.actionNo = actionNo

        ApiCallHelper.getThirdTaskId(authToken, param, object : ResponseCallback<ThirdTaskResultEntity>() {
            override fun onSuccess(result: ThirdTaskResultEntity) {
                // The qualifier is required because this anonymous callback overrides its own
                // onSuccess. An unqualified call would recurse into that override instead of
                // reaching the presenter's method.
                this@RecommendTasksPresenter.onSuccess(result, TYPE_SEND_TASKS)
            }

            override fun onFailure(e: ResponseException) {
                this@RecommendTasksPresenter.onFail(e, TYPE_SEND_TASKS)
            }
        })
    }

    private fun onSuccess(result: Any, type: Int) {
        if (isViewAttached()) {
            view?.onDataLoaded(result, type)
        }
    }

    /**
     * Errors are logged even when no view is attached. Only delivery to the view depends on
     * attachment.
     */
    private fun onFail(throwable: Throwable, type: Int) {
        LogUtils.error("DailyTasksPresenter e:" + throwable)
        LogUtils.error(Log.getStackTraceString(throwable))
        if (isViewAttached()) {
            view?.onLoadError(throwable, type)
        }
    }
}
