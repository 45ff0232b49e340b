/*
 * Pairs a method string with a Params holding one nullable skuIds string.
 */
package com.daltavio.base.entity.base

data class JdDetailParam(var method: String? = null, var params: Params? = null) {
    data class Params(var skuIds: String? = null)
}
