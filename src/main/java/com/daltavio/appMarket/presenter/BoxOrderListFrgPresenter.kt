/*
 * Loads the order list for the bound boxes and hands it to an IBoxOrderListFrgView.
 * getBoxOrderList reads the bound box SSIDs from GlobalVariables and sends one request through
 * ApiCallHelper. It passes success or failure to the view only while the view is attached.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.appMarket.Iview.IBoxOrderListFrgView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.box.BoxOrderListParam
import com.daltavio.base.entity.box.BoxOrderListResultBean
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException

class BoxOrderListFrgPresenter : BasePresenter<IBoxOrderListFrgView>() {

    /**
     * 获取盒子关联的订单列表
     */
    fun getBoxOrderList(invoiceState: String, pageNo: Int, pageSize: Int) {
        // This is read on every call, so each page request uses the box binding that is current at
        // that moment.
        val bindBoxSsids = GlobalVariables.getInstance().bindBoxSSIDs
        ApiCallHelper.fetchBoxOrderList(BoxOrderListParam(null, invoiceState, pageNo, pageSize, null, bindBoxSsids, null), object : ResponseCallback<BoxOrderListResultBean>() {
            override fun onSuccess(result: BoxOrderListResultBean) {
                // A callback can run after the view has detached; in that case the result is
                // ignored and nothing is reported.
                if (isViewAttached) {
                    view?.getBoxOrderListSuc(result)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) {
                    view?.getBoxOrderListFail(e)
                }
            }
        })
    }
}
