/*
 * Event about user info that holds the FZSUserEntity, a success flag, and two extra booleans,
 * reLoad and reflashUserInfo, which default to false. Which fields get filled depends on the
 * constructor used, so every field a constructor leaves out keeps its default value.
 */
package com.daltavio.base.event;

import com.daltavio.base.entity.base.FZSUserEntity;

/**
 * 用户信息
 */
public class UserInfoEvent {

    /**
     * Leaves reLoad and reflashUserInfo at false.
     */
    public UserInfoEvent(FZSUserEntity userInfo, boolean success) {
        this.userInfo = userInfo;
        this.success = success;
    }

    private boolean reLoad = false ;

    public boolean isReLoad() {
        return reLoad;
    }

    public void setReLoad(boolean reLoad) {
        this.reLoad = reLoad;
    }

    /**
     * 用户信息
     */
    private FZSUserEntity userInfo;

    private boolean reflashUserInfo = false ;

    public boolean isReflashUserInfo() {
        return reflashUserInfo;
    }

    public void setReflashUserInfo(boolean reflashUserInfo) {
        this.reflashUserInfo = reflashUserInfo;
    }

    /**
     * Sets only reflashUserInfo; userInfo stays null and success stays false, so isSuccess returns
     * false here even though no fetch result is carried.
     */
    public UserInfoEvent(boolean reflashUserInfo) {
        this.reflashUserInfo = reflashUserInfo;
    }
    /**
     * 是否获取成功
     */
    private boolean success ;

    public FZSUserEntity getUserInfo() {
        return userInfo;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * The setter for success is named setSUC, not setSuccess.
     */
    public void setSUC(boolean success) {
        this.success = success;
    }

    public void setUserInfo(FZSUserEntity userInfo) {
        this.userInfo = userInfo;
    }


    /**
     * Like the two-argument form, but it also sets reLoad; reflashUserInfo stays false.
     */
    public UserInfoEvent(FZSUserEntity userInfo, boolean success , boolean reLoad) {
        this.userInfo = userInfo;
        this.success = success;
        this.reLoad = reLoad ;
    }
}
