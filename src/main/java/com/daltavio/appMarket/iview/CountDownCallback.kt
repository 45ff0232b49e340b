package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.CountDownTimeEntity
import com.daltavio.base.entity.base.NaviBarListEntity

/**
 * 秒杀相关的数据回调
 */
interface CountDownCallback {
    /**
     * 秒杀的时间
     */
    fun onCountDownLoaded(bean: CountDownTimeEntity)

    /**
     * 获取秒杀倒计时失败
     */
    fun onCountDownFailed(error: Throwable)

    /**
     * 秒杀商品的详情。
     */
    fun onNaviBarLoaded(bean: NaviBarListEntity)

    /**
     * 获取秒杀商品详情失败
     */
    fun onError(error: Throwable)
}
