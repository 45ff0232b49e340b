/*
 * Receives a plus-saved query's result entity on success or a ResponseException on failure.
 */
package com.daltavio.base.erp

import com.daltavio.base.entity.appMarket.PlusSavedResultEntity
import com.daltavio.base.network.ResponseException

interface PlusSavedCallback {
    fun onPlusSavedSuccess(result: PlusSavedResultEntity)
    fun onPlusSavedError(error: ResponseException)
}
