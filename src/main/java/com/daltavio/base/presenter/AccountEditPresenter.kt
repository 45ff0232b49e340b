/*
 * Builds the edit request from the caller's account fields plus the staff code and operator id the
 * base presenter holds. It sends the request with the presenter's auth token through
 * ApiCallHelper.editAccountInfo. Success and failure each go to the matching
 * AccountOperateCallback method.
 */
package com.daltavio.base.presenter

import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.base.AccountEditParamEntity
import com.daltavio.base.entity.base.AccountOperateResultEntity
import com.daltavio.base.erp.AccountOperateCallback
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException

/**
 * Saves the changes of one number-box account of the signed-in user. The result reaches the view
 * only while it is attached.
 */
class AccountEditPresenter : BasePresenter<AccountOperateCallback>() {

    fun editAccount(accountId: String?, accountName: String?, accountNo: String?, idCardName: String?,
                    idCardNo: String?, travelNo: String?, typeCode: String?, subTypeCode: String?, subTypeName: String?) {
        // Arguments are positional. accountNo goes in ninth, after typeCode, though it is third in
        // this method, so a change to either parameter list has to keep them lined up.
        val entity = AccountEditParamEntity(accountId, accountName, staffCode, operatorId, idCardName, idCardNo,
                travelNo, typeCode, accountNo, "2", subTypeCode, subTypeName)
        ApiCallHelper.editAccountInfo(authToken, entity, object : ResponseCallback<AccountOperateResultEntity>() {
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
