/*
 * Carries a success flag and an error message, which read false and null until set; the flag is
 * read through getSuccess rather than isSuccess.
 */
package com.daltavio.base.entity.mine;

public class SaveInvoiceResultBean {

    private boolean success;
    private String errorMessage;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
