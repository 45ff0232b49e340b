/*
 * Holds a result that pairs a success flag, an error code and message and a record count with a
 * list of DatasBean rows. Each row describes one order by its ids, amounts, status and title.
 * Every member is a bare field with a getter and a setter and no checks. Because of that,
 * recordCount and the size of datas are stored apart, can disagree, and callers read each one
 * exactly as it was set.
 */
package com.daltavio.base.entity.mine;

import java.util.List;

/**
 * @描述: 兑换记录实体类
 */

public class RedeemRecordResultEntity {

    /**
     * Zero until set, and stored independently of datas, so it is not derived from datas.size().
     */
    private int recordCount;
    /**
     * Typed Object, as is errorMessage, so reading either as text needs a cast or toString(), and
     * both are null until set.
     */
    private Object errorCode;
    private Object errorMessage;
    /**
     * False until setSuccess is called, since a boolean field starts false.
     */
    private boolean success;
    /**
     * Null until set; getDatas returns this same list, so a caller that changes it changes this
     * object's rows.
     */
    private List<DatasBean> datas;

    public int getRecordCount() {
        return recordCount;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public Object getErrorMessage() {
        return errorMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(Object errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One row of datas; money amounts are doubles, while score, status and the creation time stay
     * as strings with no parsing here.
     */
    public static class DatasBean {

        private String amountUnit;
        private double couponAmount;
        private String orderCreateTime;
        private String orderId;
        private String orderNo;
        private double payAmount;
        private double saleAmount;
        private String score;
        private double split;
        private String statusCode;
        private String statusName;
        private String title;
        private String orderBusinessType;
        private String orderTarget;

        public String getAmountUnit() {
            return amountUnit;
        }

        public double getCouponAmount() {
            return couponAmount;
        }

        public String getOrderCreateTime() {
            return orderCreateTime;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public double getSaleAmount() {
            return saleAmount;
        }

        public String getScore() {
            return score;
        }

        public double getSplit() {
            return split;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getTitle() {
            return title;
        }

        public String getOrderBusinessType() {
            return orderBusinessType;
        }

        public String getOrderTarget() {
            return orderTarget;
        }

        public void setAmountUnit(String amountUnit) {
            this.amountUnit = amountUnit;
        }

        /**
         * Takes an int and widens it into the double field, so a value stored here has no
         * fractional part; setPayAmount and setSplit do the same.
         */
        public void setCouponAmount(int couponAmount) {
            this.couponAmount = couponAmount;
        }

        public void setOrderCreateTime(String orderCreateTime) {
            this.orderCreateTime = orderCreateTime;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPayAmount(int payAmount) {
            this.payAmount = payAmount;
        }

        /**
         * Unlike the three int setters, this one takes a double, so a value such as 12.5 is stored
         * unchanged.
         */
        public void setSaleAmount(double saleAmount) {
            this.saleAmount = saleAmount;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setSplit(int split) {
            this.split = split;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setOrderBusinessType(String orderBusinessType) {
            this.orderBusinessType = orderBusinessType;
        }

        public void setOrderTarget(String orderTarget) {
            this.orderTarget = orderTarget;
        }
    }
}
