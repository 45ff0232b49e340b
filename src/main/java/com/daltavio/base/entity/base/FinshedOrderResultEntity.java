/*
 * Holds an order list reply: a success flag and a list of finished orders, each with name, paid
 * amount and finish time as strings.
 */
package com.daltavio.base.entity.base;

import java.util.List;

public class FinshedOrderResultEntity {

    private boolean success;
    private List<DatasBean> datas;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * DatasBean has getters only, so from outside its fields can be filled only by reflection;
     * otherwise each stays null.
     */
    public static class DatasBean {
        private String productName;
        private String payAmount;
        private String finishTime;

        public String getProductName() {
            return productName;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getFinishTime() {
            return finishTime;
        }
    }
}
