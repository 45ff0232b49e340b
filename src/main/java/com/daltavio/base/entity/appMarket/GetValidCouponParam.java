package com.daltavio.base.entity.appMarket;

/**
 * Request body of the usable-coupon query of an order.
 */
public class GetValidCouponParam {
}
