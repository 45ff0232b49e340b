/*
 * Callbacks delivering the utilities agency result or its ResponseException failure.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.UtilitiesAgencyResultEntity
import com.daltavio.base.network.ResponseException

/**
 * 水电煤类别选择
 */
interface UtilitiesAgencyView {
    fun showUtilitiesAgency(result: UtilitiesAgencyResultEntity)

    fun onUtilitiesAgencyError(error: ResponseException)

}
