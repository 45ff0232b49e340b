/*
 * Holds an order detail response: a success flag, error code and message, and a list of DatasBean
 * order entries. Each entry is a flat set of fields for one order, covering amounts, product and
 * SKU identifiers, contact details, status, an ext code and value, and a nested list of
 * OrderRelationAttrsBean key, type and value triples. Every accessor only reads or replaces its
 * own field, so no value here is derived from another. Any total or sum of amounts has to be
 * worked out by the caller.
 */
package com.daltavio.base.entity.mine;

import java.util.List;

public class OrderDetailResultEntity {


    /**
     * The response list itself; it stays null until setDatas is called, so check it before
     * iterating or calling get(0).
     */
    private List<DatasBean> datas;
    /**
     * errorCode : null
     * errorMessage : null
     * success : true
     */

    private Object errorCode;
    /**
     * Like errorCode, this is typed Object, so its runtime type is whatever was stored; test it
     * with instanceof before casting to String.
     */
    private Object errorMessage;
    /**
     * A primitive boolean starts as false, so isSuccess reports failure until setSuccess(true)
     * runs.
     */
    private boolean success;

    /**
     * Returns the stored list reference, not a copy; changes made through it are changes to this
     * response.
     */
    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public Object getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(Object errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * One order entry. Numeric fields use primitives, so a value never set reads as 0 or 0.0
     * rather than null, and an unset amount looks the same as a zero one. String fields read as
     * null when unset.
     */
    public static class DatasBean {

        private String payMethodCode;
        private String expCompName;
        /**
         * num is the only int field; it reads 0 when never set.
         */
        private int num;
        private String reEntityTypeCodeTree;
        /**
         * The amount fields from here on are doubles, so compare them with a tolerance rather than
         * ==: in double arithmetic 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double salePrice;
        private double proPrice;
        private double couponDiscount;
        private double reDealPrice;
        private String rePicurls;
        private double schemeDiscount;
        private String expNo;
        private String productName;
        /**
         * Nested attribute list, null until set; each element carries its own attrKey, attrType
         * and attrValue.
         */
        private List<OrderRelationAttrsBean> orderRelationAttrs;
        /**
         * refundAmount is a String while the other amounts are double, so parse it first:
         * Double.parseDouble("12.50") gives 12.5, while null or non-numeric text throws an
         * exception.
         */
        private String refundAmount;
        private String skuName;
        private String contactAddress;
        private String picUrls;
        /**
         * isCommisionPay is a String, not a boolean, so test it by string equality against the
         * values the payload uses; commisionPayAmount is a separate double and is never read here.
         */
        private String isCommisionPay;
        private String businessType;
        /**
         * statusCode and statusName are set independently; nothing here checks that they agree.
         */
        private String statusCode;
        private String reSkuCode;
        private double reSalePrice;
        private String reSkuId;
        private String reEntityTypeId;
        /**
         * attrValues is a single String, separate from the orderRelationAttrs list; nothing here
         * keeps the two in step.
         */
        private String attrValues;
        private String contactPhone;
        private String reProductName;
        private String reEntityTypeCode;
        private double dealPrice;
        private double reCouponAmount;
        private String reSkuName;
        private double commisionPayAmount;
        private String reProductId;
        private String reChannelSkuId;
        /**
         * contactName, contactPhone and contactAddress are independent Strings with no format
         * check.
         */
        private String contactName;
        private String orderId;
        private double zfjCouponAmount;
        private String extValue;
        private String reProductCode;
        /**
         * createTime is kept as text with no parsing, so any date handling or format check happens
         * in the caller.
         */
        private String createTime;
        private String extCode;
        /**
         * orderNo, orderId and tradeId are separate Strings; nothing here links them or checks
         * them against each other.
         */
        private String orderNo;
        private String target;
        private String tradeId;
        private String statusName;

        /**
         * Every getter below returns its field as stored and every setter overwrites it without
         * checks, so a null or negative value passes straight through.
         */
        public String getPayMethodCode() {
            return payMethodCode;
        }

        public void setPayMethodCode(String payMethodCode) {
            this.payMethodCode = payMethodCode;
        }

        public String getExpCompName() {
            return expCompName;
        }

        public void setExpCompName(String expCompName) {
            this.expCompName = expCompName;
        }

        /**
         * Returns 0 when num was never set.
         */
        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getReEntityTypeCodeTree() {
            return reEntityTypeCodeTree;
        }

        public void setReEntityTypeCodeTree(String reEntityTypeCodeTree) {
            this.reEntityTypeCodeTree = reEntityTypeCodeTree;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
        }

        public double getProPrice() {
            return proPrice;
        }

        public void setProPrice(double proPrice) {
            this.proPrice = proPrice;
        }

        public double getCouponDiscount() {
            return couponDiscount;
        }

        public void setCouponDiscount(double couponDiscount) {
            this.couponDiscount = couponDiscount;
        }

        public double getReDealPrice() {
            return reDealPrice;
        }

        public void setReDealPrice(double reDealPrice) {
            this.reDealPrice = reDealPrice;
        }

        public String getRePicurls() {
            return rePicurls;
        }

        public void setRePicurls(String rePicurls) {
            this.rePicurls = rePicurls;
        }

        public double getSchemeDiscount() {
            return schemeDiscount;
        }

        public void setSchemeDiscount(double schemeDiscount) {
            this.schemeDiscount = schemeDiscount;
        }

        public String getExpNo() {
            return expNo;
        }

        public void setExpNo(String expNo) {
            this.expNo = expNo;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        /**
         * Returns the list reference as stored, so edits to it alter this entry; null if never
         * set.
         */
        public List<OrderRelationAttrsBean> getOrderRelationAttrs() {
            return orderRelationAttrs;
        }

        public void setOrderRelationAttrs(List<OrderRelationAttrsBean> orderRelationAttrs) {
            this.orderRelationAttrs = orderRelationAttrs;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        /**
         * Accepts any text, including null or a value that does not parse as a number.
         */
        public void setRefundAmount(String refundAmount) {
            this.refundAmount = refundAmount;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getContactAddress() {
            return contactAddress;
        }

        public void setContactAddress(String contactAddress) {
            this.contactAddress = contactAddress;
        }

        public String getPicUrls() {
            return picUrls;
        }

        public void setPicUrls(String picUrls) {
            this.picUrls = picUrls;
        }

        public String getIsCommisionPay() {
            return isCommisionPay;
        }

        public void setIsCommisionPay(String isCommisionPay) {
            this.isCommisionPay = isCommisionPay;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public String getReSkuCode() {
            return reSkuCode;
        }

        public void setReSkuCode(String reSkuCode) {
            this.reSkuCode = reSkuCode;
        }

        public double getReSalePrice() {
            return reSalePrice;
        }

        public void setReSalePrice(double reSalePrice) {
            this.reSalePrice = reSalePrice;
        }

        public String getReSkuId() {
            return reSkuId;
        }

        public void setReSkuId(String reSkuId) {
            this.reSkuId = reSkuId;
        }

        public String getReEntityTypeId() {
            return reEntityTypeId;
        }

        public void setReEntityTypeId(String reEntityTypeId) {
            this.reEntityTypeId = reEntityTypeId;
        }

        public String getAttrValues() {
            return attrValues;
        }

        public void setAttrValues(String attrValues) {
            this.attrValues = attrValues;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getReProductName() {
            return reProductName;
        }

        public void setReProductName(String reProductName) {
            this.reProductName = reProductName;
        }

        public String getReEntityTypeCode() {
            return reEntityTypeCode;
        }

        public void setReEntityTypeCode(String reEntityTypeCode) {
            this.reEntityTypeCode = reEntityTypeCode;
        }

        /**
         * dealPrice and reDealPrice are separate fields with separate setters; setting one leaves
         * the other at its own value, 0.0 by default.
         */
        public double getDealPrice() {
            return dealPrice;
        }

        public void setDealPrice(double dealPrice) {
            this.dealPrice = dealPrice;
        }

        public double getReCouponAmount() {
            return reCouponAmount;
        }

        public void setReCouponAmount(double reCouponAmount) {
            this.reCouponAmount = reCouponAmount;
        }

        public String getReSkuName() {
            return reSkuName;
        }

        public void setReSkuName(String reSkuName) {
            this.reSkuName = reSkuName;
        }

        public double getCommisionPayAmount() {
            return commisionPayAmount;
        }

        public void setCommisionPayAmount(double commisionPayAmount) {
            this.commisionPayAmount = commisionPayAmount;
        }

        public String getReProductId() {
            return reProductId;
        }

        public void setReProductId(String reProductId) {
            this.reProductId = reProductId;
        }

        public String getReChannelSkuId() {
            return reChannelSkuId;
        }

        public void setReChannelSkuId(String reChannelSkuId) {
            this.reChannelSkuId = reChannelSkuId;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public double getZfjCouponAmount() {
            return zfjCouponAmount;
        }

        public void setZfjCouponAmount(double zfjCouponAmount) {
            this.zfjCouponAmount = zfjCouponAmount;
        }

        public String getExtValue() {
            return extValue;
        }

        public void setExtValue(String extValue) {
            this.extValue = extValue;
        }

        public String getReProductCode() {
            return reProductCode;
        }

        public void setReProductCode(String reProductCode) {
            this.reProductCode = reProductCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getExtCode() {
            return extCode;
        }

        public void setExtCode(String extCode) {
            this.extCode = extCode;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getTradeId() {
            return tradeId;
        }

        public void setTradeId(String tradeId) {
            this.tradeId = tradeId;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        /**
         * One attribute of an order entry, held as three Strings: attrValue, attrType and attrKey.
         */
        public static class OrderRelationAttrsBean {

            private String attrValue;

            public String getAttrValue() {
                return attrValue;
            }

            public void setAttrValue(String attrValue) {
                this.attrValue = attrValue;
            }

            /**
             * attrType and attrKey are declared at the end of this class, after the accessors;
             * Java resolves fields at class level, so their position does not matter.
             */
            public String getAttrType() {
                return attrType;
            }

            public void setAttrType(String attrType) {
                this.attrType = attrType;
            }

            public String getAttrKey() {
                return attrKey;
            }

            public void setAttrKey(String attrKey) {
                this.attrKey = attrKey;
            }

            private String attrType;
            private String attrKey;
        }
    }
}
