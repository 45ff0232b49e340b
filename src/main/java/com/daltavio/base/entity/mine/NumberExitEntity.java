/*
 * Pairs a success flag with a string code; an unset flag reads false and an unset code reads null.
 */
package com.daltavio.base.entity.mine;

public class NumberExitEntity {

    private boolean success;
    private String code;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
