/*
 * Holds one order id string, which is null until setOrderId stores it unchanged.
 */
package com.daltavio.base.entity.mine;

public class OrderCardParamEntity {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
