package com.daltavio.cn.updatersdk.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Where the update is downloaded to and how much room is left.
 */
public class StorageUtils {

    /** The app's download folder on the external storage, else in the internal storage. */
    public static File getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        dir.mkdirs();
        return dir;
    }

    /** The free space of the external storage (else the internal storage) in MB. */
    public static long getAvailableSpace() {
        File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
        StatFs stat = new StatFs(root.getPath());
        return stat.getAvailableBytes() / (1024 * 1024);
    }
}
