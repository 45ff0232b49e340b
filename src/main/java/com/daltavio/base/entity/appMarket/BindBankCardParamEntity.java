/*
 * Holds the card holder's name, ID card number, bank name, card number and mobile number for a
 * bank card binding request.
 */
package com.daltavio.base.entity.appMarket;

/**
 * Request body for binding a bank card.
 */
public class BindBankCardParamEntity {

    /**
     * All five fields are plain strings set through setters, with no trimming or format checks.
     * Each one reads as null until it is set.
     */
    private String userName;
    private String idCard;
    private String bankName;
    private String bankCardNo;
    private String mobile;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
