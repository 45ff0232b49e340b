/*
 * Holds one installed or downloadable app's record: names, version, icon, size, install location,
 * APK path and several status flags. The public fields are read and written directly, and only the
 * APK path and version name also have accessors. Equality looks only at package name and version
 * name.
 */
package com.daltavio.cn.data;

import android.graphics.drawable.Drawable;

public class RYCAPPInfo {

	public String appName;
	public String packageName;
	public String versionName;
	public int versionCode;
	public Drawable appIcon;
	public long appSize;
	public String odlVersion;
	public String newVersion;
	public boolean isOnsdcard;
	public String apkPath;
    public boolean isInstalled;
    public boolean isLastNew;
	public boolean isAvailable;
	public long isUserTime;
	public boolean isCheck;
	/**
	 * Every String starts as "" rather than null, so equals can call packageName.equals safely
	 * until a caller assigns null. isAvailable starts true, and isUserTime keeps its default of 0.
	 */
	public RYCAPPInfo() {
		appName = "";
		packageName = "";
		versionName = "";
		versionCode = 0;
		appIcon = null;
		appSize = 0;
		odlVersion = "";
		newVersion = "";
		isOnsdcard = false;
		apkPath = "";
        isInstalled = false;
        isLastNew = false;
        isAvailable = true;
        isCheck = false;
	}
	
	/**
	 * Two records are equal when both packageName and versionName match, so same-version entries
	 * with different versionCode or apkPath are treated as the same app. A null argument yields
	 * false.
	 */
	public boolean equals(Object obj) {

		RYCAPPInfo appinfo = (RYCAPPInfo)obj;
		if( appinfo == null ) {
			return false;
		} else {
			if ( this.packageName.equals(appinfo.packageName) &&
					this.versionName.equals(appinfo.versionName)) {
				return true;
			} else {
				return false;
			}
		}
	}

	public String getApkPath() {
		return this.apkPath;
	}

	public String getVersionName() {
		return this.versionName;
	}
	public void setVersionName(String name) {
		this.versionName = name;
	}
}
