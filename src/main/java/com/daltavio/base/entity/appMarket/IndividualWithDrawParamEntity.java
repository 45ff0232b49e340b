/*
 * Holds six string fields as plain get/set properties: phone number, bank name, card number,
 * identity number, draw amount and real name. None has a default, so each getter returns null
 * until its setter runs. drawAmount is text, so any numeric check on it needs parsing first.
 */
package com.daltavio.base.entity.appMarket;

public class IndividualWithDrawParamEntity {

    private String phoneNo;
    private String bankName;
    private String cardNo;
    private String identityNo;
    private String drawAmount;
    private String realName;


    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getDrawAmount() {
        return drawAmount;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setDrawAmount(String drawAmount) {
        this.drawAmount = drawAmount;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
