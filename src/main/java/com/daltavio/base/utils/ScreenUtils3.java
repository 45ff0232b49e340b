/*
 * Reads the screen width and height in pixels from the display metrics of the given context's
 * resources. The context must not be null.
 */
package com.daltavio.base.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, for the device info upload.
 */
public class ScreenUtils3 {

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
