/*
 * Holds ten String request parameters, among them a timestamp, a sign and a token, each null until
 * its setter is called and returned exactly as stored.
 */
package com.daltavio.base.entity.appMarket;

public class ReceivePaymentParamEntity {


    private String sendNo;
    private String appKey;
    /**
     * The timestamp is a String, not a number, so any time comparison needs parsing first.
     */
    private String timestamp;
    private String channelId;
    private String snCode;
    private String clientId;
    private String fzsAccountId;
    /**
     * Nothing here computes or verifies sign from the other fields. Each field is an independent
     * slot, so setting appKey or timestamp afterwards leaves sign unchanged.
     */
    private String sign;
    private String token;
    private String ssid;

    /**
     * Accessors are ordered alphabetically, not in field order. Call order does not matter,
     * because each accessor touches only its own field.
     */
    public String getAppKey() {
        return appKey;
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

    public String getSendNo() {
        return sendNo;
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

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setFzsAccountId(String fzsAccountId) {
        this.fzsAccountId = fzsAccountId;
    }

    public void setSendNo(String sendNo) {
        this.sendNo = sendNo;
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
