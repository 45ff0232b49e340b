package com.daltavio.cn.webservice;

import android.app.IntentService;
import android.content.Intent;

import com.daltavio.cn.OrderSqlite.LocalOrder;
import com.daltavio.cn.OrderSqlite.LocalOrderManager;
import com.daltavio.cn.util.HttpUtil;
import com.daltavio.cn.util.UrlConfig;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Sends the stored install orders to the server, one at a time, and removes each one the server
 * accepted ("success": true). Orders that fail stay for the next start.
 */
public class OrderService extends IntentService {

    public OrderService() {
        super("OrderService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        List<LocalOrder> orders = LocalOrderManager.getInstance().getLocalOrders();
        Gson gson = new Gson();
        for (LocalOrder order : orders) {
            order.setCOMMIT_LOCAL_DATE(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            Map<String, String> params = new HashMap<String, String>();
            params.put("order", gson.toJson(order));
            JSONObject reply = HttpUtil.parseJson(HttpUtil.post(UrlConfig.getOrderUrl(), params, null));
            if (reply != null && reply.optBoolean("success")) {
                LocalOrderManager.getInstance().removeOrder(order);
            }
        }
    }
}
