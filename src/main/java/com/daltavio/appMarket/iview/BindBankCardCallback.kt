/*
 * Declares one bank card bind success hook taking the result entity and one failure hook taking a
 * Throwable.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.BindBankCardResultEntity

interface BindBankCardCallback {
    fun onBankCardBound(bean: BindBankCardResultEntity)
    fun onBankCardBindFailed(e: Throwable)
}
