/*
 * Declares hooks for commission account, activity recommend and box goods results, each paired
 * with a Throwable failure hook.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.ActivityRecommendSku
import com.daltavio.base.entity.base.CommissionAccountResult
import com.daltavio.base.entity.box.BoxGoodsListResultEntity

interface CommissionCallback {
    fun onCommissionLoaded(bean: CommissionAccountResult)
    fun onCommissionFailed(error: Throwable)
    fun onActivityRecommendLoaded(bean: ActivityRecommendSku, isFirstPage: Boolean)
    fun onActivityRecommendFailed(t: Throwable)
    /**
     * Receives both isFirstPage and isPullDown; the matching failure hook keeps only isPullDown.
     */
    fun onBoxGoodsLoaded(bean: BoxGoodsListResultEntity, isFirstPage: Boolean, isPullDown: Boolean)
    fun onBoxGoodsFailed(t: Throwable, isPullDown: Boolean)
}
