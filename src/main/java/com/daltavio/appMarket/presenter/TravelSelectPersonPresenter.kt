/*
 * Loads the user's travel account pool and submits travel orders, forwarding each result to the
 * attached RechargeNumCallback view. Delivery is skipped when no view is attached. Both requests
 * use the auth token from BasePresenter.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.appMarket.iview.RechargeNumCallback
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.SubmitOrderParamEntity
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity
import com.daltavio.base.entity.base.RechargeNumBoxParamEntity
import com.daltavio.base.entity.base.RechargeNumBoxResultEntity
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException

class TravelSelectPersonPresenter : BasePresenter<RechargeNumCallback>() {

    fun getAccountPoolList() {
        // The pool is looked up by the current operator id together with the fixed string
        // "travelInfo".
        val param = RechargeNumBoxParamEntity(getOperatorId(), "travelInfo")
        ApiCallHelper.fetchAccountPoolList(getAuthToken(), param, object : ResponseCallback<RechargeNumBoxResultEntity>() {
            override fun onSuccess(result: RechargeNumBoxResultEntity) {
                if (isViewAttached) {
                    view?.onRechargeNumLoaded(result)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) {
                    view?.onRechargeNumFailed(e)
                }
            }
        })
    }

    fun submitOrder(param: SubmitOrderParamEntity) {
        // The order entity is sent exactly as the caller built it, and the three empty strings
        // fill the remaining ApiCallHelper arguments.
        ApiCallHelper.submitOrderAsync(param, getAuthToken(), "", "", "", object : ResponseCallback<SubmitOrderResultEntity>() {
            override fun onSuccess(result: SubmitOrderResultEntity) {
                if (isViewAttached) {
                    view?.onSubmitOrderResult(result)
                }
            }

            // A failed submission reaches the view through onRechargeNumFailed, the same callback
            // used when the account pool fails to load.
            override fun onFailure(e: ResponseException) {
                if (isViewAttached) {
                    view?.onRechargeNumFailed(e)
                }
            }
        })
    }
}
