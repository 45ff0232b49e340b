/*
 * Hosts an H5 page in an FZSWebView under a custom toolbar and connects the page's JS requests to
 * native actions such as sharing, login results, payment results, GPS and toolbar changes.
 * initViews turns intent extras, an actionArgsMap JSON string and an optional data URI into the
 * url and display flags. initListeners binds the toolbar to those flags and loads the url, and
 * loadData starts a ten-second browse-task timer. JS requests arrive as EventBus ParamEvents
 * handled on the main thread, and as JsRequestBeans registered through onEvent; answers go back
 * through webView.callJsCallback, usually after removeRequestBean takes the pending request.
 * shareInfo, shareInfoMap and shareRequested are shared by the share button, the page-navigation
 * callbacks and shareListener.
 */
package com.daltavio.base.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chenenyu.router.annotation.Route;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.BaiduGPSInfoBean;
import com.daltavio.base.event.EventCallback;
import com.daltavio.base.event.UserInfoEvent;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.js.JavaScriptInterface;
import com.daltavio.base.js.JsRequestBean;
import com.daltavio.base.js.JsResultBean;
import com.daltavio.base.js.info.CommonInfo;
import com.daltavio.base.js.info.ShareH5Info;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.FZSWebView;
import com.daltavio.base.utils.Interface.WebPageCallback;
import com.daltavio.base.utils.HomeKeyLocationManager;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.PermissionHelper;
import com.daltavio.base.utils.RegexUtil;
import com.daltavio.base.utils.Rc4Util;
import com.daltavio.base.utils.ShareHelper;
import com.daltavio.base.utils.TaskEventReporter;
import com.daltavio.base.utils.ToastHelper;
import com.daltavio.base.utils.statusbar.StatusBarUtils;
import com.daltavio.base.utils.share.ShareCommissionDialog;
import com.daltavio.base.event.ParamEvent;
import com.daltavio.base.service.BaiduLocationHelper;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;

/**
 * Implements the web view's title, page and close callbacks and the generic event callback, so
 * FZSWebView and the event source can call back into this screen.
 */
@Route("webView")
public class X5BrowserActivity extends BaseActivity
        implements FZSWebView.WebViewTitleListener, EventCallback, WebPageCallback {

    /**
     * Used as the page key for MobclickAgent.onPageStart and onPageEnd in onResume and onPause.
     */
    public static final String PAGE_NAME = X5BrowserActivity.class.getSimpleName();
    private FZSWebView webView;
    private String title = "";
    /**
     * Loaded by initListeners. initViews builds it in order: pushUrl, then detailsUrl from
     * actionArgsMap with appended data and info parameters, then the baobiao bizContent suffix,
     * then the data URI's url parameter. Each later source that applies replaces or extends the
     * earlier result.
     */
    private String url = "";

    private ImageView permissionIcon;
    private TextView permissionDetail;

    /**
     * When false, the toolbar title is never written, neither from the intent extra nor from the
     * page's own title.
     */
    private Boolean showTitle = true;
    private boolean hasNavShare = false;
    /**
     * Gates whether shareListener reports a share result back to the pending JS request. It is
     * reset on every navigation and set again when the current URL has share info or a JS share
     * event arrives.
     */
    private boolean shareRequested = false;

    private AutoLinearLayout backLayout;
    private AutoLinearLayout closeLayout;
    private AutoLinearLayout operaLayout;
    private AutoLinearLayout h5LinkLayout;
    private TextView h5LinkText;
    private TextView titleText;
    private View headLayout;

    private String browsingActivities; //浏览类活动的id
    private String sharingActivities; //分享类活动的id
    private Subscription loadSubscription;
    private String attach = "";
    /**
     * Share settings keyed by webView.getCurrentUrl(). The map is created lazily by the first
     * nav-share event, so it is null until then and every reader checks for null.
     */
    private HashMap<String, ShareH5Info> shareInfoMap;
    /**
     * The share settings in effect now. They are replaced by the intent extra, by JS share events
     * and by shareInfoMap lookups in the share button's click handler.
     */
    private ShareH5Info shareInfo = new ShareH5Info();

    /**
     * The pending do_type_jump_login request that was answered when the last UserInfoEvent
     * arrived.
     */
    private JsRequestBean loginRequest;
    private String extendFlag = "";

    private boolean closeVisible = true;
    private boolean naviVisible = true;
    /**
     * h5LinkVisible, h5Url and h5Title are set by do_type_title_h5_link events and read by
     * onPageNavigatedTitle.
     */
    private boolean h5LinkVisible = false;
    private String h5Url;
    private String h5Title;

    /**
     * Built once on first use by showPermissionDialog, reused after that, and dismissed in
     * onDestroy if it is still showing.
     */
    private Dialog permissionDialog;

    /**
     * Handles results of the location permission request started from the dialog's allow button.
     * 110 is the request code the location branches pass and test.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // 权限申请成功回调。
            if (PermissionHelper.getInstance(X5BrowserActivity.this).hasLocationPermission() && 110 == requestCode) {
                // The location permission is present and this was the location request, so the
                // current location is fetched.
                HomeKeyLocationManager.getInstance().requestLocation();
            } else {
                // 前往设置重新打开
                Uri packageURI = Uri.parse("package:" + getPackageName());
                // Any other outcome opens this app's system settings page. Because it uses
                // startActivityForResult with the same code, the return comes through
                // onActivityResult.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivityForResult(intent, requestCode);

            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // If the user chose never to be asked again, the system dialog cannot reappear, so the
            // settings page is the only way to grant the permission.
            if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(X5BrowserActivity.this, deniedPermissions)) {
                // 前往设置重新打开。
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivityForResult(intent, requestCode);
            } else {
                // An ordinary denial shows a hint only for the location request. Other codes fail
                // silently.
                if (requestCode == 110) {
                    Toast.makeText(X5BrowserActivity.this, "需要手机设置中打开悦享通的地理位置权限", Toast.LENGTH_LONG)
                            .show();
                }

            }
        }
    };

    @Override
    protected void initViews() {
        // Reads the launch extras. Keys that are absent leave the field defaults unchanged.
        Bundle bundle = getIntent().getExtras();
        Log.e("dev_log","x5Click");
        if (bundle != null) {
            //判断是否变量传递了shareFlag字段
            if (bundle.containsKey("web_view_shareFlag")) {
                // A nav-share flag in the extra makes the toolbar share button visible from the
                // first page.
                shareInfo = (ShareH5Info) bundle.getSerializable("web_view_shareFlag");
                if (shareInfo != null && shareInfo.isNavShare()) {
                    hasNavShare = true;
                }
            }

            if (bundle.containsKey("isShowTitle")) {
                // The default true applies only when the key holds no boolean. Absence of the key
                // is already handled by containsKey.
                showTitle = bundle.getBoolean("isShowTitle", true);
            }
            if (bundle.containsKey("title")) {
                String strTitle = bundle.getString("title");
                // Empty or null titles are ignored, so the default "" or a previous value stays.
                if (null != strTitle && !"".equals(strTitle)) {
                    title = strTitle;
                }
            }
            if (bundle.containsKey("pushUrl")) {
                String getUrl = bundle.getString("pushUrl");
                if (null != getUrl && !"".equals(getUrl)) {
                    url = getUrl;
                }
            }
            //判断是否变量传递了attach字段，web_view_attach
            if (bundle.containsKey("web_view_attach")) {
                // Passed to the web view by initListeners, so it must be set before that runs.
                attach = bundle.getString("web_view_attach");
            }
            //判断是否变量传递了extendFlag字段
            if (bundle.containsKey("web_view_extendFlag")) {
                extendFlag = bundle.getString("web_view_extendFlag");
            }
            //判断是否变量传递了shareFlag字段
            if (bundle.containsKey("web_view_shareFlag")) {
                shareInfo = (ShareH5Info) bundle.getSerializable("web_view_shareFlag");
                if (shareInfo != null && shareInfo.isNavShare()) {
                    hasNavShare = true;
                }
            }
            //判断是否变量传递了noClose字段
            if (bundle.containsKey("noClose") && "true".equals(bundle.getString("noClose"))) {
                closeVisible = false;
            }
            //判断是否变量传递了isNoNavi字段，是否有顶栏
            if (bundle.containsKey("isNoNavi") && "true".equals(bundle.getString("isNoNavi"))) {
                naviVisible = false;
            }
            //判断是否传递了详情参数
            if (bundle.containsKey("actionArgsMap")){
                // actionArgsMap is a JSON string. Its detailsUrl overrides pushUrl, and its flags
                // behave like the matching top-level extras.
                final String detailParams = bundle.getString("actionArgsMap");
                if (!TextUtils.isEmpty(detailParams)){
                    try {
                        final JSONObject jsonObject=  new JSONObject(detailParams);
                        if(jsonObject.has("detailsUrl")&&!jsonObject.isNull("detailsUrl")){
                            url =jsonObject.getString("detailsUrl");
                        }
                        if (bundle.containsKey("IdentityCheckStatusData")){
                            if(url.contains("?")){
                                url =url+"&data="+bundle.getString("IdentityCheckStatusData");
                            }else{
                                url =url+"?data="+bundle.getString("IdentityCheckStatusData");
                            }
                        }
                        // The same separator rule as data. When both keys exist, info follows
                        // data, so the second parameter always uses "&".
                        if (bundle.containsKey("boxInfo")){
                            if(url.contains("?")){
                                url =url+"&info="+bundle.getString("boxInfo");
                            }else{
                                url =url+"?info="+bundle.getString("boxInfo");
                            }
                        }
                        if(jsonObject.has("web_view_extendFlag")&&!jsonObject.isNull("web_view_extendFlag")){
                            extendFlag =jsonObject.getString("web_view_extendFlag");
                        }
                        if(jsonObject.has("noClose")&&!jsonObject.isNull("noClose")){
                            // Here noClose can only hide the close button. Any value other than
                            // "true" leaves the earlier setting alone.
                            if("true".equals(jsonObject.getString("noClose"))){
                                closeVisible = false;
                            }
                        }
                        if(jsonObject.has("browsingActivities")&&!jsonObject.isNull("browsingActivities")){
                            browsingActivities =jsonObject.getString("browsingActivities");
                        }
                        if(jsonObject.has("sharingActivities")&&!jsonObject.isNull("sharingActivities")){
                            sharingActivities =jsonObject.getString("sharingActivities");
                        }
                        if(jsonObject.has("browseToast")&&!jsonObject.isNull("browseToast")){
                            browseToast = jsonObject.getString("browseToast");
                        }
                    } catch (JSONException e) {
                        // Malformed JSON throws in the constructor, so none of its fields are
                        // applied and url keeps its pushUrl value.
                        LogUtils.error(Log.getStackTraceString(e));
                    }
                }
            }
        }

        //设置默认url(报表系统)
        if (null != extendFlag && !"".equals(extendFlag)) {
            if ("baobiao".equals(extendFlag)) {
                String uid = "";
                try {
                    // Any failure along this getter chain, including a missing session or user, is
                    // caught as Throwable and falls back to a fixed id. The report URL therefore
                    // always carries a userID.
                    uid = UserSession.getInstance().getUserEntity().getValueObject().getUserInfo().getUser().getFOperUserId() + "";
                } catch (Throwable e) {
                    LogUtils.error(Log.getStackTraceString(e));
                    uid = "161260";
                }

                // For example, uid 42 gives {"userID":"42"}. Rc4Util turns it into hex, which is
                // appended as the bizContent query parameter using the same "?" or "&" rule.
                String bizContent = "{\"userID\":\"" + uid + "\"}";
                if (url.contains("?")) {
                    url = url + "&bizContent=" + Rc4Util.encryptToHex(bizContent, "YOUR_REPORT_KEY");
                } else {
                    url = url + "?bizContent=" + Rc4Util.encryptToHex(bizContent, "YOUR_REPORT_KEY");
                }
            } else if ("unique_detail".equals(extendFlag)) {
                // Copied into attach here, before initListeners hands attach to the web view.
                attach = extendFlag;
            } else if ("location".equals(extendFlag)) {
                // With permission already granted, the location is requested at once. Otherwise
                // the explanation dialog asks first.
                if (PermissionHelper.getInstance(this).hasLocationPermission()) {
                    HomeKeyLocationManager.getInstance().requestLocation();
                } else {
                    showPermissionDialog(110, permissionListener);
                }
            }
        }
        try {
            // Deep-link launches carry the target page in the data URI's url query parameter.
            Uri uri = this.getIntent().getData();
            // Without a data URI, getData returns null and this line throws NullPointerException.
            // The catch below absorbs it and leaves url unchanged.
            String pushUrl = uri.getQueryParameter("url");
            if(!TextUtils.isEmpty(pushUrl)){
                // A non-empty deep-link url replaces everything built above, including any
                // bizContent suffix.
                url = pushUrl;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    String browseToast;
    @Override
    protected void initListeners() {
        // Binds the toolbar and web view and loads url. It reads attach, url, hasNavShare,
        // showTitle, naviVisible and closeVisible, so their values from initViews apply only if
        // initViews ran before this.
        webView = findViewById(R.id.x5_webView);
        webView.setWebClients((WebChromeClient) null, (WebViewClient) null);
        webView.setOnWebViewTitleListener(this);
        webView.setIfzsWebViewListener(this);
        // The attach value set in initViews is handed to the web view here.
        webView.setAttach(attach);
        backLayout = findViewById(R.id.toolbar_back_layout);
        closeLayout = findViewById(R.id.toolbar_close_layout);
        titleText = findViewById(R.id.toolbar_title_tv);
        operaLayout = findViewById(R.id.toolbar_opera_layout);
        h5LinkLayout = findViewById(R.id.toolbar_h5Link_layout);
        h5LinkText = findViewById(R.id.toolbar_h5Link_tv);
        headLayout = findViewById(R.id.h5_head_layout);

        // The share button starts hidden unless the launch share info asked for a nav share.
        // Navigation callbacks re-evaluate it later.
        if (hasNavShare) {
            operaLayout.setVisibility(View.VISIBLE);
        }
        operaLayout.setOnClickListener(v -> {
            // Prefers share info registered for the page currently shown, then falls back to the
            // last shareInfo.
            if (shareInfoMap != null && shareInfoMap.containsKey(webView.getCurrentUrl())) {
                shareInfo = shareInfoMap.get(webView.getCurrentUrl());
            }
            ShareHelper.getInstance().share(X5BrowserActivity.this, shareInfo, shareListener);
        });
        operaLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so the click listener can
                // still fire and open the share panel when the finger lifts.
                ToastHelper.getInstance().showShortToast("分享");
                return false;
            }
        });

        if (showTitle) {
            // The intent title is shown first. onTitleReceived later overwrites it with the page's
            // own title.
            titleText.setText(title);
        }
        if (naviVisible) {
            headLayout.setVisibility(View.VISIBLE);

        } else {
            // Without a header, the page draws under a translucent status bar with dark icons.
            StatusBarUtils.setTranslucentStatus(this);
            StatusBarUtils.setStatusBarDarkMode(this, true);
            headLayout.setVisibility(View.GONE);
        }
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView != null) {
                    webView.goBackOrFinish();
                } else {
                    X5BrowserActivity.this.finish();
                }
            }
        });
        if (closeVisible) {
            closeLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the close button's space in the toolbar.
            closeLayout.setVisibility(View.INVISIBLE);
        }
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                X5BrowserActivity.this.finish();
            }
        });
        // Loading happens last, after all clients and listeners are attached, so early callbacks
        // find them in place.
        webView.loadUrl(url);

    }

    @Override
    public void onTitleReceived(String title) {
        // A null or empty page title blanks the toolbar instead of keeping the intent title.
        if (showTitle) {
            if (null != title && !TextUtils.isEmpty(title)) {
                titleText.setText(title);
            } else {
                titleText.setText("");
            }
        }
    }

    @Override
    protected void loadData() {
        // Runs only for pages launched with a browsingActivities id. Staying about ten seconds
        // completes the browse task.
        if (!TextUtils.isEmpty(browsingActivities)) {
            // interval emits 0, 1, 2 and so on, one second apart, starting immediately, on
            // RxJava's computation scheduler by default. The report is therefore sent from that
            // thread.
            loadSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribe(aLong -> {
                        // Tick 10 arrives about ten seconds after subscribing. By then
                        // loadSubscription has been assigned, so it can unsubscribe itself and
                        // report exactly once. Leaving earlier lets onDestroy cancel it, and
                        // nothing is reported.
                        if (aLong >= 10) {
                            if (loadSubscription != null) {
                                if (!loadSubscription.isUnsubscribed()) {
                                    loadSubscription.unsubscribe();
                                }
                            }
                            if (!TextUtils.isEmpty(browsingActivities)) {
                                //浏览H5页面任务
                                TaskEventReporter.getInstance(X5BrowserActivity.this).sendEvent(browsingActivities, 105, new SendTasksCallback(X5BrowserActivity.this));
                            }

                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the share SDK, which needs them to deliver shareListener callbacks, and
        // then to the web view.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (webView != null) {
            webView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // The layout is set before super.onCreate, so it already exists when the base class's
        // onCreate runs.
        setContentView(R.layout.act_x5browser);
        super.onCreate(savedInstanceState);
        // Registers the two @Subscribe handlers. onDestroy unregisters them.
        EventBus.getDefault().register(this);

        //设置透明状态栏
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
        // Failures setting hardware acceleration are ignored, and the page still loads without it.
        try {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception e) {
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

    }
    // 截屏并返回Bitmap
    private Bitmap captureScreen() {
        // getDrawingCache returns the decor view's own cache bitmap rather than a copy, so it
        // changes when the cache is rebuilt.
        View cv=getWindow().getDecorView();
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        Bitmap bitmap=cv.getDrawingCache();
        return bitmap;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.webview_toolbar_menu, menu);
        menu.findItem(R.id.action_close);

        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps its window from outliving the activity.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        if (webView != null) {
            // Releases the web view's resources.
            webView.destroy();
        }
        if (shareInfoMap != null) {
            shareInfoMap.clear();
            shareInfoMap = null;
        }
        // Releases share SDK state bound to this activity. Any share callback that arrives later
        // is not delivered to shareListener.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        // Stops the browse timer if the page closes before tick 10, so no browse task is reported.
        if (loadSubscription != null) {
            if (!loadSubscription.isUnsubscribed()) {
                loadSubscription.unsubscribe();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoEvent userInfoEvent) {
        // A null event is ignored.
        if (userInfoEvent == null) {
            return;
        }
        // Takes the login request the page registered and answers it with the current login state.
        loginRequest = webView.removeRequestBean("do_type_jump_login");
        buildLoginResult(loginRequest);
        if (userInfoEvent.isReLoad()) {
            // Posting runs the reload on a later main-loop pass, after the login result above has
            // been sent to the page.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.reload();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the web view's own history first. FZSWebView decides whether to step
        // back or close the page.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (webView != null) {
                webView.goBackOrFinish();
                // Returning false after handling skips super, so the system back action does not
                // also run.
                return false;
            }
            // Without a web view, the screen closes and the key still passes to super.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Handles a relaunch of an existing instance. A new title only updates the field; the
        // toolbar text is not refreshed here.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("title")) {
                String strTitle = bundle.getString("title");
                if (null != strTitle && !"".equals(strTitle)) {
                    title = strTitle;
                }
            }
            if (bundle.containsKey("pushUrl")) {
                String getUrl = bundle.getString("pushUrl");
                if (null != getUrl && !"".equals(getUrl)) {
                    url = getUrl;
                }
            }

            // The page reloads unless the intent explicitly sets reloadUrl false. Without the key,
            // the page always reloads.
            if (bundle.containsKey("reloadUrl")) {
                Boolean reload = bundle.getBoolean("reloadUrl", false);
                if (reload) {
                    webView.loadUrl(url);
                }
            } else {
                //如果没有重新加载 url 的 key ,就重新加载页面
                webView.loadUrl(url);
            }

            if (bundle.containsKey("web_view_extendFlag")) {
                // extendFlag changes after the load, so it only affects later events such as
                // do_type_get_gps.
                extendFlag = bundle.getString("web_view_extendFlag");
            }
        }
        // 判断交互的数据是不是来自银行支付回调
        if (intent != null && intent.hasExtra("from_bankabc_param")) {
            // 获取支付状态
            String extra = intent.getStringExtra("from_bankabc_param");
            // The payment result code is the STT parameter of the returned string.
            String urlParam = RegexUtil.INSTANCE.getUrlParam("STT", extra);
            boolean status = false;
            // "0000" is success. "9999" and "PA500401" also show a toast, and any other code,
            // including a missing one, fails silently apart from the JS reply.
            if ("0000".equals(urlParam)) {
                status = true;
            } else if ("9999".equals(urlParam)) {
                ToastHelper.getInstance().showLongToast("支付未完成");
            } else if ("PA500401".equals(urlParam)) {
                ToastHelper.getInstance().showLongToast("已存在成功支付的订单");
            }

            // The do_type_paysdk JS callback always gets an answer: SUCCESS only for "0000", ERROR
            // otherwise.
            if (status) {
                JavaScriptInterface.callBackH5("SUCCESS", "支付成功", "do_type_paysdk");
            } else {
                JavaScriptInterface.callBackH5("ERROR", "支付失败，请重新尝试", "do_type_paysdk");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        // Page-end and session-pause analytics mirror the start and resume calls in onResume.
        MobclickAgent.onPageEnd(PAGE_NAME);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // The web view is resumed before the page is told it reappeared.
            webView.onResume();
        }
        // notifyPageAppear uses webView without a null check, so initListeners must have assigned
        // it before the first onResume.
        notifyPageAppear();
        MobclickAgent.onPageStart(PAGE_NAME);
        MobclickAgent.onResume(this);
    }

    /**
     * 通知H5页面出现了
     */
    private void notifyPageAppear() {
        // Calls the page's webViewDidAppear JS method with "onResume" on every resume, including
        // the first.
        JsRequestBean jsRequestBean = new JsRequestBean();
        jsRequestBean.setRequest_callback_method("webViewDidAppear");
        webView.callJsCallback(jsRequestBean, "onResume");
    }

    @Override
    public void refreshShareVisibility() {
        // Shows the share button on the first history entry when launched with nav share. It also
        // shows for any page that registered share info, which turns shareRequested on so results
        // are reported back.
        if (webView.getCurrentIndex() == 0 && hasNavShare) {
            operaLayout.setVisibility(View.VISIBLE);
        } else {
            operaLayout.setVisibility(View.GONE);
        }
        shareRequested = false;
        if (shareInfoMap != null && shareInfoMap.containsKey(webView.getCurrentUrl())) {
            operaLayout.setVisibility(View.VISIBLE);
            shareRequested = true;
        }
    }

    @Override
    public void onPageNavigated() {
        // Runs the same share-button rule as refreshShareVisibility and also refreshes the H5 link
        // in the toolbar.
        if (webView.getCurrentIndex() == 0 && hasNavShare) {
            operaLayout.setVisibility(View.VISIBLE);
        } else {
            operaLayout.setVisibility(View.GONE);
        }
        // The title link is re-applied on every navigation, so it persists across pages until JS
        // hides it.
        onPageNavigatedTitle();
        shareRequested = false;
        if (shareInfoMap != null && shareInfoMap.containsKey(webView.getCurrentUrl())) {
            operaLayout.setVisibility(View.VISIBLE);
            shareRequested = true;
        }
    }

    private void onPageNavigatedTitle() {
        if (h5LinkVisible) {
            h5LinkLayout.setVisibility(View.VISIBLE);
            h5LinkText.setText(h5Title);
            // The click listener is replaced on each call and uses the h5Url and h5Title current
            // at click time.
            h5LinkLayout.setOnClickListener(v -> {

                // Clicking the link makes it the screen's url and title before loading it.
                url = h5Url;
                title = h5Title;
                if (showTitle) {
                    titleText.setText(title);
                }
                webView.loadUrl(url);
            });
        } else {
            h5LinkLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by the toolbar button, direct shares and the commission dialog. Each outcome shows a
     * toast and, when shareRequested, answers the pending JS share request.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtils.d("shareListener onResult:" + share_media.toString());
            ToastHelper.getInstance().showLongToast("分享成功!");
            // Only shares that JS asked for are answered. A toolbar share on a page without
            // registered info sends nothing.
            if (shareRequested) {
                JsRequestBean jsRequestBean = webView.removeRequestBean(getType());
                CommonInfo commonInfo = new CommonInfo("SUCCESS", "分享成功");
                webView.callJsCallback(jsRequestBean, JsonUtils.toJson(commonInfo));
            }
            if(!TextUtils.isEmpty(sharingActivities)) {
                // Every successful share also reports the sharing task with code 104 when the page
                // was launched with a sharingActivities id.
                TaskEventReporter.getInstance(X5BrowserActivity.this).sendEvent(sharingActivities, 104);//任务分享
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtils.d("shareListener onError:" + throwable.getMessage());

            // Distinguishes a real failure from a missing target app, so the toast and JS message
            // can name the cause.
            if (UMShareAPI.get(X5BrowserActivity.this).isInstall(X5BrowserActivity.this, share_media)) {
                ToastHelper.getInstance().showShortToast("分享失败!");
                if (shareRequested) {
                    JsRequestBean jsRequestBean = webView.removeRequestBean(getType());
                    CommonInfo commonInfo = new CommonInfo("ERROR", "分享失败");
                    webView.callJsCallback(jsRequestBean, JsonUtils.toJson(commonInfo));
                }
            } else {
                ToastHelper.getInstance().showShortToast("分享失败:您没有安装该客户端");
                if (shareRequested) {
                    JsRequestBean jsRequestBean = webView.removeRequestBean(getType());
                    CommonInfo commonInfo = new CommonInfo("ERROR", "分享失败:您没有安装该客户端");
                    webView.callJsCallback(jsRequestBean, JsonUtils.toJson(commonInfo));
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtils.d("shareListener onResult:" + share_media.toString());
            ToastHelper.getInstance().showShortToast("取消分享");
            if (shareRequested) {
                JsRequestBean jsRequestBean = webView.removeRequestBean(getType());
                CommonInfo commonInfo = new CommonInfo("ERROR", "取消了分享");
                webView.callJsCallback(jsRequestBean, JsonUtils.toJson(commonInfo));
            }
        }

        private String getType() {
            // The pending request is looked up under the key the share event used, which depends
            // on whether the current share info is a nav share.
            if (shareInfo.isNavShare()) {
                return "do_type_navShare";
            } else {
                return "do_type_share";
            }
        }
    };

    /**
     * Returns true when getDisplayList splits on commas into exactly one entry. For example, "2"
     * gives true and "1,2" gives false.
     */
    private boolean hasSingleShareMedia(ShareH5Info shareInfo) {
        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getDisplayList())) {
            String[] medias = shareInfo.getDisplayList().split(",");
            if (medias != null && medias.length == 1
                    && (!medias[0].equals("6") || !medias[0].equals("7") || !medias[0].equals("8"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a single display-list code from "1" to "5" to a SHARE_MEDIA constant. Other codes, or
     * more than one entry, return null, and the caller then shows the full share panel.
     */
    private SHARE_MEDIA mapShareMedia(ShareH5Info shareInfo) {
        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getDisplayList())) {
            String[] medias = shareInfo.getDisplayList().split(",");
            if (medias != null && medias.length == 1) {
                switch (medias[0]) {
                    case "1":
                        return SHARE_MEDIA.WEIXIN;
                    case "2":
                        return SHARE_MEDIA.WEIXIN_CIRCLE;
                    case "3":
                        return SHARE_MEDIA.QQ;
                    case "4":
                        return SHARE_MEDIA.SINA;
                    case "5":
                        return SHARE_MEDIA.QZONE;
                    default:
                        return null;
                }
            }
        }
        return null;
    }

    /**
     * 处理JS事件总线的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ParamEvent paramEvent) {
        // Every JS event first goes to the web view's handler. The branches below then add the
        // native side for the types they recognise.
        LogUtils.d("BusDoSomethingEvent :" + paramEvent.getType());
        if (webView != null) {
            webView.handleJsEvent(paramEvent);
        }
        if (paramEvent.getType().equalsIgnoreCase("do_type_share") || paramEvent.getType().equalsIgnoreCase("do_type_navShare")) {
            // The event's JSON becomes the current share info, and its result will be reported
            // back to JS.
            shareInfo = JsonUtils.fromJson(paramEvent.getParam(), ShareH5Info.class);
            shareRequested = true;
            // Nav shares are not sent immediately. They show the toolbar button and store the info
            // under the current URL, so navigation can restore the button later.
            if (shareInfo.isNavShare() || paramEvent.getType().equalsIgnoreCase("do_type_navShare")) {
                operaLayout.setVisibility(View.VISIBLE);
                shareInfo.setNavShare(true);
                if (shareInfoMap != null) {
                    if (webView != null) {
                        shareInfoMap.put(webView.getCurrentUrl(), shareInfo);
                    }
                } else {
                    // The map is created by the first nav share.
                    shareInfoMap = new HashMap<>();
                    if (webView != null) {
                        shareInfoMap.put(webView.getCurrentUrl(), shareInfo);
                    }
                }
            } else {
                // Product templates use the commission dialog. A single mappable medium shares
                // directly to that app, and everything else shows the share panel.
                if ("FZS_PRODUCT".equals(shareInfo.getTemplateType())) {
                    ShareCommissionDialog.Companion.getInstant().show(this, shareInfo, shareListener);
                } else if (hasSingleShareMedia(shareInfo)) {
                    SHARE_MEDIA mediaType = mapShareMedia(shareInfo);
                    if (mediaType != null) {
                        ShareHelper.getInstance().shareWeb(X5BrowserActivity.this, shareInfo, mediaType, shareListener);
                    } else {
                        ShareHelper.getInstance().share(X5BrowserActivity.this, shareInfo, shareListener);
                    }
                } else {
                    ShareHelper.getInstance().share(X5BrowserActivity.this, shareInfo, shareListener);
                }

            }
        }
        if (paramEvent.getType().equalsIgnoreCase("do_type_title_h5_link")) {
            String paramString = paramEvent.getParam();
            if (!TextUtils.isEmpty(paramString)) {
                try {
                    final JSONObject jsonObject = new JSONObject(paramString);
                    // isShow must be "true" in any letter case to show the link. Missing or other
                    // values, or unparseable JSON, hide it.
                    if (jsonObject.has("isShow") && !jsonObject.isNull("isShow")) {
                        if ("true".equalsIgnoreCase(jsonObject.getString("isShow"))) {
                            h5LinkVisible = true;
                        } else {
                            h5LinkVisible = false;
                        }
                    } else {
                        h5LinkVisible = false;
                    }

                    // Missing h5Url or h5Title keep their previous values rather than clearing
                    // them.
                    if (jsonObject.has("h5Url") && !jsonObject.isNull("h5Url")) {
                        h5Url = jsonObject.getString("h5Url");
                    }
                    if (jsonObject.has("h5Title") && !jsonObject.isNull("h5Title")) {
                        h5Title = jsonObject.getString("h5Title");
                    }
                } catch (Exception e) {
                    h5LinkVisible = false;
                    LogUtils.error(Log.getStackTraceString(e));
                }
            }
            // Applied even when the param is empty, which re-shows or hides the link with the
            // existing state.
            onPageNavigatedTitle();
        } else if (paramEvent.getType().equalsIgnoreCase("do_type_title_h5_back")) {
            if (webView != null) {
                // JS back follows the same history rule as the toolbar back button.
                webView.goBackOrFinish();
            } else {
                finish();
            }
        } else if (paramEvent.getType().equalsIgnoreCase("do_type_title_h5_close")) {
            finish();
        } else if (paramEvent.getType().equalsIgnoreCase("do_type_title_h5_nav_isshow")) {
            String paramString = paramEvent.getParam();
            if (!TextUtils.isEmpty(paramString)) {
                try {
                    final JSONObject jsonObject = new JSONObject(paramString);
                    // A missing isShow hides the header. Any other value than "true" in any letter
                    // case also hides it.
                    if (jsonObject.has("isShow") && !jsonObject.isNull("isShow")) {
                        if ("true".equalsIgnoreCase(jsonObject.getString("isShow"))) {
                            naviVisible = true;
                        } else {
                            naviVisible = false;
                        }
                    } else {
                        naviVisible = false;
                    }
                } catch (Exception e) {
                    h5LinkVisible = false;
                    LogUtils.error(Log.getStackTraceString(e));
                }
                // The header is updated only when a param string was sent. An empty param leaves
                // it unchanged.
                if (naviVisible) {
                    headLayout.setVisibility(View.VISIBLE);

                } else {
                    StatusBarUtils.setTranslucentStatus(this);
                    StatusBarUtils.setStatusBarDarkMode(this, true);
                    headLayout.setVisibility(View.GONE);
                }
            }
        }
        if (paramEvent.getType().equalsIgnoreCase("do_type_get_gps")) {
            BaiduGPSInfoBean gpsInfoBean = BaiduLocationHelper.getSavedGps();
            // The saved location is formatted as "longitude,latitude".
            String locationStr = gpsInfoBean.getLontitude() + "," + gpsInfoBean.getLatitude();
            // Only pages launched with extendFlag "location" get the location query parameter
            // replaced and the page reloaded. Other pages ignore the event here.
            if ("location".equals(extendFlag)) {
                url = RegexUtil.INSTANCE.replaceUrlParam(url, "location", locationStr);
                if (webView != null) {
                    webView.loadUrl(url);
                }
            }
        }
    }

    public String buildLoginResult(JsRequestBean jsRequestBean) {
        // Sends {"isLogin":true} or {"isLogin":false} to the page's callback and also returns the
        // same payload wrapped in a JsResultBean string.
        JsResultBean jsResultBean = new JsResultBean(jsRequestBean);
        if (UserSession.getInstance().isLoggedIn()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("isLogin", true);
                LogUtils.d("DO_TYPE_JUMP_LOGIN ----login success", jsonObject.toString());
                jsResultBean.initSuccess(jsonObject.toString());
                webView.callJsCallback(jsRequestBean, jsonObject.toString());
            } catch (JSONException e) {
                LogUtils.error(Log.getStackTraceString(e));
            }
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("isLogin", false);
                LogUtils.d("DO_TYPE_JUMP_LOGIN  ----login fail", jsonObject.toString());
                jsResultBean.initSuccess(jsonObject.toString());
                webView.callJsCallback(jsRequestBean, jsonObject.toString());
            } catch (JSONException e) {
                LogUtils.error(Log.getStackTraceString(e));
            }
        }
        // The returned string is built from the same request; the event handler ignores it.
        return jsResultBean.toString();
    }

    @Override
    public void onEvent(int code, Object msg) {
        // JS请求注册到webView
        if (code == 5001) {
            // Code 5001 carrying a JsRequestBean is the only case handled. Registering it lets
            // later removeRequestBean calls find the request and answer it.
            if (msg instanceof JsRequestBean) {
                if (webView != null) {
                    webView.registerRequest((JsRequestBean) msg);
                }
            }
        }
    }

    @Override
    public void closePage() {
        // Lets the web view close this screen.
        finish();
    }

    private void showPermissionDialog(final int REQUEST_NUM, final PermissionListener permissionListener) {
        // The dialog is built once. Its allow button keeps the request code and listener passed on
        // that first call, even if later calls pass others.
        if (permissionDialog == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.singlepermissiondialog, null);
            permissionDialog = new Dialog(this, R.style.DialogTranslucent2);
            permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            permissionDialog.setContentView(contentView);
            permissionDialog.setCanceledOnTouchOutside(false);
            // Back can dismiss the dialog, but touches outside it cannot.
            permissionDialog.setCancelable(true);
            permissionIcon = permissionDialog.findViewById(R.id.iv_permission_icon);
            permissionDetail = permissionDialog.findViewById(R.id.tv_permission_detail);
            Button allowBtn = permissionDialog.findViewById(R.id.btn_allow);
            allowBtn.setOnClickListener(v -> {
                if (110 == REQUEST_NUM) {
                    // Only code 110 triggers a permission request. The dialog closes either way.
                    PermissionHelper.getInstance(this).requestLocationPermission(REQUEST_NUM, permissionListener);
                }
                permissionDialog.dismiss();
            });
        }
        if (110 == REQUEST_NUM) {
            // Sets the icon and text for the location request each time, since the dialog is
            // reused.
            permissionIcon.setBackgroundResource(R.drawable.permission_loacation_icon);
            permissionDetail.setText("获取位置信息");
        }
        permissionDialog.show();
    }
}
