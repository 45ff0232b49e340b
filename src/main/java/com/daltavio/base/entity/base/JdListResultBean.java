/*
 * Holds a success flag, an errorMessage and a list of JdListEntity items, each read and replaced
 * by plain accessors.
 */
package com.daltavio.base.entity.base;

import java.util.List;

/**
 * One page of JdList goods from the rebate gateway.
 */
public class JdListResultBean {

    private boolean success;
    private String errorMessage;
    /**
     * Null until setData runs; the getter hands back this same list rather than a copy.
     */
    private List<JdListEntity> data;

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

    public List<JdListEntity> getData() {
        return data;
    }

    public void setData(List<JdListEntity> data) {
        this.data = data;
    }
}
