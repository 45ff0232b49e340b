/*
 * Declares hooks for promotions, navigation bar, taoke recommend and taoke product results.
 * Promotions, taoke list and taoke product failures take Throwable.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.PromotionsResult
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.base.TaokeRecommendProductResultBean
import com.daltavio.base.entity.base.TaokeRecommendResultBean
import com.daltavio.base.network.ResponseException

/**
 * 推广相关数据的回调接口
 */
interface TaokeCallback {

    fun onPromotionsError(error: Throwable)

    fun onNaviBarLoaded(bean: NaviBarListEntity)

    /**
     * 推广链接信息
     */

    fun onPromotionsLoaded(bean: PromotionsResult)

    fun onTaokeListError(error: Throwable)

    fun onTaokeRecommendLoaded(bean: TaokeRecommendResultBean)

    fun onTaokeProductError(error: Throwable)

    /**
     * 淘宝客商品
     */
    fun onTaokeProductLoaded(bean: TaokeRecommendProductResultBean)

    /**
     * Separate from the three Throwable failure hooks, for failures typed as ResponseException.
     */
    fun onTaokeRequestFailed(it: ResponseException)
}
