/*
 * Holds one page of order data as a plain object: the top level has a success flag, an error code
 * and message typed as Object, a record count and a list of DatasBean rows. Each row nests a list
 * of OrderRelationAttrsBean key, value and type triples. Objects are built with the implicit
 * no-argument constructor, filled through setters and read back through getters, with no
 * validation or conversion. DatasBean overrides equals and hashCode on orderId alone, so
 * hash-based collections treat rows with the same orderId as one entry.
 */
package com.daltavio.base.entity.mine;

import androidx.annotation.Nullable;

import java.util.List;

public class OrderListResultEntity{
    /**
     * Null until setDatas is called. getDatas hands back this same list reference, so adding to or
     * removing from the returned list changes this object's contents.
     */
    private List<DatasBean> datas;
    /**
     * Typed as Object, so a string, a number or null may be stored here. Callers must check the
     * runtime type before casting, and the same holds for errorMessage.
     */
    private Object errorCode;
    private Object errorMessage;
    /**
     * Stored on its own rather than computed from datas, so it can differ from datas.size(). For
     * example, it can read 35 while datas holds 10 rows, because no code here keeps the two values
     * in step.
     */
    private int recordCount;
    /**
     * A primitive boolean that defaults to false, so an object whose setSuccess was never called
     * reads as a failure.
     */
    private boolean success;
    /**
     * Returns null if setDatas was never called, so callers iterating the rows must handle that
     * case.
     */
    public List<DatasBean> getDatas() {
        return datas;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public Object getErrorMessage() {
        return errorMessage;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(Object errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


    /**
     * One order row. Prices and amounts are doubles, while discounts, codes and identifiers are
     * strings. Equality and hashing depend on orderId only, so changing any other field leaves a
     * row equal to its earlier self.
     */
    public static class DatasBean {

        private String tradeId;
        /**
         * Each double and int field defaults to 0 when it is never set, so a zero price cannot be
         * told apart from a missing one.
         */
        private double dealPrice;
        private double salePrice;
        /**
         * Discounts are held as text, unlike the double price fields, so combining them with
         * dealPrice or salePrice requires parsing first.
         */
        private String couponDiscount;
        private String schemeDiscount;
        private String reSkuName;
        private String reEntityTypeId;
        private String statusCode;
        private String statusName;
        private String productName;
        /**
         * A single string rather than a list; splitting it into several image addresses is left to
         * whatever reads it.
         */
        private String picUrls;
        private String skuName;
        private double reCouponAmount;
        private String reSkuId;
        private String createTime;
        private String orderType;
        private String orderNo;
        private double commisionPayAmount;
        /**
         * A String rather than a boolean, so checks on it compare text values.
         */
        private String isCommisionPay;
        /**
         * Quantity as an int; it defaults to 0 when unset.
         */
        private int num;
        private double proPrice;
        private String businessType;
        private String reChannelSkuId;
        private String reEntityTypeCode;
        private String orderId;
        private double reDealPrice;
        private String reEntityTypeCodeTree;
        private String expNo;
        private String expCompName;
        private String target;
        private String attrValues;
        private String reProductName;
        private String reProductId;
        private String reProductCode;
        private String reSkuCode;
        private double reSalePrice;
        private String rePicurls;
        /**
         * Null until set. Each element is an independent key, value and type triple, and the list
         * reference is stored and returned without copying.
         */
        private List<OrderRelationAttrsBean> orderRelationAttrs;

        public String getTradeId() {
            return tradeId;
        }

        public double getDealPrice() {
            return dealPrice;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public String getCouponDiscount() {
            return couponDiscount;
        }

        public String getSchemeDiscount() {
            return schemeDiscount;
        }

        public String getReSkuName() {
            return reSkuName;
        }

        public String getReEntityTypeId() {
            return reEntityTypeId;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getProductName() {
            return productName;
        }

        public String getPicUrls() {
            return picUrls;
        }

        public String getSkuName() {
            return skuName;
        }

        public double getReCouponAmount() {
            return reCouponAmount;
        }

        public String getReSkuId() {
            return reSkuId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public double getCommisionPayAmount() {
            return commisionPayAmount;
        }

        public String getIsCommisionPay() {
            return isCommisionPay;
        }

        public int getNum() {
            return num;
        }

        public double getProPrice() {
            return proPrice;
        }

        public String getBusinessType() {
            return businessType;
        }

        public String getReChannelSkuId() {
            return reChannelSkuId;
        }

        public String getReEntityTypeCode() {
            return reEntityTypeCode;
        }

        public String getOrderId() {
            return orderId;
        }

        public double getReDealPrice() {
            return reDealPrice;
        }

        public String getReEntityTypeCodeTree() {
            return reEntityTypeCodeTree;
        }

        public String getExpNo() {
            return expNo;
        }

        public String getExpCompName() {
            return expCompName;
        }

        public String getTarget() {
            return target;
        }

        public String getAttrValues() {
            return attrValues;
        }

        public String getReProductName() {
            return reProductName;
        }

        public String getReProductId() {
            return reProductId;
        }

        public String getReProductCode() {
            return reProductCode;
        }

        public String getReSkuCode() {
            return reSkuCode;
        }

        public double getReSalePrice() {
            return reSalePrice;
        }

        public String getRePicurls() {
            return rePicurls;
        }

        public List<OrderRelationAttrsBean> getOrderRelationAttrs() {
            return orderRelationAttrs;
        }

        public void setTradeId(String tradeId) {
            this.tradeId = tradeId;
        }

        public void setDealPrice(double dealPrice) {
            this.dealPrice = dealPrice;
        }

        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
        }

        public void setCouponDiscount(String couponDiscount) {
            this.couponDiscount = couponDiscount;
        }

        public void setSchemeDiscount(String schemeDiscount) {
            this.schemeDiscount = schemeDiscount;
        }

        public void setReSkuName(String reSkuName) {
            this.reSkuName = reSkuName;
        }

        public void setReEntityTypeId(String reEntityTypeId) {
            this.reEntityTypeId = reEntityTypeId;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setPicUrls(String picUrls) {
            this.picUrls = picUrls;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public void setReCouponAmount(double reCouponAmount) {
            this.reCouponAmount = reCouponAmount;
        }

        public void setReSkuId(String reSkuId) {
            this.reSkuId = reSkuId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setCommisionPayAmount(double commisionPayAmount) {
            this.commisionPayAmount = commisionPayAmount;
        }

        public void setIsCommisionPay(String isCommisionPay) {
            this.isCommisionPay = isCommisionPay;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setProPrice(double proPrice) {
            this.proPrice = proPrice;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public void setReChannelSkuId(String reChannelSkuId) {
            this.reChannelSkuId = reChannelSkuId;
        }

        public void setReEntityTypeCode(String reEntityTypeCode) {
            this.reEntityTypeCode = reEntityTypeCode;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setReDealPrice(double reDealPrice) {
            this.reDealPrice = reDealPrice;
        }

        public void setReEntityTypeCodeTree(String reEntityTypeCodeTree) {
            this.reEntityTypeCodeTree = reEntityTypeCodeTree;
        }

        public void setExpNo(String expNo) {
            this.expNo = expNo;
        }

        public void setExpCompName(String expCompName) {
            this.expCompName = expCompName;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public void setAttrValues(String attrValues) {
            this.attrValues = attrValues;
        }

        public void setReProductName(String reProductName) {
            this.reProductName = reProductName;
        }

        public void setReProductId(String reProductId) {
            this.reProductId = reProductId;
        }

        public void setReProductCode(String reProductCode) {
            this.reProductCode = reProductCode;
        }

        public void setReSkuCode(String reSkuCode) {
            this.reSkuCode = reSkuCode;
        }

        public void setReSalePrice(double reSalePrice) {
            this.reSalePrice = reSalePrice;
        }

        public void setRePicurls(String rePicurls) {
            this.rePicurls = rePicurls;
        }

        public void setOrderRelationAttrs(List<OrderRelationAttrsBean> orderRelationAttrs) {
            this.orderRelationAttrs = orderRelationAttrs;
        }
        /**
         * Two rows count as equal when their orderId strings are equal, and every other field is
         * ignored. For example, two rows with orderId "A1" but different statusName or num compare
         * equal, so a list's contains or remove can match either row.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            // The argument is cast to DatasBean before its orderId is read.
            DatasBean datasBean = (DatasBean) obj;
            // Calls equals on the argument's orderId, passing this row's orderId, so the
            // comparison is case-sensitive string equality.
            if (datasBean.orderId.equals(orderId)){
                return true;
            }
            return false;
        }

        /**
         * Consistent with equals because both use only orderId, so rows equal by orderId land in
         * the same hash bucket.
         */
        @Override
        public int hashCode() {
            // A null orderId hashes to 0 rather than calling hashCode on null.
            return orderId == null ? 0 : orderId.hashCode();
        }
        /**
         * One order attribute as three strings. No field has a default, so each stays null until
         * its setter is called.
         */
        public static class OrderRelationAttrsBean {

            private String attrKey;
            private String attrValue;
            private String attrType;

            public String getAttrKey() {
                return attrKey;
            }

            public String getAttrValue() {
                return attrValue;
            }

            public String getAttrType() {
                return attrType;
            }

            public void setAttrKey(String attrKey) {
                this.attrKey = attrKey;
            }

            public void setAttrValue(String attrValue) {
                this.attrValue = attrValue;
            }

            public void setAttrType(String attrType) {
                this.attrType = attrType;
            }
        }
    }
}
