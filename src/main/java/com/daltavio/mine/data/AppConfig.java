/*
 * Holds app-wide constants and a singleton that reads and writes user settings in the private
 * SharedPreferences file named setting, plus install results in a separate file named install.
 * getInstance creates the object, and init must then receive a Context; init stores it and seeds
 * default settings, server addresses and banner slots. Most getters and setters use the prefs
 * field directly. Some open it themselves when unset, but they still need the stored Context.
 * Several first-run checks write a marker key on their first call, so their answer changes on
 * later calls.
 */
package com.daltavio.mine.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import com.daltavio.base.log.LogUtils;

public class AppConfig {

    /**
     * These three and ENABLE_FLAG are not final, so any code can change them at run time for the
     * whole process.
     */
    public static String VERSION_TYPE_P = "01";
    public static String VERSION_TYPE_Q = "04";
    public static String VERSION_TYPE_R = "07";
    public static boolean ENABLE_FLAG = true;

    /**
     * Filled by initDefaults; getServerUrls returns this same list, so callers share it and can
     * modify it.
     */
    private List<String> serverUrls = new ArrayList<String>();
    public static final String UPDATE_RESULT_KEY = "UpdateResult";
    public static final String SHARE_APP_LIST_KEY = "ShareAppList";
    public static final String HOT_KEYWORD_LIST_KEY = "HotKeyWordlist";
    public static final String CATEGORY_LIST_KEY = "Categorylist";
    public static final String CATEGORY_NEWS_LIST_KEY = "CategoryNewslist";
    public static final String TASK_LIST_KEY = "tasklist";
    public static final String SOFTDATA_DIR = "SOFTDATA";
    public static final String FBS_MARKET_DIR = "FBSMARKET";

    public static final String AD_SLOT_RMYX[] = {"FZSAZ_RMYX", "480", "180"};

    public static final String AD_SLOT_RMYY[] = {"FZSAZ_RMYY", "480", "180"};

    public static final String AD_SLOT_GL[] = {"FZS_GL", "480", "180"};

    public static final String AD_SLOT_PC[] = {"FZS_PC", "480", "180"};

    public static final String AD_SLOT_YYTQSY[] = {"FZSAZ_YYTQSY", "720", "270"};

    public static final String AD_SLOT_QDYGGZDYM[] = {"FZSAZ_QDYGGZDYM", "720", "1100"};

    public static final String AD_SLOT_TJYYTQ[] = {"FZSAZ_TJYYTQ", "720", "166"};

    public static final String AD_SLOT_YXLBSY[] = {"FZSAZ_YXLBSY", "720", "270"};

    public static final String AD_SLOT_YYLBSY[] = {"FZSAZ_YYLBSY", "720", "270"};

    public static final String AD_SLOT_SYTJ1[] = {"FZSAZ_SYTJ1", "360", "150"};

    public static final String AD_SLOT_SYTJ2[] = {"FZSAZ_SYTJ2", "360", "150"};

    public static final String AD_SLOT_SYTJ3[] = {"FZSAZ_SYTJ3", "360", "150"};

    public static final String AD_SLOT_SYTJ4[] = {"FZSAZ_SYTJ4", "360", "150"};

    /**
     * Empty until init runs, then holds the four SYTJ slot arrays in order. Because it is static
     * and never cleared, each further init call appends the four entries again.
     */
    public static final List<String[]> BANNER_SLOTS = new ArrayList<>();

    public static final int MAX_INSTALL_RETRY = 10;

    public static final int MAX_DOWNLOAD_RETRY = 10;

    public static final int DEFAULT_LIMIT = 10;

    public static final int CODE_101 = 101;

    public static final int CODE_102 = 102;

    //PAGE_ID
    public static final String PAGE_ID_S = "1302";
    public static final String PAGE_ID_T = "2";
    public static final String PAGE_ID_U = "303";
    public static final String PAGE_ID_V = "13";
    public static final String PAGE_ID_W = "42";
    public static final String PAGE_ID_X = "16";

    public static final boolean DEBUG_MODE = true;

    public static final String CHANNEL_SS = "SS";

    public static final String CHANNEL_AZYY = "AZYY";

    public static final String CHANNEL_ZYX = "ZYX";

    public static final String CHANNEL_ZYY = "ZYY";

    public static final String CHANNEL_SJYY = "SJYY";

    public static final String CHANNEL_LXDL = "LXDL";

    public static final String CHANNEL_SJBF = "SJBF";

    public static final String CHANNEL_WSGRXX = "WSGRXX";

    public static final String CHANNEL_BDSJ = "BDSJ";

    public static final String CHANNEL_FXYY = "FXYY";

    public static final String PROMO_CODE_1 = "DXXF0001";

    public static final String PROMO_CODE_2 = "DXXF0002";
    public static final String PROMO_CODE_3 = "DXXF0003";


    public static final int PAGE_SIZE = 20;

    private static AppConfig instance = null;

    public static final String SETTINGS_PREF_NAME = "setting";

    private SharedPreferences prefs;

    private Context context;

    private AppConfig() {
    }

    /**
     * Created lazily under the class lock, so concurrent first calls get one object. Preference
     * access still needs init.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    private void initDefaults() {
        BANNER_SLOTS.add(AD_SLOT_SYTJ1);
        BANNER_SLOTS.add(AD_SLOT_SYTJ2);
        BANNER_SLOTS.add(AD_SLOT_SYTJ3);
        BANNER_SLOTS.add(AD_SLOT_SYTJ4);

        // serverUrls is not cleared first, so a second init adds both addresses again.
        serverUrls.add("http://www.appstore.example");
        serverUrls.add("http://10.20.100.47");
        prefs = context.getSharedPreferences(SETTINGS_PREF_NAME,
                Context.MODE_PRIVATE);
        // Each default is written only when its key is missing, so values the user has already
        // changed survive later init calls. commit writes synchronously, and its result is
        // ignored.
        if (!prefs.contains("isWifiMode")) {
            prefs.edit().putBoolean("isWifiMode", true).commit();
        }
        if (!prefs.contains("isAutoInstall")) {
            prefs.edit().putBoolean("isAutoInstall", true).commit();
        }
        if (!prefs.contains("isRemindUpdate")) {
            prefs.edit().putBoolean("isRemindUpdate", true).commit();
        }
        if (!prefs.contains("isReceiverNotify")) {
            prefs.edit().putBoolean("isReceiverNotify", true).commit();
        }
        if (!prefs.contains("isWifiAutoDown")) {
            prefs.edit().putBoolean("isWifiAutoDown", false).commit();
        }
        if (!prefs.contains("isAutoDelAPK")) {
            prefs.edit().putBoolean("isAutoDelAPK", false).commit();
        }
        if (!prefs.contains("isHideInstalledAPP")) {
            prefs.edit().putBoolean("isHideInstalledAPP", true).commit();
        }
        if (!prefs.contains("isRootInstalledAPP")) {
            prefs.edit().putBoolean("isRootInstalledAPP", false).commit();
        }
        if (!prefs.contains("installLocation")) {
            prefs.edit().putInt("installLocation", PackageInfo.INSTALL_LOCATION_AUTO).commit();
        }
        if (!prefs.contains("hasShortcut")) {
            prefs.edit().putBoolean("hasShortcut", false).commit();
        }

        if (!prefs.contains("isAutoClickInstall")) {
            prefs.edit().putBoolean("isAutoClickInstall", false).commit();
        }

        if (!prefs.contains("autoClickCount")) {
            prefs.edit().putInt("autoClickCount", 1).commit();
        }

        if (!prefs.contains("isShowMark")) {
            prefs.edit().putBoolean("isShowMark", true).commit();
        }

    }

    public int getAutoClickCount() {

        // Opens the settings file when prefs is unset. This still dereferences context, so init
        // must have stored one.
        if ( prefs == null )
        {
            prefs = context.getSharedPreferences(SETTINGS_PREF_NAME,
                    Context.MODE_PRIVATE);
        }
        return prefs.getInt( "autoClickCount" , 1 );
    }

    /**
     * Must run before any preference getter or setter. The Context is kept for the life of the
     * singleton and is also used for package lookups.
     */
    public void init(Context context){
        this.context = context;
        initDefaults();
    }

    public List<String> getServerUrls() {
        return serverUrls;
    }

    public int getInstallLocation() {
        return prefs.getInt("installLocation", PackageInfo.INSTALL_LOCATION_AUTO);
    }

    /**
     * Returns an empty string when the package lookup fails; only versionName is used from the
     * PackageInfo.
     */
    public String getVersionName() {
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            String pkgName = packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(Log.getStackTraceString(e));
        }

        return versionName;
    }

    public int getSuperCleanPoint() {
        if (prefs.contains("superclean_point")) {
            return prefs.getInt("superclean_point", 50);
        }
        // On the first call, nextFloat in [0, 1) times 5 truncates to 0..4, giving a score of 90
        // to 94: 0.73 gives 3.65, truncated to 3, so 93. That score is stored, and every later
        // call returns it through the branch above.
        SecureRandom random = new SecureRandom();
        int point = (int) (random.nextFloat() * 5f) + 90;
        prefs.edit().putInt("superclean_point", point).commit();
        return point;

    }

    /**
     * Returns 0 if anything in the lookup throws; the exception is dropped without logging.
     */
    public int getVersionCode() {
        int versionCode = 0;
        try {
            String packName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {

        }
        return versionCode;
    }

    /**
     * Falls back to unknown only when the lookup throws.
     */
    public String getVersionNameOrUnknown() {
        String info = "unknown";
        try {
            String packName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packName, 0);

            info = packageInfo.versionName;
        } catch (Exception e) {
        }
        return info;
    }

    /**
     * Reads isAutoDelAPK2, the key setAutoDelAPK writes, not the isAutoDelAPK key seeded by
     * initDefaults, so it returns true until setAutoDelAPK is called.
     */
    public boolean isAutoDelApk() {
        return prefs.getBoolean("isAutoDelAPK2", true);
    }

    public boolean isAutoInstall() {
        return prefs.getBoolean("isAutoInstall", true);
    }

    public boolean isAutoClickInstall() {
        if ( prefs == null )
        {
            prefs = context.getSharedPreferences(SETTINGS_PREF_NAME,
                    Context.MODE_PRIVATE);
        }
        // Reads isAutuClickInstall, the key setAutuClickInstall writes; the isAutoClickInstall
        // default seeded in initDefaults is not consulted.
        return prefs.getBoolean("isAutuClickInstall", false);
    }

    public boolean isSpeedIconCreated() {
        if ( prefs == null )
        {
            prefs = context.getSharedPreferences(SETTINGS_PREF_NAME,
                    Context.MODE_PRIVATE);
        }
        // The first call finds no key, writes it and returns false; every later call returns true.
        if (prefs.contains("isCreateSpeedIcon")) {
            return true;
        } else {
            prefs.edit().putInt("isCreateSpeedIcon", 0).commit();
        }
        return false;
    }

    public boolean isFirstRunV200() {
        // Returns true only on the first call, which records the V2_0_0 marker; checkV23Main and
        // checkV3Guide follow the same pattern with their own keys.
        if (prefs.contains("V2_0_0")) {
            return false;
        }
        prefs.edit().putInt("V2_0_0", 0).commit();
        return true;
    }

    public boolean isHideInstalledApps() {
        // Reads isHideInstalledAPPS, which setHideInstalledAPP writes; the seeded
        // isHideInstalledAPP key is separate.
        return prefs.getBoolean("isHideInstalledAPPS", true);
    }

    public boolean isReceiverNotify() {
        // The false fallback here and in isRemindUpdate applies only when the key is absent; after
        // init, both keys hold the seeded true.
        return prefs.getBoolean("isReceiverNotify", false);
    }

    public boolean isRemindUpdate() {
        return prefs.getBoolean("isRemindUpdate", false);
    }

    public boolean isRootInstalledApp() {
        return prefs.getBoolean("isRootInstalledAPP", false);
    }

    public boolean isGuideNeeded() {

        if ( prefs == null )
        {
            prefs = context.getSharedPreferences(SETTINGS_PREF_NAME,
                    Context.MODE_PRIVATE);
        }
        // Only reads the marker, so this stays true until checkV3Guide has written V3_0_0_Guide.
        if (prefs.contains("V3_0_0_Guide")) {
            return false;
        }
        return true;
    }

    public boolean checkV3Guide() {

        if ( prefs == null )
        {
            prefs = context.getSharedPreferences(SETTINGS_PREF_NAME,
                    Context.MODE_PRIVATE);
        }
        if (prefs.contains("V3_0_0_Guide")) {
            return false;
        }
        else {
            prefs.edit().putInt("V3_0_0_Guide", 0).commit();
        }
        return true;
    }


    public void setAutoClickCount( int count ) {

        if ( prefs == null )
        {
            prefs = context.getSharedPreferences(SETTINGS_PREF_NAME,
                    Context.MODE_PRIVATE);
        }
        prefs.edit().putInt( "autoClickCount" , count ).commit();
    }

    public void setAutoDelAPK(boolean isAutoDelAPK) {
        prefs.edit().putBoolean("isAutoDelAPK2", isAutoDelAPK).commit();
    }

    public void setAutoInstall(boolean isAutoInstall) {
        prefs.edit().putBoolean("isAutoInstall", isAutoInstall).commit();
    }

    public void setAutuClickInstall( boolean isAutoClickInstall) {
        if ( prefs == null )
        {
            prefs = context.getSharedPreferences(SETTINGS_PREF_NAME,
                    Context.MODE_PRIVATE);
        }
        prefs.edit().putBoolean("isAutuClickInstall", isAutoClickInstall) .commit();
    }

    public void setHasShortcut(boolean hasShortcut) {
        prefs.edit().putBoolean("hasShortcut", hasShortcut).commit();
    }

    public void setHideInstalledAPP(boolean isHideInstalledAPP_) {
        prefs.edit().putBoolean("isHideInstalledAPPS", isHideInstalledAPP_).commit();
    }


    /**
     * install location 0: auto; 1: internal; 2: external
     */
    public void setInstallLocation(int location) {
        prefs.edit().putInt("installLocation", location).commit();
        try {
            // After saving, runs the package manager shell command with the same location and
            // blocks until the process exits. The stored value is kept whether or not the command
            // succeeds. An interrupt restores the thread's interrupt flag.
            Process process = Runtime.getRuntime().exec("pm set-install-location " + location);
            process.waitFor();
        } catch (IOException e) {
            LogUtils.e(Log.getStackTraceString(e));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void setIsShowMark( boolean isShowMark ) {
        if ( prefs == null )
        {
            prefs = context.getSharedPreferences(SETTINGS_PREF_NAME,
                    Context.MODE_PRIVATE);
        }
        prefs.edit().putBoolean("isShowMark", isShowMark).commit();
    }

    public void setIsShowMark2( boolean isShowMark2 ) {
        if ( prefs == null )
        {
            prefs = context.getSharedPreferences(SETTINGS_PREF_NAME,
                    Context.MODE_PRIVATE);
        }
        prefs.edit().putBoolean("isShowMark2", isShowMark2).commit();
    }

    public void setIsShowMark3( boolean isShowMark3 ) {
        if ( prefs == null )
        {
            prefs = context.getSharedPreferences(SETTINGS_PREF_NAME,
                    Context.MODE_PRIVATE);
        }
        prefs.edit().putBoolean("isShowMark3", isShowMark3).commit();
    }


    public void setReceiverNotify(boolean isReceiverUnInstallPkgName) {
        prefs.edit().putBoolean("isReceiverNotify", isReceiverUnInstallPkgName).commit();
    }

    public void setRemindUpdate(boolean isRemindUpdate) {
        prefs.edit().putBoolean("isRemindUpdate", isRemindUpdate).commit();
    }

    public void setRootInstalledAPP(boolean isRootInstalledAPP) {
        // Enabling also writes 1 under install in the separate install file; disabling leaves that
        // file untouched.
        if (isRootInstalledAPP) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    "install", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("install", 1);
            editor.commit();
        }
        prefs.edit().putBoolean("isRootInstalledAPP", isRootInstalledAPP).commit();
    }

    public void setWifiAutoDown(boolean isWifiAutoDown) {
        prefs.edit().putBoolean("isWifiAutoDown", isWifiAutoDown).commit();
    }

    public void setWifiMode(boolean isWifiMode) {
        prefs.edit().putBoolean("isWifiMode", isWifiMode).commit();
    }

    public boolean checkV23Main() {
        if (prefs.contains("V2_3_0_Main")) {
            return false;
        }
        prefs.edit().putInt("V2_3_0_Main", 0).commit();
        return true;
    }

    public boolean isShowMark() {

        if ( prefs == null )
        {
            prefs = context.getSharedPreferences(SETTINGS_PREF_NAME,
                    Context.MODE_PRIVATE);
        }
        return prefs.getBoolean("isShowMark", true);
    }

    public boolean isShowMark2() {

        if ( prefs == null )
        {
            prefs = context.getSharedPreferences(SETTINGS_PREF_NAME,
                    Context.MODE_PRIVATE);
        }
        return prefs.getBoolean("isShowMark2", true);
    }

    public boolean isShowMark3() {

        if ( prefs == null )
        {
            prefs = context.getSharedPreferences(SETTINGS_PREF_NAME,
                    Context.MODE_PRIVATE);
        }
        return prefs.getBoolean("isShowMark3", true);
    }

    public boolean isWifiAutoDown() {
        return prefs.getBoolean("isWifiAutoDown", false);
    }

    public boolean isWifiMode() {
        return prefs.getBoolean("isWifiMode", true);
    }

    public boolean hasShortcut() {
        return prefs.getBoolean("hasShortcut", false);
    }

    public void saveRootInstallResult(boolean result, int installRes) {

        // Writes the raw install result to the install file and the boolean flag to the main
        // settings, each with a synchronous commit.
        SharedPreferences sharedPreferences = context.getSharedPreferences("install", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("install", installRes);
        editor.commit();

        prefs.edit().putBoolean("isRootInstalledAPP", result).commit();

    }

    public void setAppWithHotFixVer(int appWithHotFixVer) {
    }

    public void setHotFixVersion(String hotFixVersion) {
    }



    public final static int TYPE_NORMAL = 1,TYPE_SECOND = 2, TYPE_THIRD = 3, TYPE_FOURTH = 4,
            TYPE_FIFTH = 5, TYPE_SIXTH = 6, TYPE_SEVENTH = 7, DEFAULT_PAGE_SIZE = 20 ,ITEM_LIMIT = 10;


    /**
     * The value of VIP_KEY_VIPQAZQ ends with a space, so any string comparison against it must
     * include that space.
     */
    public static final String VIP_KEY_FZSCZZSM = "FZSCZZSM",VIP_KEY_VIPGWZB = "VIPGWZB", VIP_KEY_VIPCZDH = "VIPCZDH",
            VIP_KEY_VIPSRJX = "VIPSRJX", VIP_KEY_VIPZQ = "VIPZQ", VIP_KEY_VIPQAGWZB = "VIPQAGWZB", VIP_KEY_VIPQACZDH = "VIPQACZDH",
            VIP_KEY_VIPQASRJX = "VIPQASRJX", VIP_KEY_VIPQAZQ = "VIPQAZQ ";

}
