package com.daltavio.base.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

/**
 * Per-slot ids of a dual-SIM phone. Each read needs the phone-state permission; without it, or
 * with no SIM in the slot, the result is null.
 */
public class DualSimUtils {

    private DualSimUtils() {
    }

    /**
     * The device id (IMEI) of the slot.
     */
    public static String getDeviceId(int slot) {
        Context context = AppManager.getAppManager().getContext();
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return tm.getImei(slot);
            }
            return tm.getDeviceId(slot);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The serial number (ICCID) of the SIM in the slot.
     */
    public static String getSimId(int slot) {
        Context context = AppManager.getAppManager().getContext();
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            return null;
        }
        try {
            SubscriptionManager sm = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            SubscriptionInfo info = sm == null ? null : sm.getActiveSubscriptionInfoForSimSlotIndex(slot);
            return info == null ? null : info.getIccId();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
