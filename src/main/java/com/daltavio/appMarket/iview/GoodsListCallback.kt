/*
 * Declares a goods list success hook and a Throwable failure hook.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.GoodsListResult

interface GoodsListCallback {
    // 商品列表的结果
    fun onGoodsListLoaded(bean: GoodsListResult)

    // 商品列表查询失败
    fun onGoodsListFailed(e: Throwable)

}
