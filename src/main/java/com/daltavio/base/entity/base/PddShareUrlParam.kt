/*
 * Pairs a method string with Params holding a list of goodsSign strings, two Boolean flags and a
 * searchId, all nullable.
 */
package com.daltavio.base.entity.base

data class PddShareUrlParam(var method: String? = null, var params: Params? = null) {
    data class Params(
        var goodsSignList: List<String>? = null,
        var generateShortUrl: Boolean? = null,
        var generateWeApp: Boolean? = null,
        var searchId: String? = null
    )
}
