/*
 * Builds the query entity from the four arguments and sends it with the presenter's authToken. The
 * answer reaches the view through onAllCommissionsSuccess or onAllCommissionsError.
 */
package com.daltavio.mine.presenter

import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.AllCommissionsParamEntity
import com.daltavio.base.entity.appMarket.AllCommissionsResultEntity
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.mine.view.AllCommissionsListener

/**
 * 描述：现金收益（佣金明细）的分页查询
 */
class CashRevenuePresenter : BasePresenter<AllCommissionsListener>() {

    /**
     * One page of the signed-in user's commission records between the two dates (yyyy-MM-dd);
     * pageIndex starts at 1.
     */
    fun obtainAllCommissions(startDate: String, endDate: String, pageIndex: Int, pageSize: Int) {
        // A new parameter entity per call, so pages requested one after another share no state.
        val param = AllCommissionsParamEntity()
        param.startDate = startDate
        param.endDate = endDate
        param.pageIndex = pageIndex
        param.pageSize = pageSize
        ApiCallHelper.queryAllCommissions(param, authToken, object : ResponseCallback<AllCommissionsResultEntity>() {
            override fun onSuccess(value: AllCommissionsResultEntity) {
                // Both callbacks check isViewAttached, so a reply that arrives after the view has
                // detached is dropped rather than delivered.
                if (isViewAttached) {
                    view.onAllCommissionsSuccess(value)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) {
                    view.onAllCommissionsError(e)
                }
            }
        })
    }
}
