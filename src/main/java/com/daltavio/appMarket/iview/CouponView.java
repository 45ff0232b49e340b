/*
 * Declares callbacks for showing a coupon response or an empty result.
 */
package com.daltavio.appMarket.iview;

import com.daltavio.base.entity.base.CouponEntity;

public interface CouponView {
    void onEmpty();

    void showCoupon(CouponEntity response);
}
