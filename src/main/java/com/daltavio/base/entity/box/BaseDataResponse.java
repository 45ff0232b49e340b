package com.daltavio.base.entity.box;

/**
 * The common answer envelope of the box and account services: a success flag, an error code and
 * message, and the data of type T.
 */
public class BaseDataResponse<T> {

    private Boolean success;
    private String errorCode;
    private String errorMessage;
    private Integer recordCount;
    private T datas;

    public Boolean getSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Integer getRecordCount() {
        return recordCount;
    }

    public T getDatas() {
        return datas;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setRecordCount(Integer recordCount) {
        this.recordCount = recordCount;
    }

    public void setDatas(T datas) {
        this.datas = datas;
    }
}
