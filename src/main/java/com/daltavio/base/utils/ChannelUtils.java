/*
 * Gathers phone identifiers into one JSON string. getDeviceInfoJson asks TelephonyManager for
 * device IDs and IMEIs for SIM slots 0 and 1 through reflection, and once more without a slot. It
 * drops empty values and duplicates, then numbers the remaining values from "1". It then adds the
 * Android ID under "6" and a stored OAID under "7". Each getter catches every exception, prints it
 * and returns an empty string, so a missing permission or method leaves that identifier out
 * instead of crashing.
 */
package com.daltavio.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public class ChannelUtils {

    public static String getDeviceIdBySlot(Context context, int slotId) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Class<?> clazz = telephonyManager.getClass();
            // getMethod finds only public methods. If the runtime class lacks this one, the
            // NoSuchMethodException is caught and "" is returned, while a successful call may
            // still return null.
            Method method = clazz.getMethod("getDeviceId", int.class);
            return (String) method.invoke(telephonyManager, slotId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getImeiBySlot(Context context, int slotId) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Class<?> clazz = telephonyManager.getClass();
            // Same reflective pattern as getDeviceIdBySlot, so a missing method or a refused
            // permission gives "".
            Method method = clazz.getMethod("getImei", int.class);
            return (String) method.invoke(telephonyManager, slotId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getDeviceInfoJson(Context context) {
        try {
            String deviceId1 = getDeviceIdBySlot(context, 0);
            String deviceId2 = getDeviceIdBySlot(context, 1);
            String imei1 = getImeiBySlot(context, 0);
            String imei2 = getImeiBySlot(context, 1);
            String deviceId3 = getDeviceId(context);
            String imei3 = getImei(context);
            // The set drops duplicates, so an IMEI returned both for slot 0 and by the slotless
            // getImei appears only once.
            HashSet hashSet = new HashSet();
            if (!TextUtils.isEmpty(deviceId1)) {
                hashSet.add(deviceId1);
            }
            if (!TextUtils.isEmpty(deviceId2)) {
                hashSet.add(deviceId2);
            }
            if (!TextUtils.isEmpty(imei1)) {
                hashSet.add(imei1);
            }
            if (!TextUtils.isEmpty(imei2)) {
                hashSet.add(imei2);
            }
            if (!TextUtils.isEmpty(deviceId3)) {
                hashSet.add(deviceId3);
            }
            if (!TextUtils.isEmpty(imei3)) {
                hashSet.add(imei3);
            }
            JSONObject jsonObject = new JSONObject();
            int i = 0;
            // HashSet iteration order is not fixed, so key "1" is not tied to any particular slot
            // or source. Keys simply run from "1" up to the number of distinct values.
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                String item = (String) it.next();
                i++;
                jsonObject.put(String.valueOf(i), item);
            }
            String androidId = getAndroidId(context);
            if (!TextUtils.isEmpty(androidId)) {
                jsonObject.put("6", androidId);
            }
            // Read from app preferences; when the value is missing or empty, key "7" is left out.
            String oaid = SharedPrefsHelper.getAppPrefString("OAID");
            if (!TextUtils.isEmpty(oaid)) {
                jsonObject.put("7", oaid);
            }
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getImei(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Class<?> clazz = telephonyManager.getClass();
            // The no-argument overload, asked through reflection and handled the same way as the
            // slot versions.
            Method method = clazz.getMethod("getImei");
            return (String) method.invoke(telephonyManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAndroidId(Context context) {
        try {
            return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The annotation only silences lint's hardware-ID warning. At runtime, an exception such as a
     * missing phone permission still ends in "".
     */
    @SuppressLint({"HardwareIds"})
    public static String getDeviceId(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
