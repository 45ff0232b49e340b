/*
 * Declares hooks for categories, list and regions results, each with its own Throwable failure
 * hook; onMtListLoaded matches MtListCallback's signature.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.base.MtCategoriesResultBean
import com.daltavio.base.entity.base.MtListResultBean
import com.daltavio.base.entity.base.MtRegionsResultBean

interface MtDataCallback {
    fun onMtCategoriesLoaded(bean: MtCategoriesResultBean)
    fun onMtListLoaded(bean: MtListResultBean)
    fun onMtRegionsLoaded(bean: MtRegionsResultBean)
    fun onCategoriesFailed(e: Throwable)
    fun onRegionsFailed(e: Throwable)
    fun onMtListFailed(e: Throwable)
}
