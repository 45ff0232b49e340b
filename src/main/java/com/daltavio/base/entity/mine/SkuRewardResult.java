/*
 * Holds an outer code and message with a DataBean that again has its own code and message plus
 * goldValue and growthValue, all as Strings with getters and setters and no checks.
 */
package com.daltavio.base.entity.mine;

public class SkuRewardResult {

    /**
     * The outer code and message are separate from the DataBean's own pair; nothing here copies or
     * compares them.
     */
    private String code;
    private DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        private String code;
        /**
         * Kept as a String, like growthValue, so arithmetic needs parsing first.
         */
        private String goldValue;
        private String growthValue;
        private String message;

        public String getCode() {
            return code;
        }

        public String getGoldValue() {
            return goldValue;
        }

        public String getGrowthValue() {
            return growthValue;
        }

        public String getMessage() {
            return message;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setGoldValue(String goldValue) {
            this.goldValue = goldValue;
        }

        public void setGrowthValue(String growthValue) {
            this.growthValue = growthValue;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
