package com.daltavio.base.utils.Interface;

import com.daltavio.base.entity.appMarket.GoodsListResult;

/**
 * Goods of one category for the view, or the error with the request type.
 */
public interface SingleProductCallBack {
    void onSuccess(GoodsListResult result, String categoryId);

    void onError(Throwable throwable, int type);
}
