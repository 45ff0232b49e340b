/*
 * Holds a success flag, a record count and a list of LifeNewsInfo items through plain accessors.
 */
package com.daltavio.base.entity.base;

import java.util.List;

public class LifeNewsResultEntity {

    private boolean success;
    /**
     * The count is a string and must be parsed before it can be used as a number; nothing here
     * ties it to the size of datas.
     */
    private String recordCount;
    private List<LifeNewsInfo> datas;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(String recordCount) {
        this.recordCount = recordCount;
    }

    public List<LifeNewsInfo> getDatas() {
        return datas;
    }

    public void setDatas(List<LifeNewsInfo> datas) {
        this.datas = datas;
    }
}
