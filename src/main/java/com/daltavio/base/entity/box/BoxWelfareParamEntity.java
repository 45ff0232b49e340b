/*
 * Holds nine string parameters, among them appKey, channelId, clientId, schemeNo, a timestamp, a
 * token and a sign, each read and written through direct accessors. No field is computed from
 * another. sign is stored exactly as given and is not derived here from the other values, so
 * nothing updates it when another field changes.
 */
package com.daltavio.base.entity.box;

public class BoxWelfareParamEntity {
    private String appKey;
    private String authType;
    private String channelId;
    private String clientId;
    private String fzsAccountId;
    private String schemeNo;
    private String sign;
    /**
     * Text, not a number; no format or range check is made here, so any string passed to the
     * setter is stored.
     */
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

    public String getFzsAccountId() {
        return fzsAccountId;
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
