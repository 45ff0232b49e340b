/*
 * Result holder: a success flag, error code and message typed as Object, and datas as a plain
 * String rather than a nested object.
 */
package com.daltavio.base.entity.base;

public class VerificateCardResult {


    private Object errorMessage;
    /**
     * Primitive, so it reads false until set, while the Object fields read null.
     */
    private boolean success;
    private Object errorCode;
    private String datas;

    public Object getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(Object errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public String getDatas() {
        return datas;
    }

    public void setDatas(String datas) {
        this.datas = datas;
    }
}
