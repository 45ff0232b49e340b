/*
 * Declares order list and plus member hooks with ResponseException failures; isFirstPage comes
 * with the plus member result and the order list failure, not with the order list result.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.PlusMemberResultEntity
import com.daltavio.base.entity.mine.OrderListResultEntity
import com.daltavio.base.network.ResponseException

interface OrderListCallback {
    fun onOrderListLoaded(bean: OrderListResultEntity)
    fun onPlusMemberLoaded(bean: PlusMemberResultEntity, isFirstPage: Boolean)
    fun onOrderListFailed(exception: ResponseException, isFirstPage: Boolean)
    fun onPlusMemberFailed(exception: ResponseException)
}
