/*
 * Holds the reply to an order submission as a plain data object: an outer envelope with a success
 * flag, error code and message, and a DatasBean payload carrying amounts, payment fields,
 * timestamps and a list of OrderItemsBean lines. No method computes or checks anything; each
 * getter returns its field and each setter overwrites it, so an instance reflects exactly what was
 * written into it. The isBoxOrder flag starts false and changes only through setBoxOrder. Callers
 * must null-check datas and orderItems, since nothing here initialises them.
 */
package com.daltavio.base.entity.appMarket;

import java.util.List;

/**
 * success, errorCode and errorMessage are independent fields, so success can be true while
 * errorCode still holds a value; this class does not tie them together.
 */
public class SubmitOrderResultEntity {

    private DatasBean datas;
    private String errorCode;
    private String errorMessage;
    private boolean success;

    /**
     * 是否是盒子订单*/
    private boolean isBoxOrder = false;

    /**
     * Returns null until setDatas has run, so check it before reading payload values.
     */
    public DatasBean getDatas() {
        return datas;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Reads a field initialised to false, so an instance never passed through setBoxOrder reports
     * false; the accessor pair uses the bean name boxOrder while the field keeps its is prefix.
     */
    public boolean isBoxOrder() {
        return isBoxOrder;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setBoxOrder(boolean boxOrder) {
        isBoxOrder = boxOrder;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Payload of the reply; all money values are double, so sums of these fields carry binary
     * rounding (0.1 + 0.2 gives 0.30000000000000004) and need rounding before display or
     * comparison.
     */
    public static class DatasBean {

        private String amountUnit;
        private double baseCouponDiscount;
        private double couponAmount;
        private double couponDiscount;
        /**
         * startTime and endTime are raw strings while orderCreateTime is a long, so nothing here
         * parses or orders them; a caller comparing times must parse the strings itself.
         */
        private String endTime;

        /**
         * Holds a ShippingAddressEntity object; getExt and setExt pass the same reference in and
         * out.
         */
        private ShippingAddressEntity ext;
        private long orderCreateTime;
        private String orderId;
        /**
         * The list reference is stored and returned as is, not copied, so changes a caller makes
         * to the returned list show up in this object.
         */
        private List<OrderItemsBean> orderItems;
        private String orderNo;
        private String orderTarget;
        /**
         * payAmount, saleAmount, proPrice, wholesaleAmount and the discounts sit side by side with
         * no relation enforced; this class never derives payAmount from the others.
         */
        private double payAmount;
        private String payApplyId;
        private String payMethodCode;
        private String payMethodName;
        private String payStr;
        private double proPrice;
        private double saleAmount;
        private double schemeDiscount;
        private String startTime;
        private String statusCode;
        private String statusName;
        private double wholesaleAmount;
        /**
         * The field is zfjDiscount but its accessors are getZFJDiscount and setZFJDiscount; bean
         * introspection keeps the property name ZFJDiscount because its first two letters are
         * capitals, so tools that read properties and tools that read fields see different names.
         */
        private double zfjDiscount;



        public String getAmountUnit() {
            return amountUnit;
        }

        public double getBaseCouponDiscount() {
            return baseCouponDiscount;
        }

        public double getCouponAmount() {
            return couponAmount;
        }

        public double getCouponDiscount() {
            return couponDiscount;
        }

        public String getEndTime() {
            return endTime;
        }

        public ShippingAddressEntity getExt() {
            return ext;
        }

        public long getOrderCreateTime() {
            return orderCreateTime;
        }

        public String getOrderId() {
            return orderId;
        }

        public List<OrderItemsBean> getOrderItems() {
            return orderItems;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderTarget() {
            return orderTarget;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public String getPayApplyId() {
            return payApplyId;
        }

        public String getPayMethodCode() {
            return payMethodCode;
        }

        public String getPayMethodName() {
            return payMethodName;
        }

        public String getPayStr() {
            return payStr;
        }

        public double getProPrice() {
            return proPrice;
        }

        public double getSaleAmount() {
            return saleAmount;
        }

        public double getSchemeDiscount() {
            return schemeDiscount;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getStatusName() {
            return statusName;
        }

        public double getWholesaleAmount() {
            return wholesaleAmount;
        }

        public double getZFJDiscount() {
            return zfjDiscount;
        }

        public void setAmountUnit(String amountUnit) {
            this.amountUnit = amountUnit;
        }

        public void setBaseCouponDiscount(double baseCouponDiscount) {
            this.baseCouponDiscount = baseCouponDiscount;
        }

        public void setCouponAmount(double couponAmount) {
            this.couponAmount = couponAmount;
        }

        public void setCouponDiscount(double couponDiscount) {
            this.couponDiscount = couponDiscount;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setExt(ShippingAddressEntity ext) {
            this.ext = ext;
        }

        public void setOrderCreateTime(long orderCreateTime) {
            this.orderCreateTime = orderCreateTime;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderItems(List<OrderItemsBean> orderItems) {
            this.orderItems = orderItems;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderTarget(String orderTarget) {
            this.orderTarget = orderTarget;
        }

        public void setPayAmount(double payAmount) {
            this.payAmount = payAmount;
        }

        public void setPayApplyId(String payApplyId) {
            this.payApplyId = payApplyId;
        }

        public void setPayMethodCode(String payMethodCode) {
            this.payMethodCode = payMethodCode;
        }

        public void setPayMethodName(String payMethodName) {
            this.payMethodName = payMethodName;
        }

        public void setPayStr(String payStr) {
            this.payStr = payStr;
        }

        public void setProPrice(double proPrice) {
            this.proPrice = proPrice;
        }

        public void setSaleAmount(double saleAmount) {
            this.saleAmount = saleAmount;
        }

        public void setSchemeDiscount(double schemeDiscount) {
            this.schemeDiscount = schemeDiscount;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setWholesaleAmount(double wholesaleAmount) {
            this.wholesaleAmount = wholesaleAmount;
        }

        public void setZFJDiscount(double zfjDiscount) {
            this.zfjDiscount = zfjDiscount;
        }


        /**
         * One line of the order; num is a primitive int and reads 0 when never set.
         */
        public static class OrderItemsBean {

            /**
             * Typed Object, so it can hold a string, a number or any other value; callers must
             * check its type with instanceof before casting.
             */
            private Object channelSkuId;
            private int num;
            private String productId;
            private String productName;
            private String skuId;
            private String skuName;

            public Object getChannelSkuId() {
                return channelSkuId;
            }

            public int getNum() {
                return num;
            }

            public String getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public String getSkuId() {
                return skuId;
            }

            public String getSkuName() {
                return skuName;
            }

            public void setChannelSkuId(Object channelSkuId) {
                this.channelSkuId = channelSkuId;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public void setSkuName(String skuName) {
                this.skuName = skuName;
            }
        }
    }
}
