package com.daltavio.cn.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

/**
 * Whether the launcher shows a shortcut.
 */
public class ShortcutUtils {

    private static final String[] AUTHORITIES = {"com.android.launcher2.settings", "com.android.launcher3.settings",
            "com.android.launcher.settings"};

    /** True when a launcher lists a shortcut with the title (and, when it tells, the intent). */
    public static boolean hasShortcut(Context context, String title, Intent intent) {
        for (String authority : AUTHORITIES) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(Uri.parse("content://" + authority + "/favorites?notify=true"),
                        new String[]{"title", "intent"}, "title=?", new String[]{title}, null);
                while (cursor != null && cursor.moveToNext()) {
                    String stored = cursor.getString(1);
                    if (stored == null || intent.getComponent() == null
                            || stored.contains(intent.getComponent().getClassName())) {
                        return true;
                    }
                }
            } catch (Exception e) {
                // this launcher is not installed or does not share its shortcuts
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return false;
    }
}
