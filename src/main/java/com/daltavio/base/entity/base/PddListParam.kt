package com.daltavio.base.entity.base

/**
 * Request body of the PDD goods list (recommend or search): method plus its params.
 */
data class PddListParam(var method: String? = null, var params: Params? = null) {
    data class Params(
        var channelType: String? = null,
        var categoryId: String? = null,
        var basePid: String? = null,
        var sessionId: String? = null,
        var keyword: String? = null,
        var sort: String? = null,
        var pageNo: String? = null,
        var pageSize: String? = null,
        var listId: Int? = null
    )
}
