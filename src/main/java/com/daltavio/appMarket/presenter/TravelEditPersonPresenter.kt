/*
 * Creates, edits and deletes traveller accounts through ApiCallHelper and reports each outcome to
 * an ITravelEditPersonView. Edit and add both build an AccountEditParamEntity from the presenter's
 * staffCode and operatorId, with the fixed literal "travelInfo", and send it with authToken.
 * Delete instead takes its user id from GlobalVariables. Each call is independent, and results
 * reach the view only while it is attached.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.appMarket.Iview.ITravelEditPersonView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.base.AccountDeteteParamEntity
import com.daltavio.base.entity.base.AccountEditParamEntity
import com.daltavio.base.entity.base.AccountOperateResultEntity
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException

class TravelEditPersonPresenter : BasePresenter<ITravelEditPersonView>() {

    /**
     * Passes the caller's subType code and name through, whereas addAccountInfo fixes them to
     * "idCard" and an empty name.
     */
    fun editAccountInfo(accountId: String?, idCardName: String?, idCardNo: String?, travelNo: String?,
                        subTypeCode: String?, subTypeName: String?) {
        // Argument order must match the entity's constructor, because most slots are nullable
        // Strings and a swap would not fail to compile.
        val param = AccountEditParamEntity(accountId, null, staffCode, operatorId,
                idCardName, idCardNo, travelNo, "travelInfo",
                "", "2", subTypeCode, subTypeName)
        ApiCallHelper.editAccountInfo(authToken, param, object : ResponseCallback<AccountOperateResultEntity>() {
            override fun onSuccess(data: AccountOperateResultEntity) {
                if (isViewAttached) view.editAccountInfoSuccess(data)
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) view.editAccountInfoError(e)
            }

        })
    }

    fun addAccountInfo(idCardName: String?, idCardNo: String?, travelNo: String?) {
        // accountId is null here, unlike editAccountInfo, which identifies the record by
        // accountId.
        val param = AccountEditParamEntity(null, null, staffCode, operatorId,
                idCardName, idCardNo, travelNo, "travelInfo",
                "", "2", "idCard", "")
        ApiCallHelper.addAccountInfo(authToken, param, object : ResponseCallback<AccountOperateResultEntity>() {
            override fun onSuccess(data: AccountOperateResultEntity) {
                if (isViewAttached) view.addAccountInfoSuccess(data)
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) view.addAccountInfoError(e)
            }

        })
    }

    fun deleteAccount(accountId: String?) {
        // The user id comes from GlobalVariables at call time, not from the presenter's operatorId
        // used by the add and edit requests.
        val userId = GlobalVariables.getInstance().operUserId
        val param = AccountDeteteParamEntity(accountId, userId)
        ApiCallHelper.deleteAccountInfo(authToken, param, object : ResponseCallback<AccountOperateResultEntity>() {
            override fun onSuccess(resultEntity: AccountOperateResultEntity) {
                if (isViewAttached) view?.deleteAccountSuccess(resultEntity)
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) view?.deleteAccountError(e)
            }
        })
    }

}
