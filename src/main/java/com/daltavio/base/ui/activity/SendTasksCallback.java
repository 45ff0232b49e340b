/*
 * Handles the result of a task-sending HTTP request made for an X5BrowserActivity: on success it
 * shows that activity's browseToast text, but only when the text is non-empty, and on failure it
 * only logs.
 */
package com.daltavio.base.ui.activity;

import android.text.TextUtils;

import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.ToastHelper;

class SendTasksCallback implements IHttpCallBack {
    final X5BrowserActivity activity;

    SendTasksCallback(X5BrowserActivity x5BrowserActivity) {
        activity = x5BrowserActivity;
    }

    @Override
    public void onDataLoaded(Object result, int code) {
        if (!TextUtils.isEmpty(activity.browseToast)) {
            ToastHelper.getInstance().showShortToast(activity.browseToast);
        }
    }

    @Override
    public void onLoadError(Throwable error, int code) {
        LogUtils.d("sendTasks fail");
    }

}
