/*
 * Base for objects exposed to page JavaScript, giving each instance a loading dialog, a toast
 * helper and a way to open a chapter in the reader. The constructor binds the activity to
 * PerpareDataService. When the binding connects, the service is stored in mService and the
 * onFinishService hook runs, so subclasses should not use mService before that. The activity field
 * is static, so toasts, dialogs and reader launches from any instance use the activity passed to
 * the most recent constructor. The static onDestroy is expected to be called as activities close,
 * so their bindings are released.
 */
package com.tormedex.sdk.webview;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.beandb.BookInfo;
import com.tormedex.beandb.CatelogInfo;
import com.tormedex.dialog.LoadingDialog;
import com.tormedex.reader.model.DocInfo;
import com.tormedex.service.LocalBinder;
import com.tormedex.service.PerpareDataService;
import com.tormedex.utils.DBUtils;
import com.dzsoft.cmlogin.utils.StringUtils;
import com.ishugui.R;
import com.iss.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class AbstractCustomJavascript {
    /**
     * Shared by all instances and overwritten by every constructor call.
     */
    protected static Activity activity;
    /**
     * Each instance's binding with the activity that made it, so that a later instance does not
     * replace an earlier one's binding; onDestroy releases those of activities going away.
     */
    private static final Map<ServiceConnection, Activity> mConnections = new HashMap<ServiceConnection, Activity>();
    public String interfaceName;
    /**
     * Null until onServiceConnected runs and null again after a disconnect, so readers must check
     * it.
     */
    protected PerpareDataService mService;
    LoadingDialog dialogLoading;

    public AbstractCustomJavascript(Activity context) {
        activity = context;
        dialogLoading = new LoadingDialog(activity);
        // Cancelling the dialog, for example with the back key, calls the doDissMissDialog hook so
        // a subclass can stop the work the dialog was waiting on.
        dialogLoading.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                doDissMissDialog();
            }
        });
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mService = ((LocalBinder) service).getService();
                onFinishService();
            }
        };
        // BIND_AUTO_CREATE starts the service if it is not already running; the connection is
        // recorded so that onDestroy can unbind it later.
        activity.bindService(new Intent(activity, PerpareDataService.class), connection, Context.BIND_AUTO_CREATE);
        mConnections.put(connection, activity);
    }

    public static void onDestroy() {
        // An explicit iterator is used so entries can be removed while looping, which a for-each
        // over the entry set would not allow.
        Iterator<Map.Entry<ServiceConnection, Activity>> it = mConnections.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<ServiceConnection, Activity> entry = it.next();
            // Only bindings whose activity is finishing or destroyed are released; bindings of
            // live activities stay in the map for a later call.
            if (entry.getValue().isFinishing() || entry.getValue().isDestroyed()) {
                entry.getValue().unbindService(entry.getKey());
                it.remove();
            }
        }
    }

    public void ToastMsg(final String msg) {
        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(msg)) {
            // Posted to the UI thread so callers on other threads, such as JavaScript bridge
            // calls, can show toasts.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(activity, msg, Toast.LENGTH_SHORT);
                }
            });
        }
    }

    public void dissMissDialog() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The isShowing check makes repeated dismiss calls harmless.
                if (dialogLoading != null && dialogLoading.isShowing()) {
                    dialogLoading.dismiss();
                }
            }

        });
    }

    public void doDissMissDialog() {
    }

    /**
     * Opens the chapter in ReaderActivity at offset 0. A null catalog entry or a book id not found
     * in the database gives the load-failure toast, and a chapter with no stored path gives the
     * loading toast instead of opening the reader.
     */
    public void intoReader(CatelogInfo catelogInfo) {
        if (catelogInfo == null) {
            ToastMsg(activity.getResources().getString(R.string.preload_load_fail));
            return;
        }
        BookInfo bookInfo = DBUtils.findBookInfo(activity, catelogInfo.bookid);
        if (bookInfo == null) {
            ToastMsg(activity.getResources().getString(R.string.preload_load_fail));
            return;
        }
        DocInfo info = new DocInfo();
        info.bookId = bookInfo.bookid;
        info.bookName = bookInfo.bookname;
        info.catelogId = catelogInfo.catelogid;
        info.catelogName = catelogInfo.catelogname;
        info.offset = 0L;
        info.path = catelogInfo.path;
        if (StringUtils.isEmpty(info.path)) {
            ToastMsg(activity.getResources().getString(R.string.preload_loading));
            return;
        }
        Intent intent = new Intent(activity, ReaderActivity.class);
        intent.putExtra("docInfo", info);
        activity.startActivity(intent);
    }

    public void onFinishService() {
    }

    public void showDialog() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Showing only when hidden keeps repeated calls from stacking.
                if (dialogLoading != null && !dialogLoading.isShowing()) {
                    dialogLoading.show();
                }
            }
        });
    }
}
