/*
 * Requests a third-party task id for an action number and passes the outcome to an attached
 * ThirdTaskCallback view. fetchThirdTaskId builds the request parameters and hands an anonymous
 * ResponseCallback to ApiCallHelper. The success and failure branches go through two private
 * helpers, and each helper checks isViewAttached before it calls the view. A response that arrives
 * after the view detaches is therefore dropped.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.appMarket.iview.ThirdTaskCallback
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.ThirdTaskRequestTaskIdParam
import com.daltavio.base.entity.appMarket.ThirdTaskResultEntity
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException

/**
 * Sends the same taskId request as PromotionHomePresenter.fetchThirdTaskId. Results go to
 * dedicated ThirdTaskCallback methods instead of carrying a type code.
 */
class MobileMonthTaskPresenter : BasePresenter<ThirdTaskCallback>() {


    /**
     * 获取任务taskId
     */
    fun fetchThirdTaskId(actionNo: String) {
        val param = ThirdTaskRequestTaskIdParam()
        // clientId and authType are fixed values, and only actionNo changes from call to call.
        param.clientId = "2"
        param.authType = "FZS"
        param.actionNo = actionNo

        ApiCallHelper.getThirdTaskId(authToken, param, object : ResponseCallback<ThirdTaskResultEntity>() {
            override fun onSuccess(result: ThirdTaskResultEntity) {
                fetchThirdTaskIdSuccess(result)
            }

            override fun onFailure(e: ResponseException) {
                fetchThirdTaskIdError(e)
            }
        })
    }

    private fun fetchThirdTaskIdSuccess(entity: ThirdTaskResultEntity) {
        if (isViewAttached) {
            view.onThirdTaskLoaded(entity)
        }
    }

    private fun fetchThirdTaskIdError(e: ResponseException) {
        if (isViewAttached) {
            view.onThirdTaskFailed(e)
        }
    }


}
