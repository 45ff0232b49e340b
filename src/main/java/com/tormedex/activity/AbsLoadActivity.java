/*
 * Binds to PerpareDataService on creation and keeps one LoadingDialog whose show and dismiss calls
 * may come from any thread. It opens a chapter in the reader once its book is in the database and
 * its path is set. onServiceConnected stores the service in mService and then calls the
 * onFinishService hook, so subclasses should wait for that hook before using mService.
 * toLoadChapter names the chapter whose queued task list is emptied when the dialog is dismissed.
 */
package com.tormedex.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import com.tormedex.AppBaseActivity;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.bean.CatelogInfo;
import com.tormedex.dialog.LoadingDialog;
import com.tormedex.service.PerpareDataBinder;
import com.tormedex.service.PerpareDataService;
import com.tormedex.utils.BookDbUtils;
import com.iss.view.common.ToastUtils;
import com.reader.R;

import java.util.ArrayList;

/**
 * 绑定预加载服务并打开章节的基础Activity
 */
public abstract class AbsLoadActivity extends AppBaseActivity {

    public LoadingDialog dialogLoading;

    /**
     * Runs on the UI thread and does nothing once the activity is finishing. The light flag is set
     * only when a new dialog is created, so an existing dialog keeps whatever showDialogLight last
     * set.
     */
    public void showDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || isFinishing()) {
                    return;
                }
                if (dialogLoading == null) {
                    dialogLoading = new LoadingDialog(AbsLoadActivity.this);
                    dialogLoading.setDialogLight(true);
                }
                dialogLoading.setCancelable(true);
                dialogLoading.show();
            }
        });
    }

    public void showDialogLight() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || isFinishing()) {
                    return;
                }
                if (dialogLoading == null) {
                    dialogLoading = new LoadingDialog(AbsLoadActivity.this);
                }
                dialogLoading.setDialogLight(false);
                dialogLoading.setCancelable(true);
                dialogLoading.show();
            }
        });
    }

    public void dissMissDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || isFinishing()) {
                    return;
                }
                if (dialogLoading != null) {
                    // Empties the queued tasks of toLoadChapter before the dialog is hidden.
                    doDissMissDialog();
                    dialogLoading.dismiss();
                }
            }
        });
    }

    public void doDissMissDialog() {
        if (toLoadChapter != null && mService != null) {
            // The map entry for the chapter's key is cast to a list; a missing entry or an empty
            // list is left alone.
            ArrayList list = (ArrayList) mService.getChapterTaskMap().get(toLoadChapter.getKey());
            if (null != list && list.size() > 0) {
                list.clear();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, so dialogLoading is non-null until onDestroy; cancelling only dismisses
        // it.
        dialogLoading = new LoadingDialog(this);
        dialogLoading.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                // mService is null before connection and after a disconnect; doDissMissDialog
                // checks for this.
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mService = ((PerpareDataBinder) service).getService();
                onFinishService();
            }
        };
        // BIND_AUTO_CREATE starts the service if it is not running; onDestroy removes the binding.
        bindService(new Intent(AbsLoadActivity.this, PerpareDataService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    public void intoReader(CatelogInfo catelogInfo) {
        intoReader(catelogInfo, 0L);
    }

    /**
     * Shows a failure toast for a null entry or a bookid not found in the database. Shows a
     * loading toast while the chapter has no path, and otherwise opens the chapter at position.
     * The one-argument form passes 0.
     */
    public void intoReader(CatelogInfo catelogInfo, long position) {

        if (catelogInfo == null) {
            ToastMsg(getResources().getString(R.string.preload_load_fail));
            return;
        }
        if (BookDbUtils.findBook(this.getApplicationContext(), catelogInfo.bookid) == null) {
            ToastMsg(getResources().getString(R.string.preload_load_fail));
            return;
        }
        if (TextUtils.isEmpty(catelogInfo.path)) {
            ToastMsg(getResources().getString(R.string.preload_loading));
        } else {
            ReaderUtils.openBook(this, catelogInfo, position);
        }

    }

    /**
     * Null or empty text shows no toast.
     */
    public void ToastMsg(String info) {
        if (!TextUtils.isEmpty(info)) {
            ToastUtils.show(AbsLoadActivity.this, info, Toast.LENGTH_SHORT);
        }

    }

    /**
     * Runs on the main thread right after mService is set; empty here.
     */
    public void onFinishService() {
    }

    private ServiceConnection mConnection;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed before the activity goes away; queued runnables then
        // stop at the isFinishing check.
        if (dialogLoading != null && dialogLoading.isShowing()) {
            dialogLoading.dismiss();
        }
        dialogLoading = null;
        if (mConnection != null) {
            unbindService(mConnection);
        }
    }

    public CatelogInfo toLoadChapter;
    public PerpareDataService mService;

    /**
     * Sets the chapter whose queued tasks doDissMissDialog clears; null turns that clearing off.
     */
    public void toLoadChapter(CatelogInfo catelogInfo) {
        toLoadChapter = catelogInfo;
    }

    public Activity getActivity() {
        return this;
    }
}
