/*
 * Sends the launcher's shortcut-install broadcast. Nothing comes back, so
 * ShortcutUtils.hasShortcut is how to check the result.
 */
package com.daltavio.cn.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * Asks the launcher for a home screen shortcut.
 */
public class ShortcutCreator {

    public static void createShortcut(Context context, Intent intent, String title, boolean duplicate, Bitmap icon) {
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        // Tells the launcher whether it may add a second shortcut with the same name.
        shortcut.putExtra("duplicate", duplicate);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        context.sendBroadcast(shortcut);
    }
}
