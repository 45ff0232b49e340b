/*
 * Extra order data carrying a single card number string, null until set.
 */
package com.daltavio.base.entity.base;

public class ExtCardNOEntity extends ExtEntity {

    private String cardNo;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
