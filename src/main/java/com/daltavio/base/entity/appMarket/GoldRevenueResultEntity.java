/*
 * Models a list of gold revenue entries as a success flag, a record count and a list of nested
 * Data rows. Each row holds a title, a gold value and a creation time as text. The count is a
 * separate field, so it need not equal the size of the list.
 */
package com.daltavio.base.entity.appMarket;

import java.util.List;

public class GoldRevenueResultEntity {

    private boolean success;
    private int recordCount;
    /**
     * Null until set, so check it before iterating, even when success is true.
     */
    private List<Data> datas;

    public boolean getSuccess() {
        return success;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public List<Data> getDatas() {
        return datas;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setDatas(List<Data> datas) {
        this.datas = datas;
    }

    public static class Data {
        private String title;
        /**
         * Kept as a String, so any arithmetic needs parsing first, and text that is not a number
         * fails at that step.
         */
        private String goldValue;
        private String createTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGoldValue() {
            return goldValue;
        }

        public void setGoldValue(String goldValue) {
            this.goldValue = goldValue;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
