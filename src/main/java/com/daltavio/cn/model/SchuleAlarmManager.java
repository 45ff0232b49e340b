/*
 * Schedules a daily repeating broadcast to AlarmReceiver at a fixed wall-clock time kept in the
 * "setting" shared preferences. showUpdateToast loads that time, or creates it on first use, into
 * the static notifyTime and then calls schuledAlarm. schuledAlarm asks getTriggerTime for the next
 * occurrence of notifyTime and registers the alarm. getTriggerTime reads notifyTime directly, so
 * it only works after showUpdateToast has filled it in.
 */
package com.daltavio.cn.model;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.Time;
import android.util.Log;

import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.base.log.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * @description 闹钟设置管理
 */
public class SchuleAlarmManager {
    private static String notifyTime;
    private static boolean isShowToast = false;
    public static final String CONFIG_TAG= "setting";

    public static void showUpdateToast(Context context) {
        if(!isShowToast){
            SharedPreferences sp = FBSApplication.getInstance().getSharedPreferences(
                    SchuleAlarmManager.CONFIG_TAG, 0);
            if (!sp.contains("notifyTime")) {
                // On first use the stored time is one minute from now in the device zone, e.g. at
                // 14:05:30 it stores "14:06:30". The first alarm then fires about a minute later
                // and repeats daily at that time.
                notifyTime = new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis()+60*1000));
                // commit writes synchronously, so the time is on disk before the alarm is built
                // from it.
                sp.edit().putString("notifyTime", notifyTime).commit();
            } else {
                notifyTime = sp.getString("notifyTime", "12:00:00");
            }
            LogUtils.e("lxp", "showUpdateToast: " +
                    "" + notifyTime);
            schuledAlarm(context);
        }
    }

    private static void schuledAlarm(Context context){
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction("com.daltavio.cn.update.notify");
        // The request code 0, the same target and the same action give the same PendingIntent on
        // every call. With FLAG_UPDATE_CURRENT, setRepeating replaces the earlier alarm instead of
        // adding a second one.
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC does not wake a sleeping device, so a delivery that falls while asleep waits for the
        // next wake-up.
        alarmManager.setRepeating(AlarmManager.RTC, getTriggerTime(), AlarmManager.INTERVAL_DAY, sender);
    }

    private static long getTriggerTime(){
        // notifyTime must hold three colon-separated integers. Anything else throws
        // ArrayIndexOutOfBoundsException or NumberFormatException here.
        String[] split = notifyTime.split(":");
        int hour = Integer.parseInt(split[0]);
        int minute = Integer.parseInt(split[1]);
        int second = Integer.parseInt(split[2]);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Changing the zone after setting the instant keeps that instant. The hour, minute and
        // second set below are then read as wall-clock fields in the device's own zone, matching
        // the zone in which notifyTime was stored.
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        long triggerAtMillis = calendar.getTimeInMillis();
        // A time already passed today moves to tomorrow, e.g. "09:00:00" read at 10:30 becomes
        // 09:00 the next day.
        if (System.currentTimeMillis() > triggerAtMillis) {
            calendar.add(Calendar.DATE, 1);
            triggerAtMillis = calendar.getTimeInMillis();
        }
        Time time = new Time();
        time.set(triggerAtMillis);
        Log.v("lxp", "getTriggerTime---- " + time.hour+":"+time.minute+":"+time.second);
        return triggerAtMillis;
    }
}
