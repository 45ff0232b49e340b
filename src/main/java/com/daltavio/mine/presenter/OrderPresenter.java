/*
 * Loads three kinds of order data for an OrderView. loadOrderDetail builds a hashed request over
 * appKey, bizContent and timestamp, in the same way as the order list. loadOrderCard sends the
 * order id with the session token and hands that token back to the view. loadBehalfRecords uses a
 * ResponseCallback instead of lambdas. Each success and each failure goes to its own view method,
 * and every view call is guarded by isViewAttached.
 */
package com.daltavio.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.appMarket.OrderBehalfRecordResult;
import com.daltavio.base.entity.mine.OrderCardParamEntity;
import com.daltavio.base.entity.mine.OrderCardResultEntity;
import com.daltavio.base.entity.mine.OrderDetailParamEntity;
import com.daltavio.base.entity.mine.OrderDetailResultEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.network.ResponseCallback;
import com.daltavio.base.network.ResponseException;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.StringUtils;
import com.daltavio.mine.view.OrderView;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单数据
 */
public class OrderPresenter extends BasePresenter<OrderView> {

    private Context context;

    public OrderPresenter(Context context) {
        this.context = context;
    }

    public void loadOrderDetail(String orderId) {
        String authToken = "";
        // A missing session or user is caught and logged, leaving an empty token; the request is
        // still sent.
        try {
            authToken = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        } catch (Throwable throwable) {
            LogUtils.log(Log.getStackTraceString(throwable));
        }
        OrderDetailParamEntity orderDetailParamEntity = new OrderDetailParamEntity();
        orderDetailParamEntity.setOrderId(orderId);
        orderDetailParamEntity.setVer("2");
        Map<String, String> params = new HashMap<>();
        // The JSON is taken after orderId and ver are set, so both are part of the hashed text.
        String bizContent = JsonUtils.toJson(orderDetailParamEntity);
        String timestamp = "" + System.currentTimeMillis();

        params.put("appKey", "00001");
        params.put("bizContent", bizContent);
        params.put("timestamp", timestamp);
        String s = StringUtils.joinSortedParams(params, "");
        LogUtils.log("orderDetail-str:" + s);
        String hashedString = StringUtils.sha1Upper(s);
        LogUtils.log("orderDetail-sign:" + hashedString);
        // hashedString and timestamp are the values hashed above; the fourth argument is an empty
        // string.
        ApiCallHelper.fetchOrderDetail(orderDetailParamEntity, authToken, hashedString, "",
                timestamp,
                entity -> onOrderDetailLoaded(entity),
                throwable -> OrderPresenter.this.onOrderDetailError(throwable));
    }

    private void onOrderDetailLoaded(OrderDetailResultEntity entity) {
        if (isViewAttached()) {
            getView().onOrderDetail(entity);
        }
    }

    private void onOrderDetailError(Throwable throwable) {
        LogUtils.log(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().onError(throwable);
        }
    }

    public void loadOrderCard(String orderId) {
        String authToken = "";
        try {
            authToken = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        } catch (Throwable throwable) {
            LogUtils.log(Log.getStackTraceString(throwable));
        }
        OrderCardParamEntity orderCardParamEntity = new OrderCardParamEntity();
        orderCardParamEntity.setOrderId(orderId);
        // authToken is reassigned inside the try block, so it is not effectively final and the
        // lambda cannot capture it; this final copy can be captured.
        String finalAuthToken = authToken;
        ApiCallHelper.queryCardInfo(orderCardParamEntity, authToken,
                entity -> onOrderCardLoaded(entity, finalAuthToken),
                throwable -> OrderPresenter.this.onOrderCardError(throwable));
    }

    private void onOrderCardLoaded(OrderCardResultEntity entity, String authToken) {
        if (isViewAttached()) {
            // The view receives the same token that was used for the card query, or an empty
            // string when the session lookup failed.
            getView().onOrderCard(entity, authToken);
        }
    }

    private void onOrderCardError(Throwable throwable) {
        LogUtils.log(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            // Card failures use onRequestError, a different callback from the detail path's
            // onError.
            getView().onRequestError(throwable);
        }
    }

    public void loadBehalfRecords(String orderId) {
        // Failures arrive as a ResponseException and go straight to onApiError without being
        // logged, unlike the other two requests.
        ApiCallHelper.fetchBehalfRecordList(orderId, new ResponseCallback<OrderBehalfRecordResult>() {
            @Override
            public void onFailure(ResponseException e) {
                if (isViewAttached()) {
                    getView().onApiError(e);
                }
            }

            @Override
            public void onSuccess(OrderBehalfRecordResult orderBehalfRecordResult) {
                if (isViewAttached()) {
                    getView().onBehalfRecords(orderBehalfRecordResult);
                }
            }
        });
    }
}
