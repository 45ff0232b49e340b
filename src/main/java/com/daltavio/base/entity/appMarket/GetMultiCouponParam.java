/*
 * Pairs a product id with an entity type code. Both are set by the constructor and can be changed
 * through setters, with no checks on either value.
 */
package com.daltavio.base.entity.appMarket;

/**
 * The product whose receivable coupons are asked for.
 */
public class GetMultiCouponParam {

    private String productId;
    private String entityTypeCode;

    /**
     * Both parameters are Strings, so passing them in the wrong order still compiles and sends the
     * wrong query.
     */
    public GetMultiCouponParam(String productId, String entityTypeCode) {
        this.productId = productId;
        this.entityTypeCode = entityTypeCode;
    }

    public String getProductId() {
        return productId;
    }

    public String getEntityTypeCode() {
        return entityTypeCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setEntityTypeCode(String entityTypeCode) {
        this.entityTypeCode = entityTypeCode;
    }
}
