/*
 * Mirrors GoodsListCallback's parameter types under Alt-suffixed names, so one class can implement
 * both.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.GoodsListResult

interface GoodsListAltCallback {
    fun onGoodsListLoadedAlt(bean: GoodsListResult)
    fun onGoodsListErrorAlt(error: Throwable)
}
