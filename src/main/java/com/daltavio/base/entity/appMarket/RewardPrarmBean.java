/*
 * Holds a client id and a list of SkuListBean entries, each with an entity type code, a sale price
 * and a sku id.
 */
package com.daltavio.base.entity.appMarket;

import java.util.List;

public class RewardPrarmBean {


    private String clientId;
    private List<SkuListBean> skuList;

    public String getClientId() {
        return clientId;
    }

    public List<SkuListBean> getSkuList() {
        return skuList;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setSkuList(List<SkuListBean> skuList) {
        this.skuList = skuList;
    }

    public static class SkuListBean {

        private String entityTypeCode;
        /**
         * Primitive double, so it reads 0.0 until set; the getter never returns null.
         */
        private double salePrice;
        private String skuId;

        public String getEntityTypeCode() {
            return entityTypeCode;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setEntityTypeCode(String entityTypeCode) {
            this.entityTypeCode = entityTypeCode;
        }

        /**
         * Takes a boxed Double, which is unboxed on assignment, so passing null throws
         * NullPointerException. A value such as 9.9 is stored as 9.9.
         */
        public void setSalePrice(Double salePrice) {
            this.salePrice = salePrice;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }
    }
}
