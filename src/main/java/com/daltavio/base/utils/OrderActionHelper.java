package com.daltavio.base.utils;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.event.OrderEvent;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Cancels or deletes an order of the signed-in user; the outcome is posted as an OrderEvent
 * (operate type 1 cancel, 2 delete) carrying the order number and the list status code given,
 * successful or not, so the order screens can update.
 */
public class OrderActionHelper {

    private static final OrderActionHelper instance = new OrderActionHelper();

    private OrderActionHelper() {
    }

    public static OrderActionHelper getInstance(Context context) {
        return instance;
    }

    public void cancelOrder(String orderNo, String listStatusCode) {
        ApiCallHelper.cancelOrder(UserSession.getInstance().getAuthToken(), orderNo,
                result -> post(result != null && result.isSuccess(), orderNo, OrderEvent.ORDER_TYPE_ONE, listStatusCode),
                throwable -> {
                    LogUtils.error(Log.getStackTraceString(throwable));
                    post(false, orderNo, OrderEvent.ORDER_TYPE_ONE, listStatusCode);
                });
    }

    public void deleteOrder(String orderNo, String listStatusCode) {
        ApiCallHelper.removeOrder(UserSession.getInstance().getAuthToken(), orderNo,
                result -> post(result != null && result.isSuccess(), orderNo, OrderEvent.ORDER_TYPE_TWO, listStatusCode),
                throwable -> {
                    LogUtils.error(Log.getStackTraceString(throwable));
                    post(false, orderNo, OrderEvent.ORDER_TYPE_TWO, listStatusCode);
                });
    }

    private void post(boolean success, String orderNo, int type, String listStatusCode) {
        EventBus.getDefault().post(new OrderEvent(success, orderNo, type, listStatusCode));
    }
}
