package com.daltavio.base.utils;

import android.content.Context;
import android.content.Intent;

import java.io.File;

/**
 * Opens the system installer for a downloaded APK.
 */
public class AppInstallHelper {

    private AppInstallHelper() {
    }

    /**
     * Does nothing without a context or an existing file.
     */
    public static void install(Context context, String filePath) {
        if (context == null || filePath == null || !new File(filePath).exists()) {
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FileUriHelper.getInstance(context).setIntentDataAndType(install,
                "application/vnd.android.package-archive", new File(filePath), true);
        context.startActivity(install);
    }
}
