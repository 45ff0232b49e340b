/*
 * Pairs a sku id with its product id, both plain strings that stay null until their setters run;
 * WelfareListResultBean's Promotion keeps a list of these.
 */
package com.daltavio.base.entity.base;

public class Sku {

    private String skuId;
    private String productId;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
