package com.daltavio.base.entity.base

/**
 * Request body of the Taobao goods list: method plus its params.
 */
data class GetTaobaoListParam(var method: String? = null, var params: Params? = null) {
    data class Params(
        var materialId: String? = null,
        var pid: String? = null,
        var relationId: String? = null,
        var keyword: String? = null,
        var pageNo: String? = null,
        var pageSize: String? = null,
        var sort: String? = null
    )
}
