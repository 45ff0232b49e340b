/*
 * Holds a success flag and a DatasBean that declares no fields, so success is the only value it
 * carries.
 */
package com.daltavio.base.entity.box;

public class SetBoxWifiSpeedLimitResultEntity {

    private boolean success;
    private DatasBean datas;

    public boolean isSuccess() {
        return success;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {
    }
}
