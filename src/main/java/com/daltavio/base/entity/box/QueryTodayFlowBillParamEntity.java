/*
 * Holds the eleven request strings for today's flow query, each behind a plain getter and setter.
 * It has the same fields as the history request except for the date range, and like that request
 * it does no validation, so unset fields stay null.
 */
package com.daltavio.base.entity.box;

/**
 * Request body of the box flow of today.
 */
public class QueryTodayFlowBillParamEntity {
    private String appKey;

    private String timestamp;

    private String channelId;

    private String fzsAccountId;

    private String token;

    private String snCode;

    private String ssid;

    /**
     * imsiCode is kept separately from snCode and ssid; the class does not check that they refer
     * to the same device.
     */
    private String imsiCode;

    /**
     * pageNo and pageSize are text, so a value such as "0" or "abc" is stored unchanged; nothing
     * here parses or bounds them.
     */
    private String pageNo;

    private String pageSize;

    /**
     * The sign is held as given; setting snCode, imsiCode or any other field afterwards does not
     * change it.
     */
    private String sign;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getFzsAccountId() {
        return fzsAccountId;
    }

    public void setFzsAccountId(String fzsAccountId) {
        this.fzsAccountId = fzsAccountId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getImsiCode() {
        return imsiCode;
    }

    public void setImsiCode(String imsiCode) {
        this.imsiCode = imsiCode;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

}
