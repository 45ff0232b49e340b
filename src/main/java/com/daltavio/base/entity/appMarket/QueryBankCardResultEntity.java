/*
 * Wraps a bank card query answer: success, errorCode, errorMessage and a list of DatasBean cards,
 * each with bank names, card number and type, mobile and state as Strings. Values are stored as
 * given without checks.
 */
package com.daltavio.base.entity.appMarket;

import java.util.List;

public class QueryBankCardResultEntity {

    private boolean success;
    /**
     * Unlike the other result classes here, this one carries errorCode and errorMessage; both stay
     * null unless set, so read them when success is false and guard against null.
     */
    private String errorCode;
    private String errorMessage;
    /**
     * Null until set; check for null and for an empty list before reading the first card.
     */
    private List<DatasBean> datas;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<DatasBean> getDatas() {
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

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        private String bankName;
        /**
         * cardNo and mobile are kept exactly as given; nothing here masks them, so any display
         * masking is left to the caller.
         */
        private String cardNo;
        private String cardType;
        private String mediumBank;
        private String mobile;
        private String state;

        public String getBankName() {
            return bankName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCardType() {
            return cardType;
        }

        public String getMediumBank() {
            return mediumBank;
        }

        public String getMobile() {
            return mobile;
        }

        public String getState() {
            return state;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setMediumBank(String mediumBank) {
            this.mediumBank = mediumBank;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
