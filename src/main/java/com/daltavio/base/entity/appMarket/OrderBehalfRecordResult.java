/*
 * Models the answer of a record query: a result code at the top, and a Data part holding a refund
 * amount, a start date and a list of Record entries. Each Record has an account, an amount, a
 * status name and a creation time. All values are text, and Data and its list stay null until set,
 * so check the code and then null before reading deeper.
 */
package com.daltavio.base.entity.appMarket;

import java.util.List;

public class OrderBehalfRecordResult {

    /**
     * A String code rather than a boolean flag, so success is judged by comparing text; nothing
     * here says which code means success.
     */
    private String resultCode;
    private Data data;

    public String getResultCode() {
        return resultCode;
    }

    public Data getData() {
        return data;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Text, so "0" and "0.00" are different strings; compare amounts as numbers after parsing.
         */
        private String refundAmount;
        private String startDate;
        /**
         * Named in the singular but holds the whole list; each element is one Record.
         */
        private List<Record> record;

        public String getRefundAmount() {
            return refundAmount;
        }

        public String getStartDate() {
            return startDate;
        }

        public List<Record> getRecord() {
            return record;
        }

        public void setRefundAmount(String refundAmount) {
            this.refundAmount = refundAmount;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setRecord(List<Record> record) {
            this.record = record;
        }

        /**
         * One entry of the list, with every field plain text and no checks.
         */
        public static class Record {
            private String account;
            private String amount;
            private String statusName;
            private String createTime;

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
