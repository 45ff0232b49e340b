package com.daltavio.appMarket.holder

/**
 * 付款方式
 */
class PayTypeResult(var result: Boolean? = false, var commissionPayType: String? = "0") {
}
