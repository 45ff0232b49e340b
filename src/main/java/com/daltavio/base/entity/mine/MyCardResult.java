/*
 * Wraps the reply for a single card: a result, a description, an error code, a record count kept
 * as a String, and one MyCard.
 */
package com.daltavio.base.entity.mine;

/**
 * 获取预约卡信息
 */
public class MyCardResult {

    private String recordCount;
    private String resultDesc;
    private String result;
    /**
     * Starts as an empty MyCard, so getDatas is non-null by default and becomes null only after
     * setDatas(null).
     */
    private MyCard datas = new MyCard();
    private String errorCode;

    public MyCard getDatas() {
        return datas;
    }

    public String getErrorCode() {
        return errorCode;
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

    public void setDatas(MyCard datas) {
        this.datas = datas;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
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
