/*
 * Carries a tapped payment row's record id, product id and amount to whoever receives the event.
 * All three are plain strings, the amount included, and each can be replaced through its setter
 * after construction.
 */
package com.daltavio.appMarket.holder;

/**
 * Posted when a payment row's receive button is tapped: which record, product and amount.
 */
public class ReceivePaymentItemEvent {

    private String recordId;
    private String productId;
    private String amount;

    public ReceivePaymentItemEvent(String recordId, String productId, String amount) {
        this.recordId = recordId;
        this.productId = productId;
        this.amount = amount;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getProductId() {
        return productId;
    }

    public String getAmount() {
        return amount;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
