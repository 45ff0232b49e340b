/*
 * Wraps a code string and a DataBean that holds a single growthValue string.
 */
package com.daltavio.base.entity.mine;

public class VIPUserInfoResult {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A string, so numeric use needs parsing. getData() is null until set, so
         * getData().getGrowthValue() throws before then.
         */
        private String growthValue;

        public String getGrowthValue() {
            return growthValue;
        }

        public void setGrowthValue(String growthValue) {
            this.growthValue = growthValue;
        }
    }
}
