/*
 * Carries a success flag, a code string and a message string; the flag reads false and the strings
 * null until their setters run.
 */
package com.daltavio.base.entity.mine;

public class SendSMSEntity {

    private boolean success;
    private String code;
    private String message;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
