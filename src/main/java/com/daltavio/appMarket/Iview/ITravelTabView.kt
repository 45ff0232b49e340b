/*
 * Receives a goods list result, or the Throwable its request failed with.
 */
package com.daltavio.appMarket.Iview

import com.daltavio.base.entity.appMarket.GoodsListResult

interface ITravelTabView {
    fun getGoodsListDataSuccess(entity: GoodsListResult)

    fun getGoodsListDataError(throwable: Throwable)
}
