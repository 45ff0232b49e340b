/*
 * Loads the details of one task. getTasksData reads the logged-in operator id from UserSession and
 * builds a GetTasksRequestParam with the scheme numbers and task id. It logs that request as JSON
 * and then calls ApiCallHelper.fetchTasks. The result or error reaches the TasksCallback view only
 * while it is still attached.
 */
package com.daltavio.appMarket.presenter

import android.util.Log
import com.daltavio.appMarket.iview.TasksCallback
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.mine.GetTasksRequestParam
import com.daltavio.base.entity.mine.GetTasksResult
import com.daltavio.base.global.UserSession
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.utils.JsonUtils
import rx.functions.Action1

class TaskDetailPresenter : BasePresenter<TasksCallback>() {

    public fun getTasksData(schemeNos: String?, taskId: String?) {
        // default user id used when the logged-in user cannot be read
        var userId = "161260"
        // Any Throwable from this chain of session getters, such as a missing user, is logged and
        // the default userId is kept, so the request is still sent.
        try {
            userId = "" + UserSession.getInstance().userEntity.valueObject.userInfo.user.fOperUserId.toString()
        } catch (t: Throwable) {
            LogUtils.error(Log.getStackTraceString(t))
        }

        val params = GetTasksRequestParam()
        params.clientId = "2"
        params.userId = userId
        params.authType = "FZS"
        params.schemeNo = schemeNos
        params.isGetReConfig = "1"
        params.checkTaskAllLimit = "1"
        params.taskNo = taskId
        // The whole request, including the user id, is logged before it is sent.
        LogUtils.d("GetTasksRequestParam:" + JsonUtils.toJson(params))
        ApiCallHelper.fetchTasks(params, Action1 { loadTaskSuccess(it) }, Action1 { loadTasError(it) })
    }

    private fun loadTaskSuccess(result: GetTasksResult) {
        if(!isViewAttached) return
        view?.onTasksLoaded(result)
    }

    private fun loadTasError(error: Throwable) {
        if(!isViewAttached) return
        view?.onTasksFailed(error)
    }
}
