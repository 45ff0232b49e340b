/*
 * Result holder with status strings, a record count and two separate CouponItem lists.
 */
package com.daltavio.base.entity.base;

import java.util.List;

public class ValidCouponEntity {


    private String result;
    private String errorCode;
    private String resultDesc;

    /**
     * Stored as given and never computed from either list's size.
     */
    private int recordCount;
    /**
     * datas and data are independent fields with their own accessors, so filling one leaves the
     * other null; readers must know which was populated.
     */
    private List<CouponItem> datas;
    private List<CouponItem> data;

    /**
     * Returns the stored list itself, so changes a caller makes to it show in this object.
     */
    public List<CouponItem> getData() {
        return data;
    }

    public void setData(List<CouponItem> data) {
        this.data = data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }


    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public List<CouponItem> getDatas() {
        return datas;
    }

    public void setDatas(List<CouponItem> datas) {
        this.datas = datas;
    }

}
