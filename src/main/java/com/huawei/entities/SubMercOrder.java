/*
 * Describes one sub-merchant's part of a MercOrder: its merchant number, sub-order number, price
 * as a long and its own GoodsInfo. Values are stored as set, with no link to the parent order's
 * totals.
 */
package com.huawei.entities;

/**
 * 子商户订单
 */
public class SubMercOrder{
    /**
     *  子商户订单上的商品信息
     */
    private GoodsInfo goodsInfo;

    /**
     * 子商户编号
     */
    private String subMercNo;
    /**
     * 子订单号
     */
    private String subOrderNo;
    /**
     * 子订单金额
     */
    private long subOrderPrice;

    public GoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    public String getSubMercNo() {
        return subMercNo;
    }

    public String getSubOrderNo() {
        return subOrderNo;
    }

    /**
     * Returns 0 until setSubOrderPrice is called, since a long field defaults to zero.
     */
    public long getSubOrderPrice() {
        return subOrderPrice;
    }

    public void setGoodsInfo(GoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setSubMercNo(String subMercNo) {
        this.subMercNo = subMercNo;
    }

    public void setSubOrderNo(String subOrderNo) {
        this.subOrderNo = subOrderNo;
    }

    public void setSubOrderPrice(long subOrderPrice) {
        this.subOrderPrice = subOrderPrice;
    }
}
