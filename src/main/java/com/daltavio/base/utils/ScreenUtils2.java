/*
 * Reads display sizes, detects a navigation bar and a tall screen shape, and reports soft-keyboard
 * visibility from layout changes. The real-size helpers use getRealMetrics, which covers the whole
 * display, while getScreenHeight uses getMetrics; observeKeyboardVisibility relies on the
 * difference between the two. isLongScreen works out its answer once and caches it in the two
 * volatile flags.
 */
package com.daltavio.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.daltavio.base.log.LogUtils;

/**
 * 屏幕相关辅助类
 */
public class ScreenUtils2 {

    private static final String NAVIGATION_BAR_BACKGROUND = "navigationBarBackground";
    private static volatile boolean initialized;
    private static volatile boolean longScreen;

    /**
     * Returns the full physical display height in pixels from getRealMetrics and logs it first.
     */
    public static int getActivityRealHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getRealMetrics(dm);
        int h = dm.heightPixels;
        LogUtils.e("getScreenHeightPixels", "getScreenHeightPixels:" + h);
        return h;
    }

    /**
     * Looks for a direct child of the decor view whose resource entry name is
     * navigationBarBackground; children without an id are skipped because NO_ID has no entry name.
     */
    public static boolean hasNavigationBar(@NonNull final Activity activity) {
        ViewGroup decorView = ((ViewGroup) (activity.getWindow().getDecorView()));
        if (decorView != null) {
            for (int i = 0; i < decorView.getChildCount(); i++) {
                final int index = i;
                decorView.getChildAt(i).getContext().getPackageName();
                if (decorView.getChildAt(index).getId() != View.NO_ID && NAVIGATION_BAR_BACKGROUND
                        .equals(activity.getResources().getResourceEntryName(decorView.getChildAt(i).getId()))) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int getRealScreenHeight(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        int h = dm.heightPixels;
        return h;
    }

    /**
     * 获取屏幕分辨率
     */
    public static String getScreenSizeText(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        LogUtils.e("getScreenHeightPixels", "getScreenWidthPixels:" + screenWidth + "getScreenHeightPixels:" + screenHeight);
        // Height comes first, so a 1080 by 2400 portrait display gives 2400*1080.
        return screenHeight + "*" + screenWidth;
    }

    /**
     * The first call fixes the result for the process; later calls return the cached value
     * whatever context they pass. initialized is set before the work, and below API 21 the cached
     * answer stays false.
     */
    public static synchronized boolean isLongScreen(Context context) {
        if (initialized) {
            return longScreen;
        }
        initialized = true;
        longScreen = false;
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            float width, height;
            // Orders the sides so the ratio is long side over short side in either orientation.
            // 1080x2160 gives 2.0 and counts as long; 1080x1920 gives about 1.78 and doesn't.
            if (point.x < point.y) {
                width = point.x;
                height = point.y;
            } else {
                width = point.y;
                height = point.x;
            }
            if (height / width >= 1.97f) {
                longScreen = true;
            }
        }
        return longScreen;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Reads the platform's navigation_bar_height dimension in pixels; a null context or an id of 0
     * from getIdentifier gives 0.
     */
    public static int getNavigationBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }


    /**
     * Does nothing when the real and usable heights match, since the comparison below needs a gap
     * between them. The listener stays registered on root's view tree; nothing here removes it.
     */
    public static void observeKeyboardVisibility(final Context context, final View root, final SoftKeyboardListener listener) {
        if (root == null || listener == null) {
            return;
        }
        if (getRealScreenHeight(context) == getScreenHeight(context)) {
            return;
        }
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // Starts at 0, so the first layout pass with a nonzero height always fires show or
            // onHide.
            int lastHeight;

            @Override
            public void onGlobalLayout() {
                int tempHeight = root.getHeight();
                if (lastHeight != tempHeight) {
                    lastHeight = tempHeight;
                    // A height equal to the real screen height is read as the keyboard being
                    // hidden; any other changed height is reported as shown.
                    if (lastHeight == getRealScreenHeight(context)) {
                        if (null != listener) {
                            listener.onHide();
                        }
                    } else {
                        if (null != listener) {
                            listener.show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Callbacks fired only when root's height changes.
     */
    public interface SoftKeyboardListener {

        void show();

        void onHide();
    }
}
