/*
 * Declares welfare record and payment receipt hooks, each success taking its own entity and each
 * failure a Throwable.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.ReceivePaymentResultEntitty
import com.daltavio.base.entity.box.WelfareRecordResultEntity

interface WelfareRecordCallback {
    fun onWelfareRecordLoaded(bean: WelfareRecordResultEntity)
    fun onWelfareRecordError(error: Throwable)
    fun onPaymentReceived(bean: ReceivePaymentResultEntitty)
    fun onPaymentError(error: Throwable)
}
