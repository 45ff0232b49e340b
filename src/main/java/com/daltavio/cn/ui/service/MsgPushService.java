/*
 * Works on IntentService's worker thread, so the blocking HTTP GET stays off the main thread. It
 * fetches the messages for this device's IMEI and parses the JSON response. It then posts one
 * notification for each message in the list, each opening MsgPushActActivity with the message's
 * link, title and id and the device id. The message id is both the notification id and the
 * pending-intent request code, so different messages keep separate notifications and intents.
 */
package com.daltavio.cn.ui.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.login.RegisteredUtil;
import com.daltavio.cn.respModel.MsgPushResp;
import com.daltavio.cn.respModel.MsgValueObject;
import com.daltavio.cn.ui.activity.MsgPushActActivity;
import com.daltavio.cn.util.DeviceInfo;
import com.daltavio.cn.util.HttpUtil;
import com.daltavio.cn.util.UrlConfig;

/**
 * Started by MsgPushController's alarm ("MsgPushService.start.push"): asks the server for the
 * messages for this phone and shows each as a notification that opens MsgPushActActivity.
 */
public class MsgPushService extends IntentService {

    private static final String ACTION_PUSH = "MsgPushService.start.push";
    private static final String CHANNEL_ID = "cn_msg_push";

    public MsgPushService() {
        super("MsgPushService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent, or any action other than the push action, does nothing.
        if (intent == null || !ACTION_PUSH.equals(intent.getAction())) {
            return;
        }
        String deviceId = DeviceInfo.getInstance().getImei();
        MsgPushResp resp = RegisteredUtil.JsonToMsgPushResp(HttpUtil.doGet(UrlConfig.getMsgPushUrl() + "?deviceId=" + deviceId));
        // A response that failed to parse or is not marked success posts no notification.
        if (resp == null || !resp.success) {
            return;
        }
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 (API 26) notifications need a channel. Creating it again with the
            // same id on later runs does not add a second one.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        for (MsgValueObject msg : resp.valueObject.msgList) {
            Intent open = new Intent(this, MsgPushActActivity.class);
            open.putExtra("url", msg.link);
            open.putExtra("title", msg.title);
            open.putExtra("taskId", msg.id);
            open.putExtra("deviceId", deviceId);
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_UPDATE_CURRENT refreshes the extras when a message id comes again.
            // FLAG_IMMUTABLE is required for apps targeting Android 12.
            PendingIntent pending = PendingIntent.getActivity(this, msg.id, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Notification.Builder(this, CHANNEL_ID) : new Notification.Builder(this);
            // A repeated message id replaces its earlier notification; auto-cancel removes it once
            // tapped.
            nm.notify(msg.id, builder.setSmallIcon(R.mipmap.fzs_launcher)
                    .setContentTitle(msg.title)
                    .setContentText(msg.description)
                    .setContentIntent(pending)
                    .setAutoCancel(true)
                    .build());
        }
    }
}
