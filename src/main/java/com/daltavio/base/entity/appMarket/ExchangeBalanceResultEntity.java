/*
 * Carries the outcome of a balance exchange as a success flag plus an error code and message. The
 * fields are plain values behind accessors, with no checks and no link between the flag and the
 * error texts.
 */
package com.daltavio.base.entity.appMarket;

public class ExchangeBalanceResultEntity {

    /**
     * A primitive boolean defaults to false, so an object whose flag was never set reads as a
     * failure.
     */
    private boolean success;
    private String errorCode;
    private String errorMessage;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
