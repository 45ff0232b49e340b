/*
 * Sends the auth token with the page index and size, both turned into strings. The page or the
 * error is passed to the PayLogsCallback while a view is attached.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.appMarket.iview.PayLogsCallback
import com.daltavio.base.BasePresenter
import com.daltavio.base.network.ApiCallHelper
import rx.functions.Action1

/**
 * 盒子缴费记录: one page of the user's box payments.
 */
class BoxQueryPayLogsPresenter : BasePresenter<PayLogsCallback>() {

    /**
     * No paging state is kept here; the caller chooses each pageIndex.
     */
    fun queryPayLogs(pageIndex: Int, pageSize: Int) {
        ApiCallHelper.queryPayLogs(authToken, pageIndex.toString(), pageSize.toString(), Action1 { result ->
            if (isViewAttached) {
                view?.onPayLogsLoaded(result)
            }
        }, Action1 { throwable ->
            if (isViewAttached) {
                view?.onPayLogsFailed(throwable)
            }
        })
    }
}
