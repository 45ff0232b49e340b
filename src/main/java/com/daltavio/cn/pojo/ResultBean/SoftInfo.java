/*
 * Holds twenty fields of one list entry as a mutable bean: mostly strings, three ints, one long
 * and two Object fields, each with a plain setter and getter and no validation. Primitive fields
 * read 0 when never set, so 0 cannot be told apart from a missing value, and string and Object
 * fields read null. Accessors appear in a different order from the field declarations, and that
 * order carries no meaning.
 */
package com.daltavio.cn.pojo.ResultBean;

public class SoftInfo {

    /**
     * Typed Object, so it accepts any value, such as a boxed number, a string or a map, and
     * readers must check the runtime type before casting.
     */
    private Object iosAppType;
    private int seat;
    private String name;
    /**
     * Also typed Object, so its runtime type must likewise be checked before use.
     */
    private Object markStatus;
    private String desc;
    private String rpLevel;
    private int interfereSeat;
    /**
     * fileSize and dlTime are kept as strings, so arithmetic on them needs parsing first, which
     * throws NumberFormatException on non-numeric text.
     */
    private String fileSize;
    private String dlTime;
    private String versionName;
    /**
     * A long, so it can hold values beyond int range, and it reads 0 when never set.
     */
    private long stateDate;
    private String templateType;
    private String appIdMark;
    private String treePathName;
    private String url;
    /**
     * id is an int while typeId, version and versionCode are strings. Comparing versionCode as
     * text orders "10" before "9", so numeric ordering needs parsing first.
     */
    private int id;
    private String typeId;
    private String version;
    private String versionCode;
    private String treePath;

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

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

    public void setStateDate(long stateDate) {
        this.stateDate = stateDate;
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

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setTreePath(String treePath) {
        this.treePath = treePath;
    }

    public void setMarkStatus(Object markStatus) {
        this.markStatus = markStatus;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    public void setTreePathName(String treePathName) {
        this.treePathName = treePathName;
    }

    public void setInterfereSeat(int interfereSeat) {
        this.interfereSeat = interfereSeat;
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

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTypeId() {
        return typeId;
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

    public long getStateDate() {
        return stateDate;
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

    public String getVersionName() {
        return versionName;
    }

    public String getTreePath() {
        return treePath;
    }

    public Object getMarkStatus() {
        return markStatus;
    }

    public int getSeat() {
        return seat;
    }

    public String getTreePathName() {
        return treePathName;
    }

    public int getInterfereSeat() {
        return interfereSeat;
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

    public String getVersion() {
        return version;
    }
}
