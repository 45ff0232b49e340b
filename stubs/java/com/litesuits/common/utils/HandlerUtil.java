// Replacement for the litesuits common utils (com.litesuits.common, not served by Maven): runs work on
// the main thread.
package com.litesuits.common.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {

    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        uiHandler.post(runnable);
    }
}
