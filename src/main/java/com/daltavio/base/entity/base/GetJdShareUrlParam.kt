package com.daltavio.base.entity.base

/**
 * Request body for the JD promotion link of one item.
 */
data class GetJdShareUrlParam(var method: String? = null, var params: JdShareUrlParams? = null)
