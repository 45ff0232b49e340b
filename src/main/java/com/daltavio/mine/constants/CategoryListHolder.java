/*
 * Holds a list of GoodsListCategory items. The constructor and the setter store the given list
 * reference itself, so later changes to that list show through getDatas.
 */
package com.daltavio.mine.constants;

import com.daltavio.base.entity.appMarket.GoodsListCategory;

import java.util.List;

/**
 * 品类列表数据
 */
public class CategoryListHolder {
    private List<GoodsListCategory> datas;

    public CategoryListHolder(List<GoodsListCategory> infoDatas) {
        this.datas = (infoDatas);
    }

    public List<GoodsListCategory> getDatas() {
        return datas;
    }

    public void setDatas(List<GoodsListCategory> datas) {
        this.datas = datas;
    }
}
