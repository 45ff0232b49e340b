/*
 * Collects fourteen request strings: four are fixed at construction and the rest are filled in
 * through setters. Because the only constructor takes those four values, an instance cannot be
 * created without supplying them, although null is accepted for any of them.
 */
package com.daltavio.base.entity.box;

/**
 * The signed request to take a box welfare: the voucher, the reward detail chosen, the box and the
 * account to charge.
 */
public class ReceiveRewardBoxWelfareParam {

    private String rVoucherNo;
    private String rewardDetailNo;
    private String ssid;
    private String snCode;
    /**
     * These ten fields start as null and are set only through their setters, so they have to be
     * filled after construction; nothing checks that any of them were.
     */
    private String appKey;
    private String authType;
    private String channelId;
    private String clientId;
    private String fzsAccountId;
    private String rechargeAccount;
    private String schemeNo;
    /**
     * The sign is stored as given and is not recomputed when any field, including the four
     * constructor values, is later changed through a setter.
     */
    private String sign;
    private String timestamp;
    private String token;

    /**
     * All four parameters are of type String, so passing ssid and snCode in swapped order still
     * compiles and stores each in the other's field; callers must keep this order. Declaring this
     * constructor also removes the implicit no-argument constructor.
     */
    public ReceiveRewardBoxWelfareParam(String rVoucherNo, String rewardDetailNo, String ssid, String snCode) {
        this.rVoucherNo = rVoucherNo;
        this.rewardDetailNo = rewardDetailNo;
        this.ssid = ssid;
        this.snCode = snCode;
    }

    public String getRVoucherNo() {
        return rVoucherNo;
    }

    public String getRewardDetailNo() {
        return rewardDetailNo;
    }

    public String getSsid() {
        return ssid;
    }

    public String getSnCode() {
        return snCode;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAuthType() {
        return authType;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getFzsAccountId() {
        return fzsAccountId;
    }

    public String getRechargeAccount() {
        return rechargeAccount;
    }

    public String getSchemeNo() {
        return schemeNo;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    /**
     * Replaces the voucher set by the constructor, with no check against null.
     */
    public void setRVoucherNo(String rVoucherNo) {
        this.rVoucherNo = rVoucherNo;
    }

    public void setRewardDetailNo(String rewardDetailNo) {
        this.rewardDetailNo = rewardDetailNo;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setFzsAccountId(String fzsAccountId) {
        this.fzsAccountId = fzsAccountId;
    }

    public void setRechargeAccount(String rechargeAccount) {
        this.rechargeAccount = rechargeAccount;
    }

    public void setSchemeNo(String schemeNo) {
        this.schemeNo = schemeNo;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
