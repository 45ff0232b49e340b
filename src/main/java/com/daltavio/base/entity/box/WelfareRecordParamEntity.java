/*
 * Holds thirteen request strings for a paged, time-bounded record query, each behind a plain
 * getter and setter. Nothing here validates or converts them, so fields never set stay null and
 * the caller decides which ones are required.
 */
package com.daltavio.base.entity.box;

public class WelfareRecordParamEntity {

    private String appKey;
    /**
     * authType, clientId and schemeNo are plain strings, and no allowed set of values is defined
     * here.
     */
    private String authType;
    private String channelId;
    private String clientId;
    /**
     * endTime and startTime are kept as text; the class checks neither their format nor that
     * startTime comes before endTime.
     */
    private String endTime;
    private String fzsAccountId;
    /**
     * Paging is text as well: "1" and "10" are stored as given, and so would "0" or a non-number
     * be.
     */
    private String pageNo;
    private String pageSize;
    private String schemeNo;
    /**
     * The sign is stored as set and is not refreshed when any other field changes later.
     */
    private String sign;
    private String startTime;
    private String timestamp;
    private String token;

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

    public String getEndTime() {
        return endTime;
    }

    public String getFzsAccountId() {
        return fzsAccountId;
    }

    public String getPageNo() {
        return pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getSchemeNo() {
        return schemeNo;
    }

    public String getSign() {
        return sign;
    }

    public String getStartTime() {
        return startTime;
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

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFzsAccountId(String fzsAccountId) {
        this.fzsAccountId = fzsAccountId;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setSchemeNo(String schemeNo) {
        this.schemeNo = schemeNo;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
