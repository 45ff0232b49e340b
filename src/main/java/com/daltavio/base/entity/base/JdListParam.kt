package com.daltavio.base.entity.base

/**
 * Request body of the JD goods list (jingfen query or search): method plus its params.
 */
data class JdListParam(var method: String? = null, var params: Params? = null) {
    data class Params(
        var eliteId: String? = null,
        var materialHistory: String? = null,
        var keyword: String? = null,
        var sort: String? = null,
        var sortName: String? = null,
        var pageNo: String? = null,
        var pageSize: String? = null
    )
}
