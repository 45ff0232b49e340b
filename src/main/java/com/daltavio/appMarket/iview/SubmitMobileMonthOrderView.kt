package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.GoodsDetailResult
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.appMarket.QueryBankCardResultEntity
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity
import com.daltavio.base.network.ResponseException

/**
 * The monthly mobile package order: navigation, goods detail, the bound card, the order placed and
 * the order detail read back (type = SubmitMobileMonthOrderPresenter.orderDetailType).
 */
interface SubmitMobileMonthOrderView {
    fun onLoadSuccess(entity: NaviBarListEntity?, type: Int)
    fun onLoadFailure(throwable: Throwable?, type: Int)
    fun onGoodsDetailLoaded(entity: GoodsDetailResult)
    fun onGoodsDetailError(e: ResponseException?)
    fun onOrderSubmitted(entity: SubmitOrderResultEntity?)
    fun onOrderSubmitError()
    fun onBankCardLoaded(data: QueryBankCardResultEntity?)
    fun onBankCardError(throwable: Throwable?)
    fun onResultSuccess(ob: Any, type: Int)
    fun onResultFail(type: Int, e: ResponseException?)
}
