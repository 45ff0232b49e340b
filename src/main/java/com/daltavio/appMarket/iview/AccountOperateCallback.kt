/*
 * Declares the account result hooks: three success methods each take an
 * AccountOperateResultEntity, and three failure methods each take a ResponseException.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.base.AccountOperateResultEntity
import com.daltavio.base.network.ResponseException

interface AccountOperateCallback {
    fun onAccountOperated(bean: AccountOperateResultEntity)
    fun onAccountFailed(exception: ResponseException)
    fun onAccountChanged(bean: AccountOperateResultEntity)
    fun onAccountBound(bean: AccountOperateResultEntity)
    fun onAccountChangeFailed(it: ResponseException)
    fun onAccountBindFailed(it: ResponseException)
}
