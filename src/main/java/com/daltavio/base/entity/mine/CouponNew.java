/*
 * Holds three coupon strings that the only constructor sets together; setters can change them
 * afterwards.
 */
package com.daltavio.base.entity.mine;

public class CouponNew {

    private String activityId;
    private String clientId;
    private String couponCode;

    /**
     * All three parameters are strings, so swapping clientId and couponCode still compiles; this
     * constructor also removes the implicit no-argument constructor.
     */
    public CouponNew(String activityId, String clientId, String couponCode) {
        this.activityId = activityId;
        this.clientId = clientId;
        this.couponCode = couponCode;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }
}
