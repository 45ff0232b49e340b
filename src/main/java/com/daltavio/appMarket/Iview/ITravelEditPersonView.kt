/*
 * Receives the outcome of adding, editing or deleting an account entry. Every operation answers
 * with an AccountOperateResultEntity on success, or with a ResponseException on failure.
 */
package com.daltavio.appMarket.Iview

import com.daltavio.base.entity.base.AccountOperateResultEntity
import com.daltavio.base.network.ResponseException

interface ITravelEditPersonView {
    fun addAccountInfoSuccess(datas: AccountOperateResultEntity)

    fun addAccountInfoError(e: ResponseException)

    fun editAccountInfoSuccess(datas: AccountOperateResultEntity)

    fun editAccountInfoError(e: ResponseException)

    fun deleteAccountSuccess(datas: AccountOperateResultEntity)

    fun deleteAccountError(e: ResponseException)
}
