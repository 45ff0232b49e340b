/*
 * Builds a device and app report from seventeen strings passed to one constructor, each of which
 * can later be changed through its setter. Nothing validates any value: null, empty or malformed
 * text is stored and returned as given. The class does not implement Serializable, so it cannot go
 * through Java object serialization.
 */
package com.daltavio.base.entity.base;

/**
 * Reports a download, install or open of a channel app (statusCode "0", "1", "2").
 */
public class FZSChannelApkRegisterRequestBody {

    /**
     * Field order matches the constructor's parameter order; keep the two in step when adding or
     * moving a field, since a mismatch puts a value in the wrong field with no compile error.
     */
    private String mobileId;
    private String appId;
    private String imei;
    private String memPhone;
    private String snCode;
    private String tmac;
    private String brand;
    private String model;
    private String power;
    private String screenResolution;
    private String statusCode;
    private String sdkVersion;
    private String osVersion;
    private String userAgent;
    private String ipAddress;
    private String staffId;
    private String archGl;

    /**
     * Every parameter is a String, so swapping two arguments, for example passing model where
     * brand is expected, compiles and stores each in the other's field. There is no no-argument
     * constructor, so callers must supply all seventeen values and pass null for any they lack.
     */
    public FZSChannelApkRegisterRequestBody(String mobileId, String appId, String imei, String memPhone, String snCode, String tmac, String brand, String model, String power, String screenResolution, String statusCode, String sdkVersion, String osVersion, String userAgent, String ipAddress, String staffId, String archGl) {
        this.mobileId = mobileId;
        this.appId = appId;
        this.imei = imei;
        this.memPhone = memPhone;
        this.snCode = snCode;
        this.tmac = tmac;
        this.brand = brand;
        this.model = model;
        this.power = power;
        this.screenResolution = screenResolution;
        // statusCode is stored as given; nothing limits it to the codes the class documentation
        // lists, so any other string passes through.
        this.statusCode = statusCode;
        this.sdkVersion = sdkVersion;
        this.osVersion = osVersion;
        this.userAgent = userAgent;
        this.ipAddress = ipAddress;
        this.staffId = staffId;
        this.archGl = archGl;
    }

    public String getMobileId() {
        return mobileId;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMemPhone() {
        return memPhone;
    }

    public void setMemPhone(String memPhone) {
        this.memPhone = memPhone;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public String getTmac() {
        return tmac;
    }

    public void setTmac(String tmac) {
        this.tmac = tmac;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getScreenResolution() {
        return screenResolution;
    }

    public void setScreenResolution(String screenResolution) {
        this.screenResolution = screenResolution;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getArchGl() {
        return archGl;
    }

    public void setArchGl(String archGl) {
        this.archGl = archGl;
    }
}
