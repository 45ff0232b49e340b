/*
 * Models one page of PLUS privilege exchange records: a success flag, a record count and a list of
 * Data rows. Each row holds the item name, its exchange time, the account and a state, all as
 * text.
 */
package com.daltavio.base.entity.appMarket;

import java.util.List;

public class PlusPrivilegeExchangeResultEntity {

    /**
     * Boxed, so it is null when unset, and unboxing it in a condition throws NullPointerException.
     * The count beside it is a primitive int and reads as 0 instead.
     */
    private Boolean success;
    private int recordCount;
    private List<Data> datas;

    public Boolean getSuccess() {
        return success;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public List<Data> getDatas() {
        return datas;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setDatas(List<Data> datas) {
        this.datas = datas;
    }

    public static class Data {

        private String rdetailName;


        /**
         * Text, so sorting by it works only when every value has the same fixed format.
         */
        private String exchangeTime;


        private String account;


        /**
         * Raw text, and no set of allowed values is defined here.
         */
        private String state;


        public String getRdetailName() {

            return rdetailName;

        }


        public void setRdetailName(String rdetailName) {

            this.rdetailName = rdetailName;

        }


        public String getExchangeTime() {

            return exchangeTime;

        }


        public void setExchangeTime(String exchangeTime) {

            this.exchangeTime = exchangeTime;

        }


        public String getAccount() {

            return account;

        }


        public void setAccount(String account) {

            this.account = account;

        }


        public String getState() {

            return state;

        }


        public void setState(String state) {

            this.state = state;

        }

    }
}
