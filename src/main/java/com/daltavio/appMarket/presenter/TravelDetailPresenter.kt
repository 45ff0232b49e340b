/*
 * Loads a goods detail record for a travel product and category through ApiCallHelper, then
 * forwards either the result or the failure to an attached ITravelDetailView. Both private
 * handlers check isViewAttached first, so responses that arrive after the view detaches are
 * ignored.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.appMarket.Iview.ITravelDetailView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.GoodsDetailResult
import com.daltavio.base.network.ApiCallHelper
import rx.functions.Action1

class TravelDetailPresenter : BasePresenter<ITravelDetailView>() {

    fun getTravelDetail(productId: String?, categoryId: String?) {
        ApiCallHelper.fetchGoodsDetail(productId, categoryId, "2", "KHD_QD", operatorId, "",
                Action1<GoodsDetailResult> { goodsDetailResult -> getTravelDetailSuccess(goodsDetailResult) },
                Action1<Throwable> { throwable -> getTravelDetailFail(throwable) })
    }

    private fun getTravelDetailSuccess(result: GoodsDetailResult) {
        if (isViewAttached) {
            // The !! relies on isViewAttached meaning the view is non-null.
            view!!.getTravelDetailSuccess(result)
        }
    }

    private fun getTravelDetailFail(throwable: Throwable) {
        if (isViewAttached) {
            view!!.getTravelDetailFail(throwable)
        }
    }

}
