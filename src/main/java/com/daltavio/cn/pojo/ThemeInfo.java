/*
 * Stores one theme entry as a flat bean of strings, ints and Object fields plus an untyped list,
 * with setters and getters and no other logic. Unset strings, objects and the list read as null,
 * and unset ints read as 0.
 */
package com.daltavio.cn.pojo;

import java.util.List;

public class ThemeInfo {

    private String dlTime;
    private String iconUrl;
    /**
     * versionCode is a String here, not a number, so numeric comparison needs parsing.
     */
    private String versionCode;
    /**
     * iosAppType, version and type are typed Object, so any value can be stored and readers must
     * check its type before casting.
     */
    private Object iosAppType;
    private String capacity;
    private String intro;
    private String fzsIconUrl;
    private int seat;
    private Object version;
    private String name;
    private int id;
    private Object type;
    private String date;
    /**
     * List<?> lets any list be stored, but its elements can only be read as Object, and nothing
     * except null can be added through this type.
     */
    private List<?> list;

    public void setDlTime(String dlTime) {
        this.dlTime = dlTime;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setIosAppType(Object iosAppType) {
        this.iosAppType = iosAppType;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setFzsIconUrl(String fzsIconUrl) {
        this.fzsIconUrl = fzsIconUrl;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    public void setVersion(Object version) {
        this.version = version;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    public String getDlTime() {
        return dlTime;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public Object getIosAppType() {
        return iosAppType;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getIntro() {
        return intro;
    }

    public String getFzsIconUrl() {
        return fzsIconUrl;
    }

    public int getSeat() {
        return seat;
    }

    public Object getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public Object getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    /**
     * Returns the stored list itself, so edits through it change this bean; it is null until
     * setList is called.
     */
    public List<?> getList() {
        return list;
    }
}
