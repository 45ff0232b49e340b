/*
 * Serializable holder of the user's id, token, nickname, sex, birthday, phone number and share
 * mode, all kept as Strings with plain accessors. Being Serializable, it can be put into a Bundle
 * or Intent extra as a whole. No field is transient, so the token is included whenever the object
 * is serialized.
 */
package com.daltavio.base.js.info;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private String userID;
    private String token;
    private String userNickName;
    private String userSex;
    private String userBirthday;
    private String phoneNum;
    /**
     * A free-form String; the accepted values are not defined in this class.
     */
    private String shareMode;

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getShareMode() {
        return shareMode;
    }

    public String getToken() {
        return token;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setShareMode(String shareMode) {
        this.shareMode = shareMode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

}
