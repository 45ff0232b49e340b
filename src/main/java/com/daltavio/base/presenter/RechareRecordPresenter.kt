/*
 * Lists and deletes account-pool entries for a RechargeCallback view. Each public method fires one
 * ApiCallHelper request built from the base presenter's authToken and operatorId, and its
 * ResponseCallback forwards either the result or the ResponseException to the matching view
 * method. Nothing is returned; results reach the caller only through the view.
 */
package com.daltavio.base.presenter

import com.daltavio.base.BasePresenter
import com.daltavio.base.erp.RechargeCallback
import com.daltavio.base.entity.base.AccountDeteteParamEntity
import com.daltavio.base.entity.base.AccountOperateResultEntity
import com.daltavio.base.entity.base.RechargeNumBoxParamEntity
import com.daltavio.base.entity.base.RechargeNumBoxResultEntity
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException

class RechareRecordPresenter : BasePresenter<RechargeCallback>() {

    fun getAccountPoolList() {
        ApiCallHelper.fetchAccountPoolList(authToken, RechargeNumBoxParamEntity(operatorId, ""), object : ResponseCallback<RechargeNumBoxResultEntity>() {
            override fun onSuccess(value: RechargeNumBoxResultEntity) {
                // The isViewAttached check together with the null-safe view() call drops responses
                // that arrive after the view has detached.
                if (isViewAttached) {
                    view()?.onRechargeNumBoxSuccess(value)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) {
                    view()?.onRechargeError(e)
                }
            }
        })
    }

    fun deleteAccountPoolItem(accountId: String) {
        // The parameter entity takes accountId first and operatorId second.
        ApiCallHelper.deleteAccountInfo(authToken, AccountDeteteParamEntity(accountId, operatorId), object : ResponseCallback<AccountOperateResultEntity>() {
            override fun onSuccess(value: AccountOperateResultEntity) {
                if (isViewAttached) {
                    view()?.onAccountOperateSuccess(value)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) {
                    view()?.onAccountOperateError(e)
                }
            }
        })
    }
}
