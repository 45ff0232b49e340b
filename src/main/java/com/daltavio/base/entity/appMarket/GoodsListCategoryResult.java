/*
 * Holds a success flag and a list of GoodsListCategory items. The list is null until set, and
 * nothing ties its contents to the flag.
 */
package com.daltavio.base.entity.appMarket;

import java.util.List;

public class GoodsListCategoryResult {

    private boolean success;
    private List<GoodsListCategory> datas;

    public boolean isSuccess() {
        return success;
    }

    public List<GoodsListCategory> getDatas() {
        return datas;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setDatas(List<GoodsListCategory> datas) {
        this.datas = datas;
    }
}
