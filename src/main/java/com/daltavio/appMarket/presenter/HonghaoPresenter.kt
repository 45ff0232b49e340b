/*
 * Two requests for the red packet screen. getHongBaoList fetches one page of a scheme's packets,
 * filtered by date range and detail type, and sendTasks runs a task action that awards a packet.
 * Replies go to the IHongBaoView while one is attached, and sendTasks first turns a failure into a
 * ResponseException through ExceptionHandle.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.appMarket.Iview.IHongBaoView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.HongBaoListParam
import com.daltavio.base.entity.appMarket.HongBaoListResultBean
import com.daltavio.base.entity.mine.GetTasksResult
import com.daltavio.base.entity.mine.SendTasksRequestParam
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ExceptionHandle
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import rx.functions.Action1

/**
 * 抢红包: the red packets given out in a scheme (one page, within its dates and of its kind), and
 * the task that hands the user one.
 */
class HonghaoPresenter : BasePresenter<IHongBaoView>() {

    fun getHongBaoList(schemeNo: String?, pageNo: Int, pageSize: Int, dateBegin: String?, dateEnd: String?, rdetailType: String?) {
        val param = HongBaoListParam()
        param.schemeNo = schemeNo
        param.pageNo = pageNo
        param.pageSize = pageSize
        param.dateBegin = dateBegin
        param.dateEnd = dateEnd
        param.rdetailType = rdetailType
        param.authToken = authToken
        ApiCallHelper.fetchHongBaoList(param, object : ResponseCallback<HongBaoListResultBean>() {
            override fun onSuccess(result: HongBaoListResultBean) {
                if (isViewAttached) {
                    view?.getHongBaoListSuc(result)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) {
                    view?.getHongBaoListFail(e)
                }
            }
        })
    }

    fun sendTasks(actionParams: GetTasksResult.DatasBean.TaskListBean.ActionListBean) {
        val param = SendTasksRequestParam()
        param.clientId = "2"
        param.userId = operatorId
        param.authType = "FZS"
        param.actionParams = actionParams
        // The token also travels inside ext as a JSON object under the key myAuthToken, built by
        // string template; a token of abc gives {"myAuthToken":"abc"}.
        param.ext = "{\"myAuthToken\":\"$authToken\"}"
        ApiCallHelper.sendTasks(param, Action1 { result ->
            if (isViewAttached) {
                view?.getHongBaoSuc(result)
            }
        }, Action1 { throwable ->
            if (isViewAttached) {
                view?.getHongBaoFail(ExceptionHandle.handleException(throwable))
            }
        })
    }
}
