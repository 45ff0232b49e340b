/*
 * Event pairing a FZSUserEntity with a code string; the constructor stores both without checking
 * either for null. It has the same members as UserCodeEvent but is a separate type, so a handler
 * written for one type does not receive the other.
 */
package com.daltavio.base.event;

import com.daltavio.base.entity.base.FZSUserEntity;

/**
 * 用户信息
 */

public class UserInfoCodeEvent {


    /**
     * 用户信息
     */
    private FZSUserEntity userInfo;

    private String code ;


    public UserInfoCodeEvent(FZSUserEntity userInfo, String code) {
        this.userInfo = userInfo;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public FZSUserEntity getUserInfo() {
        return userInfo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUserInfo(FZSUserEntity userInfo) {
        this.userInfo = userInfo;
    }
}
