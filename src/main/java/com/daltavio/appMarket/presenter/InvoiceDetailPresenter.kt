/*
 * Requests a box order's invoice detail by order ID through ApiCallHelper's callback API. On
 * success the result goes to the view's showInvoiceDetail, and on failure the ResponseException
 * goes to onInvoiceDetailError, both without an isViewAttached check.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.appMarket.iview.InvoiceDetailView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.box.BoxInvoiceDetailResultBean
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException

class InvoiceDetailPresenter : BasePresenter<InvoiceDetailView>() {

    fun getInvoiceDetail(OrderId: String) {
        ApiCallHelper.fetchBoxOrderDetail(OrderId, object : ResponseCallback<BoxInvoiceDetailResultBean>() {
            override fun onSuccess(result: BoxInvoiceDetailResultBean) {
                view.showInvoiceDetail(result)
            }

            override fun onFailure(exception: ResponseException) {
                view.onInvoiceDetailError(exception)
            }
        })
    }

}
