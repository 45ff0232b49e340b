/*
 * Wraps a success flag and one DatasBean holding amount and preCommission as strings; the getters
 * and setters pass values through unchanged.
 */
package com.daltavio.base.entity.base;

public class GoldAndCommissionEntity {

    private boolean success;
    /**
     * Null until setDatas runs, so callers must check it before reading amount or preCommission.
     */
    private DatasBean datas;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        /**
         * Both values are strings, so a caller must parse them before doing any arithmetic.
         */
        private String amount;
        private String preCommission;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPreCommission() {
            return preCommission;
        }

        public void setPreCommission(String preCommission) {
            this.preCommission = preCommission;
        }
    }
}
