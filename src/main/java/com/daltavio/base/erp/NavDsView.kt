/*
 * Receives NavDSPresenter's goods-list page, or any Throwable from that fetch.
 */
package com.daltavio.base.erp

import com.daltavio.base.entity.appMarket.GoodsListResult

interface NavDsView {
    fun onGoodsListLoaded(result: GoodsListResult)
    fun onError(error: Throwable)
}
