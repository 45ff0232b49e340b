/*
 * Holds three nullable strings, materialId, couponUrl and operatorId, all null by default.
 */
package com.daltavio.base.entity.base

data class JdShareUrlParams(var materialId: String? = null, var couponUrl: String? = null, var operatorId: String? = null)
