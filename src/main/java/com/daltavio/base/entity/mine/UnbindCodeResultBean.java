/*
 * Carries a request outcome: a success flag, a message and message code, a string data value, and
 * a nested DataMapEntity that holds a single mid string. Every accessor reads or writes its field
 * directly, with no conversion or checks.
 */
package com.daltavio.base.entity.mine;

/**
 * 解绑验证码请求结果
 */

public class UnbindCodeResultBean {

    private String data;
    private DataMapEntity dataMap;
    private String message;
    private String messageCode;
    /**
     * success is a primitive boolean, so it reads false until set, while data, message,
     * messageCode and dataMap start as null.
     */
    private boolean success;

    public String getData() {
        return data;
    }

    public DataMapEntity getDataMap() {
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

    public void setDataMap(DataMapEntity dataMap) {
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
     * Static nested class, so it can be created and filled without an instance of the outer class;
     * dataMap stays null unless one is built and passed to setDataMap.
     */
    public static class DataMapEntity {
        private String mid;

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }
    }
}
