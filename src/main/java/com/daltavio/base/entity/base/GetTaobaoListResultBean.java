/*
 * Carries a success flag, an errorMessage string and a list of TaobaoListEntity items, each
 * exposed by a plain getter and setter with no checks.
 */
package com.daltavio.base.entity.base;

import java.util.List;

/**
 * One page of TaobaoList goods from the rebate gateway.
 */
public class GetTaobaoListResultBean {

    /**
     * False until setSuccess(true) is called, so a bean whose flag was never set reads as
     * unsuccessful.
     */
    private boolean success;
    private String errorMessage;
    private List<TaobaoListEntity> data;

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

    public List<TaobaoListEntity> getData() {
        return data;
    }

    public void setData(List<TaobaoListEntity> data) {
        this.data = data;
    }
}
