/*
 * Plain mutable holder for one line item: a count, a price kept as a long and a short description,
 * each read and written only through its getter and setter.
 */
package com.huawei.entities;

/**
 * 商户订单或者子商户订单上的商品明细
 */
public class GoodsDetail{
    /**
     * 商品数量
     */
    private int goodsNum;
    /**
     * 商品价格
     */
    private long goodsPrice;
    /**
     * 商品简单描述
     */
    private String goodsShortName;

    public int getGoodsNum() {
        return goodsNum;
    }

    public long getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsShortName() {
        return goodsShortName;
    }

    /**
     * Stores the value as given, with no range check, so zero or negative counts pass through.
     */
    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGoodsPrice(long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsShortName(String goodsShortName) {
        this.goodsShortName = goodsShortName;
    }
}
