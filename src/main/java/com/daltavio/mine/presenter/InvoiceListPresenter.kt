/*
 * Loads one page of invoices for a given invoice user type and hands the result or the error to
 * the InvoiceListListener, dropping it if the view has detached.
 */
package com.daltavio.mine.presenter

import android.content.Context
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.mine.InvoiceListResultBean
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.mine.view.InvoiceListListener

class InvoiceListPresenter(var mContext: Context) : BasePresenter<InvoiceListListener>() {


    /**
     * start and limit go to the request unchanged, so the caller has to track the next page offset
     * itself.
     */
    fun getInvoiceList(invoiceUserType: String, start: Int, limit: Int) {

        ApiCallHelper.fetchInvoiceList(authToken, invoiceUserType, start, limit, object : ResponseCallback<InvoiceListResultBean>() {
            override fun onSuccess(resultObj: InvoiceListResultBean) {
                // The response arrives after this method has returned, so the screen may already
                // be detached by then.
                if (isViewAttached) {
                    view.onInvoiceListSuccess(resultObj)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) {
                    view.onInvoiceListError(e)
                }
            }
        })
    }

}
