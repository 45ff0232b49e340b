/*
 * Holds two string request values, ver and orderId, stored by the setters and returned unchanged
 * by the getters.
 */
package com.daltavio.base.entity.mine;

public class OrderDetailParamEntity {

    private String ver;
    private String orderId;

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
