/*
 * Holds the result of a withdrawal application: a success flag and, on failure, an error code and
 * message.
 */
package com.daltavio.base.entity.appMarket;

/**
 * Answer of a withdrawal application.
 */
public class ApplyWithDrawResultEntity {

    private boolean success;
    /**
     * The code and message are strings, and they read as null when the answer did not set them.
     */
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
