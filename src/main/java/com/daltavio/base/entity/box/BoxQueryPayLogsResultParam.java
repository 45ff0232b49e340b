/*
 * Wraps a success flag, an error message, a record count and a list of DatasBean rows, each with a
 * pay time, an amount and a remark as text. The class only stores what its setters receive.
 * Nothing checks that recordCount matches the list, or that errorMessage is set when success is
 * false.
 */
package com.daltavio.base.entity.box;

import java.util.List;

/**
 * Answer of the box pay log query: one page of the payments made for the user's boxes.
 */
public class BoxQueryPayLogsResultParam {

    private boolean success;
    private String errorMessage;
    private int recordCount;
    /**
     * Stays null until setDatas runs, unlike success and recordCount, which default to false and
     * 0.
     */
    private List<DatasBean> datas;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        private String payTime;
        /**
         * Text like the other row fields, so it needs parsing before it can be summed.
         */
        private String amount;
        private String remark;

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
