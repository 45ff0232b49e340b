/*
 * Declares five success hooks, for multi coupon, newly received coupon, coupon goods, tagged
 * coupon validation and notices, and five Throwable failure hooks. onCouponError and
 * onCouponRequestFailed share the same signature yet stay separate hooks.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.entity.appMarket.NewCouponEntity
import com.daltavio.base.entity.appMarket.NoticeResultBean
import com.daltavio.base.entity.base.ValidCouponEntity
import com.daltavio.base.entity.mine.GetMultiCouponNewResult

/**
 * 优惠券相关的数据回调。
 */
interface CouponCallback {

    /**
     * 获取优惠券失败
     */
    fun onCouponError(error: Throwable)

    /**
     * 获取优惠券结果
     */
    fun onMultiCouponLoaded(bean: GetMultiCouponNewResult)

    /**
     * 获取优惠券失败
     */
    fun onMultiCouponError(error: Throwable)

    /**
     * 领取优惠券的结果
     */
    fun onNewCouponReceived(bean: NewCouponEntity)

    /**
     * 优惠券使用
     */
    fun onCouponGoodsLoaded(bean: GoodsListResult)

    /**
     * A Throwable failure hook distinct from onCouponError despite the identical parameter type.
     */
    fun onCouponRequestFailed(error: Throwable)

    /**
     * Failure counterpart by name to onCouponValidatedWithTag; it receives no tag.
     */
    fun onValidCouponError(error: Throwable)

    /**
     * 优惠券使用
     */
    fun onCouponValidatedWithTag(bean: ValidCouponEntity, tag: String)

    /**
     * 公告
     */
    fun onNoticesLoaded(result: List<NoticeResultBean>)

    /**
     * 公告失败
     */
    fun onNoticeError(error: Throwable)
}
