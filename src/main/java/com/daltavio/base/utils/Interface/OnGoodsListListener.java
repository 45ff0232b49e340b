/*
 * Callback for a goods list load: on success it gets the result and a no-data message, and on
 * failure the error and an image resource ID.
 */
package com.daltavio.base.utils.Interface;

import com.daltavio.base.entity.appMarket.GoodsListResult;

public interface OnGoodsListListener {

    void onGoodsLoaded(GoodsListResult result, String noDataMsg);

    void onLoadFailed(Throwable throwable, int noDataImageResource);
}
