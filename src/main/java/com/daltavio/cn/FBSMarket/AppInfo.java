/*
 * A lazily created singleton reads and writes the market's settings in one private
 * shared-preferences file, each under its own key, with a default returned while the key is
 * absent. Version name and code come from the package manager on each call and fall back to "" and
 * 0 if the app's own package is not found. The constructor and getPhoneScore take the context from
 * FBSApplication, so getInstance must not run before the application has set its instance. Writes
 * use apply, which queues the disk write and returns before it ends.
 */
package com.daltavio.cn.FBSMarket;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The market's settings (kept in shared preferences) and the facts about the installed app.
 */
public class AppInfo {

	private static final String PREFS_NAME = "fbs_app_info";

	private static AppInfo instance;

	private final SharedPreferences mPrefs;

	private AppInfo() {
		mPrefs = FBSApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Synchronized so that two threads calling at once cannot both see null and build two
	 * instances.
	 */
	public static synchronized AppInfo getInstance() {
		if (instance == null) {
			instance = new AppInfo();
		}
		return instance;
	}

	/**
	 * Looks the app's own package up anew on every call; the lookup failure is caught here so
	 * callers get null instead of an exception.
	 */
	private PackageInfo getPackageInfo() {
		try {
			Context context = FBSApplication.getContext();
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getVersionName() {
		PackageInfo info = getPackageInfo();
		return info == null ? "" : info.versionName;
	}

	public int getVersionCode() {
		PackageInfo info = getPackageInfo();
		return info == null ? 0 : info.versionCode;
	}

	/** True on the first call after installation only. */
	public boolean isFirstLaunch() {
		// A missing key counts as the first launch, and the flag is stored as false at once, so
		// every later call, across restarts, returns false.
		boolean first = mPrefs.getBoolean("first_launch", true);
		if (first) {
			mPrefs.edit().putBoolean("first_launch", false).apply();
		}
		return first;
	}

	public boolean isShortcutCreated() {
		return mPrefs.getBoolean("shortcut_created", false);
	}

	public void setShortcutCreated(boolean created) {
		mPrefs.edit().putBoolean("shortcut_created", created).apply();
	}

	public boolean isWifiOnlyDownload() {
		return mPrefs.getBoolean("wifi_only_download", false);
	}

	public void setWifiOnlyDownload(boolean wifiOnly) {
		mPrefs.edit().putBoolean("wifi_only_download", wifiOnly).apply();
	}

	public boolean isAutoInstall() {
		// auto_install and remind_update default to true, while the other boolean settings here
		// default to false until the user sets them.
		return mPrefs.getBoolean("auto_install", true);
	}

	public void setAutoInstall(boolean autoInstall) {
		mPrefs.edit().putBoolean("auto_install", autoInstall).apply();
	}

	public boolean isRemindUpdate() {
		return mPrefs.getBoolean("remind_update", true);
	}

	public void setRemindUpdate(boolean remind) {
		mPrefs.edit().putBoolean("remind_update", remind).apply();
	}

	public boolean isAutoDownload() {
		return mPrefs.getBoolean("auto_download", false);
	}

	public void setAutoDownload(boolean autoDownload) {
		mPrefs.edit().putBoolean("auto_download", autoDownload).apply();
	}

	public boolean isAutoDeleteApk() {
		return mPrefs.getBoolean("auto_delete_apk", false);
	}

	public void setAutoDeleteApk(boolean autoDelete) {
		mPrefs.edit().putBoolean("auto_delete_apk", autoDelete).apply();
	}

	public boolean isHideInstalledApp() {
		return mPrefs.getBoolean("hide_installed_app", false);
	}

	public void setHideInstalledApp(boolean hide) {
		mPrefs.edit().putBoolean("hide_installed_app", hide).apply();
	}

	public boolean isQuickInstall() {
		return mPrefs.getBoolean("quick_install", false);
	}

	public void setQuickInstall(boolean quickInstall) {
		mPrefs.edit().putBoolean("quick_install", quickInstall).apply();
	}

	/** Ordinal of SettingActivity's InstallLocation: 0 default, 1 memory, 2 sd card. */
	public int getInstallLocation() {
		return mPrefs.getInt("install_location", 0);
	}

	public void setInstallLocation(int location) {
		mPrefs.edit().putInt("install_location", location).apply();
	}

	/** The promotion picture is offered until the user has opened it once. */
	public boolean isPromoteEnabled() {
		// Reads the inverse of the stored flag, whose absence means not yet clicked, so promotion
		// starts enabled.
		return !mPrefs.getBoolean("promote_clicked", false);
	}

	public void setPromoteClicked() {
		mPrefs.edit().putBoolean("promote_clicked", true).apply();
	}

	/** The phone's score out of 100: the share of memory that is free. */
	public int getPhoneScore() {
		ActivityManager am = (ActivityManager) FBSApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		// Guards the division below against a zero or unknown total, in which case the full score
		// is given.
		if (info.totalMem <= 0) {
			return 100;
		}
		// Multiplying before dividing keeps the result from truncating to 0: with 1,500,000,000
		// bytes free of 4,000,000,000, the product is 150,000,000,000 and the score is 37.
		return (int) (info.availMem * 100 / info.totalMem);
	}
}
