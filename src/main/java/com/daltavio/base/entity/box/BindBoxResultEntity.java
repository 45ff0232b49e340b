/*
 * Carries a success flag with an error code and message, each readable and settable with no
 * checks.
 */
package com.daltavio.base.entity.box;

/**
 * Answer of binding a box.
 */
public class BindBoxResultEntity {
    /**
     * Primitive boolean, so it reads false until set, while errorCode and errorMessage stay null.
     */
    private boolean success;

    private String errorCode;

    private String errorMessage;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

}
