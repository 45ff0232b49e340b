/*
 * Callback pair for a recharge number box request, giving the result entity or a
 * ResponseException.
 */
package com.daltavio.mine.view

import com.daltavio.base.entity.base.RechargeNumBoxResultEntity
import com.daltavio.base.network.ResponseException

interface RechargeNumBoxListener {

    fun onRechargeNumBoxSuccess(result: RechargeNumBoxResultEntity)

    fun onRechargeNumBoxError(responseException: ResponseException)
}
