/*
 * Holds membership details as strings: a VIP flag, a growth value, a level name, a user id and a
 * user name, each with a getter and setter.
 */
package com.daltavio.base.entity.mine;

/**
 * 会员信息model类
 */

public class VIPUserInfo {

    /**
     * isVip starts as "0" and the other four fields start empty, so a fresh object returns
     * non-null strings; the setters can still store null. The initializers at the bottom of the
     * class still run before any constructor body.
     */
    private String isVip = "0";

    public String getGrowthValue() {
        return growthValue;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public void setGrowthValue(String growthValue) {
        this.growthValue = growthValue;
    }

    public String getLevelName() {
        return this.levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private String growthValue = "";
    private String levelName = "";
    private String userId = "";
    private String userName = "";
}
