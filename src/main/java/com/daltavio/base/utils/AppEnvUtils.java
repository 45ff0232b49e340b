/*
 * Static helpers for an Android app's environment: choosing and creating writable storage folders,
 * reading metadata from APK archives, finding the last known location and local IPv4 address,
 * checking installed packages by name, decoding and saving Base64 images, styling TextViews from
 * color strings, formatting durations and launching a mini program. Storage lookup is layered.
 * getSdCardPath picks one writable root. getFbsMarketDir, getDownloadPath and getVersionUpdateDir
 * append fixed subfolders to it and fall back to the app's internal files directory.
 * getOtherSdCardPath instead collects every candidate root with enough free space. Many methods
 * catch their own exceptions, log them through LogUtils and return an empty or null result instead
 * of throwing, and the class keeps no mutable state.
 */
package com.daltavio.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;

import com.daltavio.base.entity.base.CellIDInfo;
import com.daltavio.base.entity.base.MyLocation;
import com.daltavio.base.log.LogUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.conn.util.InetAddressUtils;

public class AppEnvUtils {
    /**
     * Millisecond sizes used by formatDuration; HOUR_MILLIS works out to 3,600,000.
     */
    private final static int SECOND_MILLIS = 1000;
    private final static int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private final static int HOUR_MILLIS = 60 * MINUTE_MILLIS;

    /**
     * Null-safe existence test shared by the storage lookups; it returns true for any existing
     * file system entry, not only directories.
     */
    private static boolean pathExists(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);

        if (!dir.exists()) {
            return false;
        }

        return true;
    }

    public static boolean isFeatureEnabled() {
        return false;
    }

    /**
     * Returns the writable root from getSdCardPath, or the internal files directory when that is
     * empty, with "/FBSMARKET" appended and created if needed. For example, "/storage/emulated/0"
     * gives "/storage/emulated/0/FBSMARKET". If mkdirs fails, the internal files path plus
     * "/FBSMARKET" is returned without any attempt to create it, so callers may receive a folder
     * that does not exist yet.
     */
    public static String getFbsMarketDir(Context ctx) {
        String mkDir = "/FBSMARKET";

        String baseDir = AppEnvUtils.getSdCardPath();
        if (baseDir.equals("")) {
            baseDir = ctx.getFilesDir().getPath();
        }
        baseDir += mkDir;
        File mPath = new File(baseDir);

        boolean bMakeDirSuc = true;
        if (!mPath.exists()) {
            bMakeDirSuc = mPath.mkdirs();
        }
        if (bMakeDirSuc) {
            return baseDir.toString();
        }

        return ctx.getFilesDir().getPath().toString() + mkDir;
    }

    /**
     * Loads the icon of an APK file that need not be installed. A null context, an empty path or
     * an archive the PackageManager cannot parse gives null, and so does any exception, which is
     * also logged.
     */
    public static Drawable getApkIcon(Context ctx, String filePath) {
        try {
            if (ctx == null) {
                return null;
            }
            if (TextUtils.isEmpty(filePath)) {
                return null;
            }
            PackageManager pm = ctx.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(filePath,
                    PackageManager.GET_ACTIVITIES);
            if (info == null) {
                return null;
            }

            // Pointing both source paths at the archive makes loadIcon read the resources from
            // this file, since an uninstalled archive has no installed location to resolve the
            // icon from.
            ApplicationInfo appInfo = info.applicationInfo;
            appInfo.sourceDir = filePath;
            appInfo.publicSourceDir = filePath;

            return appInfo.loadIcon(pm);
        } catch (Throwable e) {
            LogUtils.log(Log.getStackTraceString(e));
        }

        return null;
    }

    /**
     * Reads the package name declared in an APK archive, with null for a null context, an empty
     * path or an unparsable archive. Unlike getApkIcon, it lets exceptions from the PackageManager
     * propagate.
     */
    public static String getApkPackageName(Context ctx, String filePath) {
        if (ctx == null) {
            return null;
        }
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        PackageManager pm = ctx.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        if (info == null) {
            return null;
        }
        return info.packageName;
    }

    /**
     * Builds a "(lat,lng)" string from the cached last known fix and never requests a new one. The
     * GPS provider is consulted only when it is enabled, otherwise the network provider. Any
     * exception, such as a SecurityException when location permission is missing, is logged and
     * the result stays "".
     */
    public static String getLastLocationString(Context ctx) {
        String position = "";

        try {
            double lng = 0;
            double lat = 0;

            LocationManager mLocationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
            if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Location mLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                if (mLocation != null) {
                    lat = mLocation.getLatitude();
                    lng = mLocation.getLongitude();
                }
            } else {
                Location mLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                if (mLocation != null) {
                    lat = mLocation.getLatitude();
                    lng = mLocation.getLongitude();
                }
            }

            // Both coordinates stay 0 when no fix was found, so both being zero counts as no
            // location. For example, 22.5 and 113.9 give "(22.5,113.9)".
            if (lat != 0.0 || lng != 0.0) {
                position = "(" + lat + "," + lng + ")";
            } else {
                position = "";
            }
        } catch (Throwable e) {
            LogUtils.log(Log.getStackTraceString(e));
        }

        return position;
    }

    public static String getLocalIp() {
        try {
            for (Enumeration<NetworkInterface> mEnumeration = NetworkInterface.getNetworkInterfaces(); mEnumeration.hasMoreElements(); ) {
                NetworkInterface intf = mEnumeration.nextElement();
                for (Enumeration<InetAddress> enumIPAddr = intf.getInetAddresses(); enumIPAddr.hasMoreElements(); ) {
                    InetAddress mInetAddress = enumIPAddr.nextElement();
                    if (!mInetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(mInetAddress.getHostAddress())) {
                        return mInetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            LogUtils.log(Log.getStackTraceString(e));
        }
        return "";
    }

    /**
     * Collects every storage root that exists, is writable, has more than 20 MB free and has an
     * "SH" subfolder or can have one created. Candidates come from three sources in order. The
     * first is the dev_mount lines of vold.fstab, or the environment variables when that file
     * cannot be read. The second is the primary external storage directory, and the third is every
     * sibling of that directory. Each path is added once, in discovery order, and the list may be
     * empty.
     */
    public static List<String> getOtherSdCardPath() {
        List<String> files = new ArrayList<String>();
        try {
            FileReader vold_fstab = new FileReader("/system/etc/vold.fstab");
            BufferedReader vold_fstab_br = new BufferedReader(vold_fstab);
            // Lines are split on single spaces into the dev_mount layout of label, mount point,
            // partition and sysfs path, so tokens[2] is the mount point and at least five tokens
            // are required. Only a label exactly equal to "sdcard" is accepted.
            while (vold_fstab_br.ready()) {
                try {
                    // A failure on one line is swallowed by the inner catch, so the remaining
                    // lines are still read.
                    String strs = vold_fstab_br.readLine().trim();
                    if (strs.startsWith("dev_mount")) {
                        String[] tokens = strs.split(" ");
                        if (tokens.length >= 5) {
                            if (tokens[0].equals("dev_mount") && tokens[1].equals("sdcard") && pathExists(tokens[2])) {
                                if (new File(tokens[2]).canWrite()) {
                                    StatFs statfs = new StatFs(tokens[2]);
                                    long blockSize = statfs.getBlockSize();
                                    long blocks = statfs.getAvailableBlocks();
                                    // Free space in MB is blocks times block size, divided by 1024
                                    // twice. For example, 10,000 blocks of 4,096 bytes give 40,000
                                    // KB and then 39 MB, which passes the check of more than 20.
                                    long availableSpare = (blocks * blockSize) / 1024;
                                    long availableSpace = availableSpare / 1024;
                                    if (availableSpace > 20) {
                                        // A root is accepted only if the SH folder already exists
                                        // or mkdirs succeeds, so this also checks that the app can
                                        // create directories there.
                                        File mSDSHPath = new File(tokens[2].concat("/SH"));
                                        if (mSDSHPath.exists()) {
                                            if (!files.contains(tokens[2])) {
                                                files.add(tokens[2]);
                                            }
                                        } else {
                                            if (mSDSHPath.mkdirs()) {
                                                if (!files.contains(tokens[2])) {
                                                    files.add(tokens[2]);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable e) {

                }
            }
            vold_fstab_br.close();
        } catch (Throwable e) {
            // 读取 vold.fstab 失败时改用环境变量中的存储路径
            try {
                // Reached only when opening or reading vold.fstab fails as a whole.
                // SECONDARY_STORAGE may hold several paths joined by colons, so only the first is
                // tried. EXTERNAL_STORAGE is used only when SECONDARY_STORAGE is absent.
                Map<String, String> mHashMaps = System.getenv();
                String workPath = "";
                if (mHashMaps.containsKey("SECONDARY_STORAGE")) {
                    workPath = mHashMaps.get("SECONDARY_STORAGE").split(":")[0];
                } else if (mHashMaps.containsKey("EXTERNAL_STORAGE")) {
                    workPath = mHashMaps.get("EXTERNAL_STORAGE");
                }
                if (pathExists(workPath) && new File(workPath).canWrite()) {
                    StatFs statfs = new StatFs(workPath);
                    long blockSize = statfs.getBlockSize();
                    long blocks = statfs.getAvailableBlocks();
                    long availableSpare = (blocks * blockSize) / 1024;
                    long availableSpace = availableSpare / 1024;
                    if (availableSpace > 20) {
                        File mSDSHPath = new File(workPath.concat("/SH"));
                        if (mSDSHPath.exists()) {
                            if (!files.contains(workPath)) {
                                files.add(workPath);
                            }
                        } else {
                            if (mSDSHPath.mkdirs()) {
                                if (!files.contains(workPath)) {
                                    files.add(workPath);
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e1) {
                LogUtils.log(Log.getStackTraceString(e1));
            }
        }

        try {
            // The primary external storage is checked whatever the earlier sources found; the
            // contains checks keep it from being listed twice.
            String defaultPath = Environment.getExternalStorageDirectory().getPath();
            if (defaultPath != null && pathExists(defaultPath)) {
                if (new File(defaultPath).canWrite()) {
                    StatFs statfs = new StatFs(defaultPath);
                    long blockSize = statfs.getBlockSize();
                    long blocks = statfs.getAvailableBlocks();
                    long availableSpare = (blocks * blockSize) / 1024;
                    long availableSpace = availableSpare / 1024;
                    if (availableSpace > 20) {
                        File mSDSHPath = new File(defaultPath.concat("/SH"));
                        if (mSDSHPath.exists()) {
                            if (!files.contains(defaultPath)) {
                                files.add(defaultPath);
                            }
                        } else {
                            if (mSDSHPath.mkdirs()) {
                                if (!files.contains(defaultPath)) {
                                    files.add(defaultPath);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            LogUtils.log(Log.getStackTraceString(e));
        }

        // Applies the same writability, space and SH folder rules to each sibling of the primary
        // storage directory. Each entry has its own try block, so one failing entry does not stop
        // the scan.
        File defaultDir = Environment.getExternalStorageDirectory();
        if (defaultDir != null) {
            File sdcardsdir = defaultDir.getParentFile();
            File sdcardParentFiles[] = sdcardsdir.listFiles();
            if (sdcardParentFiles != null) {
                for (int i = 0; i < sdcardParentFiles.length; i++) {
                    try {
                        if (pathExists(sdcardParentFiles[i].getPath()) && sdcardParentFiles[i].canWrite()) {
                            if (new File(sdcardParentFiles[i].getPath()).canWrite()) {
                                StatFs statfs = new StatFs(sdcardParentFiles[i].getPath());
                                long blockSize = statfs.getBlockSize();
                                long blocks = statfs.getAvailableBlocks();
                                long availableSpare = (blocks * blockSize) / 1024;
                                long availableSpace = availableSpare / 1024;
                                if (availableSpace > 20) {
                                    File mSDSHPath = new File(sdcardParentFiles[i].getPath().concat("/SH"));
                                    if (mSDSHPath.exists()) {
                                        if (!files.contains(sdcardParentFiles[i].getPath())) {
                                            files.add(sdcardParentFiles[i].getPath());
                                        }
                                    } else {
                                        if (mSDSHPath.mkdirs()) {
                                            if (!files.contains(sdcardParentFiles[i].getPath())) {
                                                files.add(sdcardParentFiles[i].getPath());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Throwable e) {
                        LogUtils.log(Log.getStackTraceString(e));
                    }
                }
            }
        }

        return files;
    }

    /**
     * Returns one writable storage root, trying four sources in order. These are the primary
     * external storage when it is mounted, then the first dev_mount entry in vold.fstab whose
     * label starts with "sdcard", then the environment variables (only when reading vold.fstab
     * throws), and last the first writable existing child of the primary storage's parent. Unlike
     * getOtherSdCardPath, it checks neither free space nor an SH folder. Returns "" when nothing
     * qualifies, which getFbsMarketDir and getDownloadPath test for before falling back to
     * internal storage.
     */
    public static String getSdCardPath() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String mSDPath = Environment.getExternalStorageDirectory().getPath();
            if (pathExists(mSDPath) && new File(mSDPath).canWrite()) {
                return mSDPath;
            }
        }
        try {
            FileReader mFileReader = new FileReader("/system/etc/vold.fstab");
            BufferedReader mReader = new BufferedReader(mFileReader);
            while (mReader.ready()) {
                String mTempStr = mReader.readLine().trim();
                if (mTempStr.startsWith("dev_mount")) {
                    String mPattern = " ";
                    String mSplitStr[] = mTempStr.split(mPattern);
                    if (mSplitStr.length >= 5) {
                        if (mSplitStr[0].equals("dev_mount") && mSplitStr[1].startsWith("sdcard")) {
                            mReader.close();
                            if (pathExists(mSplitStr[2]) && new File(mSplitStr[2]).canWrite()) {
                                return mSplitStr[2];
                            }
                        }
                    }
                }
            }
            mReader.close();
        } catch (Exception e) {
            Map<String, String> mHashMaps = System.getenv();
            String workPath = "";
            if (mHashMaps.containsKey("SECONDARY_STORAGE")) {
                workPath = mHashMaps.get("SECONDARY_STORAGE").split(":")[0];
            } else if (mHashMaps.containsKey("EXTERNAL_STORAGE")) {
                workPath = mHashMaps.get("EXTERNAL_STORAGE");
            }
            if (pathExists(workPath) && new File(workPath).canWrite()) {
                return workPath;
            }
        }

        File defaultDir = Environment.getExternalStorageDirectory();
        if (defaultDir != null) {
            File sdcardsdir = defaultDir.getParentFile();
            File sdcardParentFiles[] = sdcardsdir.listFiles();
            if (sdcardParentFiles != null) {
                for (int i = 0; i < sdcardParentFiles.length; i++) {
                    // Children are tried in listFiles order, which the platform does not
                    // guarantee, and only writability and existence are checked.
                    if (sdcardParentFiles[i].canWrite()) {
                        if (pathExists(sdcardParentFiles[i].getPath())) {
                            return sdcardParentFiles[i].getPath();
                        }
                    }
                }
            }
        }

        return "";
    }

    /**
     * Scans all installed packages for either of the two package names below, ignoring case, and
     * logs every name it passes on the way.
     */
    public static boolean isQqInstalled(Context context) {
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                LogUtils.log("pn = " + pn);
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq"))
                    return true;
            }

        }
        return false;
    }

    /**
     * This and the three following methods repeat the isQqInstalled scan for one fixed package
     * name each; like it, they return false when the package list is null and log each name
     * examined.
     */
    public static boolean isTaobaoInstalled(Context context) {
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                LogUtils.log("pn = " + pn);
                if (pn.equalsIgnoreCase("com.taobao.taobao")) {
                    return true;
                }
            }

        }
        return false;
    }

    public static boolean isVipshopInstalled(Context context) {
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                LogUtils.log("pn = " + pn);
                if (pn.equalsIgnoreCase("com.achievo.vipshop")) {
                    return true;
                }
            }

        }
        return false;
    }

    public static boolean isJingdongInstalled(Context context) {
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                LogUtils.log("pn = " + pn);
                if (pn.equalsIgnoreCase("com.jingdong.app.mall")) {
                    return true;
                }
            }

        }
        return false;
    }

    public static boolean isPinduoduoInstalled(Context context) {
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                LogUtils.log("pn = " + pn);
                if (pn.equalsIgnoreCase("com.xunmeng.pinduoduo")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * General form of the checks above, returning true as soon as an installed package name equals
     * pkgName ignoring case; a null pkgName never matches. The whole installed list is fetched on
     * every call.
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                LogUtils.log("pn = " + pn);
                if (pn.equalsIgnoreCase(pkgName)) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Builds the download folder path ending in a slash, and gives null for a null context. When
     * getSdCardPath returns a root under /data, that root itself is used. Otherwise
     * "/FBSMARKET/download/" is appended, so "/storage/emulated/0" gives
     * "/storage/emulated/0/FBSMARKET/download/".
     */
    public static String getDownloadPath(Context ctx) {
        if (ctx == null) {
            return null;
        }
        String downDir = "/FBSMARKET/download/";

        String baseDir = AppEnvUtils.getSdCardPath();
        if (!baseDir.equals("")) {
            if (baseDir.startsWith("/data")) {
                downDir = baseDir + "/";
            } else {
                downDir = baseDir + downDir;
            }

            File mPath = new File(downDir);
            boolean bMakeDirSuc = true;
            if (!mPath.exists()) {
                bMakeDirSuc = mPath.mkdirs();
            }
            if (bMakeDirSuc) {
                return downDir.toString();
            }

            // When mkdirs fails, the internal files path is returned without a trailing slash,
            // unlike the other results.
            downDir = ctx.getFilesDir().getPath().toString();
            return downDir;
        }

        // With no external root, the internal files path is returned as computed and no folder is
        // created; a path under /data only gets a trailing slash.
        baseDir = ctx.getFilesDir().getPath();
        if (baseDir.startsWith("/data")) {
            baseDir += "/";
        } else {
            baseDir += downDir;
        }
        return baseDir.toString();
    }

    /**
     * Closes a cursor that is non-null and still open, ignoring any error from close, so it can
     * run in finally blocks without hiding another exception.
     */
    public static void closeCursor(Cursor c) {
        try {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Decodes an image from a data URI such as "data:image/png;base64,..." by taking the text
     * after the first comma. A null string, a string without a comma or bad Base64 is logged and
     * yields null, and BitmapFactory also returns null when the bytes are not an image. A further
     * comma would cut the payload short.
     */
    public static Bitmap decodeBase64Bitmap(String base64Image) {
        Bitmap mBitmap = null;
        try {
            String base64 = base64Image.split(",")[1];
            byte[] decoderBytes = Base64.decode(base64, Base64.DEFAULT);
            mBitmap = BitmapFactory.decodeByteArray(decoderBytes, 0,
                    decoderBytes.length);
        } catch (Exception e) {
            LogUtils.log(Log.getStackTraceString(e));
        }

        return mBitmap;
    }

    /**
     * Joins the three fields from MyLocation as "yunyingshangId-cellId-locationAreaCode", and
     * returns "" when no cell info is available.
     */
    public static String getCellInfoString(Context ctx) {
        CellIDInfo mCellIDInfo = MyLocation.getXiaoquCellInfo(ctx);

        String cellInfo = "";
        if (mCellIDInfo != null) {
            cellInfo = mCellIDInfo.yunyingshangId + "-" + mCellIDInfo.cellId
                    + "-" + mCellIDInfo.locationAreaCode;
        }

        return cellInfo;
    }

    /**
     * Returns getFbsMarketDir plus "/VersionUpdate/", creating the folder if needed. If mkdirs
     * fails, the internal files path plus "/VersionUpdate/" is returned without being created.
     */
    public static String getVersionUpdateDir(Context ctx) {
        String downDir = "/VersionUpdate/";

        String baseDir = AppEnvUtils.getFbsMarketDir(ctx);
        if (baseDir.equals("")) {
            baseDir = ctx.getFilesDir().getPath();
        }
        baseDir += downDir;
        File mPath = new File(baseDir);

        boolean bMakeDirSuc = true;
        if (!mPath.exists()) {
            bMakeDirSuc = mPath.mkdirs();
        }
        if (bMakeDirSuc) {
            return baseDir.toString();
        }

        return ctx.getFilesDir().getPath().toString() + downDir;
    }

    public static boolean isValidEmail(String email) {
        String pattern = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
        Pattern regex = Pattern.compile(pattern);
        Matcher matcher = regex.matcher(email);
        return matcher.matches();
    }

    /**
     * Brings the messaging app to the foreground with its launch intent. Then, 500 ms later, it
     * sends a request through the SDK to open the mini program with the given original id and page
     * path, as the release build type. The Handler is bound to the calling thread, so the caller
     * must be on a thread with a Looper. The send result is only logged.
     */
    public static void launchWeChatMiniProgram(Context context, String originId, String path) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        context.startActivity(launchIntent);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                //拉起小程序
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = originId;  // 填小程序原始id
                req.path = path;
                //拉起的小程序:
                // 测试版     WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_TEST
                // 预发版     WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_PREVIEW
                // 正式版     WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                boolean b = api.sendReq(req);
                Log.e("dev_log", b + "======");
            }
        }, 500);

    }

    /**
     * 设置描边 背景色
     *
     * @param textView        设置 textView
     * @param textBgColor     textView 背景色
     * @param textStrokeColor textView 描边颜色
     */

    public static void setTagBackground(TextView textView, String textBgColor, String textStrokeColor) {
        // Both color strings must be 7 or 9 characters long, matching the #RRGGBB and #AARRGGBB
        // forms that Color.parseColor accepts; any other length leaves the background unchanged. A
        // string of the right length with invalid characters makes parseColor throw, and the catch
        // logs it.
        try {
            // 仅当bg 不为空且为color 时设置
            if (!TextUtils.isEmpty(textBgColor)
                    && (textBgColor.length() == 7 || textBgColor.length() == 9)) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.parseColor(textBgColor));

                // 描边线条的宽 和颜色
                if (!TextUtils.isEmpty(textStrokeColor)
                        && (textStrokeColor.length() == 7 || textStrokeColor.length() == 9)) {
                    // The stroke width and corner radii go through AutoUtils.getPercentWidthSize,
                    // so they scale with screen width. A stroke is added only when the stroke
                    // color passes the same length check.
                    drawable.setStroke(AutoUtils.getPercentWidthSize(1), Color.parseColor(textStrokeColor));
                }
            /*
             * 四个圆角角度
             * 设置背景的圆角，每个顶点一个圆角，占八位
             * 前两位左上角，中间两位右上角，后面两位右下角，最后两位左下角
             */
                drawable.setCornerRadii(new float[]{
                        // 左上角
                        AutoUtils.getPercentWidthSize(20),
                        AutoUtils.getPercentWidthSize(20),
                        // 右上角
                        AutoUtils.getPercentWidthSize(20),
                        AutoUtils.getPercentWidthSize(20),
                        // 右下角
                        AutoUtils.getPercentWidthSize(20),
                        AutoUtils.getPercentWidthSize(20),
                        // 左下角
                        AutoUtils.getPercentWidthSize(0),
                        AutoUtils.getPercentWidthSize(0)
                });
                drawable.setShape(GradientDrawable.RECTANGLE); //形状
                // 设置背景
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // setBackground exists only from API 16, so older versions need the deprecated
                    // setBackgroundDrawable.
                    textView.setBackground(drawable);
                } else {
                    textView.setBackgroundDrawable(drawable);
                }
            }
        } catch (Throwable e) {
            LogUtils.log("==== setTagBg Throwable:" + e.getMessage());
        }

    }

    /**
     * Applies colorStr when it is 7 or 9 characters long and parses, and applies fallback
     * otherwise. If fallback cannot be parsed either, both attempts fail quietly and the current
     * text color is kept.
     */
    public static void setTextColorWithFallback(TextView ss, String colorStr, String fallback) {
        try {
            if (TextUtils.isEmpty(colorStr) || (colorStr.length() != 7 && colorStr.length() != 9)) {
                ss.setTextColor(Color.parseColor(fallback));
                return;
            }

            ss.setTextColor(Color.parseColor(colorStr));
        } catch (Throwable e) {
            try {
                ss.setTextColor(Color.parseColor(fallback));
            } catch (Throwable e1) {

            }
        }
    }

    /**
     * Formats milliseconds as HH:MM:SS, dropping the hour part when it is zero, with each part
     * padded to two digits. For example, 3,725,000 ms gives hour 1, minute 125,000 / 60,000 = 2
     * and second 5,000 / 1,000 = 5, so "01:02:05", while 65,000 ms gives "01:05". Hours of 100 or
     * more print with all their digits.
     */
    public static String formatDuration(long duration) {
        StringBuilder time = new StringBuilder();

        int hour = (int) (duration / HOUR_MILLIS);
        int minute = (int) ((duration % HOUR_MILLIS) / MINUTE_MILLIS);
        int second = ((int) (duration % MINUTE_MILLIS)) / SECOND_MILLIS;
        if (hour != 0) {
            if (hour < 10) {
                time.append("0").append(hour).append(":");
            } else {
                time.append(hour).append(":");
            }
        }

        if (minute == 0) {
            time.append("00:");
        } else if (minute < 10) {
            time.append("0").append(minute).append(":");
        } else {
            time.append(minute).append(":");
        }

        if (second == 0) {
            time.append("00");
        } else if (second < 10) {
            time.append("0").append(second);
        } else {
            time.append(second);
        }

        return time.toString();
    }

    /**
     * Decodes a Base64 image, optionally prefixed up to "base64," as in a data URI, and writes it
     * to DCIM/Camera on primary external storage as IMG_<current millis>.jpg. It then broadcasts a
     * media scan request so the gallery picks up the file. Returns false for null input or when
     * any step throws, such as on invalid Base64 or a write error. The name always ends in .jpg
     * whatever the image format.
     */
    public static boolean saveBase64Image(Context context, String base64image) {
        if (base64image == null) {
            return false;
        }

        FileOutputStream fos = null;
        try {
            String pureBase64Encoded = StringUtils.removeWhitespace(base64image);
            if (pureBase64Encoded.contains("base64,")) {
                pureBase64Encoded = pureBase64Encoded.substring(pureBase64Encoded.indexOf("base64,") + "base64,".length());
            }
            byte[] decodedBytes = Base64.decode(pureBase64Encoded, Base64.DEFAULT);
            for (int i = 0; i < decodedBytes.length; ++i) {
                if (decodedBytes[i] < 0) {
                    // 调整异常;
                    decodedBytes[i] += 256;
                }
            }

            String dirPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
            File fileDir = new File(dirPath);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }

            // The createNewFile result is only logged, because FileOutputStream creates the file
            // anyway.
            String filePath = dirPath + "IMG_" + System.currentTimeMillis() + ".jpg";
            File file = new File(filePath);
            if (!file.exists()) {
                boolean newFile = file.createNewFile();
                if (!newFile) {
                    LogUtils.warn("file createNewFile fail.");
                }
            }

            fos = new FileOutputStream(filePath);
            fos.write(decodedBytes);
            fos.flush();
            fos.close();
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (Exception e) {
            return false;
        } finally {
            // The stream is also closed here so it is released when writing throws before the
            // close in the try block.
            try {
                if (fos != null) {
                    fos.close();
                    fos = null;
                }
            } catch (IOException e) {
                LogUtils.log(Log.getStackTraceString(e));
            }
        }

        return true;
    }
}
