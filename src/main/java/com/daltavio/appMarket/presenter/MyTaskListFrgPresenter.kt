/*
 * Requests one page of the user's task list for a status filter and forwards either the result or
 * the failure to the attached view. Nothing is cached, so each call sends a fresh request.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.appMarket.iview.MyTaskListCallback
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.MyTaskListResultEntity
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException

class MyTaskListFrgPresenter : BasePresenter<MyTaskListCallback>() {

    /**
     * start and limit pass straight through as paging values. A reply that arrives after the view
     * has detached is dropped and reaches no one.
     */
    fun getMyTaskList(status: String, start: Int, limit: Int) {
        ApiCallHelper.fetchMyTaskList(authToken, status, start, limit, object : ResponseCallback<MyTaskListResultEntity>() {
            override fun onSuccess(result: MyTaskListResultEntity) {
                if (isViewAttached) {
                    view!!.onMyTaskListLoaded(result)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) {
                    view!!.onMyTaskFailed(e)
                }
            }
        })
    }
}
