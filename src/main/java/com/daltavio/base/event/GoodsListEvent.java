/*
 * Event carrying the outcome of a goods list request: a success flag, the navigation type it
 * belongs to and, optionally, the GoodsListResult. The three constructors set progressively more
 * fields, and any field a constructor leaves out stays null.
 */
package com.daltavio.base.event;

import com.daltavio.base.entity.appMarket.GoodsListResult;

/**
 * 商品列表
 */

public class GoodsListEvent {

    /**
     * Leaves entity null, so getEntity returns null until setEntity is called.
     */
    public GoodsListEvent(boolean success, String goodsNavType) {
        this.success = success;
        this.goodsNavType = goodsNavType;
    }

    public GoodsListEvent(boolean success, GoodsListResult entity, String goodsNavType) {
        this.success = success;
        this.entity = entity;
        this.goodsNavType = goodsNavType;
    }

    /**
     * 请求回来的数据是否正确
     */
    private boolean success;

    /**
     * 商品导航类型
     */
    private String goodsNavType;

    private GoodsListResult entity;

    /**
     * Sets only the flag; goodsNavType and entity both stay null, so code that matches on
     * getGoodsNavType must allow for null.
     */
    public GoodsListEvent(boolean success) {
        this.success = success;
    }

    public GoodsListResult getEntity() {
        return entity;
    }

    public String getGoodsNavType() {
        return goodsNavType;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setEntity(GoodsListResult entity) {
        this.entity = entity;
    }

    public void setGoodsNavType(String goodsNavType) {
        this.goodsNavType = goodsNavType;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
