/*
 * Pairs a success flag with a CouponItem. The constructor sets both, and setSuc and setCouponItem
 * each replace one of them independently.
 */
package com.daltavio.appMarket.holder;

import com.daltavio.base.entity.base.CouponItem;

public class CouponResult {
    public CouponResult(boolean suc, CouponItem couponItem) {
        this.success = suc;
        this.coupon = couponItem;
    }

    private boolean success;
    private CouponItem coupon;

    public CouponItem getCoupon() {
        return coupon;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCouponItem(CouponItem coupons) {
        coupon = coupons;
    }

    public void setSuc(boolean suc) {
        success = suc;
    }
}
