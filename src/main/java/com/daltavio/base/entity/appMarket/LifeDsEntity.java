/*
 * Holds a list of GoodsDetail kept in the field datas but exposed as getGoodsList and
 * setGoodsList; it is null until set.
 */
package com.daltavio.base.entity.appMarket;

import java.util.List;

public class LifeDsEntity {

    private List<GoodsDetail> datas;

    public List<GoodsDetail> getGoodsList() {
        return datas;
    }

    public void setGoodsList(List<GoodsDetail> datas) {
        this.datas = datas;
    }

}
