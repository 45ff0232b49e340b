/*
 * Holds seventeen fields of one entry as a mutable bean with plain accessors: mostly strings, two
 * ints and one Object. It shares most field names with SoftInfo but lacks markStatus,
 * interfereSeat, stateDate, typeId and version, and it adds rate and show. Nothing converts one
 * type into the other, so copying between them must go field by field.
 */
package com.daltavio.cn.pojo.ResultBean;

public class ThemeAppListResultBean {

    /**
     * Typed Object as in SoftInfo, so its runtime type must be checked before a cast.
     */
    private Object iosAppType;
    /**
     * Kept as a String, so arithmetic needs Double.parseDouble, which throws NumberFormatException
     * on non-numeric text and NullPointerException when the field was never set.
     */
    private String rate;
    /**
     * seat and id are ints that default to 0, so an unset value reads as 0.
     */
    private int seat;
    private String name;
    private String show;
    private String desc;
    private String rpLevel;
    private String fileSize;
    private String dlTime;
    private String versionName;
    private String templateType;
    private String appIdMark;
    private String url;
    private int id;
    private String treePathName;
    private String versionCode;
    private String treePath;

    public void setAppIdMark(String appIdMark) {
        this.appIdMark = appIdMark;
    }

    public void setDlTime(String dlTime) {
        this.dlTime = dlTime;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setRpLevel(String rpLevel) {
        this.rpLevel = rpLevel;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setIosAppType(Object iosAppType) {
        this.iosAppType = iosAppType;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setTreePath(String treePath) {
        this.treePath = treePath;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    public void setTreePathName(String treePathName) {
        this.treePathName = treePathName;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppIdMark() {
        return appIdMark;
    }

    public String getDlTime() {
        return dlTime;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getRpLevel() {
        return rpLevel;
    }

    public String getTemplateType() {
        return templateType;
    }

    public String getUrl() {
        return url;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public Object getIosAppType() {
        return iosAppType;
    }

    public String getRate() {
        return rate;
    }

    public String getTreePath() {
        return treePath;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getShow() {
        return show;
    }

    public int getSeat() {
        return seat;
    }

    public String getTreePathName() {
        return treePathName;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
