/*
 * Holds one success flag, which stays false until setSuccess(true) is called.
 */
package com.daltavio.base.entity.base;

public class OrderOperateResultEntity {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
