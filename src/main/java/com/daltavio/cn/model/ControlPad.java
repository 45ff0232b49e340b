/*
 * Registers the device with a server and keeps it reported online. A background loop on the thread
 * pool registers the device once, stores the returned id in SharedPreferences, and then sends a
 * handshake at the interval the server returns. SentMessageThread runs a one-shot task that waits
 * for that id and sends a fuller report only when the last successful report is from an earlier
 * calendar day. All requests pass through the synchronized get, which parses the JSON by request
 * type; a report or handshake answered with success 0 triggers a fresh registration. mSuffix is
 * built by init, and until then RegisterPad and SendMessage join the string "null" in its place.
 */
package com.daltavio.cn.model;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.FBSMarket.AppInfo;
import com.daltavio.cn.util.UrlConfig;
import com.daltavio.cn.util.DeviceInfo;
import com.daltavio.cn.util.HttpUtil;
import com.daltavio.base.log.LogUtils;
import com.daltavio.cn.login.LoginManager;
import com.daltavio.cn.login.UserInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class ControlPad {

    /**
     * Request kinds passed to get and parsing: 1 expects an id and interval in the reply, while 2
     * and 3 expect a success flag and re-register when it is 0.
     */
    private static final int TYPE_KEEP_ONLINE = 3;
    private static final int TYPE_SEND_MESSAGE = 2;
    private static final int TYPE_REGISTER = 1;
    /**
     * Created by the first GetInstance call and reused afterwards.
     */
    private static ControlPad Instance;
    /**
     * The handshake loop and the report task both run here; a cached pool adds threads as needed,
     * so the two run at the same time.
     */
    ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    private Context mContext;
    /**
     * Read once, when the singleton is constructed.
     */
    private String mBaseUrl = UrlConfig.getDeviceUrl();
    /**
     * Ends in "&", so callers append further parameters directly after it.
     */
    private String mSuffix;
    /**
     * Points to the "devices_info_2" file, which holds devices_id and sendMessageDate; both start
     * methods reassign it and the editor.
     */
    private SharedPreferences mSharedatas;
    private SharedPreferences.Editor mSharedataEdit;
    /**
     * Set by StopControl and checked once per loop pass, so the loop stops only after its current
     * request and sleep.
     */
    private boolean IsShareHandStop = false;
    private boolean IsSentingMessage = false;
    /**
     * Set by RegisterPad and cleared in get only when a registration reply body is non-null; while
     * it is set, parsing does not start a second registration.
     */
    private boolean IsRegisting = false;
    private int mClientVerId = 2;
    /**
     * Failed report attempts; it is reset to 0 only when the first send of a run succeeds.
     */
    private int count = 0;

    public static ControlPad GetInstance() {
        if (Instance == null) {
            Instance = new ControlPad();
        }
        return Instance;
    }


    public void init() {
        mContext = FBSApplication.getInstance();
        // The alarm first fires now and then repeats once a day.
        setAlarmTime(mContext, System.currentTimeMillis());
        try {


            // With version name "1.0" and versionCode 5, mSuffix becomes
            // "?clientType=PHONE_ANDROID&clientVerName=1.0&clientVerId=2&clientVerCode=5&".
            mSuffix = "?clientType=PHONE_ANDROID&clientVerName=" + AppInfo.getInstance().getVersionName() + "&clientVerId=" + mClientVerId + "&";
            mSuffix += "clientVerCode=" + mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode + "&";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public String getDevices_id() {
        return "88888888";
    }

    public void startShareHandControl() {
        if (mContext == null) {
            mContext = FBSApplication.getInstance();
        }
        mSharedatas = mContext.getSharedPreferences("devices_info_" + mClientVerId, Context.MODE_PRIVATE);
        mSharedataEdit = mContext.getSharedPreferences("devices_info_" + mClientVerId, Context.MODE_PRIVATE).edit();
        // Cleared here so that a loop started after StopControl runs again.
        IsShareHandStop = false;

        cachedThreadPool.execute(new Runnable() {
            public void run() {
                while (true) {

                    if (IsShareHandStop) {
                        break;
                    }
                    ControlResult mControlResult = null;
                    // Registers only when no id, or an empty id, is stored, and commits the id
                    // only on success.
                    if (mSharedatas.getString("devices_id", null) == null || mSharedatas.getString("devices_id", null).length() < 1) {
                        mControlResult = RegisterPad();
                        if (mControlResult.isIsSuc()) {
                            mSharedataEdit.putString("devices_id", mControlResult.getDevices_id());
                            mSharedataEdit.commit();
                        }
                    }
                    // Re-read so that an id stored just above is used in the same pass.
                    String devices_id = mSharedatas.getString("devices_id", null);

                    if (devices_id != null) {
                        mControlResult = DeviceShake(devices_id);
                    }

                    try {
                        // Sleeps for the server interval in milliseconds, or 50000 ms when it is
                        // 0. A failed registration carries interval 0, so the loop waits 50 s
                        // before trying again; a handshake returning 30000 makes it wait 30 s.
                        Thread.sleep(mControlResult.getInterval() == 0 ? 50000 : mControlResult.getInterval());

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });


    }

    public void SentMessageThread() {
        // Keeps a second report task from starting while one is still running.
        if (IsSentingMessage == false) {
            IsSentingMessage = true;

            if (mContext == null) {
                mContext = FBSApplication.getInstance();
            }
            mSharedatas = mContext.getSharedPreferences("devices_info_" + mClientVerId, Context.MODE_PRIVATE);
            mSharedataEdit = mContext.getSharedPreferences("devices_info_" + mClientVerId, Context.MODE_PRIVATE).edit();

            cachedThreadPool.execute(new Runnable() {
                public void run() {
                    while (true) {
                        // Polls every 10 s until the handshake loop has stored an id.
                        if (mSharedatas.getString("devices_id", null) == null || mSharedatas.getString("devices_id", null).length() < 1) {
                            try {
                                Thread.sleep(10000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            break;
                        }

                    }
                    String devices_id = mSharedatas.getString("devices_id", null);
                    ControlResult result = null;
                    // Defaults to 0, which isBeforeToday treats as earlier than today, so a device
                    // that has never reported sends at once.
                    long lastSendMessageStampTime = mSharedatas.getLong("sendMessageDate", 0);

                    if (devices_id != null && isBeforeToday(lastSendMessageStampTime)) {
                        result = SendMessage(devices_id);
                        if (!result.isIsSuc()) {
                            // Because count is a field starting at 0, a failed first send is
                            // followed by up to three retries (count 0, 1, 2). The date is stored
                            // only on success.
                            while (count < 3) {
                                // Re-reads the id, since parsing may have re-registered the device
                                // and stored a new one.
                                result = SendMessage(mSharedatas.getString("devices_id", devices_id));
                                if (result.isIsSuc()) {
                                    long timeStamp = System.currentTimeMillis();
                                    mSharedataEdit.putLong("sendMessageDate", timeStamp);
                                    mSharedataEdit.commit();
                                    break;
                                } else {
                                    count++;
                                }
                            }

                        } else {
                            count = 0;
                            long timeStamp = System.currentTimeMillis();
                            mSharedataEdit.putLong("sendMessageDate", timeStamp);
                            mSharedataEdit.commit();
                        }

                    }

                    // Cleared at the end whatever the outcome, so a later call can start a new
                    // task.
                    IsSentingMessage = false;

                }
            });
        }
    }

    public void StopControl() {
        IsShareHandStop = true;
    }

    /**
     * Synchronized, so the two loops send one request at a time. The lock is reentrant, which lets
     * parsing call RegisterPad, and so get again, on the same thread.
     */
    private synchronized ControlResult get(String url, int type) {
        ControlResult mControlResult;
        String resultData = HttpUtil.doGet(url);

        if (resultData == null) {
            // No response body gives a failed result with interval 0.
            mControlResult = new ControlResult(false, 0);
        } else {
            JSONObject json = HttpUtil.parseJson(resultData);
            if (type == TYPE_REGISTER) {
                IsRegisting = false;
            }

            mControlResult = parsing(json, type);
        }

        return mControlResult;
    }


    /**
     * Starts from a failed result with interval 0; each branch overwrites it.
     */
    private ControlResult parsing(JSONObject json, int type) {
        ControlResult mResult = new ControlResult(false, 0);

        if (json == null) {
            mResult = new ControlResult(false, 0);
        } else if (type == TYPE_REGISTER) {
            try {
                // getString throws JSONException when "id" is missing, and that path ends in a
                // failed result.
                String result = json.getString("id");
                if (result == null || result.length() < 1) {
                    mResult.setIsSuc(false);
                } else {
                    mResult.setDevices_id(json.getString("id"));
                    // A missing interval also throws, so the whole registration counts as failed.
                    mResult.setInterval(json.getInt("interval"));
                    mResult.setIsSuc(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mResult = new ControlResult(false, 0);
            }


        } else if (type == TYPE_KEEP_ONLINE || type == TYPE_SEND_MESSAGE) {
            int result = -1;

            try {
                result = json.getInt("success");
                // Success 0 makes the device register again and store the new id.
                if (result == 0) {

                    if (!IsRegisting) {
                        mResult = RegisterPad();
                        if (mResult.isIsSuc()) {
                            mSharedataEdit.putString("devices_id", mResult.getDevices_id());
                            mSharedataEdit.commit();
                        }
                        // A report is marked failed even when registration succeeds, so
                        // SentMessageThread retries with the new id. A handshake keeps the
                        // registration's own result and interval.
                        if (type == TYPE_SEND_MESSAGE) {
                            mResult.setIsSuc(false);
                        }
                    } else {
                        mResult.setIsSuc(false);
                    }
                } else {
                    // Any non-zero success is treated as accepted, and the server's interval is
                    // returned.
                    mResult.setInterval(json.getInt("interval"));
                    mResult.setIsSuc(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mResult = new ControlResult(false, 0);
            }
        }
        return mResult;
    }


    public ControlResult RegisterPad() {
        IsRegisting = true;
        String urls = mBaseUrl + "/registerDevice" + mSuffix;
        // User fields are added only for a logged-in user with a user name; otherwise only
        // hardware fields follow mSuffix.
        if (LoginManager.GetInstance().getUserInfo() != null && LoginManager.GetInstance().getUserInfo().getUserName() != null) {
            UserInfo mUserInfo = LoginManager.GetInstance().getUserInfo();
            urls += "userId=" + mUserInfo.getUserId() + "&cpStaffId=" + mUserInfo.getCpStaffId() + "&channelId=" + mUserInfo.getLevChannelId() + "&regionId=" + mUserInfo.getmRegionId() + "&";
            Log.e("registing", mUserInfo.getAliasName());
        }
        // The CPU value is cast to int, so a value of 1.8 is sent as cpu=1.
        urls += "cpu=" + (int) DeviceInfo.getInstance().getCpu() + "&disk=" + DeviceInfo.getInstance().getDisk() + "&memory=" + DeviceInfo.getInstance().getMemory() + "&mac=" + DeviceInfo.getInstance().getMac() + "&imei=" + DeviceInfo.getInstance().getImei();
        return get(urls, TYPE_REGISTER);
    }

    private ControlResult DeviceShake(String devices_id) {
        // Sends only the id; unlike SendMessage, it adds neither mSuffix nor device fields.
        String urls = mBaseUrl + "/deviceShake?id=" + devices_id;

        LogUtils.e("ShakeHand", devices_id + "");
        return get(urls, TYPE_KEEP_ONLINE);
    }

    private ControlResult SendMessage(String devices_id) {

        Log.e("SendMessage", devices_id + "");
        // Uses the same deviceShake endpoint as the handshake, but with the version suffix, the
        // user fields and the hardware fields. It is parsed as TYPE_SEND_MESSAGE.
        String urls = mBaseUrl + "/deviceShake" + mSuffix;
        // Checks only that user info exists, not the user name as RegisterPad does.
        if (LoginManager.GetInstance().getUserInfo() != null) {
            UserInfo mUserInfo = LoginManager.GetInstance().getUserInfo();
            urls += "userId=" + mUserInfo.getUserId() + "&cpStaffId=" + mUserInfo.getCpStaffId() + "&channelId=" + mUserInfo.getLevChannelId() + "&regionId=" + mUserInfo.getmRegionId() + "&";

        }

        urls += "id=" + devices_id + "&cpu=" + (int) DeviceInfo.getInstance().getCpu() + "&disk=" + DeviceInfo.getInstance().getDisk() + "&memory=" + DeviceInfo.getInstance().getMemory() + "&mac=" + DeviceInfo.getInstance().getMac() + "&imei=" + DeviceInfo.getInstance().getImei();
        return get(urls, TYPE_SEND_MESSAGE);
    }

    /**
     * Returns true when the timestamp's calendar date is earlier than today. It compares year,
     * then month, then day of month, and treats 0 as never sent. A stamp from the 31st of last
     * month with today the 1st gives true through the month branch; a stamp from today, or from a
     * later date, gives false.
     */
    private boolean isBeforeToday(long mTimeStamp) {
        boolean result = true;

        Date mDate = null;
        if (mTimeStamp != 0) {
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(mTimeStamp);
            mDate = mCalendar.getTime();


            Date nowDate = new Date();

            if (nowDate.getYear() == mDate.getYear()) {
                if (nowDate.getMonth() == mDate.getMonth()) {
                    if (nowDate.getDate() <= mDate.getDate()) {
                        result = false;
                    } else {
                        result = true;
                    }
                } else if (nowDate.getMonth() <= mDate.getMonth()) {
                    result = false;
                } else {
                    result = true;
                }
            } else if (nowDate.getYear() <= mDate.getYear()) {
                result = false;
            } else {
                result = true;
            }
        }


        return result;
    }

    private void setAlarmTime(Context context, long timeInMillis) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("android.alarm.FBSmarket.action");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // RTC_WAKEUP follows wall-clock time and wakes the device; the broadcast carries action
        // "android.alarm.FBSmarket.action".
        am.setRepeating(AlarmManager.RTC_WAKEUP, timeInMillis, AlarmManager.INTERVAL_DAY, pendingIntent);

    }

}
