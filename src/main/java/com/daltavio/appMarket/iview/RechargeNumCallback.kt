/*
 * Declares a recharge number result hook with its ResponseException failure, plus a submitted
 * order result hook that has no failure hook here.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity
import com.daltavio.base.entity.base.RechargeNumBoxResultEntity
import com.daltavio.base.network.ResponseException

interface RechargeNumCallback {
    fun onRechargeNumLoaded(bean: RechargeNumBoxResultEntity)
    fun onRechargeNumFailed(it: ResponseException)
    fun onSubmitOrderResult(result: SubmitOrderResultEntity)
}
