package com.daltavio.base.entity.box;

/**
 * Whether the account has a pay password.
 */
public class QueryPayPasswordEntity {

    private boolean existPwd;

    public boolean isExistPwd() {
        return existPwd;
    }

    public void setExistPwd(boolean existPwd) {
        this.existPwd = existPwd;
    }
}
