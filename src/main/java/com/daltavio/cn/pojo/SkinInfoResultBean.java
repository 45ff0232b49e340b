/*
 * Stores one skin record as strings, an int and a boolean, with only setters and getters. Times,
 * the MD5 value and the URL are kept as plain strings, and nothing here parses or checks them.
 */
package com.daltavio.cn.pojo;

public class SkinInfoResultBean {

    private int ID;
    private String skin_packageName;
    private String EndTime;
    /**
     * Defaults to false; its accessors are named setIsOnline and getIsOnline.
     */
    private boolean isOnline;
    private String StartTime;
    private String MD5;
    private String URL;
    private String objectId;
    /**
     * createdAt and updatedAt are strings, so ordering or comparing them needs parsing by the
     * caller.
     */
    private String createdAt;
    private String updatedAt;

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public void setMD5(String MD5) {
        this.MD5 = MD5;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getID() {
        return ID;
    }

    public String getEndTime() {
        return EndTime;
    }

    public boolean getIsOnline() {
        return isOnline;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getMD5() {
        return MD5;
    }

    public String getURL() {
        return URL;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * These accessor names keep the underscore in skin_packageName.
     */
    public String getSkin_packageName() {
        return skin_packageName;
    }

    public void setSkin_packageName(String skin_packageName) {
        this.skin_packageName = skin_packageName;
    }
}
