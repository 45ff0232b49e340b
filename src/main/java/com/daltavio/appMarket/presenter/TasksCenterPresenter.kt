/*
 * Loads the task center's data. Each public method calls one ApiCallHelper endpoint, most with the
 * inherited authToken. Both outcomes go through onSuccess or onFail together with an integer
 * status, which the view gets back in onDataLoaded or onLoadError to tell the responses apart.
 * getGoldCount also writes the gold balance into UserSession and posts a GoldEvent on EventBus
 * before the view is told. Results that arrive after the view detaches are dropped.
 */
package com.daltavio.appMarket.presenter

import android.util.Log
import com.daltavio.base.entity.appMarket.ThirdTaskRequestTaskIdParam
import com.daltavio.base.entity.appMarket.ThirdTaskResultEntity
import com.daltavio.base.entity.base.GoldAndCommissionEntity
import com.daltavio.base.entity.mine.GetTasksResult
import com.daltavio.base.entity.mine.SendTasksRequestParam
import com.daltavio.base.event.GoldEvent
import com.daltavio.base.global.UserSession
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.base.ui.fragement.NavBasePresenter
import org.greenrobot.eventbus.EventBus
import rx.functions.Action1

/**
 * 任务中心的获取数据
 *
 */
class TasksCenterPresenter : NavBasePresenter() {

    fun fetchThirdTaskId(actionNo: String) {
        val info = ThirdTaskRequestTaskIdParam()
        info.clientId = "2"
        info.authType = "FZS"
        info.actionNo = actionNo
        ApiCallHelper.getThirdTaskId(authToken, info, object : ResponseCallback<ThirdTaskResultEntity>() {
            override fun onSuccess(response: ThirdTaskResultEntity) {
                // This two-argument call resolves to the presenter's onSuccess, not to this
                // callback's one-argument override.
                onSuccess(response, TasksCenterPresenter.CODE_SEND_TASKS)
            }

            override fun onFailure(it: ResponseException) {
                // The qualified form reaches the same presenter method that the unqualified call
                // reaches in onSuccess above.
                this@TasksCenterPresenter.onFail(it, TasksCenterPresenter.CODE_SEND_TASKS)
            }
        })
    }

    /**
     * 获取用户佣金信息
     */
    fun getCommissionAccount() {
        // The status code is the only thing that tells the view which request this result came
        // from.
        ApiCallHelper.fetchCommissionAccount(authToken, Action1 { result ->
            onSuccess(result, CODE_COMMISSION_ACCOUNT)
        }, Action1 { error ->
            onFail(error, CODE_COMMISSION_ACCOUNT)
        })
    }


    fun getGoldAndCommissionCount() {
        ApiCallHelper.fetchGoldAndCommissionCount(authToken, object : ResponseCallback<GoldAndCommissionEntity>() {
            override fun onSuccess(response: GoldAndCommissionEntity) {
                onSuccess(response, CODE_THIRD_TASK_ID)
            }

            override fun onFailure(it: ResponseException) {
                onFail(it, CODE_THIRD_TASK_ID)
            }
        })
    }

    fun getGoldCount() {
        ApiCallHelper.fetchUserGold(authToken, Action1 {result->
            val userSession = UserSession.getInstance()
            val userEntity = userSession.userEntity

            // The balance is stored only when a user entity exists and reports success; the view
            // is notified at the end either way.
            if(userEntity != null && userEntity.isSuccess) {
                val userSession1 = UserSession.getInstance()
                val userEntity1 = userSession1.userEntity

                // Because of the safe calls, setUserGold receives null when datas or goldBalance
                // is null.
                userEntity1?.setUserGold   (result.datas?.goldBalance?.toString())

                // The whole result is posted, so other subscribers see the new balance; this
                // happens only inside the success branch.
                EventBus.getDefault().post(GoldEvent(result))
            }


            onSuccess(result, CODE_GOLD_AND_COMMISSION)
        }, Action1 {error->
            onFail(error, CODE_GOLD_AND_COMMISSION)
        })
    }




    /**
     * needGold is passed to onSuccess and onFail as the status value, so the view receives it
     * where the other methods pass a CODE_ constant.
     */
    fun sendTasks(taskBean: GetTasksResult.DatasBean.TaskListBean.ActionListBean?, needGold: Int) {
        // user id of the logged-in user; the task is not sent when it cannot be read
        var tempUserId = ""
        try {
            tempUserId = "" + UserSession.getInstance().userEntity.valueObject.userInfo.user.fOperUserId.toString()
        } catch (t: Throwable) {
            LogUtils.error(Log.getStackTraceString(t))
            // When the user id cannot be read, the view gets the Throwable with needGold as its
            // status and no request is made.
            onFail(t, needGold)
            return
        }


        val params = SendTasksRequestParam()
        params.clientId = "2"
        params.userId = tempUserId
        params.authType = "FZS"
        params.actionParams = taskBean
        // For an authToken of abc this gives {"myAuthToken":"abc"}.
        params.ext = String.format("{\"myAuthToken\":\"%s\"}", authToken)
        ApiCallHelper.sendTasks(params, Action1 { onSuccess(it, needGold) },Action1 { onFail(it, needGold) })
    }

    /**
     * This is the single success sink for every request in the class, and status passes through to
     * the view unchanged.
     */
    override fun onSuccess(entity: Any, status: Int) {

        if(!isViewAttached) return


        view?.onDataLoaded(entity, status)
    }

    override fun onFail(throwable: Throwable, status: Int) {
        if(!isViewAttached) return
        view?.onLoadError(throwable, status)
    }

    /**
     * The values are distinct, so a view can branch on the status it receives.
     */
    companion object {
        /**
         * 获取佣金
         */
        const val CODE_COMMISSION_ACCOUNT = 1001
        /**
         * 获取金币
         */
        const val CODE_GOLD_AND_COMMISSION = 1002
        const val CODE_GOLD_COUNT = 1003
        const val CODE_THIRD_TASK_ID = 1004
        const val CODE_USER_GOLD = 1005
        /**
         * 申请三方任务码
         */
        const val CODE_SEND_TASKS = 1006
        const val CODE_FETCH_TASK_ID = 1007
        const val CODE_TASK_RESULT = 1008


    }
}
