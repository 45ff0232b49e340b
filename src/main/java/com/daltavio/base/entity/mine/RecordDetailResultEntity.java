/*
 * Holds a result string and a list of PromoteRecordDataEntity records. The list reference is
 * stored and returned as given, so it is null when never set.
 */
package com.daltavio.base.entity.mine;

import java.util.List;

public class RecordDetailResultEntity {

    private String result;
    private List<PromoteRecordDataEntity> recordDataList;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<PromoteRecordDataEntity> getRecordDataList() {
        return recordDataList;
    }

    public void setRecordDataList(List<PromoteRecordDataEntity> recordDataList) {
        this.recordDataList = recordDataList;
    }
}
