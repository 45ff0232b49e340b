/*
 * Holds a reply with a success flag, a code, a message and a nested BindInfo of mobile and email.
 * It declares getters but no setters or constructors, so through its own methods success reads
 * false and every other field reads null.
 */
package com.daltavio.base.entity.mine;

/**
 * The account's bound mobile and e-mail (找回密码-获取绑定类型), which the password recovery offers.
 */
public class FindPsdGetBindTypeEntity {

    private boolean success;
    private String code;
    private String message;
    private BindInfo data;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public BindInfo getData() {
        return data;
    }

    public static class BindInfo {

        private String mobile;
        private String email;

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }
    }
}
