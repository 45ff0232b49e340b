package com.daltavio.base.utils;

import android.content.Context;
import android.util.Pair;

/**
 * The IMEIs of the two SIM slots ("" for a slot without one), for the device info upload.
 */
public class ImeiUtils {

    public static Pair<String, String> getImeiPacks(Context context) {
        return new Pair<>(orEmpty(DualSimUtils.getDeviceId(0)), orEmpty(DualSimUtils.getDeviceId(1)));
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
