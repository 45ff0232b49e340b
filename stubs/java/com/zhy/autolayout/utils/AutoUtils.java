// Replacement for the AutoLayout library (com.zhy.autolayout, not served by Maven): sizes are written
// in px of a design screen (manifest meta-data design_width / design_height, else 750 x 1334) and
// scaled here to the real screen, widths by its width and heights by its height.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

public class AutoUtils {

    private static int designWidth = 750;
    private static int designHeight = 1334;
    private static boolean designRead;

    /** Views whose own size, padding, margins or text size were scaled already, by kind. */
    private static final Map<View, Integer> scaled = new WeakHashMap<>();
    private static final int SIZE = 1, PADDING = 2, MARGIN = 4, TEXT = 8;

    /** Reads the design size from the manifest meta-data once; the first context seen is used. */
    static void init(Context context) {
        if (designRead || context == null) return;
        designRead = true;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null && meta.containsKey("design_width") && meta.containsKey("design_height")) {
                designWidth = meta.getInt("design_width");
                designHeight = meta.getInt("design_height");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    private static DisplayMetrics screen() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getPercentWidthSize(int designSize) {
        return (int) ((long) designSize * screen().widthPixels / designWidth);
    }

    public static int getPercentHeightSize(int designSize) {
        return (int) ((long) designSize * screen().heightPixels / designHeight);
    }

    private static boolean firstTime(View view, int kind) {
        Integer done = scaled.get(view);
        int flags = done == null ? 0 : done;
        if ((flags & kind) != 0) return false;
        scaled.put(view, flags | kind);
        return true;
    }

    /** Scales the fixed width and height of the view's layout params, once per view. */
    public static void autoSize(View view) {
        init(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null || !firstTime(view, SIZE)) return;
        if (lp.width > 0) lp.width = getPercentWidthSize(lp.width);
        if (lp.height > 0) lp.height = getPercentHeightSize(lp.height);
        view.setLayoutParams(lp);
    }

    /** Size, padding, margins and text size of the view, each scaled once. */
    public static void auto(View view) {
        autoSize(view);
        autoPadding(view);
        autoMargin(view);
        autoTextSize(view);
    }

    private static void autoPadding(View view) {
        if (!firstTime(view, PADDING)) return;
        view.setPadding(getPercentWidthSize(view.getPaddingLeft()), getPercentHeightSize(view.getPaddingTop()),
                getPercentWidthSize(view.getPaddingRight()), getPercentHeightSize(view.getPaddingBottom()));
    }

    private static void autoMargin(View view) {
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) || !firstTime(view, MARGIN)) return;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.leftMargin = getPercentWidthSize(lp.leftMargin);
        lp.topMargin = getPercentHeightSize(lp.topMargin);
        lp.rightMargin = getPercentWidthSize(lp.rightMargin);
        lp.bottomMargin = getPercentHeightSize(lp.bottomMargin);
        view.setLayoutParams(lp);
    }

    /** Takes the text size in px as a design size and scales it by the screen width, once. */
    public static void autoTextSize(View view) {
        if (!(view instanceof TextView) || !firstTime(view, TEXT)) return;
        TextView textView = (TextView) view;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPercentWidthSize(Math.round(textView.getTextSize())));
    }
}
