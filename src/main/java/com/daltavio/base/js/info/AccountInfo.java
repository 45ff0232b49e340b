/*
 * Plain holder for account and client-version values: version code and name, IMEI, client version
 * id and number, and phone number. Every field is a String with a direct getter and setter, and
 * nothing is validated or derived.
 */
package com.daltavio.base.js.info;

public class AccountInfo {

    /**
     * Stored as text, so any numeric version code must be converted to a String before it is set.
     */
    private String versionCode;
    private String imei;
    private String clientVersionId;
    private String clientVersionNo;
    private String phoneNum;
    private String versionName;

    public String getClientVersionId() {
        return clientVersionId;
    }

    public String getClientVersionNo() {
        return clientVersionNo;
    }

    public String getImei() {
        return imei;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setClientVersionId(String clientVersionId) {
        this.clientVersionId = clientVersionId;
    }

    public void setClientVersionNo(String clientVersionNo) {
        this.clientVersionNo = clientVersionNo;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

}
