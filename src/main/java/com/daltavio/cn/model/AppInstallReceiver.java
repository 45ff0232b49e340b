/*
 * Listens for package install and removal broadcasts and updates the matching FBSSoftInfo, if
 * SoftInfoFactory knows the package. On install, it clears the update flag when the installed
 * versionCode is at least the record's. It then marks the record installed, asks JiFenManager to
 * award points if a user is logged in, and reports success to DownloadTaskManager. On removal, the
 * flag is cleared if the package still resolves at that version or higher. Otherwise the result is
 * reported as failed. Unknown packages are ignored.
 */
package com.daltavio.cn.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.login.LoginManager;
import com.daltavio.cn.pojo.FBSSoftInfo;

public class AppInstallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// intent.getData().getSchemeSpecificPart()包名
		if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
			// The intent data is a "package:" URI whose scheme-specific part is the package name.
			String packgeName = intent.getData().getSchemeSpecificPart();
			FBSSoftInfo temp = SoftInfoFactory
					.getSoftInfoByPackageName(packgeName);
			if (temp != null) {
				PackageInfo pi = null;
				// Any lookup failure is swallowed and leaves pi null, which skips the version
				// comparison.
				try {
					pi = FBSApplication.getInstance().getPackageManager()
							.getPackageInfo(packgeName, 0);
				} catch (Throwable err) {
				}
				if (pi != null) {
					// Example: installed versionCode 12 against a record value of 10 means no
					// further update is needed.
					if (pi.versionCode >= temp.getVersionCode()) {
						temp.setNeedUpdate(false);
					}
				}
				temp.setStatus(TaskStatus.INSTALL_SUC);
                //安装刷新积分
                if (LoginManager.GetInstance().isLogin())JiFenManager.GetInstance().loadData("AZYY", LoginManager.GetInstance().getUserInfo().getmAuthToken(), temp.getSoftId());
				DownloadTaskManager.getInstance()
						.OnAppInstallResult(temp, true);
			}
		}
		if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
			String packgeName = intent.getData().getSchemeSpecificPart();
			FBSSoftInfo temp = SoftInfoFactory
					.getSoftInfoByPackageName(packgeName);
			if (temp != null) {
				PackageInfo pi = null;
				try {
					pi = FBSApplication.getInstance().getPackageManager()
							.getPackageInfo(packgeName, 0);
				} catch (Throwable err) {
				}
				// A package can still resolve here when it is being replaced rather than removed
				// outright, and then no failure is reported.
				if (pi != null && pi.versionCode >= temp.getVersionCode()) {
					temp.setNeedUpdate(false);
				} else {
					DownloadTaskManager.getInstance().OnAppInstallResult(temp,
							false);
				}
			}
		}
	}
}
