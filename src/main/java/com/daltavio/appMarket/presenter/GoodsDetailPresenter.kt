/*
 * Fetches one product's detail by id and passes it to the GoodsDetailCallback. A failure is first
 * turned by ExceptionHandle.handleException into the error type the view takes.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.appMarket.iview.GoodsDetailCallback
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.GoodsDetailResult
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ExceptionHandle
import rx.functions.Action1

/**
 * 商品详情（自营实物商品）
 */
class GoodsDetailPresenter : BasePresenter<GoodsDetailCallback>() {

    fun getGoodsDetail(productId: String?) {
        // Apart from productId and the operator id, every argument here is fixed.
        ApiCallHelper.fetchGoodsDetail(productId, null, "2", "KHD_QD", operatorId, "",
            Action1<GoodsDetailResult> { if (isViewAttached) view?.onGoodsDetailLoaded(it) },
            Action1<Throwable> { if (isViewAttached) view?.onGoodsDetailFailed(ExceptionHandle.handleException(it)) })
    }
}
