/*
 * Gathers device facts: identifiers, storage and memory sizes, network and accessibility state,
 * battery level and installed packages. Most methods are independent reads of Build, system
 * services, Settings.Secure or StatFs, and they share only the singleton and the cached UUID.
 * getDeviceId tries its sources in priority order, ending with a random id that is generated once,
 * kept in a static field and saved through CacheManager so later calls and runs can reuse it.
 * Sizes are raw bytes; convertBytes and formatSize turn them into whole units or labelled text.
 */
package com.daltavio.base.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.daltavio.base.cache.CacheManager;
import com.daltavio.base.log.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DeviceInfo {
    private static final String NO_SDCARD_TEXT = "无发现内存卡";
    /**
     * These values only select a case in convertBytes's switch.
     */
    private static final int UNIT_GB = 1;
    private static final int UNIT_KB = 3;
    private static final int UNIT_MB = 2;
    private static DeviceInfo instance = null;

    private DeviceInfo() {

    }

    public static String getCpuName() {
        // Returns null when the file cannot be opened or read, or has no name line.
        String cPUName = null;
        try (FileReader fReader = new FileReader("/proc/cpuinfo");
             BufferedReader bReader = new BufferedReader(fReader)) {
            // The name line is the first "Processor" line (older ARM kernels, where it comes
            // first) or "model name" line; current kernels start with the index line
            // "processor\t: 0". It is split once on a colon plus whitespace. For example,
            // "Processor\t: AArch64 Processor rev 4" yields "AArch64 Processor rev 4". A name
            // line without that separator throws an unchecked exception, which is not caught here.
            String line;
            while ((line = bReader.readLine()) != null && !line.startsWith("Processor") && !line.startsWith("model name")) {
            }
            if (line != null) {
                String[] cpuinfo = line.split(":\\s+", 2);
                for (int i = 0, cpunm = cpuinfo.length; i < cpunm; i++) {
                }
                cPUName = cpuinfo[1];
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cPUName;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    private long getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.availMem;
    }

    public synchronized static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }

        return instance;
    }

    private static String cachedUuid = null;

    /**
     * Returns the cached id when there is one. Otherwise it loads JAVA_UUID_KEY from CacheManager
     * or, if that key is absent, makes a random UUID with the dashes removed (32 hex characters).
     * The constructor is private, so this synchronizes on the one shared instance, and two first
     * calls cannot both generate an id.
     */
    private synchronized String getOrCreateUuid() {
        if (cachedUuid != null) {
            return cachedUuid;
        }
        String uuid = "";
        if (CacheManager.getInstance(AppManager.getAppManager().getContext()).contains("JAVA_UUID_KEY")) {
            uuid = (String) CacheManager.getInstance(AppManager.getAppManager().getContext()).get("JAVA_UUID_KEY");
        } else {
            uuid = UUID.randomUUID().toString().replaceAll("-", "");
            String finalUuid = uuid;
            // The new id is saved on a background thread and returned at once, so until that write
            // finishes it exists only in cachedUuid.
            new Thread(() -> {
                CacheManager.getInstance(AppManager.getAppManager().getContext()).put("JAVA_UUID_KEY", finalUuid);
            }).start();
        }
        cachedUuid = uuid;
        return uuid;
    }

    /**
     * Returns true whenever an "su" process can be launched without an IOException. The process is
     * destroyed at once, so the result does not show whether root was actually granted.
     */
    public static boolean isRooted() {
        try {
            Process process = Runtime.getRuntime().exec("su");
            process.destroy();
        } catch (IOException e) {
            LogUtils.error(Log.getStackTraceString(e));
            return false;
        }
        return true;
    }

    public long getExternalAvailableSize() {
        long UsableSizeSD = 0;
        if (isExternalStorageMounted()) {
            File pathSD = Environment.getExternalStorageDirectory();
            StatFs SROOT = new StatFs(pathSD.getPath());
            // Block size times available blocks, both held as long, gives the free space in bytes.
            // For example, 4096-byte blocks with 1,000,000 free give 4,096,000,000. The result is
            // 0 when external storage is not mounted.
            long sizeA = SROOT.getBlockSize();
            long countA = SROOT.getAvailableBlocks();
            UsableSizeSD = sizeA * countA;
        }

        return UsableSizeSD;
    }

    public long getInternalAvailableSize() {
        File pathROOT = Environment.getDataDirectory();
        StatFs ROOT = new StatFs(pathROOT.getPath());
        long sizeB = ROOT.getBlockSize();
        long countB = ROOT.getAvailableBlocks();
        long UsableSizeROOT = sizeB * countB;
        return UsableSizeROOT;
    }

    public String getDeviceId() {
        // Sources are tried in order: SIM slot 0 id, slot 1 id, ANDROID_ID, then the generated
        // UUID. A null or empty value falls through to the next source. DualSimUtils is queried a
        // second time to return the value after the check.
        if (DualSimUtils.getDeviceId(0) != null && DualSimUtils.getDeviceId(0).length() > 0) {
            return DualSimUtils.getDeviceId(0);
        } else if (DualSimUtils.getDeviceId(1) != null && DualSimUtils.getDeviceId(1).length() > 0) {
            return DualSimUtils.getDeviceId(1);
        } else {
            String i = getAndroidId(AppManager.getAppManager().getContext());
            if (!TextUtils.isEmpty(i))
                return i;
            else {
                return getOrCreateUuid();
            }
        }
    }

    /**
     * The IMEI of the first SIM slot that reports one, or "" when neither does.
     */
    public String getImei() {
        if (DualSimUtils.getDeviceId(0) != null && DualSimUtils.getDeviceId(0).length() > 0) {
            return DualSimUtils.getDeviceId(0);
        } else if (DualSimUtils.getDeviceId(1) != null && DualSimUtils.getDeviceId(1).length() > 0) {
            return DualSimUtils.getDeviceId(1);
        } else {
            return "";
        }
    }

    public String getSimId() {
        if (DualSimUtils.getSimId(0) != null && DualSimUtils.getSimId(0).length() > 0) {
            return DualSimUtils.getSimId(0);
        } else if (DualSimUtils.getSimId(1) != null && DualSimUtils.getSimId(1).length() > 0) {
            return DualSimUtils.getSimId(1);
        } else {
            return "";
        }
    }

    public String getSubscriberId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = "";
        // Without READ_PHONE_STATE the lookup is skipped, and a null from TelephonyManager also
        // becomes "", so callers never receive null.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            imsi = tm.getSubscriberId();
        }
        if (imsi == null) {
            imsi = "";
        }
        return imsi;
    }

    public int getAvailableMemoryMb(Context context) {
        long totalMemorySize = getAvailableMemory(context);
        // Gives available RAM, not total RAM, in whole megabytes, truncated; for example,
        // 3,500,000,000 bytes gives 3337.
        return convertBytes(totalMemorySize, UNIT_MB);
    }

    public int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public long getExternalTotalSize() {
        long TotalSizeSD = 0;
        if (isExternalStorageMounted()) {
            File pathSD = Environment.getExternalStorageDirectory();
            StatFs SROOT = new StatFs(pathSD.getPath());
            long sizeC = SROOT.getBlockSize();
            long countC = SROOT.getBlockCount();
            TotalSizeSD = sizeC * countC;
        }
        return TotalSizeSD;
    }

    public long getInternalTotalSize() {
        // Unlike getInternalAvailableSize, this returns 0 when any exception occurs.
        try {
            File pathROOT = Environment.getDataDirectory();
            StatFs ROOT = new StatFs(pathROOT.getPath());
            long sizeD = ROOT.getBlockSize();
            long countD = ROOT.getBlockCount();
            long TotalSizeROOT = sizeD * countD;
            return TotalSizeROOT;
        } catch (Exception e) {
            return 0;
        }
    }

    public String getModel() {
        return Build.MODEL;
    }

    private String formatFileSize(long size, Context context) {
        return Formatter.formatFileSize(context, size);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo networkinfo = manager.getActiveNetworkInfo();
            // Both isConnected and the CONNECTED state must hold. A missing ConnectivityManager or
            // no active network gives false.
            if (networkinfo != null && networkinfo.isConnected()) {
                if (networkinfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isAccessibilityServiceEnabled(Context paramContext) {
        int accessibilityEnabled = 0;
        TextUtils.SimpleStringSplitter localSimpleStringSplitter = null;
        try {
            // A missing accessibility_enabled setting counts as 0, and only the value 1 leads to
            // reading the service list.
            accessibilityEnabled = Settings.Secure.getInt(paramContext.getApplicationContext().getContentResolver(), "accessibility_enabled");
        } catch (Settings.SettingNotFoundException e) {
            accessibilityEnabled = 0;
        }
        localSimpleStringSplitter = new TextUtils.SimpleStringSplitter(':');
        if (accessibilityEnabled == 1) {
            String str = Settings.Secure.getString(paramContext.getApplicationContext().getContentResolver(), "enabled_accessibility_services");
            if (str != null) {
                // The list is split on colons. An entry matches when it equals, ignoring case,
                // this package name plus "/" plus the fully qualified DiyAccessibilityService
                // class name.
                localSimpleStringSplitter.setString(str);
                while (localSimpleStringSplitter.hasNext()) {
                    String servicesInfo = localSimpleStringSplitter.next();
                    if (servicesInfo.equalsIgnoreCase(paramContext.getPackageName() + "/" + "com.daltavio.cn.FBSMarket.app.mine.service.DiyAccessibilityService")) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public boolean isExternalStorageMounted() {
        boolean SDState = false;
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            SDState = true;
            return SDState;
        } else {
            return false;
        }
    }

    public String formatSize(long byteSize) {
        DecimalFormat df = new DecimalFormat("#0.00");
        // The thresholds are 2^30, 2^20 and 2^10 bytes, and the output has two decimals; for
        // example, 1,572,864 gives "1.50MB" and 512 gives "512.00B". DecimalFormat follows the
        // default locale, so the decimal separator may be a comma.
        if (byteSize >= ((long) 1024 << 20)) {
            return df.format((float) byteSize / ((long) 1024 << 20)) + "GB";
        } else if (byteSize >= (1024 << 10)) {
            return df.format((float) byteSize / (1024 << 10)) + "MB";
        } else if (byteSize >= 1024) {
            return df.format((float) byteSize / 1024) + "KB";
        } else {
            return df.format((float) byteSize) + "B";
        }
    }

    public int getTotalAvailableSizeGb() {
        int totalStorageGb = 0;
        long externalAvailableSize = getExternalAvailableSize();
        long internalAvailableSize = getInternalAvailableSize();
        // Each size is truncated to whole GB before adding, so 1.6 GB external plus 1.6 GB
        // internal gives 2, not 3. External storage counts as 0 when it is unmounted.
        totalStorageGb += convertBytes(externalAvailableSize,
                UNIT_GB);
        totalStorageGb += convertBytes(internalAvailableSize,
                UNIT_GB);
        return totalStorageGb;
    }

    public int getBatteryLevel(Context context) {
        int isBatteryLevel = 100;
        // From API 23 (M), BATTERY_PROPERTY_CAPACITY gives a percentage; earlier releases always
        // report 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            BatteryManager mBatteryManager =
                    (BatteryManager) context.getSystemService(context.BATTERY_SERVICE);
            isBatteryLevel =
                    mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        } else {
            isBatteryLevel = 100;
        }
        return isBatteryLevel;
    }

    public String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getAppLabel(Context context) {
        String appLabel = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo =
                    packageManager.getApplicationInfo(context.getPackageName(), 0);
            appLabel = (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
        return appLabel;
    }

    /**
     * Integer division truncates. For example, 5,368,709,120 bytes as UNIT_GB gives 5, and 1,500
     * bytes as UNIT_KB gives 1. An unknown unit returns 0.
     */
    public int convertBytes(long size, int unit) {
        long temp = 0;
        switch (unit) {
            case UNIT_GB: {
                temp = size / (1024 * 1024 * 1024);
                break;
            }

            case UNIT_MB: {
                temp = size / (1024 * 1024);
                break;
            }

            case UNIT_KB: {
                temp = size / 1024;
                break;
            }

            default: {
                return 0;
            }
        }
        return (int) temp;
    }

    public String getAndroidId(Context context) {
        // A null from Settings.Secure becomes "", which getDeviceId treats as absent through
        // TextUtils.isEmpty.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            return "";
        }
        return androidId;
    }

    public List<String> getInstalledUserApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pakageinfos = packageManager.getInstalledPackages(0);

        List<String> appList = new ArrayList<>();
        for (PackageInfo packageInfo : pakageinfos) {
            // Keeps only packages without FLAG_SYSTEM, so preinstalled system apps are left out
            // even when they have been updated. Each kept name is also printed to standard output.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                System.out.println("MainActivity.getAppList, packageInfo="
                        + packageInfo.packageName);
                appList.add(packageInfo.packageName);
            }
        }
        return appList;
    }
}
