package com.daltavio.base.entity.base

/**
 * Request body for the Taobao order link of one item.
 */
data class GetTaobaoProxyAuthParm(var method: String? = null, var params: Params? = null) {
    data class Params(var num_iid: String? = null, var item_url: String? = null)
}
