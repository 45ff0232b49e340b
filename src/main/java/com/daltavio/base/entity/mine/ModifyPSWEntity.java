/*
 * Carries an outcome as a success flag plus a message string; success reads false and message null
 * until set.
 */
package com.daltavio.base.entity.mine;

public class ModifyPSWEntity {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
