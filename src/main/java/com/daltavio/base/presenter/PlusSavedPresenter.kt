/*
 * Fetches the plus-member savings list with the current auth token and passes the result or the
 * ResponseException to the PlusSavedCallback view. Nothing happens once the view is detached.
 */
package com.daltavio.base.presenter

import com.daltavio.base.BasePresenter
import com.daltavio.base.erp.PlusSavedCallback
import com.daltavio.base.entity.appMarket.PlusSavedResultEntity
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException

/**
plus会员购买相关P
 *
 */
class PlusSavedPresenter : BasePresenter<PlusSavedCallback>() {
    /**
     * plus会员节省列表查询
     */
    fun getPlusSavedList() {
        ApiCallHelper.queryPlusSavedList(getAuthToken(), object : ResponseCallback<PlusSavedResultEntity>() {
            override fun onSuccess(result: PlusSavedResultEntity) {
                // The response is asynchronous, so the view may be gone by the time either
                // callback runs.
                if (isViewAttached) {
                    view.onPlusSavedSuccess(result)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) {
                    view.onPlusSavedError(e)
                }
            }
        })
    }

}
