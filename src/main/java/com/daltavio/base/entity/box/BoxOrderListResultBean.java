/*
 * Carries a success flag, a record count and a list of Data rows. Each row holds eight text fields
 * for one order: id, ssid, product, sku, amount, invoice state, status name and create time. Every
 * value is set and read through plain accessors with no checks or conversion, so a getter returns
 * exactly what its setter was given.
 */
package com.daltavio.base.entity.box;

import java.util.List;

public class BoxOrderListResultBean {

    private boolean success;
    /**
     * An int that defaults to 0. Nothing ties it to datas.size(), so it can differ from the number
     * of rows actually held.
     */
    private int recordCount;
    /**
     * Null until setDatas is called, so a caller must check it before iterating.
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

        private String orderId;


        private String ssid;


        private String productName;


        private String skuName;


        /**
         * The amount is kept as text, so it has to be parsed before any arithmetic.
         */
        private String payAmount;


        private String invoiceState;


        private String statusName;


        private String createTime;


        public String getOrderId() {

            return orderId;

        }


        public void setOrderId(String orderId) {

            this.orderId = orderId;

        }


        public String getSsid() {

            return ssid;

        }


        public void setSsid(String ssid) {

            this.ssid = ssid;

        }


        public String getProductName() {

            return productName;

        }


        public void setProductName(String productName) {

            this.productName = productName;

        }


        public String getSkuName() {

            return skuName;

        }


        public void setSkuName(String skuName) {

            this.skuName = skuName;

        }


        public String getPayAmount() {

            return payAmount;

        }


        public void setPayAmount(String payAmount) {

            this.payAmount = payAmount;

        }


        public String getInvoiceState() {

            return invoiceState;

        }


        public void setInvoiceState(String invoiceState) {

            this.invoiceState = invoiceState;

        }


        public String getStatusName() {

            return statusName;

        }


        public void setStatusName(String statusName) {

            this.statusName = statusName;

        }


        public String getCreateTime() {

            return createTime;

        }


        public void setCreateTime(String createTime) {

            this.createTime = createTime;

        }

    }
}
