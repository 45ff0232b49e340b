/*
 * Shows the app settings screen: six on/off preferences, a quick-install switch with an
 * install-location picker, the version name, and rows that open the about page, the agreement page
 * and an update check. Each switch reads its value from the AppInfo singleton when the screen is
 * built, and writes it back whenever the checkbox or its row is tapped, so AppInfo is the state
 * every handler shares. initSettings and initTitleBar both look views up by id, so they must run
 * after setContentView. The quick-install switch controls the install-location row through
 * updateInstallLocationState, and showInstallLocationDialog saves the chosen location as an
 * InstallLocation ordinal.
 */
package com.daltavio.cn.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.AppInfo;
import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.util.DensityUtils;
import com.daltavio.cn.util.DeviceSupport;
import com.daltavio.cn.util.UrlConfig;
import com.daltavio.cn.login.LoginManager;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.updatersdk.FZSUpdateChecker;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.changeskin.SkinManager;

/**
 * Handles only the three navigation rows registered at the top of initSettings; every other view
 * gets its own anonymous listener.
 */
public class SettingActivity extends BaseActivity implements OnClickListener {
	private CheckBox s_is_hideApk_cb;
	private CheckBox wifiModeCheckBox;
	private CheckBox autoInstallCheckBox;
	private CheckBox remindUpdateCheckBox;
	private CheckBox autoDownCheckBox;
	private CheckBox autoDelApkCheckBox;
	private TextView titleText;
	private ImageView titleHandlerIcon;
	private ImageView taskIcon;
	private ImageView searchIcon;
	private CheckBox autoInstallRootCheckBox;
	private ImageView installLocationArrow;
	private TextView installLocationTitle;
	private View installSiteView;
	private TextView installLocationText;
	private TextView versionNameText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(null);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_main);
		// Settings are bound before the title bar; both need the layout inflated by the previous
		// line.
		initSettings();
		initTitleBar();
		PushAgent.getInstance(this).onAppStart();
		// Registered once the content view exists; onDestroy unregisters the same instance.
		SkinManager.getInstance().register(this);
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		titleText = (TextView) findViewById(R.id.fbs_title_item_text);
		// The intent's contents are never read, so the title is always this fixed text whenever an
		// intent is present.
		if (getIntent() != null) {
			titleText.setText("设置");
		}
		titleHandlerIcon = (ImageView) findViewById(R.id.fbs_title_item_handler);
		taskIcon = (ImageView) findViewById(R.id.fbs_title_ic_task_icon);
		searchIcon = (ImageView) findViewById(R.id.fbs_title_search_icon);
		// Task and search icons are hidden on this screen; titleHandlerIcon is looked up but left
		// as the layout defines it.
		taskIcon.setVisibility(View.GONE);
		searchIcon.setVisibility(View.GONE);
		// 后退按钮
		LinearLayout backLayout = (LinearLayout) findViewById(R.id.detailed_back_layout);
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SettingActivity.this.finish();
			}
		});
	}

	/**
	 * 初始化设置布局
	 */
	private void initSettings() {
		findViewById(R.id.setting_about).setOnClickListener(this);
		findViewById(R.id.setting_check_version).setOnClickListener(this);
		findViewById(R.id.setting_agreement).setOnClickListener(this);

		// 仅WIFI下载 回显及监听事件
		View settingIsDownWiFiMode = findViewById(R.id.setting_only_wifi_down);
		wifiModeCheckBox = (CheckBox) findViewById(R.id.s_is_wifi_mode_cb);
		// Each switch is given a width of 50dp, converted to pixels for the current screen
		// density.
		wifiModeCheckBox.setWidth(DensityUtils.dp2px(this, 50.0F));
		// Starts the switch from the stored value, so it matches AppInfo before any tap.
		wifiModeCheckBox.setChecked(AppInfo.getInstance().isWifiOnlyDownload());
		// Fires whenever the box changes state, including the programmatic setChecked calls made
		// by the row listener below.
		wifiModeCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				AppInfo.getInstance().setWifiOnlyDownload(isChecked);
			}
		});
		// Tapping anywhere on the row flips the box. setChecked runs the change listener above,
		// and the setter call after it writes the same value again, so the stored value always
		// ends up matching the box. The auto-install, update-reminder, auto-download and
		// APK-deletion rows below follow the same pattern.
		settingIsDownWiFiMode.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (wifiModeCheckBox.isChecked()) {
					wifiModeCheckBox.setChecked(false);
					AppInfo.getInstance().setWifiOnlyDownload(false);
				} else {
					wifiModeCheckBox.setChecked(true);
					AppInfo.getInstance().setWifiOnlyDownload(true);
				}
			}
		});
		// 自动安装 回显及监听事件
		View settingIsAutoInstall = findViewById(R.id.setting_auto_install);
		autoInstallCheckBox = (CheckBox) findViewById(R.id.s_is_auto_install_cb);
		autoInstallCheckBox.setWidth(DensityUtils.dp2px(this, 50.0F));
		autoInstallCheckBox.setChecked(AppInfo.getInstance().isAutoInstall());
		autoInstallCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				AppInfo.getInstance().setAutoInstall(isChecked);
			}
		});
		settingIsAutoInstall.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (autoInstallCheckBox.isChecked()) {
					autoInstallCheckBox.setChecked(false);
					AppInfo.getInstance().setAutoInstall(false);
				} else {
					autoInstallCheckBox.setChecked(true);
					AppInfo.getInstance().setAutoInstall(true);
				}
			}
		});
		// 有更新时提醒 回显及监听事件
		View settingIsRemindUpdate = findViewById(R.id.setting_remindUpdate);
		remindUpdateCheckBox = (CheckBox) findViewById(R.id.s_remindUpdate_cb);
		remindUpdateCheckBox.setWidth(DensityUtils.dp2px(this, 50.0F));
		remindUpdateCheckBox.setChecked(AppInfo.getInstance().isRemindUpdate());
		remindUpdateCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				AppInfo.getInstance().setRemindUpdate(isChecked);
			}
		});

		settingIsRemindUpdate.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (remindUpdateCheckBox.isChecked()) {
					remindUpdateCheckBox.setChecked(false);
					AppInfo.getInstance().setRemindUpdate(false);
				} else {
					remindUpdateCheckBox.setChecked(true);
					AppInfo.getInstance().setRemindUpdate(true);
				}
			}
		});
		// 自动下载 回显及监听事件
		View settingIsAutoDown = findViewById(R.id.setting_auto_down);
		autoDownCheckBox = (CheckBox) findViewById(R.id.s_auto_down_cb);
		autoDownCheckBox.setWidth(DensityUtils.dp2px(this, 50.0F));
		autoDownCheckBox.setChecked(AppInfo.getInstance().isAutoDownload());
		autoDownCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				AppInfo.getInstance().setAutoDownload(isChecked);
			}
		});

		settingIsAutoDown.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (autoDownCheckBox.isChecked()) {
					autoDownCheckBox.setChecked(false);
					AppInfo.getInstance().setAutoDownload(false);
				} else {
					autoDownCheckBox.setChecked(true);
					AppInfo.getInstance().setAutoDownload(true);
				}
			}
		});
		// 安装完成自动删除安装包 回显及监听事件
		View settingIsAutoDelApk = findViewById(R.id.setting_is_auto_del);
		autoDelApkCheckBox = (CheckBox) findViewById(R.id.s_is_auto_del_apk_cb);
		autoDelApkCheckBox.setWidth(DensityUtils.dp2px(this, 50.0F));
		autoDelApkCheckBox.setChecked(AppInfo.getInstance().isAutoDeleteApk());
		autoDelApkCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				AppInfo.getInstance().setAutoDeleteApk(isChecked);
			}
		});

		settingIsAutoDelApk.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (autoDelApkCheckBox.isChecked()) {
					autoDelApkCheckBox.setChecked(false);
					AppInfo.getInstance().setAutoDeleteApk(false);
				} else {
					autoDelApkCheckBox.setChecked(true);
					AppInfo.getInstance().setAutoDeleteApk(true);
				}
			}
		});
		// 隐藏已安装应用
		View settingIsHideApk = findViewById(R.id.setting_hide_installed_app);
		s_is_hideApk_cb = (CheckBox) findViewById(R.id.s_is_hide_apk_cb);
		s_is_hideApk_cb.setWidth(DensityUtils.dp2px(this, 50.0F));
		s_is_hideApk_cb.setChecked(AppInfo.getInstance().isHideInstalledApp());
		// Unlike the other switches, this one also tells the user that the change only takes
		// effect the next time the app starts.
		s_is_hideApk_cb.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				AppInfo.getInstance().setHideInstalledApp(isChecked);
				FBSApplication.getInstance().showToast("设置成功，下次启动程序生效");
			}
		});
		settingIsHideApk.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (s_is_hideApk_cb.isChecked()) {
					s_is_hideApk_cb.setChecked(false);
					AppInfo.getInstance().setHideInstalledApp(false);
				} else {
					s_is_hideApk_cb.setChecked(true);
					AppInfo.getInstance().setHideInstalledApp(true);
				}
				FBSApplication.getInstance().showToast("设置成功，下次启动程序生效");
			}
		});

		// 版本显示
		versionNameText = (TextView) findViewById(R.id.setting_check_version_name);
		// Wraps the version name from AppInfo, giving for example "（版本:1.2.0）".
		versionNameText.setText("（版本:" + AppInfo.getInstance().getVersionName() + "）");

		// 秒装 回显及监听事件
		final View settingIsInstallRoot = findViewById(R.id.setting_auto_install_root);
		// The install-location row; each updateInstallLocationState call replaces its click
		// behaviour.
		installSiteView = findViewById(R.id.setting_auto_install_site);
		autoInstallRootCheckBox = (CheckBox) findViewById(R.id.s_is_auto_install_root_cb);
		autoInstallRootCheckBox.setWidth(DensityUtils.dp2px(this, 50.0F));
		installLocationText = (TextView) findViewById(R.id.s_installLocation_location);
		// This box has no change listener, so its state is saved only by the two click handlers
		// below.
		autoInstallRootCheckBox.setChecked(AppInfo.getInstance().isQuickInstall());
		installLocationArrow = (ImageView) findViewById(R.id.s_installLocation_title_arrow);
		installLocationTitle = (TextView) findViewById(R.id.s_installLocation_title);
		// Shows the label for the stored location before the user opens the picker.
		updateInstallLocationText();
		// A row tap reads the box before toggling it, so a checked box here means the user is
		// turning quick install off.
		settingIsInstallRoot.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// On an unsupported device, the switch is forced off and the location row
				// disabled, whatever their previous state.
				if (DeviceSupport.isSupported()) { // 此手机支持秒装功能
					if (autoInstallRootCheckBox.isChecked()) {
						autoInstallRootCheckBox.setChecked(false);
						// Turning quick install off stores -1 under the key "install" in the
						// private "install" preferences. commit writes this synchronously, before
						// AppInfo is updated.
						Editor editor = FBSApplication.getInstance().getSharedPreferences("install", Context.MODE_PRIVATE).edit();
						editor.putInt("install", -1);
						editor.commit();
						AppInfo.getInstance().setQuickInstall(false);
						updateInstallLocationState(false);
					} else {
						autoInstallRootCheckBox.setChecked(true);
						AppInfo.getInstance().setQuickInstall(true);
						updateInstallLocationState(true);
						// Turning quick install on enables the location row and opens the picker
						// straight away.
						showInstallLocationDialog();
					}
				} else {
					FBSApplication.getInstance().showToast("您的手机不支持此功能");
					autoInstallRootCheckBox.setChecked(false);
					AppInfo.getInstance().setQuickInstall(false);
					updateInstallLocationState(false);
				}
			}
		});
		// Android has already toggled the box by the time a direct tap reaches this handler. So
		// isChecked here is the new state, the branches are the reverse of the row handler, and
		// setChecked only restates that state.
		autoInstallRootCheckBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (DeviceSupport.isSupported()) { // 此手机支持秒装功能
					if (autoInstallRootCheckBox.isChecked()) {
						autoInstallRootCheckBox.setChecked(true);
						AppInfo.getInstance().setQuickInstall(true);
						updateInstallLocationState(true);
						showInstallLocationDialog();
					} else {
						autoInstallRootCheckBox.setChecked(false);
						Editor editor = FBSApplication.getInstance().getSharedPreferences("install", Context.MODE_PRIVATE).edit();
						editor.putInt("install", -1);
						editor.commit();
						AppInfo.getInstance().setQuickInstall(false);
						updateInstallLocationState(false);
					}
				} else {
					FBSApplication.getInstance().showToast("您的手机不支持此功能");
					autoInstallRootCheckBox.setChecked(false);
					AppInfo.getInstance().setQuickInstall(false);
					updateInstallLocationState(false);
				}
			}
		});
		// Matches the location row's arrow, colour and click listener to the restored
		// quick-install state when the screen is created.
		if (autoInstallRootCheckBox.isChecked()) {
			updateInstallLocationState(true);
		} else {
			updateInstallLocationState(false);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_about:
			openActivity(S_AboutActivity.class);
			break;
		case R.id.setting_check_version:
			// When a user is logged in and has an id, the update check also sends the user,
			// channel and region ids; otherwise it sends only the version, the client version id
			// and the URL.
			if (LoginManager.GetInstance().getUserInfo() != null
					&& LoginManager.GetInstance().getUserInfo().getUserId() != null) {
				// The version code is made into a string by concatenating it with an empty string;
				// setSilent(false) and setForceMode(false) are passed in both branches.
				FZSUpdateChecker.showUpdateChecker(this).setVersionCode("" + AppInfo.getInstance().getVersionCode()).setClientVersionId("2").setSilent(false)
						.setUserId(LoginManager.GetInstance().getUserInfo().getUserId())
						.setChannelId(LoginManager.GetInstance().getUserInfo().getLevChannelId())
						.setRegionId(LoginManager.GetInstance().getUserInfo().getmRegionId())
						.setForceMode(false)
						.setUpdateUrl(UrlConfig.getUpdateCheckUrl("FBSSJ"));
			} else {
				FZSUpdateChecker.showUpdateChecker(this).setVersionCode("" + AppInfo.getInstance().getVersionCode()).setClientVersionId("2").setSilent(false).setForceMode(false).setUpdateUrl(UrlConfig.getUpdateCheckUrl("FBSSJ"));
			}
			break;
		case R.id.setting_agreement:
			openActivity(S_AgreementActivity.class);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng analytics call, paired with the one in onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 选择安装位置
	 */
	private enum InstallLocation {
		/**
		 * Only the ordinals 0, 1 and 2 are used, and AppInfo stores them as the install location,
		 * so reordering these constants would change the meaning of saved values.
		 */
		INSTALL_DEFAULT, INSTALL_MEMORY, INSTALL_SDCARD
	}

	/**
	 * 更新安装位置显示的状态
	 */
	private void updateInstallLocationState(boolean openFlag) {
		// Runs on every quick-install change and once during setup; each call replaces
		// installSiteView's click listener rather than adding another.
		if (openFlag) {
			installLocationArrow.setVisibility(View.VISIBLE);
			installLocationTitle.setTextColor(FBSApplication.getInstance().getResources().getColor(R.color.setting_text_color));
			// Enabled state: arrow visible, normal text colour, and a row tap reopens the picker.
			installSiteView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					showInstallLocationDialog();
				}
			});
		} else {
			installLocationArrow.setVisibility(View.INVISIBLE);
			installLocationTitle.setTextColor(FBSApplication.getInstance().getResources().getColor(R.color.personal_hint));
			// Disabled state: the arrow is hidden but keeps its space, the text uses the hint
			// colour, and a row tap only shows a message, checking device support again at tap
			// time.
			installSiteView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (DeviceSupport.isSupported()) {
						FBSApplication.getInstance().showToast("请先开启秒装应用");
					} else {
						FBSApplication.getInstance().showToast("您的手机不支持此功能");
					}
				}
			});
		}

	}

	/**
	 * 显示自动安装位置的弹出框
	 */
	public void showInstallLocationDialog() {
		// A new dialog is built on every call, so its radio state always comes from AppInfo rather
		// than from an earlier dialog.
		final Dialog installDialog = new Dialog(this, R.style.DialogTranslucent);
		final View installLoctionView = LayoutInflater.from(this).inflate(R.layout.choose_install_location, null);
		installDialog.setContentView(installLoctionView);
		final RadioGroup locationGroup = (RadioGroup) installLoctionView.findViewById(R.id.install_loacation_group);
		RadioButton itemDefault = (RadioButton) installLoctionView.findViewById(R.id.install_default);
		RadioButton itemMemory = (RadioButton) installLoctionView.findViewById(R.id.mobilememory);
		RadioButton itemSdCard = (RadioButton) installLoctionView.findViewById(R.id.install_sdcard);

		// Preselects the radio button for the stored ordinal; a stored value outside 0 to 2 leaves
		// none checked.
		int installLocation = AppInfo.getInstance().getInstallLocation();
		if (installLocation == InstallLocation.INSTALL_DEFAULT.ordinal()) {
			itemDefault.setChecked(true);
		} else if (installLocation == InstallLocation.INSTALL_MEMORY.ordinal()) {
			itemMemory.setChecked(true);
		} else if (installLocation == InstallLocation.INSTALL_SDCARD.ordinal()) {
			itemSdCard.setChecked(true);
		}
		Button cancelButton = (Button) installLoctionView.findViewById(R.id.downlist_item_cancel);
		Button sureButton = (Button) installLoctionView.findViewById(R.id.downlist_item_sure);
		// Cancel closes the dialog without changing AppInfo or the label.
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				installDialog.dismiss();
			}
		});
		sureButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The checked radio's text becomes the label on the settings screen, and its id is
				// mapped back to an ordinal and saved; for example, choosing the SD card item
				// saves 2.
				int checkedId = locationGroup.getCheckedRadioButtonId();
				RadioButton checkedButton = (RadioButton) installLoctionView.findViewById(checkedId);
				installLocationText.setText(checkedButton.getText());
				if (checkedId == R.id.install_default) { // 跟随应用默认位置
					AppInfo.getInstance().setInstallLocation(InstallLocation.INSTALL_DEFAULT.ordinal());
				} else if (checkedId == R.id.mobilememory) { // 手机内存安装
					AppInfo.getInstance().setInstallLocation(InstallLocation.INSTALL_MEMORY.ordinal());
				} else if (checkedId == R.id.install_sdcard) { // sd卡安装
					AppInfo.getInstance().setInstallLocation(InstallLocation.INSTALL_SDCARD.ordinal());
				}
				installDialog.dismiss();
			}
		});
		installDialog.show();
		// The width is set after show, making the dialog content 70% of the display width.
		setDialogWidth(installLoctionView);
	}

	/**
	 * 设置自动安装位置的提示框的宽度
	 */
	private void setDialogWidth(View view) {
		// Relies on the layout params the view received when setContentView attached it; a view
		// inflated with a null parent has none until then.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Integer math multiplies before dividing; for example, a 1080 px display gives 1080*7/10
		// = 756 px.
		params.width = getWindowManager().getDefaultDisplay().getWidth() * 7 / 10;
		view.setLayoutParams(params);
	}

	/**
	 * 显示安装位置的标题
	 */
	private void updateInstallLocationText() {
		// Uses the same ordinal-to-label mapping as the dialog, but with fixed strings; an unknown
		// value leaves the layout's own text in place.
		int location = AppInfo.getInstance().getInstallLocation();
		if (location == InstallLocation.INSTALL_DEFAULT.ordinal()) {
			installLocationText.setText("应用默认位置");
		} else if (location == InstallLocation.INSTALL_MEMORY.ordinal()) {
			installLocationText.setText("手机内存");
		} else if (location == InstallLocation.INSTALL_SDCARD.ordinal()) {
			installLocationText.setText("安装到SD卡");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register(this) call in onCreate.
		SkinManager.getInstance().unregister(this);
	}
}
