/*
 * Callbacks for an order screen that loads order detail, bank card, price dates, navigation bar
 * and recharge box, and submits an order. Each request has its own error method; submission and
 * network errors arrive as ResponseException, the rest as any Throwable.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.QueryBankCardResultEntity
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity
import com.daltavio.base.entity.base.GetPriceDateResultBean
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.base.RechargeNumBoxResultEntity
import com.daltavio.base.entity.mine.OrderDetailResultEntity
import com.daltavio.base.network.ResponseException

interface OrderDetailView {
    fun showOrderDetail(result: OrderDetailResultEntity)
    fun showBankCard(result: QueryBankCardResultEntity)
    /**
     * The submit-order result may be null, which implementers must handle.
     */
    fun showSubmitOrder(result: SubmitOrderResultEntity?)
    fun showPriceDate(result: GetPriceDateResultBean)
    fun showNaviBar(result: NaviBarListEntity)
    fun showRechargeNumBox(result: RechargeNumBoxResultEntity)
    fun onOrderDetailError(error: Throwable)
    fun onBankCardError(e: Throwable)
    fun onSubmitOrderError(error: ResponseException)
    fun onPriceDateError(e: Throwable)
    fun onNetworkError(error: ResponseException)
    fun onRechargeError(error: Throwable)

}
