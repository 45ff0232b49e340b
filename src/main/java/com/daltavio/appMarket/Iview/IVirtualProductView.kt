/*
 * Most results share onSuccess and onError and are told apart by an int type. onSuccess hands over
 * Any, so the implementer casts the entity according to that type.
 */
package com.daltavio.appMarket.Iview

import com.daltavio.base.entity.appMarket.GameListResult
import com.daltavio.base.entity.appMarket.MultiGoodsDetailResult
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity
import com.daltavio.base.entity.appMarket.UmCheckResultBean
import com.daltavio.base.entity.base.ValidCouponEntity
import com.daltavio.base.network.ResponseException

/**
 * 虚拟商品（充值类）页：分类与商品、游戏区服、券、奖励和下单的结果；type 区分同一回调的不同请求。
 */
interface IVirtualProductView {
    fun onSuccess(entity: Any, type: Int)

    /**
     * The error may be null, so the type alone has to be enough to react.
     */
    fun onError(type: Int, e: ResponseException?)

    fun onNodata(msg: String?, type: Int)

    fun getRewordSuc(any: Any, type: Int, position: Int)

    fun getMultiProductDetailResult(entity: MultiGoodsDetailResult)

    /**
     * The category id is passed back with the area list so it can be matched to the category that
     * asked.
     */
    fun getGameAreaList(Arealist: List<GameListResult.DatasBean.GameAreaBean.AreaListBean>, categoryid: String?)

    /**
     * Here the type is nullable, unlike the other callbacks, and may arrive as null.
     */
    fun getCouponSuccessV2(entity: ValidCouponEntity, couponMapKey: String, type: Int?)

    fun getCouponFailV2(throwable: Throwable, type: Int?)

    /**
     * The check result is nullable and has to be tested before use.
     */
    fun checkUmUserSuc(result: UmCheckResultBean?)

    fun checkUmUserFail(throwable: Throwable)

    fun submitOrderSuc(entity: SubmitOrderResultEntity?)

    fun submitOrderError()

    fun showProgress()

    fun showContent()

    fun showNomalError()

    fun showNetworkError()
}
