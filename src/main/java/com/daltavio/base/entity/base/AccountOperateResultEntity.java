/*
 * Reports an account operation with a success flag, an error message and a datas payload typed as
 * RechargeNumBoxResultEntity.Data.Result, so changing that nested class changes this one too.
 */
package com.daltavio.base.entity.base;

public class AccountOperateResultEntity {

    /**
     * A boxed Boolean, so it can be null; unboxing it in a condition without a null check throws
     * NullPointerException.
     */
    private Boolean success;
    private String errorMessage;
    private RechargeNumBoxResultEntity.Data.Result datas;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public RechargeNumBoxResultEntity.Data.Result getDatas() {
        return datas;
    }

    public void setDatas(RechargeNumBoxResultEntity.Data.Result datas) {
        this.datas = datas;
    }
}
