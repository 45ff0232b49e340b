/*
 * Wraps a list of TaokeRecommendProductBean entries, null until setData runs and returned by
 * reference from getData.
 */
package com.daltavio.base.entity.base;

import java.util.List;

public class TaokeRecommendProductResultBean {

    private List<TaokeRecommendProductBean> data;

    public List<TaokeRecommendProductBean> getData() {
        return data;
    }

    public void setData(List<TaokeRecommendProductBean> data) {
        this.data = data;
    }
}
