/*
 * Callback that receives the GoodsListCategory that was selected.
 */
package com.daltavio.base.utils.Interface;

import com.daltavio.base.entity.appMarket.GoodsListCategory;

public interface OnGoodsCategoryListener {
    void onCategorySelected(GoodsListCategory category);
}
