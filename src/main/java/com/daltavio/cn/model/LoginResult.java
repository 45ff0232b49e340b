/*
 * Carries the outcome of a login attempt: a success flag, the user's info and a numeric error
 * code, all set by the constructor. It also holds an optional error text, which stays null until
 * setErrorString is called.
 */
package com.daltavio.cn.model;

import com.daltavio.cn.login.UserInfo;

public class LoginResult {
    private boolean IsSuc;
    private UserInfo userInfo;
    private int ErrorCode;
    private String ErrorString;

    public LoginResult(boolean isSuc,UserInfo mUserInfo,int errorCode){
        this.IsSuc = isSuc;
        this.ErrorCode = errorCode;
        userInfo = mUserInfo;
    }
    public boolean isIsSuc() {
        return IsSuc;
    }

    public void setIsSuc(boolean isSuc) {
        this.IsSuc = isSuc;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public String getErrorString() {
        return ErrorString;
    }

    public void setErrorString(String errorString) {
        ErrorString = errorString;
    }
}
