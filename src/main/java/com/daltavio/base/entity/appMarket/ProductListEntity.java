/*
 * Represents one product line as seven String fields with plain getters and setters and no
 * conversion or checks.
 */
package com.daltavio.base.entity.appMarket;

/**
 * One product of an order as the coupon queries send it.
 */
public class ProductListEntity {

    private String capacity;
    /**
     * isPromotion is a String, not a boolean, so the caller compares its text; an unset value is
     * null.
     */
    private String isPromotion;
    /**
     * price and skuFee are stored as text in whatever format they were given; nothing here parses,
     * rounds or relates them, so any total built from them must parse each first.
     */
    private String price;
    private String productId;
    private String productTypeId;
    private String skuFee;
    private String skuId;

    public String getCapacity() {
        return capacity;
    }

    public String getIsPromotion() {
        return isPromotion;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public String getSkuFee() {
        return skuFee;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public void setIsPromotion(String isPromotion) {
        this.isPromotion = isPromotion;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public void setSkuFee(String skuFee) {
        this.skuFee = skuFee;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
