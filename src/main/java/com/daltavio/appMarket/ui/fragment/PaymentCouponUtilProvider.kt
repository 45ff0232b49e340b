/*
 * Function object that creates a new PaymentCouponUtil on every invocation.
 */
package com.daltavio.appMarket.ui.fragment

import com.daltavio.base.utils.PaymentCouponUtil

internal object PaymentCouponUtilProvider : (() -> PaymentCouponUtil) {
    override fun invoke() = PaymentCouponUtil()
}
