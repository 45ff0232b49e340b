/*
 * Reads status bar and navigation bar heights from the platform's "android" dimen resources.
 * getNavigationBarHeight first checks, through hasNavigationBar, whether the display's usable size
 * is smaller than its real size. It then picks the portrait or landscape resource name from the
 * current orientation. Both heights come from getSystemDimen, which returns 0 when a resource is
 * absent.
 */
package com.daltavio.appMarket.ui.systembar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 状态栏与导航栏尺寸工具
 */
public class SystemBarUtils {

    /**
     * Converts the dimen to pixels at the system density rather than the context's: 66 px at
     * context density 2.75 with system density 3 gives round(66 × 3 / 2.75) = 72.
     */
    private static int getSystemDimen(Context context, String name) {
        int resId;
        int height = 0;
        try {
            resId = context.getResources().getIdentifier(name, "dimen", "android");

            // getIdentifier returns 0 for an unknown name, which leaves height at 0.
            if (resId > 0) {
                height = Math.round(
                        context.getResources().getDimensionPixelSize(resId)
                                * Resources.getSystem().getDisplayMetrics().density
                                / context.getResources().getDisplayMetrics().density);
            }
        } catch (Resources.NotFoundException e) {
        }

        return height;
    }

    public static int getStatusBarHeight(Context context) {
        return SystemBarUtils.getSystemDimen(context, "status_bar_height");
    }

    /**
     * 获取导航栏的高度
     */
    public static int getNavigationBarHeight(Context context) {
        // The context is cast to Activity when the SDK check passes, so callers must pass an
        // Activity.
        boolean isPortrait = context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;

        //判断当前 Android version 是否支持是否有导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH &&
                hasNavigationBar((Activity) context)) {
            String resource = isPortrait ? "navigation_bar_height"
                    : "navigation_bar_height_landscape";
            return getSystemDimen(context, resource);
        } else {
            return 0;
        }
    }

    /**
     * 是否有虚拟的手机按键
     *
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private static boolean hasNavigationBar(Activity activity) {
        boolean hasNavigation;
        WindowManager wm;

        // 用户是否对虚拟navigation bar隐藏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // A non-zero "force_fsg_nav_bar" global setting counts as no navigation bar, before
            // any size comparison.
            if (Settings.Global.getInt(activity.getContentResolver(),
                    "force_fsg_nav_bar", 0) != 0) {
                return false;
            }
        }

        // 通过display 是否覆盖真实屏幕作为baseline来判断

        wm = activity.getWindowManager();

        Display d = wm.getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();

        // Below API 17 the real metrics stay at zero, so both differences are negative and the
        // method returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            d.getRealMetrics(realDisplayMetrics);
        }

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        // Real 1080×2340 against usable 1080×2210 leaves 130 px, so a bar is assumed; a difference
        // in either dimension is enough, which also covers a bar at the side.
        hasNavigation = realWidth - displayWidth > 0
                || realHeight - displayHeight > 0;

        return hasNavigation;
    }
}
