/*
 * Reads the app's version code, version name and label from PackageManager, through a shared
 * instance that keeps the Context of the first getInstance call. Each lookup returns a fixed
 * fallback value instead of throwing.
 */
package com.daltavio.base.utils;

import android.content.Context;

public class AppVersionInfo {
    public static String APP_CHANNEL = "2";

    private static AppVersionInfo instance = null;
    private Context appContext = null;

    public AppVersionInfo(Context appContext) {
        this.appContext = appContext;
    }

    public static AppVersionInfo getInstance(Context context) {
        if (instance == null) {
            instance = new AppVersionInfo(context);
        }

        return instance;
    }

    public int getVersionCode() {
        int versionCode = 0;
        try {
            String pkName = this.appContext.getPackageName();
            versionCode = this.appContext.getPackageManager().getPackageInfo(pkName, 0).versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }

    public String getVersionName() {
        // Returns "unknown" if the lookup throws; getVersionCode returns 0 in the same situation.
        String versionName = "unknown";
        try {
            String pkName = this.appContext.getPackageName();
            versionName = this.appContext.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
        }
        return versionName;
    }


    public String getAppName() {
        // Returns null both when no Context was given and when the label lookup throws.
        if (appContext == null) {
            return null;
        }
        try {
            return String.valueOf(appContext.getPackageManager().getApplicationLabel(appContext.getApplicationInfo()));
        } catch (Throwable e) {
            return null;
        }
    }
}
