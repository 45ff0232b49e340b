/*
 * Pairs a method string with Params holding nullable goodsSign and searchId strings.
 */
package com.daltavio.base.entity.base

data class PddDetailParam(var method: String? = null, var params: Params? = null) {
    data class Params(var goodsSign: String? = null, var searchId: String? = null)
}
