/*
 * Schedules MsgPushService to be started again and again by AlarmManager. startMsgPushTimer fires
 * first at the current time and then every MSG_PUSH_INTERVAL, waking the device each time. The
 * service intent carries the "MsgPushService.start.push" action.
 */
package com.daltavio.cn.model;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.ui.service.MsgPushService;

public class MsgPushController {


    private static MsgPushController mInstance = null;

    private MsgPushController() {

    }

    public static MsgPushController GetInstance() {
        if (mInstance == null) {
            mInstance = new MsgPushController();
        }

        return mInstance;
    }

    /**
     * push 消息时间间隔
     */
    public static final int MSG_PUSH_INTERVAL = 30 * 60 * 1000;

    public void startMsgPushTimer() {
        Intent t_i = new Intent(FBSApplication.getInstance(), MsgPushService.class);
        t_i.setAction("MsgPushService.start.push");
        // FLAG_UPDATE_CURRENT reuses the PendingIntent for the same intent and request code 0, so
        // calling this again reschedules that alarm rather than adding a second one.
        PendingIntent t_Penddingi = PendingIntent.getService(FBSApplication.getInstance(), 0, t_i, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager t_am = (AlarmManager) FBSApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
        t_am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), MSG_PUSH_INTERVAL, t_Penddingi);

    }

}
