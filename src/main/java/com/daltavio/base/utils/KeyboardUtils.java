/*
 * Hides, shows or toggles the soft keyboard through the input method service. isKeyboardShowing
 * estimates whether the keyboard is open by comparing an Activity's visible frame, plus a
 * navigation bar allowance, with its decor view height.
 */
package com.daltavio.base.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token ties the request to the view's window, and flag 0 asks for no
            // special hide behaviour.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested first because the input method shows only for the view that holds
            // focus.
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    public static void toggleSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, 0);
        }
    }

    @TargetApi(17)
    public static int getNavigationBarHeight(Activity activity) {
        int NavigationBarHeight = 0;
        DisplayMetrics dm = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        int heightPixels = dm.heightPixels;
        // getRealMetrics, which needs API 17 and explains the annotation, reports the full
        // display, while getMetrics reports the app area. For example, 1920 real minus 1800 usable
        // gives 120, and a difference of zero or less yields 0.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int cha = dm.heightPixels - heightPixels;
        if (cha > 0) {
            NavigationBarHeight = cha;
        }
        return NavigationBarHeight;
    }

    /**
     * With a decor height of 1920 the threshold is 1280. A visible bottom of 1000 plus a 120 bar
     * gives 1120, which is below the threshold, so the keyboard counts as showing.
     */
    public static boolean isKeyboardShowing(Activity activity){
        //获取当前屏幕的大小
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        //通过Rect获取区域，区域的大小得减掉虚拟按键的高度(当虚拟按键显示的时候)
        Rect rect = new Rect();
        //获取可见区域
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        //虚拟按键的高度
        int navigationBarHeight = getNavigationBarHeight(activity);
        //可见区域底部加虚拟按键高度小于屏幕高度的2/3时视为软键盘弹出
        boolean isKeyboardShowing = screenHeight * 2 / 3 > rect.bottom + navigationBarHeight;
        return isKeyboardShowing;
    }

}
