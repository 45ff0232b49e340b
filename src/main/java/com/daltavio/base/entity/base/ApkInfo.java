/*
 * Describes one app: its id, name, subtitle and logo for display, a package name, a download
 * address, a local apkPath and a DownloadStatus. Every field is a String except the status enum,
 * and all are Serializable, so a whole instance can go through Java serialization.
 */
package com.daltavio.base.entity.base;

import java.io.Serializable;

public class ApkInfo implements Serializable {

    private String appId;
    private String appName;
    private String subTitle;
    private String appLogo;
    private String packageName;
    private String downloadAddress;
    private String apkPath;
    /**
     * Starts as null, not NORMAL. Code that switches on it must check for null before the enum
     * cases, since a switch on a null enum throws NullPointerException.
     */
    private DownloadStatus downloadStatus;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }

    public void setDownloadAddress(String downloadAddress) {
        this.downloadAddress = downloadAddress;
    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public DownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(DownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
