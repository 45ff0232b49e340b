/*
 * Orders goods in ascending order of their first SKU's sort order, and is used to sort goods lists
 * in place.
 */
package com.daltavio.mine.redeem;

import android.util.Log;

import com.daltavio.base.entity.appMarket.GoodsDetail;
import com.daltavio.base.entity.appMarket.Skus;
import com.daltavio.base.log.LogUtils;

import java.util.Comparator;

class GoodsSortComparator implements Comparator<GoodsDetail> {

    final GoodsListPresenter presenter;

    GoodsSortComparator(GoodsListPresenter goodsListPresenter) {
        this.presenter = goodsListPresenter;
    }

    @Override
    public int compare(GoodsDetail o1, GoodsDetail o2) {
        // Returned unchanged when either item has no SKU or the cast fails; otherwise, for
        // example, sort orders 3 and 5 give -2, which puts o1 first.
        int orderIndex = 1;
        try {
            // Order by the sort order of each goods' first SKU
            orderIndex = ((Skus)o1.getSkus().get(0)).getSortOrder() -
                ((Skus)o2.getSkus().get(0)).getSortOrder();
        } catch (Exception e) {
            LogUtils.info(Log.getStackTraceString(e));
        }
        return orderIndex;
    }
}
