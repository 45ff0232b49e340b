package com.daltavio.base.entity.appMarket;

/**
 * Request body of a withdrawal application: the amount and the card it goes to.
 */
public class ApplyWithDrawParamEntity {

    private String amount;
    private String bankCardNo;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }
}
