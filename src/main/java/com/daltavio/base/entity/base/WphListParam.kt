package com.daltavio.base.entity.base

/**
 * Request body of the VIP goods list (query or search): method plus its params.
 */
data class WphListParam(var method: String? = null, var params: Params? = null) {
    data class Params(
        var keyword: String? = null,
        var jxCode: String? = null,
        var channel: String? = null,
        var sort: String? = null,
        var order: String? = null,
        var sortName: String? = null,
        var pageNo: String? = null,
        var pageSize: String? = null
    )
}
