/*
 * Describes one listed goods item, keeping every value as a string, prices and commission
 * included. It implements Serializable, so an instance can pass through Java serialization whole.
 * goodsSign and searchId have getters but no setters, so code outside this class can read them but
 * cannot set them through it.
 */
package com.daltavio.base.entity.base;

import java.io.Serializable;

public class PddListEntity implements Serializable {
    private String goodsSign;
    private String searchId;

    private String goodsName;
    private String goodsImageUrl;
    /**
     * Amounts are strings, so parse them before any arithmetic; Double.parseDouble throws on null
     * and on an empty string.
     */
    private String commission;
    private String couponDiscount;
    /**
     * The underscore in this field name, and in total_final_price, carries into the accessor names
     * getCoupon_final_price and getTotal_final_price.
     */
    private String coupon_final_price;
    private String minGroupPrice;
    private String total_final_price;
    /**
     * A display string rather than a number, so it is not suited to sorting by count.
     */
    private String salesTip;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImageUrl() {
        return goodsImageUrl;
    }

    public void setGoodsImageUrl(String goodsImageUrl) {
        this.goodsImageUrl = goodsImageUrl;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public String getCoupon_final_price() {
        return coupon_final_price;
    }

    public void setCoupon_final_price(String coupon_final_price) {
        this.coupon_final_price = coupon_final_price;
    }

    public String getMinGroupPrice() {
        return minGroupPrice;
    }

    public void setMinGroupPrice(String minGroupPrice) {
        this.minGroupPrice = minGroupPrice;
    }

    public String getTotal_final_price() {
        return total_final_price;
    }

    public void setTotal_final_price(String total_final_price) {
        this.total_final_price = total_final_price;
    }

    public String getSalesTip() {
        return salesTip;
    }

    public void setSalesTip(String salesTip) {
        this.salesTip = salesTip;
    }

    public String getGoodsSign() {
        return goodsSign;
    }

    public String getSearchId() {
        return searchId;
    }
}
