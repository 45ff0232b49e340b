/*
 * Holds the batch commission estimate for a product. The top level holds success and a DatasBean.
 * DatasBean holds the highest amount, the show switch and one CommissionListBean per sku, and each
 * entry pairs a skuId with its amount.
 */
package com.daltavio.base.entity.appMarket;

import java.util.List;

/**
 * The estimated commission of each sku of a product; show "1" means the commission is shown.
 */
public class BatchEstimateCommissionResultEntity {

    /**
     * Callers should check this flag before they read datas, which can still be null.
     */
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

        /**
         * The highest amount is kept as text, so nothing here compares the entries in the list to
         * confirm it.
         */
        private String highestCommissionAmount;
        /**
         * The show switch is a String, not a boolean, so a check for it compares it with "1". Any
         * other value, and also null, means the commission is not shown.
         */
        private String show;
        private List<CommissionListBean> commissionList;

        public String getHighestCommissionAmount() {
            return highestCommissionAmount;
        }

        public String getShow() {
            return show;
        }

        public List<CommissionListBean> getCommissionList() {
            return commissionList;
        }

        public void setHighestCommissionAmount(String highestCommissionAmount) {
            this.highestCommissionAmount = highestCommissionAmount;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public void setCommissionList(List<CommissionListBean> commissionList) {
            this.commissionList = commissionList;
        }

        public static class CommissionListBean {

            private String commissionAmount;
            /**
             * The skuId is the key that links each estimated amount back to a sku of the product.
             * Both fields are strings.
             */
            private String skuId;

            public String getCommissionAmount() {
                return commissionAmount;
            }

            public String getSkuId() {
                return skuId;
            }

            public void setCommissionAmount(String commissionAmount) {
                this.commissionAmount = commissionAmount;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }
        }
    }
}
