/*
 * Pairs a string code and an untyped message with one UserInfo as data; data is null until set, so
 * callers must check it before use.
 */
package com.daltavio.base.entity.mine;

public class UserInfoResult {
    private String code;
    private Object message;
    private UserInfo data;

    public String getCode() {
        return code;
    }

    public UserInfo getData() {
        return data;
    }

    public Object getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }

    public void setMessage(Object message) {
        this.message = message;
    }
}
