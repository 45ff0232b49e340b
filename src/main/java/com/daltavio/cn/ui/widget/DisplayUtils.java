/*
 * Converts scaled pixels to pixels with the resources' display metrics, so the result follows both
 * screen density and the user's font scale.
 */
package com.daltavio.cn.ui.widget;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Sizes in pixels.
 */
public class DisplayUtils {

    public static float spToPx(Resources resources, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
    }
}
