/*
 * Collects thirteen values for an order request: eleven text values, a list of OrderCouponList
 * coupons and a single BOrderItem. The constructor fills every field at once, and the accessors
 * read or replace them one by one. Nothing here computes the sign or checks it against the other
 * values.
 */
package com.daltavio.base.entity.box;

import java.util.List;

/**
 * The signed request of a box order.
 */
public class MakeBoxOrderParamEntity {

    private String appKey;
    private String businessCode;
    private String channelId;
    private String clientId;
    /**
     * Stores the reference passed in, so later changes the caller makes to that list show up here
     * too.
     */
    private List<OrderCouponList> orderCouponList;
    /**
     * One item rather than a list, so each request carries a single BOrderItem or null.
     */
    private BOrderItem orderItem;
    private String sign;
    private String snCode;
    private String timestamp;
    private String ssid;
    /**
     * The accessors are named getFOperUserId and setFOperUserId, so bean introspection reports the
     * property as FOperUserId while the field is fOperUserId. Field-based and getter-based mapping
     * therefore see different names.
     */
    private String fOperUserId;
    private String schemeNo;
    private String token;

    /**
     * Takes thirteen positional parameters, eleven of them String, so a swapped pair such as sign
     * and snCode still compiles. Keep call sites in the same order as the field list.
     */
    public MakeBoxOrderParamEntity(String appKey, String businessCode, String channelId, String clientId, List<OrderCouponList> orderCouponList, BOrderItem orderItem, String sign, String snCode, String timestamp, String ssid, String fOperUserId, String schemeNo, String token) {
        this.appKey = appKey;
        this.businessCode = businessCode;
        this.channelId = channelId;
        this.clientId = clientId;
        this.orderCouponList = orderCouponList;
        this.orderItem = orderItem;
        this.sign = sign;
        this.snCode = snCode;
        this.timestamp = timestamp;
        this.ssid = ssid;
        this.fOperUserId = fOperUserId;
        this.schemeNo = schemeNo;
        this.token = token;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getClientId() {
        return clientId;
    }

    public List<OrderCouponList> getOrderCouponList() {
        return orderCouponList;
    }

    public BOrderItem getOrderItem() {
        return orderItem;
    }

    public String getSign() {
        return sign;
    }

    public String getSnCode() {
        return snCode;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSsid() {
        return ssid;
    }

    public String getFOperUserId() {
        return fOperUserId;
    }

    public String getSchemeNo() {
        return schemeNo;
    }

    public String getToken() {
        return token;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setOrderCouponList(List<OrderCouponList> orderCouponList) {
        this.orderCouponList = orderCouponList;
    }

    public void setOrderItem(BOrderItem orderItem) {
        this.orderItem = orderItem;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setFOperUserId(String fOperUserId) {
        this.fOperUserId = fOperUserId;
    }

    public void setSchemeNo(String schemeNo) {
        this.schemeNo = schemeNo;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
