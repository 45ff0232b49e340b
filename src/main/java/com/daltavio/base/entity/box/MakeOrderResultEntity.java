/*
 * Describes a three-level result. The top holds a success flag with an error code and message.
 * Below it is one DatasBean with a return code, message, start and end time. Under that is one
 * OrderInfo with the priced order and its list of OrderItem lines. No amount is computed from
 * another, so payAmount, saleAmount and the discounts are taken as given and never checked against
 * each other. Objects and lists are null, and numbers are zero, until their setters run.
 */
package com.daltavio.base.entity.box;

import java.util.List;

public class MakeOrderResultEntity {

    /**
     * There are two status layers: this flag with errorCode and errorMessage on the outer object,
     * and returnCode with returnMsg inside DatasBean. Nothing in the code keeps the two layers in
     * step.
     */
    private boolean success;
    private String errorCode;
    private String errorMessage;
    /**
     * A single object, not a list, and null until set, so callers reach orderInfo through two
     * possible nulls.
     */
    private DatasBean datas;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        private String returnCode;
        private String returnMsg;
        /**
         * Start and end times are text, while OrderInfo.orderCreateTime is a long, so comparing
         * them needs a conversion on one side.
         */
        private String startTime;
        private String endTime;
        private OrderInfo orderInfo;

        public String getReturnCode() {
            return returnCode;
        }

        public String getReturnMsg() {
            return returnMsg;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public OrderInfo getOrderInfo() {
            return orderInfo;
        }

        public void setReturnCode(String returnCode) {
            this.returnCode = returnCode;
        }

        public void setReturnMsg(String returnMsg) {
            this.returnMsg = returnMsg;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setOrderInfo(OrderInfo orderInfo) {
            this.orderInfo = orderInfo;
        }

        /**
         * Static nested class three levels deep. Outside MakeOrderResultEntity it is named
         * MakeOrderResultEntity.DatasBean.OrderInfo.
         */
        public static class OrderInfo {

            /**
             * A text unit beside numeric amounts. The doubles carry no unit of their own, so this
             * string is the only place the unit is held.
             */
            private String amountUnit;
            /**
             * The money fields here are doubles defaulting to 0.0, so an amount that was never set
             * and a real zero look alike to a reader.
             */
            private double couponAmount;
            private double couponDiscount;
            /**
             * A long, unlike the string times in DatasBean, and 0 when unset.
             */
            private long orderCreateTime;
            /**
             * orderId and orderNo are two separate text values, and nothing here derives one from
             * the other.
             */
            private String orderId;
            private String orderNo;
            private String orderTarget;
            /**
             * Stored as given and never recalculated by a setter. For example, saleAmount 100.0
             * with couponAmount 10.0 leaves payAmount at whatever was set, not 90.0.
             */
            private double payAmount;
            private String payApplyId;
            private String payMethodCode;
            private String payMethodName;
            /**
             * Held as one opaque string that this class neither splits nor checks.
             */
            private String payStr;
            private double proPrice;
            private double saleAmount;
            private double schemeDiscount;
            /**
             * statusCode and statusName are kept side by side with no mapping between them in the
             * code.
             */
            private String statusCode;
            private String statusName;
            private double wholesaleAmount;
            /**
             * Null until setOrderItems runs. Each OrderItem carries its own quantity in num.
             */
            private List<OrderItem> orderItems;

            public String getAmountUnit() {
                return amountUnit;
            }

            public double getCouponAmount() {
                return couponAmount;
            }

            public double getCouponDiscount() {
                return couponDiscount;
            }

            public long getOrderCreateTime() {
                return orderCreateTime;
            }

            public String getOrderId() {
                return orderId;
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

            public String getStatusCode() {
                return statusCode;
            }

            public String getStatusName() {
                return statusName;
            }

            public double getWholesaleAmount() {
                return wholesaleAmount;
            }

            public List<OrderItem> getOrderItems() {
                return orderItems;
            }

            public void setAmountUnit(String amountUnit) {
                this.amountUnit = amountUnit;
            }

            public void setCouponAmount(double couponAmount) {
                this.couponAmount = couponAmount;
            }

            public void setCouponDiscount(double couponDiscount) {
                this.couponDiscount = couponDiscount;
            }

            public void setOrderCreateTime(long orderCreateTime) {
                this.orderCreateTime = orderCreateTime;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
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

            public void setStatusCode(String statusCode) {
                this.statusCode = statusCode;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public void setWholesaleAmount(double wholesaleAmount) {
                this.wholesaleAmount = wholesaleAmount;
            }

            public void setOrderItems(List<OrderItem> orderItems) {
                this.orderItems = orderItems;
            }

            /**
             * One line of the order: channel sku id, product and sku ids and names, and a count.
             */
            public static class OrderItem {

                private String channelSkuId;
                /**
                 * An int count defaulting to 0. No range is enforced, so zero or negative values
                 * are stored as given.
                 */
                private int num;
                private String productId;
                private String productName;
                private String skuId;
                private String skuName;

                public String getChannelSkuId() {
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

                public void setChannelSkuId(String channelSkuId) {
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
}
