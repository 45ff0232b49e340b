/*
 * Backs up the device's contacts to a server and restores them, reporting each outcome to a
 * Handler that the UI supplies. Init has to run first so ContactCounter gets a Context. Without a
 * handler set through setHandler, results are dropped. Backup posts the contacts as JSON
 * asynchronously through OkHttpUtils and reports from MyStringCallback with type 1. Restore and
 * the last-backup query call HttpUtil.doGet on the calling thread, and restore reports with type
 * 2. Every request adds the logged-in user's authToken as a query parameter when there is one.
 */
package com.daltavio.cn.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.daltavio.cn.util.ContactCounter;
import com.daltavio.cn.util.HttpUtil;
import com.daltavio.base.log.LogUtils;
import com.daltavio.cn.util.UrlConfig;
import com.daltavio.cn.login.LoginManager;
import com.daltavio.cn.pojo.BackupContactData;
import com.daltavio.cn.pojo.BackupRespData;
import com.daltavio.cn.pojo.Contact;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class BackupContactManager {
    private static final String TAG = "BackupContactManager";
    /**
     * Created on the first getInstance call and then shared by all callers.
     */
    private static BackupContactManager instance;
    /**
     * Target for every result message; when it is null, results are discarded.
     */
    private Handler handler;
    private Context mContext;
    /**
     * Last id passed to BackupPhoneToCloud. Each callback keeps its own copy, so overlapping
     * backups each report their own id.
     */
    private long taskId;
    public static BackupContactManager getInstance() {
        if (instance == null) {
            instance = new BackupContactManager();
        }
        return instance;
    }

    public void Init(Context context) {
        mContext = context;
        ContactCounter.getInstance().init(context);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }


    public boolean isPhoneEmpty() {

        // Depends on the count that ContactCounter holds after Init.
        return ContactCounter.getInstance().getContactCount() == 0;
    }

    /*
        获取服务端最后一次备份的信息
     */
    public BackupRespData getLastBackupBaseInfo(boolean showWaitDlg) {
        // Returns null when the GET yields no body, an empty BackupRespData when the body is not
        // JSON, and otherwise the body mapped by Gson.
        BackupRespData respData = null;

        String lCurrentReqUrl = UrlConfig.getLastBackupInfoUrl();

        String result = null;
        if (LoginManager.GetInstance().getUserInfo() != null) {
            // Without a logged-in user the request is sent with no authToken.
            lCurrentReqUrl = lCurrentReqUrl + "?authToken=" + LoginManager.GetInstance().getUserInfo().getmAuthToken();
        }
        result = HttpUtil.doGet(lCurrentReqUrl);
        JSONObject obj = null;
        if (result != null) {
            obj = HttpUtil.parseJson(result);
            if (obj == null) {
                respData = new BackupRespData();
            } else {
                Gson gson = new Gson();
                respData = gson.fromJson(obj.toString(), BackupRespData.class);
            }
        }

        return respData;
    }

    //备份通讯录  true 服务端接收成功，false 接收失败
    public void BackupPhoneToCloud(long taskId) {

        this.taskId = taskId;

        String lCurrentReqUrl = UrlConfig.getBackupUrl();
        if (LoginManager.GetInstance().getUserInfo() != null) {
            lCurrentReqUrl = lCurrentReqUrl + "?authToken=" + LoginManager.GetInstance().getUserInfo().getmAuthToken();
        }

        //获取联系人列表
        List<Contact> contacts = ContactCounter.getInstance().getContacts();
        // The contacts are wrapped in BackupContactData, so Gson serialises an object holding the
        // list rather than a bare array.
        BackupContactData data = new BackupContactData();
        data.list.addAll(contacts);

        Gson gson = new Gson();
        String listString = gson.toJson(data);

        // The request runs asynchronously: this method returns before the server answers, and
        // MyStringCallback reports the outcome.
        OkHttpUtils.post()
                .addHeader("Content-Type", "application/x-www-form-urlencode")
                .addParams("contacts", listString)
                .url(lCurrentReqUrl)
                .build()
                .execute(new MyStringCallback(taskId));

    }

    /*
        恢复云端备份信息到手机
    */
    public void RestoreCloudToPhone(final long taskId) {

        // Stays false unless every contact is added; this value is what the message reports.
        boolean suc = false;

        String lCurrentReqUrl = UrlConfig.getRestoreUrl();

        String result = null;
        if (LoginManager.GetInstance().getUserInfo() != null) {
            lCurrentReqUrl = lCurrentReqUrl + "?authToken=" + LoginManager.GetInstance().getUserInfo().getmAuthToken();
        }
        result = HttpUtil.doGet(lCurrentReqUrl);
        JSONObject obj = null;
        // Each path below sends exactly one restore message, provided a handler is set.
        if (result == null) {
            showRestoreDialog(suc, taskId);
        } else {

            obj = HttpUtil.parseJson(result);
            if (obj == null) {

                Log.v(TAG, "RestoreCloudToPhone json is null");

                showRestoreDialog(suc, taskId);
            } else {

                try {


                    Gson gson = new Gson();
                    BackupRespData respData = gson.fromJson(obj.toString(), BackupRespData.class);


                    if (respData == null) {
                        //服务端rest接口有问题
                        Log.v(TAG, "RestoreCloudToPhone respData is null");

                        showRestoreDialog(suc, taskId);
                        return;
                    }

                    //添加联系人
                    int failedCount = ContactCounter.getInstance().addContacts(respData.list);
                    if (failedCount <= 0) {
                        suc = true;
                    } else {

                        Log.v(TAG, "RestoreCloudToPhone failed size:"+failedCount);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The completion GET finishes before the message is sent, so the UI hears of
                // success only after the server has been told.
                if (suc) {
                    /*
                        恢复成功后，通知服务端恢复完成
                    * */

                    setRestoreCloudToPhoneComplete();
                }
                showRestoreDialog(suc, taskId);
            }


        }
    }

    /**
     * Type 2 marks a restore result and type 1 a backup result, which lets one Handler tell them
     * apart. Each message carries suc, taskId and type in its data Bundle.
     */
    private void showRestoreDialog(final boolean suc, final long taskId) {

        if (handler != null) {
            Message message = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putBoolean("suc", suc);
            bundle.putLong("taskId", taskId);
            bundle.putInt("type", 2);//恢复
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }


    /*
        设置恢复云端备份数据到手机完成
    */
    public void setRestoreCloudToPhoneComplete() {

        // The response is only logged when it is not JSON; the caller learns nothing about the
        // outcome either way.
        String lCurrentReqUrl = UrlConfig.getRestoreCompleteUrl();

        String result = null;
        if (LoginManager.GetInstance().getUserInfo() != null) {
            lCurrentReqUrl = lCurrentReqUrl + "?authToken=" + LoginManager.GetInstance().getUserInfo().getmAuthToken();
        }
        result = HttpUtil.doGet(lCurrentReqUrl);
        JSONObject obj = null;
        if (result != null) {
            obj = HttpUtil.parseJson(result);
            if (obj == null) {

                Log.v(TAG, "RestoreCloudToPhone json is null");

            }
        }
    }

    /**
     * Binds a backup task id to its asynchronous response, so every message names the task it
     * belongs to.
     */
    class MyStringCallback extends StringCallback {
        private final long taskId;

        MyStringCallback(long taskId) {
            this.taskId = taskId;
        }

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
        }

        @Override
        public void onAfter() {
            super.onAfter();
        }

        @Override
        public void inProgress(float progress) {
        }

        @Override
        public void onError(Call call, Exception e) {
            // A network or request failure reports suc false with type 1.
            if (handler != null) {
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putBoolean("suc", false);
                bundle.putLong("taskId", taskId);
                bundle.putInt("type", 1);//备份
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }

        @Override
        public void onResponse(String response) {
            if (response != null) {
                JSONObject obj = HttpUtil.parseJson(response);
                LogUtils.e(TAG,"BackupPhoneToCloud obj:"+obj);
                boolean suc = false;
                // Reports success only when the body is JSON with a "success" value that
                // getBoolean can read as true. A missing key, a non-JSON body or an unreadable
                // value all report false.
                if(obj != null && obj.has("success"))
                {
                    try {
                        suc = obj.getBoolean("success");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (handler != null) {
                    Message message = handler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("suc", suc);
                    bundle.putLong("taskId", taskId);
                    bundle.putInt("type", 1);
                    message.setData(bundle);
                    handler.sendMessage(message);
                }
            } else {
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("suc", false);
                    bundle.putLong("taskId", taskId);
                    bundle.putInt("type", 1);
                    message.setData(bundle);
                    handler.sendMessage(message);
                }
            }
        }
    }
}
