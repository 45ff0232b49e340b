/*
 * Shows toasts through one reused Toast held by a shared instance. The first show call creates the
 * Toast with its own duration; later calls only replace the text, so the duration stays whatever
 * the first caller chose. postToast and postResourceToast put the text in a Bundle under "Msg",
 * and the Handler passes it to showShortToast.
 */
package com.daltavio.base.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.daltavio.base.log.LogUtils;

public class ToastHelper {
    private Toast toast;
    private static ToastHelper instance = null;

    private ToastHelper() {
    }

    public synchronized static ToastHelper getInstance() {
        if (instance == null) {
            instance = new ToastHelper();
        }
        return instance;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this instance.
     * getInstance must therefore first run on a thread with a Looper, normally the main thread,
     * and posted messages then run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            showShortToast(bundle.getString("Msg"));
        }
    };

    public void showShortToast(String msg) {
        // Nothing is shown when AppManager, its Context or the message is null; showLongToast
        // makes none of these checks.
        if(AppManager.getAppManager() != null && AppManager.getAppManager().getContext() != null && msg != null) {
            if (toast == null) {
                toast = Toast.makeText(AppManager.getAppManager().getContext(), msg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                try {
                    toast.setText(msg);
                } catch (Exception e) {
                    LogUtils.error(Log.getStackTraceString(e));
                }
            }
            toast.show();
        }
    }

    public void postToast(String msg) {
        Message message = handler.obtainMessage(0);
        Bundle bundle = new Bundle();
        bundle.putString("Msg", msg);
        message.setData(bundle);
        handler.sendMessage(message);
    }


    public void showLongToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(AppManager.getAppManager().getContext(), msg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            try {
                toast.setText(msg);
            } catch (Exception e) {
                LogUtils.error(Log.getStackTraceString(e));
            }
        }
        toast.show();
    }

    public void postResourceToast(int resId) {
        Message message = handler.obtainMessage(0);
        Bundle bundle = new Bundle();
        // The string is resolved on the calling thread; only the showing is moved to the Handler's
        // thread.
        bundle.putString("Msg", AppManager.getAppManager().getContext().getResources().getString(resId));
        message.setData(bundle);
        handler.sendMessage(message);
    }

}
