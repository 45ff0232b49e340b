/*
 * Receives a CCB result entity on success or any Throwable on failure.
 */
package com.daltavio.base.erp

import com.daltavio.base.entity.base.CCBResultEntity

interface CcbResultCallback {
    fun onCcbSuccess(result: CCBResultEntity)
    fun onCcbError(error: Throwable)
}
