/*
 * Callbacks for an invoice detail screen: the box invoice result or its ResponseException, plus
 * progress, empty and hidden-content states.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.box.BoxInvoiceDetailResultBean
import com.daltavio.base.network.ResponseException

interface InvoiceDetailView {
    fun showInvoiceDetail(result: BoxInvoiceDetailResultBean)
    fun showProgress()
    fun hideProgress()
    fun showEmpty()
    fun hideContent()
    fun onInvoiceDetailError(error: ResponseException)

}
