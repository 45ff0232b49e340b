/*
 * Mutable pair of a GoodsDetail and an integer position. Both are set by the constructor, and each
 * can be replaced through its own setter; the setter for the detail is named setGoodsDetails.
 */
package com.daltavio.appMarket.holder;

import com.daltavio.base.entity.appMarket.GoodsDetail;

public class GoodsDetailHolder {
    private GoodsDetail goodsDetail;
    private int position;
    public GoodsDetailHolder(GoodsDetail goodsDetail, int position) {
        this.goodsDetail = goodsDetail;
        this.position = position;
    }

    public GoodsDetail getGoodsDetail() {
        return goodsDetail;
    }

    public int getPosition() {
        return position;
    }

    public void setGoodsDetails(GoodsDetail goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
