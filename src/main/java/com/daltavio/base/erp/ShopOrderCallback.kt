/*
 * Collects success/error pairs for goods detail, goods list, bank card, nav bar, order submit and
 * order detail. Pairs with the same signatures as in EntitlementCardView need only one override in
 * a class that implements both. onGoodsListError differs, since it takes Throwable here but
 * ResponseException there, so such a class must define both overloads.
 */
package com.daltavio.base.erp

import com.daltavio.base.entity.appMarket.GoodsDetailResult
import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.entity.appMarket.QueryBankCardResultEntity
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.mine.OrderDetailResultEntity
import com.daltavio.base.network.ResponseException

interface ShopOrderCallback {
    fun onGoodsDetailSuccess(result: GoodsDetailResult)
    fun onGoodsDetailError(error: ResponseException)
    fun onGoodsListSuccess(result: GoodsListResult)
    fun onGoodsListError(error: Throwable)
    fun onBankCardSuccess(result: QueryBankCardResultEntity)
    fun onBankCardError(error: ResponseException)
    fun onNavBarSuccess(result: NaviBarListEntity)
    fun onNavBarError(error: ResponseException)
    fun onSubmitOrderSuccess(result: SubmitOrderResultEntity)
    fun onSubmitOrderError(error: ResponseException)
    fun onOrderDetailSuccess(result: OrderDetailResultEntity)
    fun onOrderDetailError(error: Throwable)
}
