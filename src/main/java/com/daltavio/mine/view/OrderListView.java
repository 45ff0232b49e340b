/*
 * Paged order-list callbacks. isHasNextPage tells the view whether more pages remain, and refresh
 * and load-more completion are signalled separately.
 */
package com.daltavio.mine.view;

import com.daltavio.base.entity.mine.OrderListResultEntity;

/**
 * 类说明 : OrderListView
 */
public interface OrderListView {
    void onOrderList(OrderListResultEntity result,boolean isHasNextPage);
    void showLoading();
    void hideLoading();
    void onRefreshComplete();
    void onLoadComplete();
    void onError(Throwable e);
}
