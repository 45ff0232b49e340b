/*
 * Receives the utilities agency list, or the ResponseException its request failed with.
 */
package com.daltavio.appMarket.Iview

import com.daltavio.base.entity.appMarket.UtilitiesAgencyResultEntity
import com.daltavio.base.network.ResponseException

interface IChooseInstitutionView {
    fun onUtilitiesAgencyListSuccess(it: UtilitiesAgencyResultEntity)

    fun onUtilitiesAgencyListError(e: ResponseException)
}
