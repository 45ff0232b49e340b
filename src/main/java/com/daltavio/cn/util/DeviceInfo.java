package com.daltavio.cn.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.model.SoftManager;

/**
 * Facts about the phone that the market reports to its server.
 */
public class DeviceInfo {

    private static DeviceInfo instance;

    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    private Context context() {
        return FBSApplication.getContext();
    }

    public String getImei() {
        String imei = SoftManager.getInstance().getIMEI(context());
        return imei == null ? "" : imei;
    }

    public String getMac() {
        String mac = SoftManager.getInstance().getWifiMac(context());
        return mac == null ? "" : mac;
    }

    public String getAndroidId() {
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getSerialId() {
        return Build.SERIAL;
    }

    /** The number of processor cores. */
    public float getCpu() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** The size of the internal storage in MB. */
    public long getDisk() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getTotalBytes() / (1024 * 1024);
    }

    /** The size of the memory in MB. */
    public long getMemory() {
        ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem / (1024 * 1024);
    }

    /** Where the downloads go: the external storage when mounted, else the app's files folder. */
    public String getSdCardPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        return context().getFilesDir().getPath();
    }

    /** The free space at the path: unit 0 bytes, 1 KB, 2 MB, 3 GB. */
    public long getAvailableSize(String path, int unit) {
        StatFs stat = new StatFs(path);
        long bytes = stat.getAvailableBytes();
        for (int i = 0; i < unit; i++) {
            bytes /= 1024;
        }
        return bytes;
    }
}
