/*
 * Fetches one page of a scheme's exchange records. The result or the ResponseException goes to the
 * attached IPlusPrivilegeExchangeView, and answers that arrive after the view detaches are
 * dropped.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.appMarket.Iview.IPlusPrivilegeExchangeView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.PlusPrivilegeExchangeParamEntity
import com.daltavio.base.entity.appMarket.PlusPrivilegeExchangeResultEntity
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException

/**
 * PLUS 特权兑换记录: one page of the privileges the user exchanged in a scheme.
 */
class PlusPrivilegeExchangePresenter : BasePresenter<IPlusPrivilegeExchangeView>() {

    fun loadPlusExchange(schemeNo: String?, pageNo: String, pageSize: String) {
        // The token travels inside the parameter object rather than as a separate argument. Page
        // number and size are sent as the strings given, with no parsing or range check, and a
        // null schemeNo is sent as null.
        val param = PlusPrivilegeExchangeParamEntity()
        param.authToken = authToken
        param.schemeNo = schemeNo
        param.pageNo = pageNo
        param.pageSize = pageSize
        ApiCallHelper.fetchPlusPrivilegeExchangeRecord(param, object : ResponseCallback<PlusPrivilegeExchangeResultEntity>() {
            override fun onSuccess(result: PlusPrivilegeExchangeResultEntity) {
                if (isViewAttached) {
                    view?.onExchangeRecordSuccess(result)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) {
                    view?.onExchangeRecordError(e)
                }
            }
        })
    }
}
