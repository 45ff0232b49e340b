/*
 * Holds a remark string and an int login flag with plain accessors; when unset, remark is null and
 * isLogin is 0.
 */
package com.daltavio.base.entity.base;

public class NavAttachEntity {
    private String remark;
    private int isLogin;

    public int getIsLogin() {
        return isLogin;
    }

    public String getRemark() {
        return remark;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
