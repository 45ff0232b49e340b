/*
 * Callback pair for saving an invoice, reporting the saved result or a ResponseException.
 */
package com.daltavio.mine.view

import com.daltavio.base.entity.mine.SaveInvoiceResultBean
import com.daltavio.base.network.ResponseException

interface SaveInvoiceListener {

    fun onSaveInvoiceSuccess(result: SaveInvoiceResultBean)

    fun onSaveInvoiceError(e: ResponseException)
}
