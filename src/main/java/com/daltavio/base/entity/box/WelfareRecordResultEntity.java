/*
 * Holds a welfare-record response as an envelope of error code, error message, record count and
 * success flag around a list of DatasBean records. Both classes only store values: each private
 * field has a getter that returns it and a setter that replaces it, with no checks and no links
 * between fields. No call order is required; a getter called before its setter yields Java's
 * default, which is null for references, 0 for numbers and false for the flag.
 */
package com.daltavio.base.entity.box;

import java.util.List;

/**
 * Has no equals or hashCode override, so two responses holding the same values still compare as
 * distinct objects.
 */
public class WelfareRecordResultEntity {

    private String errorCode;
    private String errorMessage;
    /**
     * Kept apart from datas: nothing ties it to datas.size(), so a count of 5 beside a two-entry
     * list is stored unchanged.
     */
    private int recordCount;
    /**
     * A primitive, so an unset flag reads as false and isSuccess cannot tell a missing value from
     * a failed one.
     */
    private boolean success;
    /**
     * The setter keeps the caller's list object itself, so later changes to that list show through
     * getDatas; until then it is null, and iterating it throws NullPointerException.
     */
    private List<DatasBean> datas;

    /**
     * Exposes the String field as Object; a cast back to String always succeeds, since
     * setErrorCode(String) is the only writer.
     */
    public Object getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One record in datas. Fields typed Object take any value and nothing here converts them, so
     * callers check the runtime type before use.
     */
    public static class DatasBean {

        /**
         * Kept as text; arithmetic needs parsing, e.g. new BigDecimal("12.50"), and that parse
         * throws on null or non-numeric text.
         */
        private String amount;
        /**
         * The four contact fields are Object here, while CardPackageCustomer holds the same names
         * as String.
         */
        private Object contactAddress;
        private Object contactDistrict;
        private Object contactPhone;
        private Object contactUser;
        /**
         * createTime is text and createTimeStamp a primitive long; neither is derived from the
         * other, so they can disagree, and an unset stamp reads as 0.
         */
        private String createTime;
        private long createTimeStamp;
        /**
         * A plain String here, unlike the CustomsListBean object that GetTasksResult uses under
         * the same name; no parsing happens in this class.
         */
        private String customsList;
        private String dateEnd;
        private Object detailUrl;
        private Object grVoucherNo;
        private String paCode;
        private Object paName;
        private String phone;
        private String rdefType;
        private String rdetailCode;
        private String rdetailName;
        private String rdetailRemark;
        /**
         * rewardShowUrl is Object while rewardUrl below is String, so only the latter can be
         * passed on as text without a cast.
         */
        private Object rewardShowUrl;
        private String rewardUrl;
        private String sendNo;
        private Object sendType;
        private String snCode;
        private String ssid;
        private String state;
        /**
         * Both update fields are Object, so an unset updateTimeStamp is null rather than 0, and a
         * number stored here must be cast before use as a long.
         */
        private Object updateTime;
        private Object updateTimeStamp;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public Object getContactAddress() {
            return contactAddress;
        }

        public void setContactAddress(Object contactAddress) {
            this.contactAddress = contactAddress;
        }

        public Object getContactDistrict() {
            return contactDistrict;
        }

        public void setContactDistrict(Object contactDistrict) {
            this.contactDistrict = contactDistrict;
        }

        public Object getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(Object contactPhone) {
            this.contactPhone = contactPhone;
        }

        public Object getContactUser() {
            return contactUser;
        }

        public void setContactUser(Object contactUser) {
            this.contactUser = contactUser;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public long getCreateTimeStamp() {
            return createTimeStamp;
        }

        public void setCreateTimeStamp(long createTimeStamp) {
            this.createTimeStamp = createTimeStamp;
        }

        public String getCustomsList() {
            return customsList;
        }

        public void setCustomsList(String customsList) {
            this.customsList = customsList;
        }

        public String getDateEnd() {
            return dateEnd;
        }

        public void setDateEnd(String dateEnd) {
            this.dateEnd = dateEnd;
        }

        public Object getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(Object detailUrl) {
            this.detailUrl = detailUrl;
        }

        public Object getGrVoucherNo() {
            return grVoucherNo;
        }

        public void setGrVoucherNo(Object grVoucherNo) {
            this.grVoucherNo = grVoucherNo;
        }

        public String getPaCode() {
            return paCode;
        }

        public void setPaCode(String paCode) {
            this.paCode = paCode;
        }

        public Object getPaName() {
            return paName;
        }

        public void setPaName(Object paName) {
            this.paName = paName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRdefType() {
            return rdefType;
        }

        public void setRdefType(String rdefType) {
            this.rdefType = rdefType;
        }

        public String getRdetailCode() {
            return rdetailCode;
        }

        public void setRdetailCode(String rdetailCode) {
            this.rdetailCode = rdetailCode;
        }

        public String getRdetailName() {
            return rdetailName;
        }

        public void setRdetailName(String rdetailName) {
            this.rdetailName = rdetailName;
        }

        public String getRdetailRemark() {
            return rdetailRemark;
        }

        public void setRdetailRemark(String rdetailRemark) {
            this.rdetailRemark = rdetailRemark;
        }

        public Object getRewardShowUrl() {
            return rewardShowUrl;
        }

        public void setRewardShowUrl(Object rewardShowUrl) {
            this.rewardShowUrl = rewardShowUrl;
        }

        public String getRewardUrl() {
            return rewardUrl;
        }

        public void setRewardUrl(String rewardUrl) {
            this.rewardUrl = rewardUrl;
        }

        public String getSendNo() {
            return sendNo;
        }

        public void setSendNo(String sendNo) {
            this.sendNo = sendNo;
        }

        public Object getSendType() {
            return sendType;
        }

        public void setSendType(Object sendType) {
            this.sendType = sendType;
        }

        public String getSnCode() {
            return snCode;
        }

        public void setSnCode(String snCode) {
            this.snCode = snCode;
        }

        public String getSsid() {
            return ssid;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public Object getUpdateTimeStamp() {
            return updateTimeStamp;
        }

        /**
         * Accepts any object, including null or a non-numeric value; no type check happens before
         * it is stored.
         */
        public void setUpdateTimeStamp(Object updateTimeStamp) {
            this.updateTimeStamp = updateTimeStamp;
        }
    }
}
