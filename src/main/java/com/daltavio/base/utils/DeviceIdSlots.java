package com.daltavio.base.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Per-slot device ids of the phone; init must be called with a context first.
 */
public class DeviceIdSlots {

    private static Context appContext;

    private DeviceIdSlots() {
    }

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    /**
     * The IMEI of the slot, or null.
     */
    public static String getImei(int slot) {
        return DualSimUtils.getDeviceId(slot);
    }

    /**
     * Whether the phone has two SIM slots.
     */
    public static boolean isSimSupported() {
        if (appContext == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getPhoneCount() >= 2;
    }
}
