package com.daltavio.base.entity.appMarket;

import java.util.List;

/**
 * The category ids of the life-nav e-commerce tabs, kept in the cache as JSON.
 */
public class DsCategoryIdEntity {

    private List<String> datas;

    public List<String> getDatas() {
        return datas;
    }

    public void setDatas(List<String> datas) {
        this.datas = datas;
    }
}
