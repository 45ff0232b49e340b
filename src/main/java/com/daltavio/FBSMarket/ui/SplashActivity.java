/*
 * Decides what happens at app launch: it reads deep-link and push arguments into extras, then
 * gates entry on an agreement dialog and three runtime permissions before routeToNextScreen picks
 * a path. That path is the guide screen, MainActivity directly, a splash ad loaded through the ad
 * SDK, or a stored own-ad image with a countdown bar. Each launch of MainActivity here passes
 * extras, and the navigated flag stops the countdown listener from launching it again after a
 * skip, an ad click or another branch already did. onPause and onResume stop and restart the
 * countdown, and justCreated keeps the first onResume from restarting it.
 */
package com.daltavio.FBSMarket.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.daltavio.FBSMarket.MainActivity;
import com.daltavio.FBSMarket.R;
import com.daltavio.FBSMarket.app.AppApplication;
import com.daltavio.FBSMarket.ui.agreement.AgreementsDialog;
import com.daltavio.FBSMarket.utils.SplashClickEyeManager;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.ui.widget.CustomStatusBar;
import com.daltavio.base.ui.widget.RoundProgressBar;
import com.daltavio.base.utils.AppManager;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.DeviceUtil;
import com.daltavio.base.utils.BannerManager;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.ScreenUtils2;
import com.daltavio.base.utils.SharedPrefsHelper;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.ToastHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {
    /**
     * Shared by the permission request, the settings screen started for result, and the checks in
     * onActivityResult and permissionCallback; those checks only route on when the code comes back
     * equal to this value.
     */
    private static final int PERMISSION_REQUEST_CODE = 2002;

    private final String tag = SplashActivity.class.getSimpleName();

    /**
     * Set once a path in showAdOrCountdown has launched MainActivity or back was pressed; the
     * countdown-finished listener checks it so MainActivity is not launched twice.
     */
    private boolean navigated = false;
    /**
     * Filled by parseIntent; routeToNextScreen compares it with FZS_PP to choose the delayed path.
     */
    private String channel = "";
    /**
     * Arguments handed to MainActivity. It stays null unless the intent had a data URI or push
     * arguments, and a push argument replaces any Bundle built from the data URI.
     */
    private Bundle extras;
    /**
     * True only from onCreate until the first onResume, which then skips restarting the countdown.
     */
    private boolean justCreated = false;
    /**
     * Scales the logo bottom margins on screens that ScreenUtils2 does not report as long. For
     * example, if AutoUtils gives 900 px for 232 units, the margin is (int) (900 * 1.0311111) =
     * (int) 927.99999 = 927 px.
     */
    private float bottomScale = 1.0311111f;
    /**
     * Assigned only when showPermissionDialog first builds the dialog, so updatePermissionViews
     * may run only after that.
     */
    private AutoLinearLayout storageLayout;//权限窗体入口
    private AutoLinearLayout phoneStateLayout;//权限窗体入口
    /**
     * Built lazily and then reused, so the allow button keeps the requestCode from the first
     * showPermissionDialog call.
     */
    private Dialog permissionDialog;//权限窗口
    /**
     * Drives the own-ad countdown; its listeners are set in showAdOrCountdown, and onPause and
     * onResume stop and restart it.
     */
    private RoundProgressBar countdownBar;
    private ImageView adImageView;
    public static final String ACTIVITY_URL_KEY = "activityUrl";

    /**
     * Holds the loaded SDK ad so the interaction and download listeners can be attached after it
     * is shown.
     */
    private TTSplashAd splashAd;

    /**
     * Created in initView, so requestSplashAd must not run before initView has set it.
     */
    private TTAdNative adNative;

    /**
     * Full-screen host for the ad view; also handed to SplashClickEyeListener as the view to
     * animate.
     */
    private FrameLayout splashContainer;
    /**
     * 是否支持开屏点睛功能
     */
    private boolean clickEyeEnabled = false;

    /**
     * 半屏样式
     */
    private LinearLayout halfSizeLayout;
    private FrameLayout halfSizeContainer;
    /**
     * 开屏广告请求超时时间
     */
    private static final int SPLASH_TIMEOUT_MS = 3000;
    /**
     * Replaced each time showSplashAd runs, one listener per shown ad.
     */
    private SplashClickEyeListener clickEyeListener;
    private SplashClickEyeManager clickEyeManager;

    /**
     * 解析intent
     */
    private void parseIntent() {
        // The path query and push arguments go into extras, and the channel is read on every call.
        Intent intent = getIntent();
        // Only a data URI starts a Bundle here. The check skips only an empty path, so when
        // getQueryParameter returns null, null is still stored under ACTIVITY_URL_KEY.
        if (intent != null && intent.getData() != null) {
            Uri data = intent.getData();
            extras = new Bundle();
            if (data != null && !"".equals(data.getQueryParameter("path"))) {
                extras.putCharSequence(ACTIVITY_URL_KEY, data.getQueryParameter("path"));
                LogUtils.d(tag, "queryParameter: " + data.getQueryParameter("path"));
            }
        }
        //渠道号
        channel = DeviceUtil.getChannel(this);

        if (intent != null) {
            // Checked with getSerializableExtra but read with getStringExtra;
            // UmengOfflineNotifyActivity puts a JSON String, which satisfies both.
            if (intent.getSerializableExtra(UmengOfflineNotifyActivity.PUSH_ARGS_KEY) != null) {
                extras = new Bundle();
                extras.putString(UmengOfflineNotifyActivity.PUSH_ARGS_KEY, intent.getStringExtra(UmengOfflineNotifyActivity.PUSH_ARGS_KEY));
            }
        }
    }

    /**
     * 请求开屏广告
     */
    private void requestSplashAd(){
        // Click-eye support is reset before each request;
        // SplashClickEyeListener.isSupportSplashClickEye sets it again once a loaded ad reports
        // its support.
        SplashClickEyeManager.getInstance().setSupportSplashClickEye(false);

        final boolean needFullScreen = Boolean.valueOf(true);

        AdSlot adSlot = null;
        if (needFullScreen) {
            //模板开屏
            adSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_SPLASH_EXPRESS_CODE_ID")
                    .setExpressViewAcceptedSize(1080, 1920)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_SPLASH_CODE_ID")
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }
        //请求广告，对请求回调的广告作渲染处理
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            // On a load failure the SDK message is shown as a toast and launch goes on to
            // MainActivity.
            @Override
            @MainThread
            public void onError(int errCode, String errMsg) {
                Log.d(tag, String.valueOf(errMsg));
                ToastHelper.getInstance().showShortToast(errMsg);
                launchActivity(MainActivity.class, extras);
            }

            // Called when loading takes longer than SPLASH_TIMEOUT_MS (3000 ms), the last argument
            // of loadSplashAd.
            @Override
            @MainThread
            public void onTimeout() {
                launchActivity(MainActivity.class, extras);
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(tag,"开屏广告请求成功");
                // A null ad returns here without showing anything or navigating.
                if (ad == null) {
                    return;
                }
                splashAd = ad;
                //获取SplashView
                View splashView = splashAd.getSplashView();
                // Click-eye wiring is set up before the view is attached to a container.
                showSplashAd(splashAd, splashView);
                if (Boolean.valueOf(false)) {
                    if (splashView != null && halfSizeContainer != null && !isFinishing()) {
                        halfSizeLayout.setVisibility(View.VISIBLE);
                        halfSizeContainer.setVisibility(View.VISIBLE);
                        if (splashContainer != null) {
                            splashContainer.setVisibility(View.GONE);
                        }
                        halfSizeContainer.removeAllViews();
                        halfSizeContainer.addView(splashView);
                    } else {
                        launchActivity(MainActivity.class, extras);
                    }
                } else {
                    // When the view or container is missing, or the activity is finishing, it goes
                    // straight to MainActivity instead of showing the ad.
                    if (splashView != null && splashContainer != null && !isFinishing()) {
                        //把SplashView添加到容器中
                        splashContainer.setVisibility(View.VISIBLE);
                        if (halfSizeLayout != null) {
                            halfSizeLayout.setVisibility(View.GONE);
                        }
                        // Clearing first leaves only one ad view in the container if a load result
                        // arrives again.
                        splashContainer.removeAllViews();
                        splashContainer.addView(splashView);
                    } else {
                        launchActivity(MainActivity.class, extras);
                    }
                }
                //设置SplashView的交互监听器setSplashInteractionListener
                splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(tag, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(tag, "onAdShow");
                    }

                    // Skip and the ad's natural end both continue to MainActivity; clicks and
                    // impressions are only logged.
                    @Override
                    public void onAdSkip() {
                        Log.d(tag, "onAdSkip");
                        launchActivity(MainActivity.class, extras);
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(tag, "onAdTimeOver");
                        launchActivity(MainActivity.class, extras);
                    }
                });
                // 下载类广告
                if (splashAd.getInteractionType() == 4){
                    // Download progress is reported as toasts; the active flag shows the
                    // downloading toast once per listener however often progress is reported.
                    splashAd.setDownloadListener(new TTAppDownloadListener() {
                        boolean active = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes,long currBytes,String fileName,String appName){
                            if (!active) {
                                ToastHelper.getInstance().showShortToast("下载中...");
                                active = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes,long currBytes,String fileName,String appName){
                            ToastHelper.getInstance().showShortToast("下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes,long currBytes,String fileName,String appName){
                            ToastHelper.getInstance().showShortToast("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes,String fileName,String appName){
                            ToastHelper.getInstance().showShortToast("下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName,String appName){
                            ToastHelper.getInstance().showShortToast("安装完成...");
                        }
                    });
                }
            }
        }, SPLASH_TIMEOUT_MS);
    }

    /**
     * 设置点睛监听并记录开屏信息
     *
     * @param splashAd
     * @param splashView
     */
    private void showSplashAd(TTSplashAd splashAd, View splashView) {
        // Both arguments must be non-null, otherwise no click-eye listener is set and nothing is
        // stored in the manager.
        if (splashAd == null || splashView == null) {
            return;
        }
        //设置点睛监听器
        clickEyeListener = new SplashClickEyeListener(this, splashAd, splashContainer, clickEyeEnabled);
        splashAd.setSplashClickEyeListener(clickEyeListener);

        clickEyeManager = SplashClickEyeManager.getInstance();
        // The manager keeps the ad, its view and the window decor view for the click-eye
        // animation; onSplashClickEyeAnimationFinish clears them again.
        clickEyeManager.setSplashInfo(splashAd, splashView, getWindow().getDecorView());
    }

    /**
     * Bridges the SDK's click-eye callbacks to the SplashClickEyeManager singleton: it records
     * whether the ad supports click-eye, runs the manager's animation when finishOnClose is set,
     * and finishes the activity at the end only when finishOnClose and support both hold.
     */
    public static class SplashClickEyeListener implements ISplashClickEyeListener {

        /**
         * A soft reference keeps this static listener from holding the activity strongly; every
         * use checks get() for null first.
         */
        private SoftReference<Activity> activityRef;
        /**
         * SplashActivity passes clickEyeEnabled here. When it is false, the start callback does
         * nothing and the finish callback only clears the manager data.
         */
        private boolean finishOnClose;
        private TTSplashAd splashAd;
        /**
         * The view that gets animated; SplashActivity passes splashContainer, not the ad's own
         * view.
         */
        private View splashView;

        public SplashClickEyeListener(Activity activity, TTSplashAd splashAd, View splashView, boolean finishOnClose) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.splashView = splashView;
            this.finishOnClose = finishOnClose;
        }

        private void showClickEye() {
            if (activityRef.get() == null || splashAd == null || splashView == null) {
                return;
            }

            SplashClickEyeManager clickEyeManager = SplashClickEyeManager.getInstance();
            // The activity's content view serves as both view-group arguments of the animation.
            ViewGroup decorView = (ViewGroup) activityRef.get().findViewById(android.R.id.content);
            clickEyeManager.startSplashClickEyeAnimation(splashView, decorView, decorView, new SplashClickEyeManager.ClickEyeCallback() {
                @Override
                public void onAnimationStart(int animationTime) {
                }

                @Override
                public void onAnimationEnd() {
                    if (splashAd != null) {
                        splashAd.splashClickEyeAnimationFinish();
                    }
                }
            });
        }


        /**
         * @param isSupport 该广告是否支持点睛。
         */
        @Override
        public boolean isSupportSplashClickEye(boolean isSupport) {
            // Stores the ad's support in the shared manager so onSplashClickEyeAnimationFinish can
            // read it later; the method returns false whatever the ad supports.
            SplashClickEyeManager clickEyeManager = SplashClickEyeManager.getInstance();
            clickEyeManager.setSupportSplashClickEye(isSupport);
            return false;
        }


        /**
         * 点睛View动画结束回调
         */
        @Override
        public void onSplashClickEyeAnimationFinish() {
            SplashClickEyeManager clickEyeManager = SplashClickEyeManager.getInstance();
            boolean isSupportSplashClickEye = clickEyeManager.isSupportSplashClickEye();
            // Finishes only when this listener was built with finishOnClose and the ad supported
            // click-eye; splash data is cleared either way.
            if (finishOnClose && isSupportSplashClickEye) {
                finishActivity();
            }
            clickEyeManager.clearSplashData();
        }

        /**
         * 点睛View开始展示动画回调
         */
        @Override
        public void onSplashClickEyeAnimationStart() {
            if (finishOnClose) {
                showClickEye();

            }
        }

        private void finishActivity() {
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().finish();
        }
    }

    /**
     * 路由到下一界面
     */
    private void routeToNextScreen() {
        // The first start of this version shows the guide instead (it writes app_guide_key and
        // then opens MainActivity); later starts go on below.
        if (!"fzs_5_1_0".equals(SharedPrefsHelper.getStringPrefOrNull(this, "app_guide_key"))) {
            launchActivity(GuideActivity.class);
            finish();
            return;
        }
        // The FZS_PP channel waits 2 seconds, then picks by the stored Splash_objType: toutiao or
        // ziyou go to showAdOrCountdown, none goes straight to MainActivity, and any other value,
        // a missing one included, requests the SDK ad.
        if ("FZS_PP".equals(channel)) {
            new Handler().postDelayed(() -> {
                if ("toutiao".equalsIgnoreCase(SharedPrefsHelper.getStringPrefOrNull(this, "Splash_objType"))
                        || "ziyou".equalsIgnoreCase(SharedPrefsHelper.getStringPrefOrNull(this, "Splash_objType"))) {
                    showAdOrCountdown();
                } else if ("none".equalsIgnoreCase(SharedPrefsHelper.getStringPrefOrNull(this, "Splash_objType"))) {
                    launchActivity(MainActivity.class, extras);
                    finish();
                } else {
                    requestSplashAd();
                }
            }, 2 * 1000);
        } else {
            // Other channels decide by whether a non-empty Splash_URL_5.0 address is stored.
            // Without one, Splash_objType none skips ads and any other value requests the SDK ad.
            if (SharedPrefsHelper.getStringPrefOrNull(this, "Splash_URL_5.0") != null && !SharedPrefsHelper.getStringPrefOrNull(this, "Splash_URL_5.0").isEmpty()) {
                showAdOrCountdown();
            } else {
                if ("none".equalsIgnoreCase(SharedPrefsHelper.getStringPrefOrNull(this, "Splash_objType"))) {
                    launchActivity(MainActivity.class, extras);
                    finish();
                } else {
                    requestSplashAd();
                }
            }
        }
    }

    private void showAdOrCountdown() {
        // The branch is chosen from BannerManager's splash entity, not from Splash_objType, so the
        // two stored values are read independently.
        NavChildsEntity navEntity = BannerManager.getInstance(this).getSplashNavEntity();

        // toutiao requests the SDK ad. ziyou shows the image preloaded in initView with a running
        // countdown. Any other type opens MainActivity and finishes, while the listeners below are
        // still attached.
        if ("toutiao".equalsIgnoreCase(navEntity.getADtype())) {
            requestSplashAd();
        } else if ("ziyou".equalsIgnoreCase(navEntity.getADtype())) {
            adImageView.setVisibility(View.VISIBLE);
            countdownBar.start();
            countdownBar.setVisibility(View.VISIBLE);
        } else {
            launchActivity(MainActivity.class, extras);
            navigated = true;
            finish();
        }

        // 倒计时完成监听
        countdownBar.setOnCountdownListener(() -> {
            // The countdown end launches MainActivity only if nothing launched it already; unlike
            // the other paths, it does not finish this activity.
            if (!navigated) {
                navigated = true;
                launchActivity(MainActivity.class, extras);
            }
        });

        // 跳过
        countdownBar.setOnClickListener(v -> {
            // navigated is set before the bar is finished, so the countdown listener, if it still
            // fires, does not launch a second time.
            navigated = true;
            if (countdownBar != null) {
                countdownBar.finish();
            }
            launchActivity(MainActivity.class, extras);
        });

        // A tap on the own ad records an analytics event, opens MainActivity, then navigates to
        // the splash entity's target, and finishes this screen.
        adImageView.setOnClickListener(view -> {
            MobclickAgent.onEvent(this, StatEventKeys.kaipingAdClick);
            launchActivity(MainActivity.class, extras);
            navigated = true;
            NavExtendParameterUtil.INSTANCE.navigateByEntity(SplashActivity.this, BannerManager.getInstance(this).getSplashNavEntity());
            finish();
        });
    }

    /**
     * 展示协议弹窗
     */
    private void showAgreementDialog() {
        // Shown only while the agreements flag is not stored. The dialog cannot be cancelled, and
        // the listener acts only on confirm.
        if (!SharedPrefsHelper.getBooleanPref(this, "isShowAgreements")) {
            AgreementsDialog agreementsDialog = new AgreementsDialog(this, R.style.myMarkDialog);
            agreementsDialog.setCancelable(false);
            agreementsDialog.setAgreementsListener(isConfirm -> {
                if (isConfirm) {
                    // Analytics and push start only after consent; then the same three-permission
                    // check as in initView picks between routing on and the permission dialog.
                    AppApplication.initUmeng();

                    PushAgent.getInstance(this).onAppStart();

                    boolean isPermissionGranted = AndPermission.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
                    if (isPermissionGranted) routeToNextScreen();
                    else showPermissionDialog(PERMISSION_REQUEST_CODE);
                }
            });
            agreementsDialog.show();
        }
    }

    /**
     * 更新权限信息
     */
    private void updatePermissionViews() {
        // Each row stays visible only while its permissions are missing; the storage row hides
        // only when both read and write are granted.
        if (AndPermission.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            storageLayout.setVisibility(View.GONE);//已授权，隐藏
        } else {
            storageLayout.setVisibility(View.VISIBLE);//未授权，显示
        }
        if (AndPermission.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            phoneStateLayout.setVisibility(View.GONE);//已授权，隐藏
        } else {
            phoneStateLayout.setVisibility(View.VISIBLE);//未授权，显示
        }
    }

    private void initView() {
        AutoImage logoTop = findViewById(R.id.head_logo);
        AutoImage logoBottom = findViewById(R.id.bottom_logo);
        adImageView = findViewById(R.id.ivADLaunch);
        countdownBar = findViewById(R.id.roundBar);
        splashContainer = findViewById(R.id.splash_container);
        halfSizeLayout = findViewById(R.id.splash_half_size_layout);
        halfSizeContainer = findViewById(R.id.splash_container_half_size);
        // adNative must exist before the routing below, which can call requestSplashAd right away.
        adNative = TTAdSdk.getAdManager().createAdNative(this);

        // On KitKat and later, the countdown bar's top margin grows by the status bar height; for
        // example, a 40 px margin with a 60 px status bar becomes 100 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = CustomStatusBar.resolveStatusBarHeight(this);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) countdownBar.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + statusBarHeight, layoutParams.rightMargin, layoutParams.bottomMargin);
            countdownBar.setLayoutParams(layoutParams);
        }
        //自有广告
        adImageView.setVisibility(View.GONE);
        // The own-ad image is loaded while hidden, so showAdOrCountdown only has to make it
        // visible; an exception while starting the load is only logged.
        String splashUrl = SharedPrefsHelper.getStringPrefOrNull(this,"Splash_URL_5.0");
        try {
            Glide.with(this)
                    .load(ApiUrls.toXFolderUrl(splashUrl))
                    .centerCrop()
                    .into(adImageView);
        } catch (Exception e) {
            LogUtils.logError(Log.getStackTraceString(e));
        }

        logoBottom.setVisibility(View.GONE);
        // There are four start paths. Granted and agreed routes on. Granted but not agreed shows
        // the agreement. Agreed but not granted shows the permission dialog. Neither shows the
        // agreement, whose confirm leads to the permission dialog.
        boolean isPermissionGranted = AndPermission.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);

        if (isPermissionGranted) {
            boolean isShowAgreement = SharedPrefsHelper.getBooleanPref(this, "isShowAgreements");
            if (isShowAgreement) routeToNextScreen();
            else showAgreementDialog();
        } else {
            boolean isShowAgreement = SharedPrefsHelper.getBooleanPref(this, "isShowAgreements");

            if (isShowAgreement) showPermissionDialog(PERMISSION_REQUEST_CODE);
            else showAgreementDialog();
        }

        // Layout params are replaced once the view is attached. On long screens the top logo's
        // margin uses a fixed 372 units; otherwise it uses 232 units times bottomScale, and the
        // size is 590 by 105 units.
        logoTop.post(() -> {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(AutoUtils.getPercentWidthSize(590), AutoUtils.getPercentHeightSize(105));

            if (ScreenUtils2.isLongScreen(SplashActivity.this)) {
                lp.bottomMargin = AutoUtils.getPercentHeightSize(372);
            } else {
                lp.bottomMargin = (int) (AutoUtils.getPercentHeightSize(232) * bottomScale);
            }
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

            logoTop.setLayoutParams(lp);
        });

        // The bottom logo gets the same treatment with 320 by 100 units and margins of 244 units,
        // or 104 units times bottomScale, even though it was hidden above.
        logoBottom.post(() -> {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(AutoUtils.getPercentWidthSize(320), AutoUtils.getPercentHeightSize(100));

            if (ScreenUtils2.isLongScreen(SplashActivity.this)) {
                lp.bottomMargin = AutoUtils.getPercentHeightSize(244);
            } else {
                lp.bottomMargin = (int) (AutoUtils.getPercentHeightSize(104) * bottomScale);
            }
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

            logoBottom.setLayoutParams(lp);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the app settings page (opened from permissionCallback with this code), it
        // closes the permission dialog and routes on whether or not access was granted.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean isPermissionGranted = AndPermission.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);

            if (permissionDialog != null && permissionDialog.isShowing()) permissionDialog.dismiss();
            if (isPermissionGranted) routeToNextScreen();
            else routeToNextScreen();
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves the app instead of closing the splash. The task moves to the background,
        // navigated blocks a pending countdown launch, every tracked activity is finished, and
        // exitApp runs even if finishing them threw.
        moveTaskToBack(true);
        navigated = true;

        // 退出app
        try {
            // 遍历所有activity finish
            AppManager.getAppManager().finishAllActivities();
        } catch (Exception e) {
            LogUtils.logError(Log.getStackTraceString(e));
        }

        AppManager.getAppManager().exitApp();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_launch_main);
        LogUtils.d("push", "SplashActivity onCreate");
        // When a launcher tap reaches an existing task that already has activities, this instance
        // finishes at once, and the splash flow does not run again.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        // Order matters: justCreated is set before the first resume, and parseIntent runs before
        // initView, because initView may route at once and every route reads extras and channel.
        justCreated = true;
        parseIntent();
        initView();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The countdown is stopped while the screen is hidden and restarted in onResume if not
        // finished, so time spent away does not use it up.
        if (countdownBar != null) {
            // 停timer
            countdownBar.stopTimer();
        }

        // 友盟日志
        MobclickAgent.onPageEnd(tag);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume after onCreate leaves the bar alone; only a return from pause restarts
        // it.
        if (countdownBar != null && !justCreated) {
            // 启动倒计时
            countdownBar.startIfNotFinished();
        }
        justCreated = false;

        // 友盟日志
        MobclickAgent.onPageStart(tag);
        MobclickAgent.onResume(this);
    }

    /**
     * 通用权限申请
     *
     * @param requestCode 请求码
     */
    private void requestPermissions(int requestCode) {
        // Requests the same three permissions that are checked elsewhere; the results arrive in
        // permissionCallback with the given request code.
        AndPermission.with(this)
                .requestCode(requestCode)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .callback(permissionCallback)
                .start();
    }

    /**
     * A grant routes on. A denial also routes on, unless some permission is permanently denied;
     * then the app's settings page opens for result, and onActivityResult routes after the return.
     */
    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (requestCode == PERMISSION_REQUEST_CODE) routeToNextScreen();
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (AndPermission.hasAlwaysDeniedPermission(SplashActivity.this, deniedPermissions)) {
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivityForResult(intent, requestCode);
            } else if (requestCode == PERMISSION_REQUEST_CODE) {
                routeToNextScreen();
            }
        }
    };

    /**
     * 提示未授予权限的弹窗
     *
     * @param requestCode 请求码
     */
    private void showPermissionDialog(int requestCode) {
        // Built once and reused; each call refreshes which permission rows are visible before
        // showing.
        if (permissionDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.permissiondialog, null);
            permissionDialog = new Dialog(this, R.style.DialogTranslucent2);
            // It must be requested before setContentView.
            permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            permissionDialog.setContentView(view);
            AutoUtils.autoSize(view);
            // Neither an outside touch nor back closes it, so the allow button is the only way on.
            permissionDialog.setCanceledOnTouchOutside(false);
            permissionDialog.setCancelable(false);

            storageLayout = (AutoLinearLayout) permissionDialog.findViewById(R.id.layout_storage);
            phoneStateLayout = (AutoLinearLayout) permissionDialog.findViewById(R.id.layout_Phonestate);

            Button btnAllow = (Button) permissionDialog.findViewById(R.id.btn_allow);
            // Allow starts the system request and closes the dialog; permissionCallback handles
            // the outcome.
            btnAllow.setOnClickListener(v -> {
                requestPermissions(requestCode);
                permissionDialog.dismiss();
            });
        }
        updatePermissionViews();
        permissionDialog.show();
    }
}
