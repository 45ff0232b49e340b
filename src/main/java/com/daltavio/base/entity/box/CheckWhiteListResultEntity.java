/*
 * Pairs two booleans, success and datas, where datas is the answer itself rather than a list; both
 * default to false.
 */
package com.daltavio.base.entity.box;

public class CheckWhiteListResultEntity {

    private boolean success;
    private boolean datas;

    public boolean isSuccess() {
        return success;
    }

    public boolean isDatas() {
        return datas;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setDatas(boolean datas) {
        this.datas = datas;
    }
}
