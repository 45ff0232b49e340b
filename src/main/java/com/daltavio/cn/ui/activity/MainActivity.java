/*
 * Hosts the app's main screen: a four-tab FragmentTabHost under a search bar and a download-task
 * icon with a count badge. Setup runs in onCreate and initViews, and an update check is deferred
 * by one second. The activity listens to download progress, the list of apps needing updates and
 * cache events, and refreshes the badge on each of them. When updates exist over Wi-Fi with
 * auto-download on, a battery receiver queues every updatable app once the charge is above ten
 * percent. A two-thread executor does network and queue work and posts results back through
 * Handlers; onDestroy releases every registration made here.
 */
package com.daltavio.cn.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.FBSMarket.AppInfo;
import com.daltavio.cn.api.ApiManager;
import com.daltavio.cn.download.DownloadTask;
import com.daltavio.cn.event.CacheEvent;
import com.daltavio.cn.event.OnNeedUpdateListener;
import com.daltavio.cn.model.TaskStatus;
import com.daltavio.cn.util.AppInitializer;
import com.daltavio.cn.util.CallbackHandler;
import com.daltavio.cn.util.DensityUtils;
import com.daltavio.cn.util.NetworkUtils;
import com.daltavio.cn.util.TopActivityHolder;
import com.daltavio.cn.util.UrlConfig;
import com.daltavio.mine.async.TaskExecutor;
import com.daltavio.cn.login.LoginManager;
import com.daltavio.cn.model.DownloadListener;
import com.daltavio.cn.model.DownloadTaskManager;
import com.daltavio.cn.model.OptimizationManager;
import com.daltavio.cn.model.SchuleAlarmManager;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.ui.fragment.AppFragment;
import com.daltavio.cn.ui.fragment.GameFragment;
import com.daltavio.cn.ui.fragment.ManageFragment;
import com.daltavio.cn.ui.fragment.RecommendFragment;
import com.daltavio.cn.ui.widget.BadgeView;
import android.support.v4.app.FragmentTabHost;
import com.daltavio.cn.updatersdk.FZSUpdateChecker;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainActivity extends BaseActivity implements OnNeedUpdateListener, DownloadListener{

	/**
	 * Shows the download-task badge and opens the task list; it must stay non-null after initViews
	 * because later badge refreshes attach to it.
	 */
	private ImageView taskIcon;
	private EditText searchEdit;
	private ImageView searchIcon;
	private FrameLayout searchLayout;

	/**
	 * Assigned only by showUpdateBadge, which makes a new badge on every call.
	 */
	private BadgeView updateBadge;
	/**
	 * Created lazily on the first badge refresh and reused afterwards, so repeated refreshes
	 * update one badge instead of stacking new ones.
	 */
	private BadgeView downloadBadge;

	/**
	 * Tab titles double as tab tags, so the tag looked up in refreshTabContent must match the
	 * titles in tabTitles.
	 */
	private FragmentTabHost tabHost;

	/**选项卡的内容*/
	private Class<?>[] tabClasses = {RecommendFragment.class, GameFragment.class, AppFragment.class,
			ManageFragment.class};

	/**选项卡的图标的逻辑名*/
	private String[] tabIconNames = {"tab_home_btn", "tab_game_btn", "tab_app_btn",
	"tab_manage_btn"};

	/**选项卡的图标*/
	private int[] tabIcons = {R.drawable.tab_home_btn, R.drawable.tab_game_btn,
			R.drawable.tab_app_btn, R.drawable.tab_manage_btn};

	/**选项卡的名称*/
	private String[] tabTitles = {"推荐", "游戏", "应用", "管理"};
	/**
	 * Set in initViews; createTabIndicator depends on it being assigned before the tab loop runs.
	 */
	private LayoutInflater inflater;

	/**
	 * Handled by messageHandler when loadPromoteImage delivers the promote image URL.
	 */
	private static final int MSG_PROMOTE_LOADED = 0x01;
	private Dialog promoteDialog;
	
	/**
	 * Zero at start, so the first back press is always far more than two seconds after it and
	 * shows the exit hint.
	 */
	private long lastBackPressTime = 0;

	/**
	 * The hot search word last shown as the hint; it is passed to SearchActivity as "searchText"
	 * so the search screen starts with it.
	 */
	private String searchHint;

	private RecommendFragment recommendFragment;
	private GameFragment gameFragment;
	private AppFragment appFragment;

	/**
	 * Runs the delayed update check and the promote dialog timers; onDestroy clears it so none of
	 * these fire after the activity is gone.
	 */
	private CallbackHandler delayHandler = new CallbackHandler();
	/**
	 * Two background threads shared by the battery-triggered update queueing and the promote image
	 * request; shut down in onDestroy.
	 */
	private Executor workExecutor = Executors.newFixedThreadPool(2);

	/**
	 * Created on the thread that builds the activity, so showPromoteDialog runs on the UI thread
	 * even though the URL is fetched on workExecutor.
	 */
	private Handler messageHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what==MSG_PROMOTE_LOADED) {
				showPromoteDialog((String)msg.obj);
			}
		}
	};

	/**
	 * Registered only through registerBatteryReceiver; it tries to unregister itself after one
	 * pass with a non-null update list, so queueing normally happens once per registration.
	 */
	private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				// 电量高于10%时在后台下载所有可更新的应用，之后注销监听
				if (action != null && Intent.ACTION_BATTERY_CHANGED.equals(action)
						&& (float) intent.getIntExtra("level", 0) / intent.getIntExtra("scale", 100) > 0.1F) {
					// Fetching the update list and adding tasks run off the UI thread, because
					// onReceive runs on the main thread.
					workExecutor.execute(new Runnable() {
						@Override
						public void run() {
							List updateList = OptimizationManager.getInstance().getUpdateList(true);
							if (updateList != null) {
								for (int i = 0; i < updateList.size(); i++) {
									DownloadTaskManager.getInstance().addTask((FBSSoftInfo) updateList.get(i));
								}
								try {
									// Unregistering is wrapped because the receiver may already be
									// unregistered, for example by onDestroy, and Android throws
									// in that case.
									if (batteryReceiver != null) {
										context.unregisterReceiver(batteryReceiver);
									}
								} catch (Throwable e) {
								}
							}
						}
					});
				}
			}
		}
	};
	
	/**
	 * 设置窗口模式并设置背景
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this comes ahead of
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(null);

		super.onCreate(savedInstanceState);
		// If the base class has already decided to finish, analytics is switched off and no views,
		// listeners or registrations are created.
		if(isFinishing()){
			FBSApplication.enableAnalytics = false;
			return;
		}
		setContentView(R.layout.main_tab_layout);

		// Registration with the skin manager, EventBus and the application must each be matched by
		// the unregister calls in onDestroy.
		com.zhy.changeskin.SkinManager.getInstance().register(this);

		FBSApplication.setMainActivity(this);

		de.greenrobot.event.EventBus.getDefault().register(this);

		initViews();

		// The update check is deferred by one second so that it does not run during first layout.
		delayHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				checkForUpdate();
			}
		}, 1000);

		AppInitializer.getInstance().init();
	}

	/**
	 * Starts background loading, begins listening to download progress for the badge, then
	 * configures the silent self-update check.
	 */
	final void checkForUpdate() {
		FBSApplication.getInstance().startBackgroundLoad();
		DownloadTaskManager.getInstance().addListenner(MainActivity.this);
		// A logged-in user with an id also sends user, channel and region ids; otherwise only the
		// version fields and the update URL are sent.
		if ((LoginManager.GetInstance().getUserInfo() != null)
				&& (LoginManager.GetInstance().getUserInfo().getUserId() != null)) {

			FZSUpdateChecker.showUpdateChecker(MainActivity.this).setVersionCode(AppInfo.getInstance().getVersionCode() + "").setClientVersionId("2")
					.setForceMode(false) // 强制更新模式
					.setUserId(LoginManager.GetInstance().getUserInfo().getUserId()).setChannelId(LoginManager.GetInstance().getUserInfo().getLevChannelId())
					.setRegionId(LoginManager.GetInstance().getUserInfo().getmRegionId())
					.setSilent(true)
					.setUpdateUrl(UrlConfig.getUpdateCheckUrl("FBSSJ"));
		} else {
			FZSUpdateChecker.showUpdateChecker(MainActivity.this).setVersionCode(AppInfo.getInstance().getVersionCode() + "").setClientVersionId("2")
					.setForceMode(false) // 强制更新模式
					.setSilent(true)
					.setUpdateUrl(UrlConfig.getUpdateCheckUrl("FBSSJ"));
		}

	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		searchLayout = (FrameLayout)findViewById(R.id.app_top_fl);
		searchEdit = (EditText) findViewById(R.id.app_top_et);
		searchIcon = (ImageView) findViewById(R.id.app_top_iv);
		taskIcon = (ImageView) findViewById(R.id.ic_task_icon);
		taskIcon.setVisibility(View.VISIBLE);

		searchHint = DensityUtils.getHotSearchWord();
		searchEdit.setHint("大家都在搜："+searchHint);

		// The search frame, the text field and the icon each open SearchActivity with the current
		// hint and log the same click event.
		searchLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("searchText", searchHint);
				openActivityWithBundle(SearchActivity.class,bundle);
				trackEvent("HOME_SEARCH_ONCLICK");
			}
		});

		searchEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("searchText", searchHint);
				openActivityWithBundle(SearchActivity.class,bundle);
				trackEvent("HOME_SEARCH_ONCLICK");
			}
		});

		searchIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("searchText", searchHint);
				openActivityWithBundle(SearchActivity.class,bundle);
				trackEvent("HOME_SEARCH_ONCLICK");
			}
		});


		taskIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openActivity(DownloadTaskActivity.class);
				trackEvent("HOME_TASKICON_ONCLICK");				
			}
		});

		// Runs before the tab host exists, so the badge already reflects downloads in progress at
		// startup.
		showDownloadTaskBadge(taskIcon);

		inflater = LayoutInflater.from(this);
		// 实例化FragmentTabHost
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(),
				R.id.realtabcontent);
		tabHost.setCurrentTab(2);

		int count = tabClasses.length;
		// The four parallel arrays share one index: tab i uses tabClasses[i], tabTitles[i],
		// tabIcons[i] and tabIconNames[i], so they must keep the same length and order.
		for (int i = 0; i < count; i++) {
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i])
					.setIndicator(createTabIndicator(i));
			tabHost.addTab(tabSpec, tabClasses[i], null);
			tabHost.getTabWidget().getChildAt(i).setBackgroundColor(getResources().getColor(R.color.transparent));
		}
		tabHost.getTabWidget().setDividerDrawable(android.R.color.transparent);

        // On every tab switch the search hint and download badge refresh, then the chosen tab's
        // fragment reloads its content.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabTitle) {
				refreshTabContent(tabTitle);
			}
		});
		
		// Paired with removeOnNeedUpdateListener in onDestroy.
		OptimizationManager.getInstance().addOnNeedUpdateListener(this);

		PushAgent.getInstance(this).onAppStart();
	}

	/**
	 * Fragments are found by the tab title used as the tag; before a tab's fragment has been
	 * created the lookup returns null and that reload is skipped. Titles with no branch, such as
	 * the manage tab, only refresh the hint and the badge.
	 */
	private void refreshTabContent(String tabItem) {
		if (searchEdit != null) {
			searchHint = DensityUtils.getHotSearchWord();
			searchEdit.setHint("大家都在搜：" + searchHint);
		}

		showDownloadTaskBadge(taskIcon);

		if (tabItem.equalsIgnoreCase("推荐")) {

			recommendFragment = (RecommendFragment)getSupportFragmentManager().findFragmentByTag("推荐");
			if(recommendFragment!=null){
				// Auto refresh is turned off before an explicit non-forced load of the recommend
				// data.
				recommendFragment.setAutoRefresh(false);
				recommendFragment.loadData(false);
			}

		} else if (tabItem.equalsIgnoreCase("游戏")) {


			gameFragment = (GameFragment)getSupportFragmentManager().findFragmentByTag("游戏");
			if(gameFragment!=null){
				gameFragment.reloadAD();
			}

		} else if (tabItem.equalsIgnoreCase("应用")) {

			appFragment = (AppFragment)getSupportFragmentManager().findFragmentByTag("应用");
			if(appFragment!=null){
				appFragment.reloadAD();
			}
			
		}
	}

	/**
	 * Background updating starts only when both Wi-Fi is connected and auto-download is enabled in
	 * the app settings.
	 */
	private void registerBatteryReceiverIfEnabled(){
		if(NetworkUtils.isWifiConnected()&&AppInfo.getInstance().isAutoDownload()){
			registerBatteryReceiver();
		}
	}

	private void registerBatteryReceiver(){
		// Registration is wrapped so that a failure here is silently ignored and the activity
		// keeps running.
		try {
			registerReceiver(batteryReceiver, new IntentFilter(
							Intent.ACTION_BATTERY_CHANGED));
		} catch (Throwable e) {
		}
	}

	/**
	 * 创建选项卡图标
	 * 
	 * @param index
	 *            选项卡的索引
	 * @return View
	 */
	private View createTabIndicator(int index) {
		// Builds one tab indicator with its icon and title; when skins are on, view tags of the
		// form "skin:name:attr" let the skin manager swap the icon source and text color.
		View view = inflater.inflate(R.layout.tab_item_view, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
		imageView.setImageResource(tabIcons[index]);
		TextView textView = (TextView) view.findViewById(R.id.textview);
		textView.setText(tabTitles[index]);

		if (AppInitializer.getInstance().isSkinEnabled()) {
			imageView.setTag("skin:" + tabIconNames[index] + ":src");
			textView.setTag("skin:tab_text_color:textColorDrawable");
		}
		return view;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		if(keyCode == KeyEvent.KEYCODE_BACK&&event.getAction() == KeyEvent.ACTION_DOWN)
		{
			long cur = System.currentTimeMillis();
			// Two presses within two seconds exit: a press at 10000 ms shows the hint, and a
			// second at 11500 ms differs by 1500, which is at most 2000, so the app exits.
			if (cur  - lastBackPressTime > 2000) {
				FBSApplication.getInstance().showToast(getResources().getString(R.string.more_press_exit));
				lastBackPressTime = System.currentTimeMillis();
			} else {
				MobclickAgent.onEvent(this, "APP_EXIT");
				try {
					FBSApplication.onlineConfigLoaded = false;
					// Failures while closing activities are only logged so that exitApp still
					// runs.
					TopActivityHolder.getInstance().finishAllActivities();

				} catch (Exception e) {
					e.printStackTrace();
				}
				TopActivityHolder.getInstance().exitApp();
			}
			ret = true;
		}else{
			// Every other key, and the back key's non-down actions, fall through to the default
			// handling.
			ret=super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	
	@Override
    protected void onDestroy() {
		super.onDestroy();

		// Teardown mirrors setup: pending timers, the battery receiver, the executor, EventBus,
		// the update and download listeners, the activity registry and the skin manager.
		TaskExecutor.getInstance().destroy();

		delayHandler.removeCallbacksAndMessages(null);

		try {
			// Throws if the receiver was never registered or has already unregistered itself, so
			// the error is swallowed.
			unregisterReceiver(batteryReceiver);
		} catch (Throwable e) {
		}
		if (workExecutor instanceof ExecutorService) {
			((ExecutorService) workExecutor).shutdown();
		}

		de.greenrobot.event.EventBus.getDefault().unregister(this);
		OptimizationManager.getInstance().removeOnNeedUpdateListener(this);
		DownloadTaskManager.getInstance().removeListenner(this);
		TopActivityHolder.getInstance().removeActivity((Context) this);

		com.zhy.changeskin.SkinManager.getInstance().unregister(this);
	}

	@Override
	public void OnNeedUpdate(List<FBSSoftInfo> softInfoList) {
		final int count = softInfoList.size();
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (count != 0) {
					SchuleAlarmManager.showUpdateToast(MainActivity.this);
					registerBatteryReceiverIfEnabled();
				}
			}
		});
	}	

	/**
	 * Shows a red dot badge on the target only while the update count is nonzero.
	 */
	private void showUpdateBadge(View target) {
		updateBadge = new BadgeView(this, target);

		int count = OptimizationManager.getInstance().getNeedUpdateCount();
		updateBadge.setTextSize(13);
		updateBadge.setBadgePosition(2);
		updateBadge
				.setBadgeBackgroundColor(FBSApplication.getInstance()
						.getResources().getColor(R.color.red));

		updateBadge.setBadgeMargin(10, 0);

		updateBadge.setText("·");
		if (count == 0) {
			updateBadge.hide();
		} else {
			updateBadge.show();
		}
	}

	/**
	 * Shows the number of running download tasks as a red badge: 7 shows "7", and 150 exceeds 99
	 * and shows "**". The badge is hidden when the count is zero or the target view is GONE.
	 */
	public void showDownloadTaskBadge(View target) {

		if (downloadBadge == null) {
			downloadBadge = new BadgeView(this, target);
		}


		int count = DownloadTaskManager.getInstance().getDowningTaskMap()
				.size();
		downloadBadge.setTextSize(13);
		downloadBadge.setBadgePosition(2);

		Context ctx = FBSApplication.getInstance();
		if(ctx != null){
			downloadBadge.setBadgeBackgroundColor(ctx.getResources().getColor(R.color.red));
		}

		downloadBadge.setBadgeMargin(10, 25);
		if (count > 99) {
			downloadBadge.setText("**");
		} else{
			downloadBadge.setText(count + "");

		}

		if (count == 0) {
			downloadBadge.hide();
		} else {
			if (target.getVisibility() == View.GONE) {
				downloadBadge.hide();
			} else
				downloadBadge.show();
		}
	}

	public void refreshDownloadBadge() {
		showDownloadTaskBadge(taskIcon);
	}

	@Override
	public void OnDownloadCallback(FBSSoftInfo fbsSoftInfo, int current, int total,
			int type, String savePath) {

		// Download callbacks may arrive off the UI thread, so the badge refresh is posted to it.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				refreshDownloadBadge();
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The promote dialog loads only when all four hold: the user is logged in, the user has
		// changed, the share model is on and promotion is enabled.
		if (LoginManager.GetInstance().isLogin() && LoginManager.GetInstance().isUserChange() && LoginManager.GetInstance().getUserInfo().isShareModel() && AppInfo.getInstance().isPromoteEnabled()) {
			loadPromoteImage();

		}

		// A non-empty "CategorySoft" extra on the launching intent switches to the first tab on
		// each resume.
		String categorySoft = this.getIntent().getStringExtra("CategorySoft");
		if(categorySoft!=null && !TextUtils.isEmpty(categorySoft)){
			tabHost.setCurrentTab(0);
		}

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		
	}

	/**
	 * Called by EventBus on the main thread; it wraps the cached app in a download task, marks
	 * updates as download type 2, queues the task and refreshes the badge.
	 */
	public void onEventMainThread(CacheEvent event) {

		FBSSoftInfo softInfo = event.getSoftInfo();
		DownloadTask task = new DownloadTask(softInfo, event.getCallback());
		if (softInfo.getStatus() == TaskStatus.NEED_UPDATE) {
			task.setDownloadType(2);
		}

		DownloadTaskManager.getInstance().addTask(task,softInfo);
		refreshDownloadBadge();
	}
	
	private void trackEvent(String eventName){
		MobclickAgent.onEvent(this, eventName);
	}	

	/**
	 * An empty URL shows the bundled image instead of a remote one. Tapping opens PromoteActivity
	 * and records the click, and the dialog closes by itself after five seconds.
	 */
	private void showPromoteDialog(String imageUrl) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
        LayoutInflater inflater = LayoutInflater.from(this);
        View promoteView = inflater.inflate(R.layout.promote_dialog, null);
		
		builder.setView(promoteView);
		SimpleDraweeView promoteImgView = (SimpleDraweeView)promoteView.findViewById(R.id.promote_view);
		if (imageUrl!=null&&imageUrl.length()>0) {
			promoteImgView.setImageURI(Uri.parse(imageUrl));
		}
		else {
			promoteImgView.setImageResource(R.drawable.action_image);
		}

		promoteDialog = builder.create();
		promoteDialog.show();

		promoteView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				promoteDialog.dismiss();
				openActivity(PromoteActivity.class);
				AppInfo.getInstance().setPromoteClicked();
			}
		});

		delayHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(promoteDialog.isShowing()){
					promoteDialog.dismiss();
				}
			}
		}, 5000);


		// After 20 ms the dialog is resized to 90% of the screen width with a 5:3 ratio, e.g. a
		// width of 1080 gives 972 by 972*3/5 = 583 in integer math.
		delayHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				DisplayMetrics dm = new DisplayMetrics();

				getWindowManager().getDefaultDisplay().getMetrics(dm);

				int width = (int) (dm.widthPixels * 0.9);
				int height = width * 3 /5;

				android.view.WindowManager.LayoutParams params = promoteDialog.getWindow().getAttributes();
				params.width = width;
				params.height = height;

				promoteDialog.getWindow().setAttributes(params);
			}
		}, 20);

	}

	/**
	 * Fetches the URL on workExecutor and turns null into an empty string, so showPromoteDialog
	 * falls back to the bundled image.
	 */
	public void loadPromoteImage() {
		workExecutor.execute(new Runnable() {
			@Override
			public void run() {

				String imageUrl = ApiManager.getInstance().getPromoteApi().getPromoteImageUrl();
				Message message = new Message();
				message.what = MSG_PROMOTE_LOADED;
				message.obj = imageUrl==null?"":imageUrl;
				messageHandler.sendMessage(message);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes 1 to 6 always return to the first tab; code 7 does so only when the manage
		// tab, index 3, is showing.
		switch (resultCode) {
			case 1:
				tabHost.setCurrentTab(0);
				break;
			case 2:
				tabHost.setCurrentTab(0);
				break;
			case 3:
				tabHost.setCurrentTab(0);
				break;
			case 4:
				tabHost.setCurrentTab(0);
				break;
			case 5:
				tabHost.setCurrentTab(0);
				break;
			case 6:
                tabHost.setCurrentTab(0);
				break;
			case 7: {
				int curTabIndex = tabHost.getCurrentTab();
				if (curTabIndex == 3) {
					tabHost.setCurrentTab(0);
				}
				break;
			}
			default:
				break;
		}

		// Checked apart from the switch, so request 102 with RESULT_OK also returns to the first
		// tab.
		if(requestCode == 102){
			if(resultCode == Activity.RESULT_OK){
				tabHost.setCurrentTab(0);
			}
		}
	}


	/**
	 * These public methods take a View so layout onClick attributes can call them directly.
	 */
	public void openNecessaryListActivity(View v){
	    openActivity(NecessaryListActivity.class);
		MobclickAgent.onEvent(MainActivity.this, "HOME_NECESSARY_CLICK");
	}

	public void openLottryListActivity(View v){
		MobclickAgent.onEvent(FBSApplication.getInstance(), "HOME_LOTTRY_CLICK");
		// Logged-in users open the lottery page as a web activity that needs a login; others are
		// sent to the login screen first. Both slide in from the left.
		if (LoginManager.GetInstance().isLogin()) {
			Intent intent = new Intent(this, LotteryActivity.class);
			intent.putExtra("pushUrl", UrlConfig.getLotteryUrl());
			intent.putExtra("title", "金币抽奖");
			intent.putExtra("isWebActivity", true);
			intent.putExtra("isNeedLogin", true);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	public void openLifeActivity(View v){
		MobclickAgent.onEvent(FBSApplication.getInstance(), "HOME_LIFE_CLICK");
		// This entry only logs the click and shows a toast; it opens no activity.
		FBSApplication.getInstance().showToast("敬请期待，年后上线!");
	}

	public void openAllClassActivity(View v){
	    openActivity(AllClassActivity.class);
		MobclickAgent.onEvent(MainActivity.this, "HOME_CLASS_CLICK");
	}

	public void openSearchActivity(View v){
		openActivity(SearchActivity.class);
	}

	public void openQRActivity(View v){
		openActivity(QRViewActivity.class);
	}

}
