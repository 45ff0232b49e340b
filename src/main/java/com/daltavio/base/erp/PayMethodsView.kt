/*
 * Declares four callbacks: two deliver a result object, and the other two report failure without
 * any detail.
 */
package com.daltavio.base.erp

import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity
import com.daltavio.base.entity.base.PayMethodsResultEntity

interface PayMethodsView {
    fun onPayMethodsResult(result: PayMethodsResultEntity)
    fun onSubmitOrderResult(result: SubmitOrderResultEntity)
    fun onPayMethodsFailed()
    fun onSubmitRepayOrderFailed()
}
