/*
 * Receives the outcomes of two separate calls, a pay-password operation and an SMS send, each as a
 * success/error pair with Throwable errors.
 */
package com.daltavio.base.erp

import com.daltavio.base.entity.mine.OperatePayPasswordResultEntity
import com.daltavio.base.entity.mine.SendSMSEntity

interface PayPasswordCallback {
    fun onOperatePayPasswordSuccess(result: OperatePayPasswordResultEntity)
    fun onOperatePayPasswordError(error: Throwable)
    fun onSendSmsSuccess(result: SendSMSEntity)
    fun onSendSmsError(error: Throwable)
}
