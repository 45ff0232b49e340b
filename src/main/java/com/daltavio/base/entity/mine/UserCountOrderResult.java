/*
 * Holds per-status order counts as a list of entries, each pairing a status code and status name
 * with a count kept as a string. The list sits alongside a success flag, a recordCount and two
 * untyped error fields. Accessors pass references straight through.
 */
package com.daltavio.base.entity.mine;

import java.util.List;

/**
 * 订单不同状态订单数量请求结果实体
 */

public class UserCountOrderResult {

    /**
     * errorCode and errorMessage are typed Object, so readers must check the runtime type before
     * treating either one as a string or a number.
     */
    private Object errorCode;
    private Object errorMessage;
    /**
     * recordCount is an int that reads 0 until set; nothing in this class ties it to the size of
     * datas.
     */
    private int recordCount;
    private boolean success;
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public Object getErrorMessage() {
        return errorMessage;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(Object errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DatasBean {

        /**
         * count is a String, so arithmetic needs parsing, for example Integer.parseInt("3") gives
         * 3. Non-numeric text makes parseInt throw NumberFormatException.
         */
        private String count;
        private String statusCode;
        private String statusName;

        public String getCount() {
            return count;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }
    }
}
