/*
 * Static device and app helpers. They read the install channel and version info from the package
 * manager, check installed apps and the current process, build picker, camera, chat and dial
 * intents, and read or write small text files. Several helpers build their paths from
 * AppEnvUtils.getFbsMarketDir using the context held by AppManager, so that context must be set
 * before they are called. The camera and picker intents built here pair with retrieveImagePath,
 * which tries the picked result first and then falls back to the camera intent's output Uri. Many
 * failures are logged and turned into defaults such as null, 1 or an empty string instead of being
 * thrown.
 */
package com.daltavio.base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.meituan.android.walle.WalleChannelReader;
import com.daltavio.base.log.LogUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * DeviceUtil
 */
public class DeviceUtil {

    public static String getChannel(Context context) {
        // The channel read by the Walle reader takes precedence. The manifest meta-data value is
        // used only when the reader returns null, and the result can still be null.
        String channel = WalleChannelReader.getChannel(context.getApplicationContext());

        if (channel == null) {
            channel = getMetaData(context, "UMENG_CHANNEL");
        }
        LogUtils.error("channel:" + channel);
        return channel;
    }

    /**
     * Returns null when the lookup throws, so callers must handle a null result. getVersionCode
     * and getVersionName do this by catching the NullPointerException that follows.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }

        return packageInfo;
    }

    public static int getVersionCode(Context context) {
        // Stays 1 when the package info is null or unreadable, because the Throwable catch also
        // covers the null dereference below.
        int versionCode = 1;

        try {
            versionCode = getPackageInfo(context).versionCode;
        } catch (Throwable e) {
            LogUtils.error(Log.getStackTraceString(e));
        }

        return versionCode;
    }

    public static String getVersionName(Context context) {
        // Falls back to an empty string on the same failure path as getVersionCode.
        String versionName = "";

        try {
            versionName = getPackageInfo(context).versionName;
        } catch (Throwable e) {
            LogUtils.error(Log.getStackTraceString(e));
        }

        return versionName;
    }

    /**
     * 是否安装QQ
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isQqInstalled(Context context) {
        PackageManager pkManager = context.getPackageManager();
        // 获取手机里面所有应用,0代表没有签名的,可在PackageManager的API查看参数
        List<PackageInfo> paklist = pkManager.getInstalledPackages(0);
        // Scans the installed packages for an exact name match and stops at the first hit. A null
        // list counts as not installed.
        boolean isInstallTim = false;
        if (paklist != null) {
            for (int i = 0; i < paklist.size(); i++) {
                PackageInfo pak = paklist.get(i);
                if (pak.packageName.equals("com.tencent.mobileqq")) {
                    isInstallTim = true;
                    break;
                }
            }
        }
        return isInstallTim;
    }

    /**
     * Whether the package is installed.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // Looks the package up by name with no extra flags. NameNotFoundException is the only
        // signal of absence; any other exception propagates.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getNewPhotoPath() {
        // The file name is the current time in milliseconds, so two calls in the same millisecond
        // return the same path. The pic directory is created as a side effect.
        return getPicDirPath() + "/" + System.currentTimeMillis() + ".jpg";
    }

    public static String getPicDirPath() {
        String filePath = AppEnvUtils.getFbsMarketDir(AppManager.getAppManager().getContext()) + "/pic";
        File fileDirectory = new File(filePath);
        // Creates the directory chain on first use. The mkdirs result is ignored, so the returned
        // path may name a directory that does not exist.
        if (!fileDirectory.exists()) {
            fileDirectory.mkdirs();
        }
        return filePath;
    }

    public static String getPhoneDirPath() {
        String filePath = AppEnvUtils.getFbsMarketDir(AppManager.getAppManager().getContext()) + "/phone";
        File fileDirectory = new File(filePath);
        // Same create-on-demand rule as getPicDirPath, under the phone subdirectory.
        if (!fileDirectory.exists()) {
            fileDirectory.mkdirs();
        }
        return filePath;
    }

    /**
     * 获取在配置信息中配置的值
     *
     * @param context 上下文
     * @param metaKey key
     * @return value
     */
    private static String getMetaData(Context context, String metaKey) {
        String resultData = null;
        // A null context or an empty key skips the lookup and returns null.
        if (context != null && !TextUtils.isEmpty(metaKey)) {
            try {

                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    // GET_META_DATA is required for metaData to be filled; without it metaData
                    // stays null and the method returns null.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null && applicationInfo.metaData != null) {

                        // Bundle.getString returns null when the key is missing or holds a
                        // non-string value, such as a number written in the manifest.
                        resultData = applicationInfo.metaData.getString(metaKey);
                        LogUtils.error("resultData：" + resultData);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                LogUtils.error(Log.getStackTraceString(e));
            }

        }

        return resultData;
    }

    /**
     * @param context
     * @param appId   进程名称
     * @return 此进程是否存在
     */
    public static boolean isProcessRunning(Context context, String appId) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcessList = mActivityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which is treated as not running.
        if (runningProcessList == null) {
            return false;
        }

        // Only the entry whose pid matches the calling process counts. The result therefore says
        // whether the current process itself is named appId, not whether another process with that
        // name exists.
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : runningProcessList) {
            if (process.pid == myPid && TextUtils.equals(process.processName, appId)) {
                return true;
            }
        }
        return false;
    }

    public static Intent createImagePickerIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // A null title makes the chooser use the system default title.
        return Intent.createChooser(intent, null);
    }

    public static Intent createCameraIntent(Context context, File tempFile) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The Uri comes from FileUriHelper. retrieveImagePath later reads this same extra back,
        // but it only turns file-scheme Uris into paths.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(context, tempFile));
        return intent;
    }

    public static boolean ensureImeiDir() {
        // Uses the same imei path that isImeiFileAbsent checks. Returns true if anything already
        // exists at the path; otherwise returns the mkdirs result.
        String filePath = AppEnvUtils.getFbsMarketDir(AppManager.getAppManager().getContext()) + "/imei";
        File _file = new File(filePath);
        if (!_file.exists()) {
            return _file.mkdirs();
        }
        return true;
    }

    /**
     * 获取文件的 Uri
     *
     * @param context 上下文
     * @param file    需要转换为 uri 的文件
     * @return 转换后的 uri
     */
    private static Uri getFileUri(Context context, File file) {
        return FileUriHelper.getInstance(context).getUri(file);
    }

    public static void writeStringToFile(String filePath, String content) {
        File file = new File(filePath);
        BufferedOutputStream bos = null;
        try {
            // Opening without append replaces any existing content. getBytes uses the platform
            // default charset, which is the same charset readFileToString decodes with.
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bos.write(content.getBytes());
            bos.flush();
            bos.close();
        } catch (Throwable e) {
            LogUtils.error(Log.getStackTraceString(e));
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ioe) {
                    LogUtils.error(Log.getStackTraceString(ioe));
                }
            }

        }

    }

    public static boolean isImeiFileAbsent() {
        String filePath = AppEnvUtils.getFbsMarketDir(AppManager.getAppManager().getContext()) + "/imei";
        File file = new File(filePath);
        // True only when nothing exists at the imei path, whether a file or a directory.
        return !file.exists();
    }

    public static String readFileToString(String filePath) {
        File file = new File(filePath);
        // A missing file returns null without logging, the same result as a read failure.
        if (file.exists()) {
            BufferedReader reader = null;

            String content;
            try {
                reader = new BufferedReader(new InputStreamReader(new BufferedInputStream(new
                        FileInputStream(file))));
                StringBuffer buffer = new StringBuffer();

                // Reads in 1024-character chunks until read returns -1. For example, a
                // 2500-character file takes reads of 1024, 1024 and 452.
                char[] chars = new char[1024];
                int count;
                while ((count = reader.read(chars)) != -1) {
                    buffer.append(chars, 0, count);
                }

                reader.close();
                content = buffer.toString();
                return content;
            } catch (Throwable e) {
                LogUtils.error(Log.getStackTraceString(e));
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ioe) {
                        LogUtils.error(Log.getStackTraceString(ioe));
                    }
                }

            }
        }

        return null;
    }

    /**
     * 检索生成的图片的路径，返回的值有可能为null
     *
     * @param context      上下文
     * @param cameraIntent 照相的Intent对象
     * @param pickedIntent 选择相册走回的onActivityResult的Intent对象
     * @return 检索到的路径，可能为null
     */
    public static String retrieveImagePath(Context context, Intent cameraIntent, Intent pickedIntent) {
        String path = null;

        try {
            // The picked result is tried first, and its path is returned early only when something
            // exists there.
            if (pickedIntent != null) {
                Uri uri = pickedIntent.getData();
                if (uri != null) {
                    path = UriPathResolver.getPath(context, uri);
                }
                // When the picked path does not exist, path keeps that value and is returned
                // unless the camera branch below overwrites it.
                if (fileExists(path)) {
                    return path;
                }
                LogUtils.debug("topic", String.format("retrievePath failed from dataIntent:%s, extras:%s",
                        pickedIntent, pickedIntent.getExtras()));
            }

            if (cameraIntent != null) {
                Uri uri = (Uri) cameraIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                if (uri != null) {
                    String schema = uri.getScheme();
                    // Only file-scheme Uris yield a path; a content Uri leaves path unchanged.
                    if (schema != null && schema.startsWith("file")) {
                        path = uri.getPath();
                    }
                }
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    // A missing camera file is only logged, and the path is still returned.
                    if (!file.exists() || !file.isFile()) {
                        LogUtils.debug("topic", String.format("retrievePath file not found from " +
                                "sourceIntent path:%s", path));
                    }
                }
            }

        } finally {
            // Runs on every exit, including the early return, so the logged value matches the
            // returned one unless an exception escapes.
            LogUtils.debug("topic", "retrievePath(" + cameraIntent + "," + pickedIntent + ") ret: " +
                    path);
        }

        return path;
    }

    /**
     * 打开QQ去聊天
     *
     * @param context Context
     * @param qqNum   QQ号
     */
    public static void openQqChat(Context context, String qqNum) {
        // When the package is missing, shows a short toast instead of starting the chat.
        if (isQqInstalled(context)) {
            // The number is appended to the uin query parameter without encoding.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum;// uin是发送过去的qq号码
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "您尚未安装QQ客户端", Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean fileExists(String path) {
        // Null and empty paths both count as missing.
        if (TextUtils.isEmpty(path)) {
            return false;
        } else {
            File file = new File(path);
            // exists is true for directories as well as files.
            return file.exists() ? true : false;
        }
    }

    /**
     * 拨打电话
     *
     * @param context     Context
     * @param phoneNumber 电话号码
     */
    public static void dialPhone(Context context, String phoneNumber) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            // NEW_TASK lets this start from a non-activity context, such as the application
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "请检查手机是否支持拨打电话的功能", Toast.LENGTH_SHORT).show();
            LogUtils.error(Log.getStackTraceString(e));
        }
    }


}
