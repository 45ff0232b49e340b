/*
 * Requests the account pool list for the current operator and passes the
 * RechargeNumBoxResultEntity or the ResponseException to the RechargeNumBoxListener.
 */
package com.daltavio.mine.presenter

import android.content.Context
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.base.RechargeNumBoxParamEntity
import com.daltavio.base.entity.base.RechargeNumBoxResultEntity
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.mine.view.RechargeNumBoxListener

class RechargeNumBoxPresenter(var mContext: Context) : BasePresenter<RechargeNumBoxListener>() {

    fun getAccountPoolList() {
        // operatorId comes from BasePresenter, and this presenter always sends the request's
        // second field as an empty string.
        val requestEntity = RechargeNumBoxParamEntity(operatorId, "")

        ApiCallHelper.fetchAccountPoolList(authToken, requestEntity, object : ResponseCallback<RechargeNumBoxResultEntity>() {
            override fun onSuccess(result: RechargeNumBoxResultEntity) {
                if (isViewAttached) {
                    // Both the isViewAttached check and the safe call on view must pass before the
                    // listener is invoked.
                    view?.onRechargeNumBoxSuccess(result)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) {
                    view?.onRechargeNumBoxError(e)
                }
            }
        })

    }
}
