package com.daltavio.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Shows a dialog only while its screen is open, and dismisses it only while it shows, so late
 * calls on a closed screen do nothing instead of throwing.
 */
public class DialogUtils {

    private DialogUtils() {
    }

    public static void showDialog(Dialog dialog, Context context) {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        Activity activity = findActivity(context);
        if (activity != null && activity.isFinishing()) {
            return;
        }
        dialog.show();
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // The window was already removed together with its screen.
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
