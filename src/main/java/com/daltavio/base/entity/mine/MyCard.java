/*
 * Groups the product, SKU, status, price, order and contact details of one card as strings, with
 * no accessors of its own.
 */
package com.daltavio.base.entity.mine;

public class MyCard {
    private String productName;
    private String productId;
    private String skuName;
    private String statusCode;
    private String contactUser;
    private String discounqtFee;
    private String orderNo;
    private String marketPrice;
    private String skuId;
    private String contactDistrict;
    private String contactPhone;
    private String contactAddress;
    private String statusName;
}
