/*
 * Builds a paged order-list query for the logged-in user, computes a hash over the request's
 * appKey, bizContent and timestamp, and sends the query and hash through
 * ApiCallHelper.fetchOrderList. The result reaches OrderListView.onOrderList together with the
 * caller's isRefreshing flag. Failures reach onError after they are logged.
 */
package com.daltavio.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.mine.OrderListParamEntity;
import com.daltavio.base.entity.mine.OrderListResultEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.DateUtils;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.StringUtils;
import com.daltavio.mine.view.OrderListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单列表数据
 */
public class OrderListPresenter extends BasePresenter<OrderListView> {

    private Context context;

    public OrderListPresenter(Context context) {
        this.context = context;
    }

    public void loadOrderList(boolean isRefreshing, String statusCode, String offset, String pageSize) {
        String authToken = "";
        // Any failure while walking the session chain, such as a missing user, is caught and
        // logged and leaves the token empty; the request still goes out.
        try {
            authToken = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        } catch (Throwable throwable) {
            LogUtils.log(Log.getStackTraceString(throwable));
        }
        String loginUserId = "";
        try {
            // Concatenating with "" turns the id into a String; if the lookup throws, loginUserId
            // stays empty.
            loginUserId = "" + UserSession.getInstance().getUserEntity().getValueObject().getUserInfo().getUser().getFOperUserId();
        } catch (Throwable throwable) {
            LogUtils.log(Log.getStackTraceString(throwable));
        }
        OrderListParamEntity orderListParamEntity = new OrderListParamEntity();
        orderListParamEntity.setLoginUserId(loginUserId);
        orderListParamEntity.setClientVersionId("");
        orderListParamEntity.setStatusCode(statusCode);
        // The queried window runs from DateUtils.getBefore3MonthDate() to
        // DateUtils.getCurrentDate() and is recomputed on each call.
        orderListParamEntity.setStartTime(DateUtils.getBefore3MonthDate());
        orderListParamEntity.setEndTime(DateUtils.getCurrentDate());
        orderListParamEntity.setOffset(offset);
        orderListParamEntity.setPageSize(pageSize);
        orderListParamEntity.setVer("3");
        orderListParamEntity.setOrderBusinessType("ALL");
        orderListParamEntity.setProductType("ALL");
        Map<String, String> params = new HashMap<>();
        // bizContent is the JSON of the filled entity, so every setter must run before this line;
        // otherwise its value is missing from the hashed text.
        String bizContent = JsonUtils.toJson(orderListParamEntity);
        String timestamp = "" + System.currentTimeMillis();

        params.put("appKey", "00001");
        params.put("bizContent", bizContent);
        params.put("timestamp", timestamp);
        // The map is joined by StringUtils.joinSortedParams and hashed with sha1Upper. The same
        // timestamp string is both hashed and sent, which keeps the two in step.
        String s = StringUtils.joinSortedParams(params, "");
        LogUtils.log("order-str:" + s);
        String hashedString = StringUtils.sha1Upper(s);
        LogUtils.log("order-sign:" + hashedString);

        ApiCallHelper.fetchOrderList(orderListParamEntity, authToken, hashedString, "",
                timestamp,
                entity -> onOrderListLoaded(entity, isRefreshing),
                throwable -> OrderListPresenter.this.onOrderListError(throwable));
    }

    private void onOrderListLoaded(OrderListResultEntity entity, boolean isRefreshing) {
        if (isViewAttached()) {
            getView().onOrderList(entity, isRefreshing);
        }
    }

    private void onOrderListError(Throwable throwable) {
        LogUtils.log(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().onError(throwable);
        }
    }

}
