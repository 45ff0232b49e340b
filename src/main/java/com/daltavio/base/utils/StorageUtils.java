package com.daltavio.base.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Folders the app writes to: its own directory on external storage when that is mounted, else
 * its private files directory.
 */
public class StorageUtils {

    private StorageUtils() {
    }

    /**
     * The external storage root, or "" when no card is mounted.
     */
    public static String getSdCardPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return "";
    }

    /**
     * The app's own directory (created if missing).
     */
    public static String getAppDirectory(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The sub directory of the app's directory, created if missing, as a path ending in "/".
     */
    public static String getDirectory(Context context, String subDir) {
        File dir = new File(getAppDirectory(context), subDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String path = dir.getAbsolutePath();
        return path.endsWith("/") ? path : path + "/";
    }

    /**
     * Where downloaded update packages go, as a path ending in "/".
     */
    public static String getVersionUpdateDirectory(Context context) {
        return getDirectory(context, "update");
    }
}
