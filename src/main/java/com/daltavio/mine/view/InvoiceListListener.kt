/*
 * Callbacks for an invoice list screen: loading indicator toggles, refresh and load-more signals,
 * and the list result or error.
 */
package com.daltavio.mine.view

import com.daltavio.base.entity.mine.InvoiceListResultBean
import com.daltavio.base.network.ResponseException

interface InvoiceListListener {

    fun showLoading()

    fun hideLoading()

    fun onRefreshComplete()

    fun onLoadMore()

    fun onInvoiceListSuccess(result: InvoiceListResultBean)

    fun onInvoiceListError(e: ResponseException)
}
