/*
 * Pairs a method string with a Params made of a channel type and three nullable Boolean flags, all
 * null by default.
 */
package com.daltavio.base.entity.base

data class PddAuthUrlParam(var method: String? = null, var params: Params? = null) {
    data class Params(
        var channelType: String? = null,
        var generateWeApp: Boolean? = null,
        var generateShortUrl: Boolean? = null,
        var generateSchemaUrl: Boolean? = null
    )
}
