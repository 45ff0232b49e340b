/*
 * Carries one listed app entry as a Serializable bean of plain fields, each with a getter and
 * setter that only store and return the value.
 */
package com.daltavio.base.entity.appMarket;

import java.io.Serializable;

public class SubjectInfoEntity implements Serializable {

    /**
     * Typed as Object, so the field holds whatever value is assigned, with no conversion. A reader
     * must check the runtime type before casting, and the same holds for rate, iosAppType and
     * remuneFlag.
     */
    private Object show;

    private Object rate;
    private Object iosAppType;

    /**
     * Primitive int, so an unset id reads as 0 rather than null, unlike the String fields beside
     * it.
     */
    private int id;
    private String appIdMark;
    private String name;
    private String url;
    private String rpLevel;//榜单序号
    private String templateType;

    /**
     * treePathName and treePath are stored and returned independently, and nothing here keeps them
     * in step.
     */
    private String treePathName;
    /**
     * 版本号
     */
    private String versionCode;

    private String versionName;
    /**
     * 更新时间
     */
    private String dlTime;
    /**
     * 文件大小
     */
    private String fileSize;
    /**
     * desc, like fileSize and dlTime above it, is kept as a String, so any numeric or date meaning
     * is left to whoever reads it.
     */
    private String desc;

    /**
     * Also a primitive, so seat reads as 0 when it was never set.
     */
    private int seat;
    private Object remuneFlag;

    private String treePath;

    public String getAppIdMark() {
        return appIdMark;
    }

    public void setAppIdMark(String appIdMark) {
        this.appIdMark = appIdMark;
    }

    public Object getShow() {
        return show;
    }

    public void setShow(Object show) {
        this.show = show;
    }

    public Object getRate() {
        return rate;
    }

    public void setRate(Object rate) {
        this.rate = rate;
    }

    public Object getIosAppType() {
        return iosAppType;
    }

    public void setIosAppType(Object iosAppType) {
        this.iosAppType = iosAppType;
    }

    public int getSeat() {
        return seat;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    public Object getRemuneFlag() {
        return remuneFlag;
    }

    public void setRemuneFlag(Object remuneFlag) {
        this.remuneFlag = remuneFlag;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getDlTime() {
        return dlTime;
    }

    public void setDlTime(String dlTime) {
        this.dlTime = dlTime;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getTreePathName() {
        return treePathName;
    }

    public void setTreePathName(String treePathName) {
        this.treePathName = treePathName;
    }

    public String getTreePath() {
        return treePath;
    }

    public void setTreePath(String treePath) {
        this.treePath = treePath;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public String getRpLevel() {
        return rpLevel;
    }

    public void setRpLevel(String rpLevel) {
        this.rpLevel = rpLevel;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
