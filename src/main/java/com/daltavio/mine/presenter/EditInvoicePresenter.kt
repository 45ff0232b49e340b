/*
 * Sends an edited invoice record to the server with the presenter's authToken and reports the
 * outcome to the SaveInvoiceListener. The response callback forwards either the
 * SaveInvoiceResultBean or the ResponseException straight to the view.
 */
package com.daltavio.mine.presenter

import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.mine.InvoiceListResultBean
import com.daltavio.base.entity.mine.SaveInvoiceResultBean
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.mine.view.SaveInvoiceListener

class EditInvoicePresenter : BasePresenter<SaveInvoiceListener>() {

    fun saveInvoice(date: InvoiceListResultBean.Data) {
        ApiCallHelper.saveInvoiceInfo(authToken, date, object : ResponseCallback<SaveInvoiceResultBean>() {
            override fun onSuccess(result: SaveInvoiceResultBean) {
                view.onSaveInvoiceSuccess(result)
            }

            override fun onFailure(e: ResponseException) {
                view.onSaveInvoiceError(e)
            }

        })
    }

}
