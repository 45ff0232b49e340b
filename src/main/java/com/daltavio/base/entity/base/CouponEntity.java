/*
 * Wraps a result with result, resultDesc and recordCount as text, and one CouponItem in datas.
 */
package com.daltavio.base.entity.base;

/**
 * 优惠券Bean类
 */

public class CouponEntity {

    /**
     * Despite the plural name, datas holds a single CouponItem, not a list; recordCount is a
     * String and is not tied to it.
     */
    private CouponItem datas;
    private String recordCount;
    private String result;
    private String resultDesc;

    public CouponItem getDatas() {
        return datas;
    }

    public String getRecordCount() {
        return recordCount;
    }

    public String getResult() {
        return result;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setDatas(CouponItem datas) {
        this.datas = datas;
    }

    public void setRecordCount(String recordCount) {
        this.recordCount = recordCount;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }
}
