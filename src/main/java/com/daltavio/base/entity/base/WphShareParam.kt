/*
 * Pairs a method with Params holding one goodsId; every property defaults to null.
 */
package com.daltavio.base.entity.base

data class WphShareParam(var method: String? = null, var params: Params? = null) {
    data class Params(var goodsId: String? = null)
}
