/*
 * Bundles login credentials, tokens and flags in public fields that callers read and write
 * directly.
 */
package com.daltavio.base.entity.base;

/**
 * 登陆信息
 */
public class LoginInfo {
    public String userName;
    public String passWord;
    public String accessToken;
    public String uniqueId;
    public Boolean isRegister;
    public Boolean isAutoLogin;
    public String reToken;
    public boolean isSNSLogin;
    public String loginOrigin;

    /**
     * No field is null right after construction; the chained assignment boxes false into both
     * isRegister and isAutoLogin.
     */
    public LoginInfo() {
        this.userName = "";
        this.passWord = "";
        this.accessToken = "";
        this.uniqueId = "";
        this.isRegister = isAutoLogin = false;
        this.reToken = "";
        this.isSNSLogin = false;
        this.loginOrigin = "";
    }
}
