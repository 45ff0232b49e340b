/*
 * Pairs a method string with nullable item, seller and shop strings.
 */
package com.daltavio.base.entity.base

data class GetTaobaoGoodDetailParam(var method: String? = null, var params: Params? = null) {
    data class Params(var item_id: String? = null, var seller_id: String? = null, var shop_title: String? = null)
}
