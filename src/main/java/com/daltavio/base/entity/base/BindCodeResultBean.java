/*
 * Holds a result with data, messageCode, message and success at the top level, and a nested
 * DataMapEntity carrying a single mid value; all accessors store and return values unchanged.
 */
package com.daltavio.base.entity.base;

public class BindCodeResultBean {

    private String data;
    private String messageCode;
    /**
     * Defaults to false until setSuccess runs; messageCode is a separate String and is not
     * compared with it here.
     */
    private boolean success;
    private String message;
    private DataMapEntity dataMap;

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
     * Its only field, mid, is null until set, and dataMap itself is null until setDataMap runs, so
     * both levels need a null check.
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
