/*
 * Static helpers that read device facts: network type, screen size, Wi-Fi IP and MAC, free memory,
 * SIM identifiers, SDK level, a storage id read through a shell command, and the Android id.
 * Methods that take no Context use the application context from AppManager. The IMEI and dual-SIM
 * checks call DeviceIdSlots.init with that context before each query. Several methods report
 * absence as -1, null or an empty string instead of throwing.
 */
package com.daltavio.base.js;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Log;

import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.AppManager;
import com.daltavio.base.utils.DeviceIdSlots;
import com.daltavio.base.utils.ShellUtils;

/**
 * 手机系统信息工具类
 */

public class PhoneInfoUtil {


    /**
     * 获取网络类型
     *
     * @return -1：错误, 0：移动数据网络，1：wifi, 7：蓝牙
     */
    public static int getConnectedType(Context mContext) {
        // Returns the ConnectivityManager TYPE constant of the active network. It returns -1 for a
        // null context, no active network, or a network that is not available.
        if (mContext != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
                return mNetworkInfo.getType();
            }
        }
        return -1;
    }


    /**
     * 获取手机分辨率
     */
    public static String getHeightAndWidth(Activity activity) {
        // Gives width then height joined by a semicolon, e.g. 1080;1920, read from the activity's
        // default display.
        return activity.getWindowManager().getDefaultDisplay().getWidth() + ";" +
                activity.getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * 获取当前IP
     */
    public static String getWifiIP(Context mContext) {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        String ip = null;
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                ip = intToIp(wifiInfo.getIpAddress());
            }
        }
        return ip;
    }

    /**
     * 获取当前mac地址
     */
    public static String getWifiMac(Context mContext) {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        String mac = null;
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();

            if (wifiInfo != null) {
                mac = wifiInfo.getMacAddress();
            }
        }
        return mac;
    }

    private static String intToIp(int i) {

        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * 获取手机可用内存
     */
    public static String getAvailMemory() {
        ActivityManager mActivityManager = (ActivityManager) AppManager.getAppManager().
                getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        mActivityManager.getMemoryInfo(memoryInfo);
        // availMem is in bytes; Formatter turns it into a locale-formatted size string with a
        // unit.
        return Formatter.formatFileSize(AppManager.getAppManager().getContext(), memoryInfo.availMem);// 将获取的内存大小规格化
    }

    /**
     * 获取手机IMEI码
     */
    public static String getIMEI() {
        String imei;
        DeviceIdSlots.init(AppManager.getAppManager().getContext());
        // Tries slot 0 first and falls back to slot 1 only when slot 0 gives null or empty; null
        // is returned when both do.
        imei = DeviceIdSlots.getImei(0);//获取SIM卡1
        if (imei == null || "".equals(imei)) {

            imei = DeviceIdSlots.getImei(1);//获取SIM卡2
            if (imei == null || "".equals(imei)) {
                return null;
            } else {
                return imei;
            }
        } else {
            return imei;
        }
    }

    /**
     * 获取手机IMSI码
     */
    public static String getIMSI(Context mcontext) {
        String imsi = "";

        TelephonyManager mTelephonyMgr = (TelephonyManager) mcontext.getSystemService(Context.TELEPHONY_SERVICE);

        boolean permition = (mcontext.getPackageManager().checkPermission(
                Manifest.permission.READ_PHONE_STATE, mcontext.getPackageName()) == PackageManager.PERMISSION_GRANTED);

        // Without READ_PHONE_STATE granted, the TelephonyManager is not queried and the empty
        // string is returned.
        if (permition) {
            imsi = mTelephonyMgr.getSubscriberId();
        }

        return imsi;
    }


    /**
     * 获取手机系统版本号
     */
    public static String getSysVersion() {
        // SDK_INT as a decimal string, e.g. 30 becomes "30".
        String version = String.valueOf(Build.VERSION.SDK_INT);
        return version;
    }

    /**
     * 获取rom的cid
     */
    public static String getCid() {
        // Reads the file by running cat through ShellUtils and returns just the result's
        // successMsg field.
        return ShellUtils.runCommand("cat /sys/class/block/mmcblk0/device/cid", false).successMsg;
    }


    /**
     * 获取ANDROID_ID
     */
    public static String getAndroidId(Context mcontext) {
        return Settings.System.getString(mcontext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }


    /**
     * 是否支持双卡双待
     *
     * @return true：支持，false：不支持
     */
    public static boolean isSimSupported() {
        boolean flag = false;
        try {
            // Any Throwable from init or the check, including errors, is logged and the method
            // reports false.
            DeviceIdSlots.init(AppManager.getAppManager().getContext());
            flag = DeviceIdSlots.isSimSupported();
        } catch (Throwable e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
        return flag;
    }

}
