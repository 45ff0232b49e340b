/*
 * Callbacks for a virtual product screen: multi-product detail, order submission, check, coupon
 * and reward outcomes, and game area lists, plus progress, content and error states.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.GameListResult
import com.daltavio.base.entity.appMarket.MultiGoodsDetailResult
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity
import com.daltavio.base.entity.appMarket.UmCheckResultBean
import com.daltavio.base.entity.base.ValidCouponEntity
import com.daltavio.base.network.ResponseException

interface VirtualProductView {
    fun showMultiProductDetail(result: MultiGoodsDetailResult)
    fun showSubmitOrder(result: SubmitOrderResultEntity?)

    fun showUmCheck(result: UmCheckResultBean?)

    /**
     * couponCode and deductType are passed back with the coupon result; deductType may be null,
     * and showCouponFailure receives the same nullable deductType.
     */
    fun showCouponSuccess(result: ValidCouponEntity, couponCode: String, deductType: Int?)

    fun showRewardSuccess(result: Any, cardId: Int)

    /**
     * Reward success can be reported by card id or by a group and child position pair.
     */
    fun showRewardSuccessAt(result: Any, groupPosition: Int, childPosition: Int)
    fun showNoData(msg: String?, cardId: Int)
    fun showCouponFailure(result: Throwable, deductType: Int?)
    fun showGameAreaList(result: List<GameListResult.DatasBean.GameAreaBean.AreaListBean>, platform: String)
    fun showNomalError(error: Throwable)
    fun showNetworkError()
    fun showProgress()
    fun hideProgress()
    fun showContent()
    /**
     * responseException defaults to null, so callers may pass only an error type.
     */
    fun onError(errorType: Int, responseException: ResponseException? = null)
    fun onSubmitOrderError()
}
