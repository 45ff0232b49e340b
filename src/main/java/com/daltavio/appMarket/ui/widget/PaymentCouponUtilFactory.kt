/*
 * Function object that creates a new PaymentCouponUtil on each invocation.
 */
package com.daltavio.appMarket.ui.widget

import com.daltavio.base.utils.PaymentCouponUtil

object PaymentCouponUtilFactory: () -> PaymentCouponUtil {

    override fun invoke(): PaymentCouponUtil {
        return PaymentCouponUtil()
    }

}
