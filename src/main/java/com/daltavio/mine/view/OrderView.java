/*
 * Order callbacks covering add-on ordering, order details and proxy-order records, plus loading,
 * refresh and load-more signals and three separate error paths.
 */
package com.daltavio.mine.view;

import com.daltavio.base.entity.appMarket.OrderBehalfRecordResult;
import com.daltavio.base.entity.mine.OrderCardResultEntity;
import com.daltavio.base.entity.mine.OrderDetailResultEntity;
import com.daltavio.base.network.ResponseException;

/**
 * 通用业务抽象视图接口
 */
public interface OrderView {
    void onOrderCard(OrderCardResultEntity result, String add); //辅包订购

    void showLoading();

    void hideLoading();

    void onRefreshComplete();

    void onLoadComplete();

    void onOrderDetail(OrderDetailResultEntity result); //订单详情

    void onBehalfRecords(OrderBehalfRecordResult result); //代订购记录

    void onError(Throwable e); //网络请求停止（结束）请求数据回调

    /**
     * Only this error callback is typed as ResponseException, while onError and onRequestError
     * accept any Throwable.
     */
    void onApiError(ResponseException e); //请求成功，响应失败回调

    void onRequestError(Throwable e); //网络请求缺省数据回调

}
