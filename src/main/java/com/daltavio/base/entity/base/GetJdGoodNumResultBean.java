/*
 * Holds a stock reply: a success flag and datas kept as a plain string, with nested Datas and
 * Result types beside them.
 */
package com.daltavio.base.entity.base;

public class GetJdGoodNumResultBean {

    private boolean success;
    private String datas;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getDatas() {
        return datas;
    }

    public void setDatas(String datas) {
        this.datas = datas;
    }

    /**
     * Datas keeps its result as a string too, while Result holds stockStateId as an int that reads
     * 0 when never set.
     */
    public static class Datas {

        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    public static class Result {

        private int stockStateId;

        public int getStockStateId() {
            return stockStateId;
        }

        public void setStockStateId(int stockStateId) {
            this.stockStateId = stockStateId;
        }
    }
}
