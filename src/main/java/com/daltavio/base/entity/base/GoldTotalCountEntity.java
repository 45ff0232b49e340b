/*
 * Holds a success flag and one DatasBean whose only value, totalAmount, is kept as a string.
 */
package com.daltavio.base.entity.base;

public class GoldTotalCountEntity {

    private boolean success;
    /**
     * Null until setDatas is called, and getDatas returns it as is, so callers check for null
     * first.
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

        private String totalAmount;

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
