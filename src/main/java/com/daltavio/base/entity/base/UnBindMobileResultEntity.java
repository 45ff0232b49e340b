/*
 * Carries only a success flag, a primitive boolean that is false until set.
 */
package com.daltavio.base.entity.base;

public class UnBindMobileResultEntity {

    private boolean success;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
