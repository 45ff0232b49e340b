/*
 * Receives RechargeNumBox and account-operation outcomes. Its account pair matches
 * AccountOperateCallback's signatures, so a class implementing both overrides each method once.
 */
package com.daltavio.base.erp

import com.daltavio.base.entity.base.AccountOperateResultEntity
import com.daltavio.base.entity.base.RechargeNumBoxResultEntity
import com.daltavio.base.network.ResponseException

interface RechargeCallback {
    fun onRechargeNumBoxSuccess(result: RechargeNumBoxResultEntity)
    fun onRechargeError(error: ResponseException)
    fun onAccountOperateSuccess(result: AccountOperateResultEntity)
    fun onAccountOperateError(error: ResponseException)
}
