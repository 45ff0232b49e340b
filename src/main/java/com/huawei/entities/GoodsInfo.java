/*
 * Groups a list of GoodsDetail items with a stored count and a stored sum; both numbers are set
 * separately and are never computed from, or checked against, the list.
 */
package com.huawei.entities;

import java.util.List;

/**
 * 商户订单或者子商户订单上的商品信息
 */
public class GoodsInfo {
    /**
     * 商品明细详情
     */
    private List<GoodsDetail> goodsDetail;
    /**
     * 商品列表大小
     */
    private int goodsListCnt;
    /**
     * 商品价格总和
     */
    private int goodsSum;



    /**
     * Returns the field reference itself, so a caller changing the list changes this object; null
     * until setGoodsDetail is called.
     */
    public List<GoodsDetail> getGoodsDetail() {
        return goodsDetail;
    }

    public int getGoodsListCnt() {
        return goodsListCnt;
    }

    public int getGoodsSum() {
        return goodsSum;
    }


    public void setGoodsDetail(List<GoodsDetail> goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public void setGoodsListCnt(int goodsListCnt) {
        this.goodsListCnt = goodsListCnt;
    }

    public void setGoodsSum(int goodsSum) {
        this.goodsSum = goodsSum;
    }
}
