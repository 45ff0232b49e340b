/*
 * Plain holder of nine String values describing the app and login state: login flow id, API
 * service version, recharge time id, brand code, package name, version name and number, and client
 * version id and number. The class only stores and returns them; nothing is checked or computed.
 */
package com.daltavio.base.js.info;

public class AppInfo {

    /**
     * The uppercase fields keep their exact spelling in the accessor names, such as
     * getLOGIN_USER_FLOW_ID. A rename must therefore change the field, getter and setter together
     * to keep the bean property name stable.
     */
    private String LOGIN_USER_FLOW_ID;
    private String API_SERVICE_VERSION;
    private String LOGIN_USER_RECHARGE_TIME_ID;
    private String BRAND_CODE;
    private String packageName;
    private String versionName;
    /**
     * Holds the version number as text, separate from versionName; neither is derived from the
     * other.
     */
    private String versionNum;
    private String clientVersionId;
    private String clientVersionNo;

    public String getAPI_SERVICE_VERSION() {
        return API_SERVICE_VERSION;
    }

    public String getBRAND_CODE() {
        return BRAND_CODE;
    }

    public String getClientVersionId() {
        return clientVersionId;
    }

    public String getClientVersionNo() {
        return clientVersionNo;
    }

    public String getLOGIN_USER_FLOW_ID() {
        return LOGIN_USER_FLOW_ID;
    }

    public String getLOGIN_USER_RECHARGE_TIME_ID() {
        return LOGIN_USER_RECHARGE_TIME_ID;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public void setAPI_SERVICE_VERSION(String API_SERVICE_VERSION) {
        this.API_SERVICE_VERSION = API_SERVICE_VERSION;
    }

    public void setBRAND_CODE(String BRAND_CODE) {
        this.BRAND_CODE = BRAND_CODE;
    }

    public void setClientVersionId(String clientVersionId) {
        this.clientVersionId = clientVersionId;
    }

    public void setClientVersionNo(String clientVersionNo) {
        this.clientVersionNo = clientVersionNo;
    }

    public void setLOGIN_USER_FLOW_ID(String LOGIN_USER_FLOW_ID) {
        this.LOGIN_USER_FLOW_ID = LOGIN_USER_FLOW_ID;
    }

    public void setLOGIN_USER_RECHARGE_TIME_ID(String LOGIN_USER_RECHARGE_TIME_ID) {
        this.LOGIN_USER_RECHARGE_TIME_ID = LOGIN_USER_RECHARGE_TIME_ID;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

}
