/*
 * Holds a coupon result: errorCode, result and resultDesc as text, a record count, and a list of
 * coupon records. Each coupon record has amount and limit bounds, codes, a password, two time
 * values and one tag holder. Setters store their arguments without conversion or validation, and
 * getters return them. Every field therefore reads null, or 0 for recordCount, until it is set.
 */
package com.daltavio.base.entity.appMarket;

import java.util.List;

public class GetCouponEntity {

    /**
     * The outcome is carried in three Strings rather than a boolean, so deciding success means
     * comparing their text, which this class does not do.
     */
    private String errorCode;

    private String result;

    private String resultDesc;

    /**
     * Stored separately from datas, and nothing keeps it equal to the list size.
     */
    private int recordCount;

    private List<DatasBean> datas;

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<DatasBean> getDatas() {
        return datas;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public String getResult() {
        return result;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public static class DatasBean {
        /**
         * amountMin/amountMax and limitMin/limitMax are separate String bounds with no check that
         * min stays below max. Numeric use needs parsing; textually "5" sorts before "50", but "9"
         * sorts after "50".
         */
        private String amountMin;
        private String allowPromotion;
        private String amountMax;
        private String amountName;
        private String couponCode;
        private String couponDesc;
        private String couponMode;
        private String couponName;
        private String couponNo;
        private String couponPassword;
        private String limitMin;
        private String limitMax;
        /**
         * receiveTime and expiryDate are text rather than date types, so ordering or expiry checks
         * need parsing in a format that this class does not define.
         */
        private String receiveTime;
        /**
         * Holds a single CustomsListBean, not a collection, and it is null unless set.
         */
        private CustomsListBean customsList;
        private String expiryDate;


        public String getAllowPromotion() {
            return allowPromotion;
        }

        public String getAmountMax() {
            return amountMax;
        }

        public String getAmountMin() {
            return amountMin;
        }

        public String getAmountName() {
            return amountName;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getCouponDesc() {
            return couponDesc;
        }

        public String getCouponMode() {
            return couponMode;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponNo() {
            return couponNo;
        }

        public String getCouponPassword() {
            return couponPassword;
        }

        public CustomsListBean getCustomsList() {
            return customsList;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public String getLimitMax() {
            return limitMax;
        }

        public String getLimitMin() {
            return limitMin;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public void setAllowPromotion(String allowPromotion) {
            this.allowPromotion = allowPromotion;
        }

        public void setAmountMax(String amountMax) {
            this.amountMax = amountMax;
        }

        public void setAmountMin(String amountMin) {
            this.amountMin = amountMin;
        }

        public void setAmountName(String amountName) {
            this.amountName = amountName;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public void setCouponDesc(String couponDesc) {
            this.couponDesc = couponDesc;
        }

        public void setCouponMode(String couponMode) {
            this.couponMode = couponMode;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setCouponNo(String couponNo) {
            this.couponNo = couponNo;
        }

        public void setCouponPassword(String couponPassword) {
            this.couponPassword = couponPassword;
        }

        public void setCustomsList(CustomsListBean customsList) {
            this.customsList = customsList;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public void setLimitMax(String limitMax) {
            this.limitMax = limitMax;
        }

        public void setLimitMin(String limitMin) {
            this.limitMin = limitMin;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        /**
         * Wrapper around one couponTag String.
         */
        public static class CustomsListBean {
            private String couponTag;

            public String getCouponTag() {
                return couponTag;
            }

            public void setCouponTag(String couponTag) {
                this.couponTag = couponTag;
            }
        }
    }
}
