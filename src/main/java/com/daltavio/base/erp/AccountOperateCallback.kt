/*
 * Receives an account operation's outcome: the result entity on success, a ResponseException on
 * failure.
 */
package com.daltavio.base.erp

import com.daltavio.base.entity.base.AccountOperateResultEntity
import com.daltavio.base.network.ResponseException

interface AccountOperateCallback {
    fun onAccountOperateSuccess(result: AccountOperateResultEntity)
    fun onAccountOperateError(error: ResponseException)
}
