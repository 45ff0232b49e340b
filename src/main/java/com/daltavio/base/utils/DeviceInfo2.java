/*
 * Collects device identifiers and build details: IMEI strings, the telephony device id, the serial
 * number, the app's version code and Build fields. getImei and getImeiMap both aim for one value
 * per SIM slot. getImei does this through reflective calls on the TelephonyManager, while
 * getImeiMap uses the hidden SystemProperties class and falls back to the public per-slot
 * getDeviceId. getDeviceIdLength builds on getDeviceId, and getSerialNumber uses the same
 * SystemProperties reflection. The methods share no state, so they can be called in any order.
 */
package com.daltavio.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DeviceInfo2 {

    /**
     * Tries getDeviceIdGemini for slots 0 and 1 and, if either call throws, retries both slots
     * with getDeviceId(int). Two non-empty results are joined as "imei1,imei2", and a single
     * non-empty one is returned alone. When both are empty, it uses the no-argument getDeviceId
     * only if READ_PHONE_STATE is granted; otherwise the result is "".
     */
    public static String getImei(Context context) {
        TelephonyManager mTelephonyMgr = null;
        String imei1 = "";
        String imei2 = "";
        try {
            mTelephonyMgr = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE);
            imei1 = invokeDeviceIdMethod(mTelephonyMgr, "getDeviceIdGemini", 0);
            imei2 = invokeDeviceIdMethod(mTelephonyMgr, "getDeviceIdGemini", 1);
        } catch (Exception e) {
            try {
                imei1 = invokeDeviceIdMethod(mTelephonyMgr, "getDeviceId", 0);
                imei2 = invokeDeviceIdMethod(mTelephonyMgr, "getDeviceId", 1);
            } catch (Exception ex) {
                Log.e("imei", "get device id fail: " + e.toString());

            }

        }
        String imei = "";
        if (!TextUtils.isEmpty(imei1) && !TextUtils.isEmpty(imei2)) {
            imei = imei1 + "," + imei2;
        } else if (!TextUtils.isEmpty(imei1)) {
            imei = imei1;
        } else if (!TextUtils.isEmpty(imei2)) {
            imei = imei2;
        } else {
            try {
                if (mTelephonyMgr != null && ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                    imei = mTelephonyMgr.getDeviceId();
                }
            } catch (Exception e) {
                Log.i("xian", "mTelephonyMgr.getDeviceId() fail" + e.toString());
            }
        }
        return imei;
    }

    /**
     * Looks up a public method with the given name that takes one int on the manager's runtime
     * class and calls it with the slot index. Returns the result's toString, or null when the call
     * returns null. Reflection failures propagate to getImei, which uses them to move on to its
     * next strategy.
     */
    private static String invokeDeviceIdMethod(TelephonyManager mTelephonyMgr, String name, int which) throws Exception {
        Class<?> telephonyClass = Class.forName(mTelephonyMgr.getClass().getName());
        Method masGeminiMethod = null;
        masGeminiMethod = telephonyClass.getMethod(name, int.class);
        Object result = masGeminiMethod.invoke(mTelephonyMgr, new Object[]{which});
        String imei = null;
        if (result != null) {
            imei = result.toString();

        }

        return imei;
    }

    /**
     * Returns a raw map with the keys "meid", "imei1" and "imei2"; both properties default to ""
     * when unset. If one of the four caught reflection exceptions occurs, the map holds only what
     * was put before it, which may be nothing.
     */
    @SuppressLint("MissingPermission")
    public static Map getImeiMap(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Map map = new HashMap();
        String imei1;
        String imei2;

        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get =
                    c.getMethod("get", String.class, String.class);
            String imei = (String) (get.invoke(c, "ril.gsm.imei", ""));
            String meid = (String) (get.invoke(c, "ril.cdma.meid", ""));
            map.put("meid", meid);
            if (!TextUtils.isEmpty(imei)) {
                String[] split = imei.split(",");
                // For "a,b" both slots come from the property, and for "a" only imei1 does. A
                // value made only of commas splits into an empty array, so both slots are then
                // read from the manager.
                if (split != null && split.length > 0) {
                    imei1 = split[0];
                    map.put("imei1", imei1);
                    if (split.length > 1) {
                        imei2 = split[1];
                        map.put("imei2", imei2);

                    } else {
                        imei2 = telephonyManager.getDeviceId(1);
                        map.put("imei2", imei2);
                    }
                } else {
                    imei1 = telephonyManager.getDeviceId(0);
                    map.put("imei1", imei1);
                    imei2 = telephonyManager.getDeviceId(1);
                    map.put("imei2", imei2);
                }
            } else {
                imei1 = telephonyManager.getDeviceId(0);
                map.put("imei1", imei1);
                imei2 = telephonyManager.getDeviceId(1);
                map.put("imei2", imei2);
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return map;

    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            String deviceId = tm.getDeviceId();
            return deviceId;
        } else {
            return null;
        }
    }

    /**
     * 获取设备Id的长度
     *
     * @param context
     */
    public static int getDeviceIdLength(Context context) {
        int deviceIdLength = 0;
        String deviceId = getDeviceId(context);
        // Returns 0 when there is no telephony service or no device id. Otherwise the trimmed id
        // is parsed as a long and its decimal digits are counted by repeated division by ten. For
        // example, 1234 takes four passes and gives 4; leading zeros are not counted, and a value
        // of zero gives 0.
        if (deviceId == null) {
            return deviceIdLength;
        }
        long l = Long.parseLong(deviceId.trim());
        while (l > 0) {
            l = l / 10;
            deviceIdLength++;
        }
        return deviceIdLength;
    }


    /**
     * Reads the ro.serialno system property through reflection and returns null if any reflective
     * step throws.
     */
    public static String getSerialNumber(Context context) {
        String serialNumber = null;

        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get =
                    c.getMethod("get", String.class);
            serialNumber = (String) (get.invoke(c, "ro.serialno"));
        } catch (Exception e) {
        }

        return serialNumber;

    }

    /**
     * Returns 0 when the package manager cannot find this app's own package.
     */
    public static int getVersionCode(Context context) {
        int i = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            i = info.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return i;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * Returns Build.DISPLAY, the build display string, not the Android release number.
     */
    public static String getSystemVersion() {
        return Build.DISPLAY;
    }

}
