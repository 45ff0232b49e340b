/*
 * Keeps one lazily created instance, whose release sends a stop request for each of three services
 * through the application context.
 */
package com.daltavio.cn.util;

import android.content.Context;
import android.content.Intent;

import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.ui.service.MsgPushService;
import com.daltavio.cn.updatersdk.DownloadService;
import com.daltavio.cn.webservice.OrderService;

/**
 * Stops the market's services when the app exits.
 */
public class ServiceShutdown {

    private static ServiceShutdown instance;

    public static synchronized ServiceShutdown getInstance() {
        if (instance == null) {
            instance = new ServiceShutdown();
        }
        return instance;
    }

    public void release() {
        Context context = FBSApplication.getInstance();
        // Stopping a service that is not running has no effect, so release can be called more than
        // once.
        context.stopService(new Intent(context, OrderService.class));
        context.stopService(new Intent(context, MsgPushService.class));
        context.stopService(new Intent(context, DownloadService.class));
    }
}
