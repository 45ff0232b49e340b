/*
 * Keeps the app's settings and one-time markers in the private SharedPreferences file named by
 * SETTINGS_PREF_NAME, through a shared instance that holds the Context from the first getInstance
 * call. initDefaultSettings opens that file and seeds each known key only when it is absent. Many
 * getters and setters use prefs without opening it, so initDefaultSettings, or a method that opens
 * the file lazily, must run first. The isFirstRun methods test and set a marker key in one step.
 * The per-user marker joins the package version name with the session user id. Every write uses
 * commit, which saves to disk before returning.
 */
package com.daltavio.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;

import java.io.IOException;

public class AppSettings {

    public static final int PAGE_SIZE_LIMIT = 10;

    public static final String CODE_LXDL = "LXDL";
    public static final String CODE_SS = "SS";
    public static final String CODE_AZYY = "AZYY";
    public static final String CODE_SJYY = "SJYY";
    public static final String CODE_WSGRXX = "WSGRXX";
    public static final String CODE_FXYY = "FXYY";
    public static final String CODE_ZYY = "ZYY";
    public static final String CODE_ZYX = "ZYX";
    public static final String CODE_SJBF = "SJBF";
    public static final String CODE_BDSJ = "BDSJ";
    public static final String CODE_FBS123 = "FBS123";
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;

    /**
     * These are mutable process-wide flags, not constants. Any code may flip them, and they go
     * back to true only when the process restarts.
     */
    public static boolean IS_FIRST_IN = true;
    public static boolean IS_FIRST_CHECK = true;

    public static String ORDER_DB_NAME = "FZSOrderDB";

    /**
     * 设置的prefs名称
     */
    public static final String SETTINGS_PREF_NAME = "setting";
    public static final String SOFTDATA_PREF_NAME = "SOFTDATA";
    public static final String MARKET_PREF_NAME = "FBSMARKET";

    public static final String CATEGORY_LIST_KEY = "Categorylist";
    public static final String TASK_LIST_KEY = "tasklist";
    public static final String CATEGORY_NEWS_LIST_KEY = "CategoryNewslist";
    public static final String HOT_KEYWORD_LIST_KEY = "HotKeyWordlist";
    public static final String SHARE_APP_LIST_KEY = "ShareAppList";
    public static final String UPDATE_RESULT_KEY = "UpdateResult";

    public static final int CACHE_LIST_SIZE = 10;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int PAGE_SIZE = 20;
    public static final int LOAD_MORE_SIZE = 20;
    public static final String CODE_DXXF0001 = "DXXF0001";
    public static final String CODE_DXXF0002 = "DXXF0002";
    public static final String CODE_DXXF0003 = "DXXF0003";
    public static final int SMALL_PAGE_SIZE = 10;
    public static final int RECENT_LIMIT = 10;

    private static AppSettings INSTANCE = null;

    private Context context;
    /**
     * Stays null until initDefaultSettings or one of the lazy-opening methods assigns it. Methods
     * without a null check throw NullPointerException if they are called before that.
     */
    private SharedPreferences prefs;

    public AppSettings(Context context) {
        this.context = context;
    }

    /**
     * Returns the single shared instance, creating it on the first call with that call's Context.
     * Contexts passed on later calls are ignored.
     */
    public static AppSettings getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new AppSettings(context);
        }
        return INSTANCE;
    }

    public boolean isWifiAutoDown() {
        return prefs.getBoolean("isWifiAutoDown", false);
    }

    public boolean isWifiMode() {
        return prefs.getBoolean("isWifiMode", true);
    }



    /**
     * 记录指定用户在当前版本下已显示。
     */
    public void markShowedForUser() {
        // If any link in the session chain is null or throws, id stays empty and the key falls
        // back to the version name alone.
        String id = "";
        try {
            id = UserSession.getInstance().getUserEntity().getValueObject().getUserInfo().getUser().getFOperUserId() + "";
        } catch (Throwable t) {
            LogUtils.error(Log.getStackTraceString(t));
        }
        // The key is the version name followed by the user id; for example, version "3.1.0" and id
        // 42 give "3.1.042". isFirstRunForUser checks only whether the key is present, so the
        // stored "has_show" value itself is not read there. Whenever the package lookup succeeds,
        // this method and isFirstRunForUser build the same key.
        prefs.edit().putString(getVersionNameOrUnknown()+id, "has_show").commit();
    }

    public void initDefaultSettings() {
        // Must run before the getters and setters that use prefs without a null check. If prefs
        // was opened lazily earlier, this reopens the same file.
        prefs = context.getSharedPreferences(SETTINGS_PREF_NAME, Context.MODE_PRIVATE);
        // Wifi模式设定
        if (!prefs.contains("isWifiMode")) {
            prefs.edit().putBoolean("isWifiMode", true).commit();
        }
        // 自动安装设定
        if (!prefs.contains("isAutoInstall")) {
            prefs.edit().putBoolean("isAutoInstall", true).commit();
        }
        // 资源更新提醒
        if (!prefs.contains("isRemindUpdate")) {
            prefs.edit().putBoolean("isRemindUpdate", true).commit();
        }
        // 接收消息通知设定
        if (!prefs.contains("isReceiverNotify")) {
            prefs.edit().putBoolean("isReceiverNotify", true).commit();
        }
        // Wifi网络自动开始下载
        if (!prefs.contains("isWifiAutoDown")) {
            prefs.edit().putBoolean("isWifiAutoDown", false).commit();
        }
        // 下载安装包后自动删除安装包
        if (!prefs.contains("isAutoDelAPK")) {
            prefs.edit().putBoolean("isAutoDelAPK", false).commit();
        }
        // 隐藏已经安装的应用
        if (!prefs.contains("isHideInstalledAPP")) {
            prefs.edit().putBoolean("isHideInstalledAPP", true).commit();
        }
        // 静默安装
        if (!prefs.contains("isRootInstalledAPP")) {
            prefs.edit().putBoolean("isRootInstalledAPP", false).commit();
        }
        // 安装位置
        if (!prefs.contains("installLocation")) {
            prefs.edit().putInt("installLocation", 0).commit();
        }
        if (!prefs.contains("hasShortcut")) {
            prefs.edit().putBoolean("hasShortcut", false).commit();
        }

        // 程序自动安装
        if (!prefs.contains("isAutoClickInstall")) {
            prefs.edit().putBoolean("isAutoClickInstall", false).commit();
        }

        // 自动点击安装次数
        if (!prefs.contains("autoClickCount")) {
            prefs.edit().putInt("autoClickCount", 1).commit();
        }

        if (!prefs.contains("isShowMark")) {
            prefs.edit().putBoolean("isShowMark", true).commit();
        }
    }

    /**
     * 获取appversioncode
     */
    public int getAppVersionCode() {

        // Opens the file lazily, so this works before initDefaultSettings. Every method with this
        // null check follows the same pattern.
        if (prefs == null) {
            prefs = context.getSharedPreferences(SETTINGS_PREF_NAME, Context.MODE_PRIVATE);
        }

        // Returns the value last stored by setAppWithHotFixVer, or 0 if nothing has been stored.
        return prefs.getInt("appVersioncode", 0);

    }

    /**
     * 获取自动点击安装次数
     */
    public int getAutoClickCount() {

        if (prefs == null) {
            prefs = context.getSharedPreferences(SETTINGS_PREF_NAME, Context.MODE_PRIVATE);
        }

        // The default of 1 matches the value initDefaultSettings seeds, so the result is the same
        // before and after seeding.
        return prefs.getInt("autoClickCount", 1);

    }

    /**
     * 获取hotFixVersioncode字段
     */
    public String getHotFixVersion() {
        // Returns an empty string until setHotFixVersion stores a value.
        return prefs.getString("hotFixVersioncode", "");
    }

    public int getInstallLocation() {
        return prefs.getInt("installLocation", 0);
    }

    /**
     * 获取versionName字段的值
     *
     * @return version
     */
    public String getAppVersionName() {

        // Stays empty if the package lookup throws NameNotFoundException, whereas
        // getVersionNameOrUnknown reports "unknown" in that case.
        String versionName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
            int versionCode = info.versionCode;
            String packageName = info.packageName;


        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
        return versionName;
    }

    public int getVersionCode() {

        // Any exception during the lookup is swallowed, and 0 is returned.
        int versionCode = 0;
        try {
            String pkName = context.getPackageName();
            versionCode = context.getPackageManager().getPackageInfo(pkName, 0).versionCode;
        } catch (Exception e) {
        }

        return versionCode;

    }

    public String getVersionNameOrUnknown() {

        // "unknown" survives only when the lookup throws. Otherwise this returns the same name as
        // getAppVersionName.
        String versionName = "unknown";
        try {
            String pkName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
        }

        return versionName;

    }



    public boolean isAutoDelApk() {
        return prefs.getBoolean("isAutoDelAPK2", true);
    }

    /**
     * 是否自动安装
     *
     * @return false, 不自动安装;true, 自动安装
     */
    public boolean isAutoInstall() {
        return prefs.getBoolean("isAutoInstall", true);
    }

    /**
     * 程序自动安装
     *
     * @return false, 不自动安装;true, 自动安装
     */
    public boolean isAutoClickInstallEnabled() {
        if (prefs == null) {
            prefs = context.getSharedPreferences(SETTINGS_PREF_NAME, Context.MODE_PRIVATE);
        }
        return prefs.getBoolean("isAutuClickInstall", false);
    }

    /**
     * 是否创建了快捷
     */
    public boolean isSpeedIconCreated() {
        if (prefs == null) {
            prefs = context.getSharedPreferences(SETTINGS_PREF_NAME, Context.MODE_PRIVATE);
        }
        // The answer comes from whether the marker exists, not from its stored 0. The first call
        // writes the marker and returns false, and every later call returns true.
        if (prefs.contains("isCreateSpeedIcon")) {
            return true;

        } else {
            prefs.edit().putInt("isCreateSpeedIcon", 0).commit();
            return false;
        }
    }

    /**
     * Test-and-set: the first call finds no V2_0_0 marker, writes it and returns true. Every later
     * call returns false, even across restarts, because the marker is committed. This method uses
     * prefs without opening it.
     */
    public boolean isFirstRunV200() {
        if (prefs.contains("V2_0_0")) {
            return false;
        } else {
            prefs.edit().putInt("V2_0_0", 0).commit();
            return true;
        }
    }

    public boolean isHideInstalledApps() {
        return prefs.getBoolean("isHideInstalledAPPS", true);
    }

    public boolean isReceiverNotify() {
        return prefs.getBoolean("isReceiverNotify", false);
    }

    public boolean isRemindUpdate() {
        return prefs.getBoolean("isRemindUpdate", false);
    }

    public boolean isRootInstalledApp() {
        return prefs.getBoolean("isRootInstalledAPP", false);
    }

    /**
     * Stores the value under appVersioncode, the key getAppVersionCode reads.
     */
    public void setAppWithHotFixVer(int version) {
        prefs.edit().putInt("appVersioncode", version).commit();
    }

    /**
     * 设置自动安装次数
     */
    public void setAutoClickCount(int count) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(SETTINGS_PREF_NAME, Context.MODE_PRIVATE);
        }
        prefs.edit().putInt("autoClickCount", count).commit();
    }

    /**
     * 设置是否自动删除APK
     *
     * @param autoDel true:删除false:不删除
     */
    public void setAutoDelAPK(boolean autoDel) {
        prefs.edit().putBoolean("isAutoDelAPK2", autoDel).commit();
    }

    public void setAutoInstall(boolean bIsAutoInstall) {
        prefs.edit().putBoolean("isAutoInstall", bIsAutoInstall).commit();
    }

    public void setAutuClickInstall(boolean bIsAutoInstall) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(SETTINGS_PREF_NAME, Context.MODE_PRIVATE);
        }
        prefs.edit().putBoolean("isAutuClickInstall", bIsAutoInstall).commit();
    }

    public void setHasShortcut(boolean hasShortcut) {
        prefs.edit().putBoolean("hasShortcut", hasShortcut).commit();
    }

    public void setHideInstalledAPP(boolean hideInstalledAPP) {
        prefs.edit().putBoolean("isHideInstalledAPPS", hideInstalledAPP).commit();
    }

    /**
     * 设置hotFixVersioncode字段的值
     *
     * @param version 热修复版本
     */
    public void setHotFixVersion(String version) {
        prefs.edit().putString("hotFixVersioncode", version).commit();
    }

    /**
     * 设置安装位置
     */
    public void setInstallLocation(int location) {
        // The value is saved first, so it is kept even if the shell command fails. exec only
        // launches "pm set-install-location" with the number; it does not wait for the command or
        // check its exit status. An IOException from launching is only logged.
        prefs.edit().putInt("installLocation", location).commit();
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec("pm set-install-location " + location);
        } catch (IOException e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    public void setIsShowMark(boolean isShow) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(SETTINGS_PREF_NAME, Context.MODE_PRIVATE);
        }
        prefs.edit().putBoolean("isShowMark", isShow).commit();

    }

    public void setIsShowMark2(boolean isShow) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(SETTINGS_PREF_NAME, Context.MODE_PRIVATE);
        }
        prefs.edit().putBoolean("isShowMark2", isShow).commit();

    }

    public void setIsShowMark3(boolean isShow) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(SETTINGS_PREF_NAME, Context.MODE_PRIVATE);
        }
        prefs.edit().putBoolean("isShowMark3", isShow).commit();

    }

    public void setReceiverNotify(boolean receiverNotify) {
        prefs.edit().putBoolean("isReceiverNotify", receiverNotify).commit();
    }

    public void setRemindUpdate(boolean isRemindUpdate) {
        prefs.edit().putBoolean("isRemindUpdate", isRemindUpdate).commit();
    }

    public void setRootInstalledAPP(boolean rootInstalledAPP) {
        // Only enabling writes 1 to the separate "install" preferences file; disabling leaves that
        // file's value as it was.
        if (rootInstalledAPP) {
            SharedPreferences pref = context.getSharedPreferences("install", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("install", 1);
            editor.commit();
        }

        prefs.edit().putBoolean("isRootInstalledAPP", rootInstalledAPP).commit();
    }

    public void setWifiAutoDown(boolean isWifiAutoDown) {
        prefs.edit().putBoolean("isWifiAutoDown", isWifiAutoDown).commit();
    }

    public void setWifiMode(boolean wifiMode) {
        prefs.edit().putBoolean("isWifiMode", wifiMode).commit();
    }

    /**
     * 当前版本下该用户是否尚未显示过
     */
    public boolean isFirstRunForUser() {
        String id = "";
        try {
            id = UserSession.getInstance().getUserEntity().getValueObject().getUserInfo().getUser().getFOperUserId() + "";
        } catch (Throwable t) {
            LogUtils.error(Log.getStackTraceString(t));
        }
        // Uses the same key shape as markShowedForUser, so this stays true for a user until that
        // method runs under the same version name. A new version name or a different user id makes
        // it true again.
        String key = getAppVersionName() + id;
        return !prefs.contains(key);
    }

    public boolean isV3GuideNeeded() {
        if (prefs == null) {
            prefs = context.getSharedPreferences(SETTINGS_PREF_NAME, Context.MODE_PRIVATE);
        }

        // Reads the marker that isFirstRunV300 writes, without setting it. It therefore keeps
        // returning true until isFirstRunV300 has been called once.
        return !prefs.contains("V3_0_0_Guide");
    }

    public boolean isFirstRunV300() {
        if (prefs == null) {
            prefs = context.getSharedPreferences(SETTINGS_PREF_NAME, Context.MODE_PRIVATE);
        }

        // Test-and-set on the same marker that isV3GuideNeeded reads. The first call writes the
        // marker and returns true; later calls return false.
        if (prefs.contains("V3_0_0_Guide")) {
            return false;
        } else {
            prefs.edit().putInt("V3_0_0_Guide", 0).commit();
            return true;
        }
    }

    /**
     * Works like isFirstRunV200 but with its own marker key, and it also does not open prefs
     * lazily.
     */
    public boolean isFirstRunV230() {
        if (prefs.contains("V2_3_0_Main")) {
            return false;
        } else {
            prefs.edit().putInt("V2_3_0_Main", 0).commit();
            return true;
        }
    }

    public boolean isShowMark() {
        if (prefs == null) {
            prefs = context.getSharedPreferences(SETTINGS_PREF_NAME, Context.MODE_PRIVATE);
        }
        // The default of true matches the value initDefaultSettings seeds. isShowMark2 and
        // isShowMark3 also default to true but are never seeded, so they read true until their
        // setters store false.
        return prefs.getBoolean("isShowMark", true);

    }

    public boolean isShowMark2() {
        if (prefs == null) {
            prefs = context.getSharedPreferences(SETTINGS_PREF_NAME, Context.MODE_PRIVATE);
        }

        return prefs.getBoolean("isShowMark2", true);

    }

    public boolean isShowMark3() {
        if (prefs == null) {
            prefs = context.getSharedPreferences(SETTINGS_PREF_NAME, Context.MODE_PRIVATE);
        }

        return prefs.getBoolean("isShowMark3", true);

    }

    public boolean isShortcutCreated() {
        return prefs.getBoolean("hasShortcut", false);
    }

    public void saveRootInstallResult(boolean rootInstalledAPP, int result) {
        // Unlike setRootInstalledAPP, this writes the result code to the "install" file for both
        // true and false, before the flag goes into the main file.
        SharedPreferences pref = context.getSharedPreferences("install", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("install", result);
        editor.commit();


        prefs.edit().putBoolean("isRootInstalledAPP", rootInstalledAPP).commit();
    }

    public String getDefaultId() {
        return "88888888";
    }
}
