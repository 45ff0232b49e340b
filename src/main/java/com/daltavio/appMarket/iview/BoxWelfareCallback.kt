/*
 * Declares welfare hooks for welfare info, navigation bar and video vip receipt, with three
 * Throwable failure hooks. The video vip result arrives wrapped in BaseDataResponse, unlike the
 * others.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.box.BaseDataResponse
import com.daltavio.base.entity.box.BoxWelfareResultEntity
import com.daltavio.base.entity.box.ReceiveBoxVideoVipResultEntity

/**
 * 盒子福利的回调接口
 */
interface BoxWelfareCallback {
    /**
     * 获取福利信息成功
     */
    fun onBoxWelfareLoaded(bean: BoxWelfareResultEntity)

    /**
     * 福利接口
     */
    fun onBoxWelfareError(error: Throwable)

    /**
     * Receives the navigation bar list; no failure hook is declared for it in this interface.
     */
    fun onNaviBarLoaded(bean: NaviBarListEntity)

    /**
     * 获取会员错误
     */
    fun onVideoVipError(error: Throwable)

    /**
     * 领取会员的结果
     */
    fun onVideoVipReceived(bean: BaseDataResponse<ReceiveBoxVideoVipResultEntity>)

    /**
     * 获取福利信息失败
     */
    fun onWelfareLoadFailed(error: Throwable)
}
