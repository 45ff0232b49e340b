/*
 * Wraps a success flag, false when absent since it is primitive, around one
 * CommissionAccountEntity held in datas, which stays null until set.
 */
package com.daltavio.base.entity.base;

public class CommissionAccountResult {

    private boolean success;
    private CommissionAccountEntity datas;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public CommissionAccountEntity getDatas() {
        return datas;
    }

    public void setDatas(CommissionAccountEntity datas) {
        this.datas = datas;
    }
}
