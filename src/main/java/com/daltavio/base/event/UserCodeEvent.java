/*
 * Event pairing a FZSUserEntity with a code string, both set by the single constructor and
 * replaceable through setters. It has the same members as UserInfoCodeEvent, but the two are
 * distinct types, so code expecting one type does not accept the other.
 */
package com.daltavio.base.event;

import com.daltavio.base.entity.base.FZSUserEntity;

/**
 * 用户信息
 */

public class UserCodeEvent {

    private FZSUserEntity userInfo;

    private String code;

    public UserCodeEvent(FZSUserEntity userInfo, String code) {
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
