/*
 * Holds a success flag, an errorMessage and a list of PddListEntity items directly, without the
 * extra layer that PddListResponseResultBean has.
 */
package com.daltavio.base.entity.base;

import java.util.List;

/**
 * One page of PddList goods from the rebate gateway.
 */
public class PddListResultBean {

    private boolean success;
    /**
     * Null when unset; nothing here ties it to success, so read it together with the flag.
     */
    private String errorMessage;
    private List<PddListEntity> data;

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

    public List<PddListEntity> getData() {
        return data;
    }

    public void setData(List<PddListEntity> data) {
        this.data = data;
    }
}
