/*
 * Declares hooks for coupon goods lists, new coupons and fetched coupons; onCouponFetchFailed adds
 * an Int id to the Throwable, and the empty and refreshed states take no argument.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.GetCouponEntity
import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.entity.appMarket.NewCouponEntity

interface CouponGoodsCallback {
    fun onCouponGoodsLoaded(bean: GoodsListResult)
    fun onCouponsEmpty()
    fun onCouponsRefreshed()
    fun onCouponFetchFailed(error: Throwable, id: Int)
    fun onNewCouponLoaded(entity: NewCouponEntity)
    fun onCouponFetched(entity: GetCouponEntity)
}
