/*
 * Receives a goods detail result, or the Throwable its request failed with.
 */
package com.daltavio.appMarket.Iview

import com.daltavio.base.entity.appMarket.GoodsDetailResult

interface ITravelDetailView {
    fun getTravelDetailSuccess(entity: GoodsDetailResult)

    fun getTravelDetailFail(throwable: Throwable)
}
