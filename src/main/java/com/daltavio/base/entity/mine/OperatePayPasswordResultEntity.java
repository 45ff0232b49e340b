/*
 * Wraps a single Boolean success that stays null until set, so unboxing it before then throws
 * NullPointerException.
 */
package com.daltavio.base.entity.mine;

public class OperatePayPasswordResultEntity {

    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
