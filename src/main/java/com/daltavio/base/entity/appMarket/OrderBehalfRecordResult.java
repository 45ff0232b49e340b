package com.daltavio.base.entity.appMarket;

import java.util.List;

public class OrderBehalfRecordResult {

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

        private String refundAmount;
        private String startDate;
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

        public static class Record {
        }
    }
}
