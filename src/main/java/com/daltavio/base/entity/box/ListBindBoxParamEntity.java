/*
 * Gathers six text fields for a request: app key, channel id, account id, sign, timestamp and
 * token. Only the implicit default constructor exists, so each field is null until its setter
 * runs. Nothing here computes the sign or the timestamp.
 */
package com.daltavio.base.entity.box;

public class ListBindBoxParamEntity {

    private String appKey;
    private String channelId;
    private String fzsAccountId;
    private String sign;
    /**
     * Kept as a string, so its format is whatever the caller puts in.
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

    public String getSign() {
        return sign;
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
