/*
 * Describes one goods item through num_iid, item_url, a title, a picture url and several
 * commission, coupon, price and volume strings. All of these are String fields, so Java
 * serialization can write the object out whole. Eight fields have getters and setters, while
 * num_iid and item_url can only be read from outside.
 */
package com.daltavio.base.entity.base;

import java.io.Serializable;

public class TaobaoListEntity implements Serializable {
    /**
     * No setter exists and nothing in the class assigns num_iid or item_url, so they stay null
     * unless something writes the fields directly, such as a reflection-based JSON mapper.
     */
    private String num_iid;
    private String item_url;

    private String title;
    private String pict_url;
    /**
     * Commission, prices and volume are strings, not numbers; nothing parses them here, so callers
     * must parse them and handle null or non-numeric text themselves.
     */
    private String commission;
    private String coupon_info;
    private String coupon_final_price;
    private String zk_final_price;
    private String total_final_price;
    private String volume;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCoupon_info() {
        return coupon_info;
    }

    public void setCoupon_info(String coupon_info) {
        this.coupon_info = coupon_info;
    }

    public String getCoupon_final_price() {
        return coupon_final_price;
    }

    public void setCoupon_final_price(String coupon_final_price) {
        this.coupon_final_price = coupon_final_price;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public void setZk_final_price(String zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    public String getTotal_final_price() {
        return total_final_price;
    }

    public void setTotal_final_price(String total_final_price) {
        this.total_final_price = total_final_price;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public String getItem_url() {
        return item_url;
    }
}
