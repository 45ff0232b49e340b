/*
 * Carries the five String inputs of a coupon request: an auth code and type, a client id, a coupon
 * code and a user id. Setters store the values unchecked and getters return them, or null when
 * unset.
 */
package com.daltavio.base.entity.appMarket;

/**
 * The fields are independent, and this class itself requires none of them to be set.
 */
public class GetCouponParam {

    private String authCode;
    private String authType;
    private String clientId;
    private String couponCode;
    private String userId;

    public String getAuthCode() {
        return authCode;
    }

    public String getAuthType() {
        return authType;
    }

    public String getClientId() {
        return clientId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
