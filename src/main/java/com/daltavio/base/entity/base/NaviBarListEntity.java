/*
 * Holds one list response: an int result, an int record count, an error code and message, and a
 * list of NavChildsEntity items, each reached only through its getter and setter.
 */
package com.daltavio.base.entity.base;

import java.io.Serializable;
import java.util.List;

public class NaviBarListEntity implements Serializable{

    /**
     * Typed as Object, so any value may be stored here and readers must cast it or call toString
     * themselves.
     */
    private Object errorCode;
    private Object errorMessage;
    private int recordCount;
    private int result;
    /**
     * Java serialization of an instance also writes this list and each element in it.
     */
    private List<NavChildsEntity> datas;

    public List<NavChildsEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<NavChildsEntity> datas) {
        this.datas = datas;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public Object getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(Object errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

}
