package com.daltavio.FBSMarket.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.DeviceInfo;
import com.daltavio.base.utils.ToastHelper;

/**
 * Registered by MainActivity for Wi-Fi and connectivity changes: tells the user when the phone
 * has lost its network.
 */
public class NetWorkChangReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = DeviceInfo.isNetworkConnected(context);
        LogUtils.d("NetWorkChangReceiver", intent.getAction() + " connected=" + connected);
        if (!connected) {
            ToastHelper.getInstance().showShortToast("网络连接已断开，请检查网络设置");
        }
    }
}
