/*
 * Carries the fields for an automatic login call, reToken, userName, deviceId and sign, as plain
 * strings.
 */
package com.daltavio.base.entity.base;

// 自动登录参数
public class AutoLoginBodyEntity {

    private String reToken;
    private String userName;

    private String deviceId;

    /**
     * Stored as set; nothing in this class computes sign from the other fields.
     */
    private String sign;

    public String getReToken() {
        return reToken;
    }

    public String getUserName() {
        return userName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSign() {
        return sign;
    }

    public void setReToken(String reToken) {
        this.reToken = reToken;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
