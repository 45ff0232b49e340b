package com.daltavio.cn.event;

import com.daltavio.cn.login.UserInfo;

/**
 * The signed-in user changed: the user (null after a failed sign-in or sign-out) and the server's
 * result code ("" when there is none).
 */
public class UserChangeEvent {

    private final UserInfo userInfo;
    private final String code;

    public UserChangeEvent(UserInfo userInfo, String code) {
        this.userInfo = userInfo;
        this.code = code;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getCode() {
        return code;
    }
}
