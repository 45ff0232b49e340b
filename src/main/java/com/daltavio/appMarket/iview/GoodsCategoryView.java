/*
 * Declares callbacks for goods categories: the category list, tab titles, an empty result, and an
 * error with an int type code.
 */
package com.daltavio.appMarket.iview;

import com.daltavio.base.entity.appMarket.GoodsListCategory;

import java.util.List;

public interface GoodsCategoryView {
    void showCategories(List<GoodsListCategory> datas);
    void setTitles(List<String> datas);
    void onNoDate();
    void onCategoryError(Throwable t, int errorType);
}
