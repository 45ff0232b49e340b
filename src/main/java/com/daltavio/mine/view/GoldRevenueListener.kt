/*
 * Callback pair for a gold revenue request, reporting either the result entity or a
 * ResponseException.
 */
package com.daltavio.mine.view

import com.daltavio.base.entity.appMarket.GoldRevenueResultEntity
import com.daltavio.base.network.ResponseException

/**
 * 金币明细------------金币收入
 * */
interface GoldRevenueListener {

    fun onGoldRevenueSuccess(result: GoldRevenueResultEntity)

    fun onGoldRevenueError(e: ResponseException)
}
