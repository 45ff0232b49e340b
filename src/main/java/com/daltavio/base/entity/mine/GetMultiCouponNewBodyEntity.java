/*
 * Wraps a list of CouponNew; the setter stores the given list reference and the getter returns
 * that same list.
 */
package com.daltavio.base.entity.mine;

import java.util.List;

public class GetMultiCouponNewBodyEntity {

    private List<CouponNew> coupons;

    public List<CouponNew> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponNew> coupons) {
        this.coupons = coupons;
    }
}
