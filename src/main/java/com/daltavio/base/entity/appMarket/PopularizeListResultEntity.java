/*
 * Describes a paged list answer: the top level has a success flag and one DatasBeanX, which in
 * turn holds a page count and the list of DatasBean rows. Reaching a row therefore takes two
 * calls, getDatas().getDatas(), and either step returns null if that part was never set. The
 * classes only store values; every row field is a String, so amounts, counts and times must be
 * parsed by the caller.
 */
package com.daltavio.base.entity.appMarket;

import java.io.Serializable;
import java.util.List;

public class PopularizeListResultEntity {

    private boolean success;
    /**
     * A single wrapper object, not a list; its own getDatas returns the row list.
     */
    private DatasBeanX datas;

    public boolean isSuccess() {
        return success;
    }

    public DatasBeanX getDatas() {
        return datas;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setDatas(DatasBeanX datas) {
        this.datas = datas;
    }

    public static class DatasBeanX {

        /**
         * Number of pages as reported, not derived from the row list; a list of 20 rows with pages
         * set to 5 keeps both values as given.
         */
        private int pages;
        private List<DatasBean> datas;

        public int getPages() {
            return pages;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        /**
         * DatasBean implements Serializable and holds only String fields, so a row can be
         * serialized on its own; the two outer classes do not implement Serializable.
         */
        public static class DatasBean implements Serializable {

            private String commissionAmount;
            /**
             * Stored as a String here, while the list request classes in this package carry
             * commissionStatus as an int; converting between the two is left to the caller.
             */
            private String commissionStatus;
            private String enterTime;
            private String orderNo;
            private String orderPay;
            private String orderTime;
            private String productName;
            private String productPicUrl;
            private String skuName;
            /**
             * skuNum and skuSellPrice are text; multiplying them for a total needs both parsed
             * first, e.g. "2" and "9.90" give 19.80.
             */
            private String skuNum;
            private String skuSellPrice;
            private String type;

            public String getCommissionAmount() {
                return commissionAmount;
            }

            public String getCommissionStatus() {
                return commissionStatus;
            }

            public String getEnterTime() {
                return enterTime;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getOrderPay() {
                return orderPay;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductPicUrl() {
                return productPicUrl;
            }

            public String getSkuName() {
                return skuName;
            }

            public String getSkuNum() {
                return skuNum;
            }

            public String getSkuSellPrice() {
                return skuSellPrice;
            }

            public String getType() {
                return type;
            }

            public void setCommissionAmount(String commissionAmount) {
                this.commissionAmount = commissionAmount;
            }

            public void setCommissionStatus(String commissionStatus) {
                this.commissionStatus = commissionStatus;
            }

            public void setEnterTime(String enterTime) {
                this.enterTime = enterTime;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public void setOrderPay(String orderPay) {
                this.orderPay = orderPay;
            }

            public void setOrderTime(String orderTime) {
                this.orderTime = orderTime;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setProductPicUrl(String productPicUrl) {
                this.productPicUrl = productPicUrl;
            }

            public void setSkuName(String skuName) {
                this.skuName = skuName;
            }

            public void setSkuNum(String skuNum) {
                this.skuNum = skuNum;
            }

            public void setSkuSellPrice(String skuSellPrice) {
                this.skuSellPrice = skuSellPrice;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
