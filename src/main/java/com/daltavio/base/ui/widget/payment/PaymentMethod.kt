/*
 * Mutable payment choice, defaulting to the WXPAY method and its SDK sub-code.
 */
package com.daltavio.base.ui.widget.payment

data class PaymentMethod(
        var paymentMethodId: String = "WXPAY",
        var paymentSubMethodId: String? = "WXPAY_SDK"
)
