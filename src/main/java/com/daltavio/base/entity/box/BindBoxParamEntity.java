/*
 * Holds nine strings, from appKey to token, each with a getter and setter. The class has only the
 * default constructor, so every field starts null and must be set one by one before the object is
 * sent.
 */
package com.daltavio.base.entity.box;

/**
 * Request body for binding a box to the account, signed over the same values.
 */
public class BindBoxParamEntity {

    private String appKey;
    private String channelId;
    private String fzsAccountId;
    private String mobile;
    /**
     * Stored as given and never computed here. Set it after the values it covers, and compute it
     * again if any of those values changes later.
     */
    private String sign;
    private String snCode;
    private String ssid;
    /**
     * A string, with no format or range checked.
     */
    private String timestamp;
    private String token;

    public String getAppKey() {
        return appKey;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getFzsAccountId() {
        return fzsAccountId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSign() {
        return sign;
    }

    public String getSnCode() {
        return snCode;
    }

    public String getSsid() {
        return ssid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setFzsAccountId(String fzsAccountId) {
        this.fzsAccountId = fzsAccountId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
