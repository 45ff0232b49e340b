/*
 * Carries a success flag, an error message and a list of WphListEntity items, each readable and
 * settable with no checks.
 */
package com.daltavio.base.entity.base;

import java.util.List;

/**
 * One page of WphList goods from the rebate gateway.
 */
public class WphListResultBean {

    private boolean success;
    private String errorMessage;
    /**
     * Set independently of success, so check it for null or empty before listing goods.
     */
    private List<WphListEntity> data;

    public boolean isSuccess() {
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

    public List<WphListEntity> getData() {
        return data;
    }

    public void setData(List<WphListEntity> data) {
        this.data = data;
    }
}
