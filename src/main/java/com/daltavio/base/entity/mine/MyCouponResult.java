/*
 * Models a coupon-list reply: a result, a description, an error code and a record count at the top
 * level, plus a nested DatasBean that holds two lists. In the first list, each CountListBean pairs
 * a use type with a count. In the second, each DataListBean holds one coupon with MyCoupon's
 * string fields minus allowPromotion, allowMany, CouponDetail and CouponDefId, plus typeCode and
 * typeName. Unlike the other result types here, neither datas nor its lists are created up front,
 * so any of them can be null.
 */
package com.daltavio.base.entity.mine;

import java.util.List;

public class MyCouponResult {

    /**
     * Null until setDatas runs, so reading getDatas().getDataList() needs a null check at both
     * levels.
     */
    private DatasBean datas;
    /**
     * An int that defaults to 0 and is stored independently, not computed from the size of
     * dataList.
     */
    private int recordCount;
    private String errorCode;
    private String result;
    private String resultDesc;

    public DatasBean getDatas() {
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

    public void setDatas(DatasBean datas) {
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

    /**
     * The two lists are independent, and DataListBean has no useType field, so coupons cannot be
     * matched to a CountListBean entry by use type from this data alone.
     */
    public static class DatasBean {

        /**
         * No initializer, so getCountList returns null rather than an empty list until
         * setCountList is called.
         */
        private List<CountListBean> countList;

        /**
         * Likewise null by default, so check it before iterating.
         */
        private List<DataListBean> dataList;

        public List<CountListBean> getCountList() {
            return countList;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setCountList(List<CountListBean> countList) {
            this.countList = countList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * One summary row pairing a useType string with an int count that defaults to 0; nothing
         * here removes duplicates, so two rows may share a useType.
         */
        public static class CountListBean {
            private int count;
            private String useType;

            public int getCount() {
                return count;
            }

            public String getUseType() {
                return useType;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setUseType(String useType) {
                this.useType = useType;
            }
        }

        /**
         * One coupon entry in this reply; every field is a String that starts as null, so amounts,
         * limits and dates need parsing before numeric or date use, since "10" sorts before "9" as
         * text.
         */
        public static class DataListBean {
            private String amountMax;
            private String amountMin;
            private String amountName;
            private String couponCode;
            private String couponDesc;
            private String couponMode;
            private String couponName;
            private String couponNo;
            private String couponPassword;
            private String couponType;
            private String expiryDate;
            private String isNew;
            private String limitMax;
            private String limitMin;
            private String logoUrl;
            private String receiveTime;
            private String source;
            /**
             * typeCode and typeName exist here but have no counterpart field in MyCoupon, so
             * copying an entry into a MyCoupon leaves nowhere to put them.
             */
            private String typeCode;
            private String typeName;
            private String useTime;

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

            public String getCouponType() {
                return couponType;
            }

            public String getExpiryDate() {
                return expiryDate;
            }

            public String getIsNew() {
                return isNew;
            }

            public String getLimitMax() {
                return limitMax;
            }

            public String getLimitMin() {
                return limitMin;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public String getReceiveTime() {
                return receiveTime;
            }

            public String getSource() {
                return source;
            }

            public String getTypeCode() {
                return typeCode;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getUseTime() {
                return useTime;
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

            public void setCouponType(String couponType) {
                this.couponType = couponType;
            }

            public void setExpiryDate(String expiryDate) {
                this.expiryDate = expiryDate;
            }

            public void setIsNew(String isNew) {
                this.isNew = isNew;
            }

            public void setLimitMax(String limitMax) {
                this.limitMax = limitMax;
            }

            public void setLimitMin(String limitMin) {
                this.limitMin = limitMin;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public void setReceiveTime(String receiveTime) {
                this.receiveTime = receiveTime;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setTypeCode(String typeCode) {
                this.typeCode = typeCode;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public void setUseTime(String useTime) {
                this.useTime = useTime;
            }
        }
    }
}
