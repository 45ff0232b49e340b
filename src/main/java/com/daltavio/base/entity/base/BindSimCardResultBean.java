/*
 * Carries data, messageCode, message and success as top-level values and an empty dataMap type,
 * with accessors that keep and return each value exactly as set.
 */
package com.daltavio.base.entity.base;

public class BindSimCardResultBean {

    /**
     * data :
     * messageCode : 1
     * success : true
     * message :
     * dataMap : {}
     */

    private String data;
    private String messageCode;
    /**
     * Reads false unless setSuccess is called; it is stored independently of messageCode, and no
     * code here derives one from the other.
     */
    private boolean success;
    private String message;
    private DataMapBean dataMap;

    public String getData() {
        return data;
    }

    public DataMapBean getDataMap() {
        return dataMap;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDataMap(DataMapBean dataMap) {
        this.dataMap = dataMap;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Declares no members, so a dataMap instance only signals presence versus null.
     */
    public static class DataMapBean {
    }
}
