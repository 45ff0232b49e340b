/*
 * Decides where the app goes at launch and then finishes itself. On a first launch it adds a
 * home-screen shortcut unless one with the same name and intent exists, then opens the guide.
 * Later launches open the splash advert when a stored image URL exists; otherwise they open
 * SoftUpdateActivity or MainActivity according to the incoming extra. The private helpers below
 * check for and install a shortcut through the launcher's favorites provider and the
 * INSTALL_SHORTCUT broadcast.
 */
package com.daltavio.cn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.daltavio.cn.FBSMarket.AppInfo;
import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.base.utils.SharedPrefsHelper;
import com.daltavio.cn.util.ShortcutCreator;
import com.daltavio.cn.util.ShortcutUtils;
import com.daltavio.cn.util.TopActivityHolder;
import com.umeng.message.PushAgent;

import java.util.List;

/**
 * 闪屏界面
 */
public class WelComeActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (this.isFinishing()) {
			return;
		}
		// Push setup runs before the branches, so it happens on every launch path.
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();
		mPushAgent.setDebugMode(false);
		mPushAgent.setResourcePackageName("com.daltavio.cn.FBSMarket");
		PushAgent.getInstance(this).onAppStart();
		if (AppInfo.getInstance().isFirstLaunch()) {
			// The check and the creation both use createLauncherIntent, so an existing shortcut is
			// matched against the same intent that would be created.
			if (!ShortcutUtils.hasShortcut(this, "星河市场", createLauncherIntent())) {
				ShortcutCreator
						.createShortcut(this, createLauncherIntent(), "星河市场", false,
								BitmapFactory.decodeResource(getResources(),
										R.mipmap.fzs_launcher));
			} else {
				FBSApplication.getInstance().showToast("快捷方式已存在");
			}
			openActivity(GuideActivity.class);
			finish();
		}
		else {
			// A null or empty stored URL means no advert; any other value is passed on as imageUrl
			// for SplashAdActivity to load.
			String url = SharedPrefsHelper.getStringPref(this, "Splash_URL_5.0", "");
			boolean showAd = true;
			if (url == null) {
				showAd = false;
			} else if (TextUtils.isEmpty(url)) {
				showAd = false;
			}

			if (showAd) {
				Bundle bundle = new Bundle();
				bundle.putString("imageUrl", url);
				openActivityWithBundle(SplashAdActivity.class, bundle);
				finish();
			} else {
				Intent intent = getIntent();
				// incoming defaults to 0. Only the value 1 routes to the update screen; every
				// other value, or a missing intent, goes to MainActivity.
				int type = 0;
				if (intent != null){
					type = intent.getIntExtra("incoming", 0);
				}
				if( type ==1 ){
					intent = new Intent(WelComeActivity.this, SoftUpdateActivity.class);
					startActivity(intent);
				} else {
					intent = new Intent(WelComeActivity.this, MainActivity.class);
					startActivity(intent);
				}

				finish();
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back exits the whole app through TopActivityHolder and is consumed, so the default
			// handling never runs.
			TopActivityHolder.getInstance().prepareExit((Context) this);
			TopActivityHolder.getInstance().exitApp();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void createShortcut() {

		// Returns early when the launcher already lists the app name or AppInfo records an earlier
		// creation; the flag is set before the broadcast is sent.
		if (hasShortcut() || AppInfo.getInstance().isShortcutCreated()) {
			return;
		}

		Intent actionIntent = new Intent();
		actionIntent.setClassName(this, this.getClass().getName());
		AppInfo.getInstance().setShortcutCreated(true);
		Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		// duplicate=false asks the launcher not to add a second icon with the same name; the
		// shortcut reopens this activity by its class name.
		intent.putExtra("duplicate", false);
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, actionIntent);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, R.mipmap.fzs_launcher));

		setResult(RESULT_OK, intent);
		sendBroadcast(intent);
	}

	private boolean hasShortcut() {
		String authority;
		boolean hasInstall = false;
		// The launcher's settings provider is located by the permission that guards it. When no
		// installed provider uses that permission, the authority falls back to launcher on SDK 8
		// and below and to launcher2 above that.
		authority = findProviderAuthority(FBSApplication.getInstance(), "com.android.launcher.permission.READ_SETTINGS");
		if (authority == null) {
			if (Integer.parseInt(Build.VERSION.SDK) <= 8) {
				authority = "com.android.launcher.settings";
			} else {
				authority = "com.android.launcher2.settings";
			}
		}
		final Uri CONTENT_URI = Uri.parse("content://" + authority+ "/favorites?notify=true");
		Cursor cursor = null;
		try {

			// Any favorites row titled with the app name counts as installed; a failed query is
			// logged and reported as false.
			cursor = getContentResolver().query(CONTENT_URI,
					new String[] { "title" }, "title=?",
					new String[] { getString(R.string.app_name) }, null);
			if (cursor != null && cursor.moveToNext()) {
				hasInstall = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return hasInstall;
	}

	/**
	 * 通过permission查询对应ContentProvider的authority
	 */
	private String findProviderAuthority(Context context, String permission) {
		// Scans each installed package's providers in order and returns the first authority whose
		// read or write permission equals the given one; a null permission or no match gives null.
		if (null == permission) {
			return null;
		}
		PackageManager pm = context.getPackageManager();

		List<PackageInfo> installedPackages = pm.getInstalledPackages(PackageManager.GET_PROVIDERS);
		ProviderInfo[] providers;
		int index;
		if (installedPackages != null) {
			for (PackageInfo packageinfo : installedPackages) {
				providers = packageinfo.providers;
				if (providers != null) {
					for (index = 0; index < providers.length; index++) {
						if (permission.equals(providers[index].readPermission)) {
							return providers[index].authority;
						} else if (permission.equals(providers[index].writePermission)) {
							return providers[index].authority;
						}
					}
				}
			}
		}

		return null;
	}

	private Intent createLauncherIntent() {
		// An intent with action MAIN and the default category, aimed at this class, is what the
		// launcher shortcut fires.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setClass(this, WelComeActivity.class);
		return intent;
	}

}
