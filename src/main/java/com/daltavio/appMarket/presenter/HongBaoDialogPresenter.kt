/*
 * Loads the first page of finished orders for a scheme and action and shows them in a
 * FinishedOrderView. On success the entity goes to showFinishedOrder. On failure only hideProgress
 * is called, and the exception is not passed on.
 */
package com.daltavio.appMarket.presenter

import android.content.Context

import com.daltavio.appMarket.iview.FinishedOrderView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.base.FinishedOrderParam
import com.daltavio.base.entity.base.FinshedOrderResultEntity
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.JsonUtils

class HongBaoDialogPresenter : BasePresenter<FinishedOrderView> {

    constructor(context: Context) {

    }

    fun getFinishedOrder(schemeNo: String, actionNo: String) {
        // Requests a single fixed page, page 1 with 20 orders in the "FINISH" state, so at most
        // that first page reaches the view.
        val param = FinishedOrderParam()
        param.actionNo = actionNo
        param.pageNo = 1
        param.pageSize = 20
        param.setOrderState("FINISH")
        param.schemeNo = schemeNo
        // The request parameters are logged as JSON under the tag "orderlog" before the call is
        // made.
        LogUtils.d("orderlog", JsonUtils.toJson(param))
        ApiCallHelper.fetchFinishedOrder(param, getAuthToken(), object : ResponseCallback<FinshedOrderResultEntity>() {
            override fun onSuccess(entity: FinshedOrderResultEntity) {
                view.showFinishedOrder(entity!!)
            }

            override fun onFailure(exception: ResponseException) {
                view.hideProgress()
            }
        })
    }
}
