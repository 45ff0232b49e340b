/*
 * Declares callbacks for invoices: the invoice list and the result of making a box invoice. Errors
 * take two paths, one for request errors and one for API errors.
 */
package com.daltavio.appMarket.iview;

import com.daltavio.base.entity.box.MakeBoxInvoiceResultBean;
import com.daltavio.base.entity.mine.InvoiceListResultBean;
import com.daltavio.base.network.ResponseException;

public interface InvoiceView {

    void showInvoiceList(InvoiceListResultBean resultBean);

    void onRequestError(ResponseException re);

    void onApiError(ResponseException re);

    void showMakeInvoice(MakeBoxInvoiceResultBean response);

}
