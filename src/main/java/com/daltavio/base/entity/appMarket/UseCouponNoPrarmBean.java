/*
 * Carries the request fields for applying a coupon number: client id, coupon number, order fee and
 * a product list, each with a plain getter and setter.
 */
package com.daltavio.base.entity.appMarket;

import java.util.List;

public class UseCouponNoPrarmBean {

    private String clientId;
    private String couponNo;
    /**
     * orderFee is a String, so the amount keeps whatever text form the caller gives it; nothing
     * here parses or checks it.
     */
    private String orderFee;
    private List<ProductListEntity> productList;

    public String getClientId() {
        return clientId;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public String getOrderFee() {
        return orderFee;
    }

    public List<ProductListEntity> getProductList() {
        return productList;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setOrderFee(String orderFee) {
        this.orderFee = orderFee;
    }

    public void setProductList(List<ProductListEntity> productList) {
        this.productList = productList;
    }


}
