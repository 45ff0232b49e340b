/*
 * Holds a success flag and one DatasBean. The DatasBean has an account status, a numeric data
 * limit, a text speed limit and a list of DataLimitList entries, each holding only a limit key.
 * Values are stored exactly as set.
 */
package com.daltavio.base.entity.box;

import java.util.List;

public class QueryBoxWifiSpeedLimitResultEntity {

    private boolean success;
    private DatasBean datas;

    public boolean isSuccess() {
        return success;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        private String accountStatus;
        /**
         * dataLimit is a double but speedLimit is a string, so the two limits need different
         * handling when shown or compared.
         */
        private double dataLimit;
        private String speedLimit;
        /**
         * Null until set. Each entry carries only a key and no amount of its own.
         */
        private List<DataLimitList> dataLimitList;

        public String getAccountStatus() {
            return accountStatus;
        }

        public double getDataLimit() {
            return dataLimit;
        }

        public String getSpeedLimit() {
            return speedLimit;
        }

        public List<DataLimitList> getDataLimitList() {
            return dataLimitList;
        }

        public void setAccountStatus(String accountStatus) {
            this.accountStatus = accountStatus;
        }

        public void setDataLimit(double dataLimit) {
            this.dataLimit = dataLimit;
        }

        public void setSpeedLimit(String speedLimit) {
            this.speedLimit = speedLimit;
        }

        public void setDataLimitList(List<DataLimitList> dataLimitList) {
            this.dataLimitList = dataLimitList;
        }

        public static class DataLimitList {

            private String limitKey;

            public String getLimitKey() {
                return limitKey;
            }

            public void setLimitKey(String limitKey) {
                this.limitKey = limitKey;
            }
        }
    }
}
