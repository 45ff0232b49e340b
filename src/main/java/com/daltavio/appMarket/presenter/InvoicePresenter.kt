/*
 * Sends an invoice-creation request and an invoice-list request through ApiCallHelper and passes
 * each outcome straight to InvoiceView. Each ResponseCallback calls view directly on success or
 * failure, without checking isViewAttached.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.appMarket.iview.InvoiceView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.box.MakeBoxInvoiceParam
import com.daltavio.base.entity.box.MakeBoxInvoiceResultBean
import com.daltavio.base.entity.mine.InvoiceListResultBean
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException

class InvoicePresenter : BasePresenter<InvoiceView>() {


    /**
     * param is passed on unchanged, so the caller must fill it. Success calls showMakeInvoice, and
     * a ResponseException calls onRequestError.
     */
    fun addInvoice(param: MakeBoxInvoiceParam) {
        ApiCallHelper.makeBoxInvoice(param, object : ResponseCallback<MakeBoxInvoiceResultBean>() {
            override fun onSuccess(it: MakeBoxInvoiceResultBean) {
                view.showMakeInvoice(it)
            }

            override fun onFailure(e: ResponseException) {
                view.onRequestError(e)
            }
        })
    }

    /**
     * invoiceUserType, start and limit are sent as given, together with the presenter's authToken.
     * Failures go to onApiError, not the onRequestError that addInvoice uses.
     */
    fun getInvoiceList(invoiceUserType: String, start: Int, limit: Int) {
        ApiCallHelper.fetchInvoiceList(authToken, invoiceUserType, start, limit, object : ResponseCallback<InvoiceListResultBean>() {
            override fun onSuccess(it: InvoiceListResultBean) {
                view.showInvoiceList(it)
            }

            override fun onFailure(e: ResponseException) {
                view.onApiError(e)
            }
        })

    }


}
