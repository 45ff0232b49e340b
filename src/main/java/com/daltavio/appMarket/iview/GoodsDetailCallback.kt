/*
 * Declares one goods detail success hook and one Throwable failure hook.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.GoodsDetailResult

interface GoodsDetailCallback {
    fun onGoodsDetailLoaded(bean: GoodsDetailResult)
    fun onGoodsDetailFailed(e: Throwable)
}
