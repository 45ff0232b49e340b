/*
 * Hosts a WebView that shows a page whose address arrives in the launching Intent, and swaps in a
 * placeholder view with a retry or login button when loading fails, times out or needs a login.
 * onCreate configures the web view, attaches the JavaScript bridges "finish_action" and
 * "AppManager" and the analytics bridge, then a background executor sends message code 5 (load
 * pushUrl) or 1 (show network error) to the CallbackHandler, where view-state changes are made.
 * Before each load, a Timer is started that sends code 6 if progress is still under 60 after
 * delayMillis; page finish and the error and login states cancel it. Download-status callbacks and
 * EventBus results are passed into the page as javascript: URLs, and a saved cookie string is read
 * from shared preferences at creation and written back at destruction.
 */
package com.daltavio.cn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltavio.base.network.ServerSetting;
import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.db.CookieRecord;
import com.daltavio.cn.event.AppStateJsResultEvent;
import com.daltavio.cn.model.TaskStatus;
import com.daltavio.cn.util.CallbackHandler;
import com.daltavio.cn.util.NetworkUtils;
import com.daltavio.cn.util.UrlConfig;
import com.daltavio.cn.login.LoginManager;
import com.daltavio.cn.model.AppStateJs;
import com.daltavio.cn.model.DownloadListener;
import com.daltavio.cn.model.DownloadTaskManager;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.ui.widget.ProgressWebView;
import com.daltavio.cn.ui.widget.ShareDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.MobclickAgentJSInterface;
import com.umeng.message.PushAgent;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LotteryActivity extends BaseActivity implements DownloadListener {

    /**
     * Used as the analytics page name in onResume and onPause.
     */
    private static final String pageName = LotteryActivity.class.getSimpleName();
    private LinearLayout backLayout;
    private ProgressWebView webView;
    private TextView titleText;
    private String pushUrl;
    /**
     * Both defaults are overwritten in onCreate with the raw extras, which are null when absent,
     * so every check on these fields guards against null.
     */
    private String needDownload = "false"; //true or false
    private String needShare = "false";//true or false
    private String title; //标题
    private WebViewClient webViewClient;
    private Button retryButton;
    private View emptyView;
    private TextView emptyText;
    private ImageView statusImage;
    /**
     * Replaced by each startLoadTimeoutTimer call; cancelled when a page finishes, in handler
     * codes 1, 2, 4 and 6, and in onDestroy.
     */
    private Timer timer; //超时
    /**
     * 5 * 1000 = 5000 ms before the timeout task checks progress.
     */
    private long delayMillis = 5 * 1000;
    private View titleTaskLayout;

    /**
     * Runs the startup and retry runnables that decide between loading pushUrl and showing the
     * network error.
     */
    ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Read from the "cookie" preferences in onCreate and written back in onDestroy; nothing else
     * in this class changes it.
     */
    private String cookie;
    private AppStateJs appStateJs;

    /**
     * Set by onReceivedError and replayed by the page through JsInterface.reload.
     */
    private String failingUrl;


    /**
     * Comes from the "splashAd" extra and decides which activity the title-bar back button opens
     * when no main activity exists.
     */
    private boolean fromSplashAd = false;

    /**
     * Written by the chrome client and by the retry button, read by the timeout task on the timer
     * thread.
     */
    private int progress = 0;//web加载进度


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lottery_activity);
        FBSApplication.getInstance().startBackgroundLoad();

        pushUrl = getIntent().getStringExtra("pushUrl");
        title = getIntent().getStringExtra("title");
        needDownload = getIntent().getStringExtra("isNeedDownload");
        needShare = getIntent().getStringExtra("isNeedShare");
        fromSplashAd = getIntent().getBooleanExtra("splashAd", false);
        titleText = (TextView) findViewById(R.id.main_title_text);
        webView = (ProgressWebView) findViewById(R.id.lottery_webview);
        titleTaskLayout = findViewById(R.id.title_task_layout);
        backLayout = (LinearLayout) findViewById(R.id.detailed_back_layout);
        emptyView = findViewById(R.id.lottery_empty);
        retryButton = (Button) findViewById(R.id.lottery_retry_btu);
        statusImage = (ImageView) findViewById(R.id.lottery_image);
        retryButton.setText("立即登录");
        emptyText = (TextView) findViewById(R.id.lottery_empty_tv);
        // Registers for download callbacks only when isNeedDownload equals "true" in any letter
        // case; removal in onDestroy runs in every case.
        if (needDownload != null && !TextUtils.isEmpty("isNeedDownload") && needDownload.equalsIgnoreCase("true")) {
            DownloadTaskManager.getInstance().addListenner(this);
        }
        com.zhy.changeskin.SkinManager.getInstance().register(this);
        //添加与页面交互接口
        addAppStateJsInterface();
        // Makes the share area visible so the click listener can be attached; its final visibility
        // is decided by the needShare check further down.
        titleTaskLayout.setVisibility(View.VISIBLE);
        titleTaskLayout.setOnClickListener(v -> showShareDialog(v));

        SharedPreferences pref = FBSApplication.getInstance().getSharedPreferences(
                "cookie", Context.MODE_PRIVATE);
        // Null when nothing has been saved yet.
        cookie = pref.getString("cookie", null);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button label doubles as state: "刷新试试" is set by error codes 1, 2 and 6 and
                // means retry the load, while "立即登录", set initially and by code 4, opens the login
                // screen and closes this one.
                if (retryButton.getText().toString().equals("刷新试试")) {
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    // Progress is reset to 10 so the new timeout check starts below its threshold
                    // of 60; a stale value such as 100 from an earlier page would otherwise keep
                    // code 6 from ever firing.
                    webView.setProgress(10);
                    progress = 10;
                    startLoadTimeoutTimer();
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Code 3 brings the web view back first, then code 5 reloads pushUrl,
                            // or code 1 shows the error again when there is no address.
                            handler.sendMessage(3);
                            if (pushUrl != null && !pushUrl.equals("")) {
                                handler.sendMessage(5);
                            } else {
                                handler.sendMessage(1);
                            }
                        }
                    });
                } else {
                    openActivity(LoginActivity.class);
                    finish();
                }


            }
        });
        // The placeholder "正在加载" stays until onReceivedTitle replaces it with the page title.
        if (title != null && !title.equals("")) {
            titleText.setText(title);
        } else {
            titleText.setText("正在加载");
        }
        if (!TextUtils.isEmpty(needShare) && needShare.equalsIgnoreCase("true")) {
            titleTaskLayout.setVisibility(View.VISIBLE);
        } else {
            titleTaskLayout.setVisibility(View.GONE);
        }
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When getMainActivity() returns null, MainActivity is opened if the screen came
                // from the splash ad and WelComeActivity otherwise; this runs on every press,
                // including presses that only step back in the web history.
                if (fromSplashAd){
                    if (FBSApplication.getMainActivity() == null) {
                        openActivity(MainActivity.class);
                    }
                }else {
                    if (FBSApplication.getMainActivity() == null) {
                        openActivity(WelComeActivity.class);
                    }
                }

                // Web history is walked first; the activity finishes only when there is nothing to
                // go back to.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {

                    finish();
                }
            }
        });
        // This client is handed to MobclickAgentJSInterface below rather than being set on the web
        // view here.
        final WebChromeClient chromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // An intent title of "生活服务" is shown as a fixed label; any other case shows the
                // page's own title in place of the intent title.
                if (LotteryActivity.this.title != null && LotteryActivity.this.title.equals("生活服务")) {
                    titleText.setText("欧飞便民");
                } else {
                    titleText.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                webView.setProgress(newProgress);

                progress = newProgress;
                // Loads start with network images blocked; they are unblocked once progress
                // reaches 80 or the page finishes, whichever comes first.
                if (newProgress >= 80) {
                    webView.getSettings().setBlockNetworkImage(false);
                }
            }
        };
        // Stored cookies are copied into the WebView cookie store only for a logged-in user,
        // before the first load is sent below.
        if (LoginManager.GetInstance().isLogin()) {
            syncCookies();
        }
        new MobclickAgentJSInterface(this, webView, chromeClient);
        // The page can call BackToMain and reload through the name "finish_action".
        webView.addJavascriptInterface(new JsInterface(), "finish_action");
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccess(true);//设置可以访问文件
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webViewClient = new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Shows the network-error placeholder and remembers the failed address so the page
                // can ask for it again.
                handler.sendMessage(1);
                LotteryActivity.this.failingUrl = failingUrl;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // mailto, geo and tel links go to the system through ACTION_VIEW; any other
                // address is loaded in this web view with images blocked, and returning true keeps
                // the WebView from loading it a second time.
                if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(url));
                    startActivity(intent);
                } else {
                    webView.getSettings().setBlockNetworkImage(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.getSettings().setLoadsImagesAutomatically(true);
                    } else {
                        webView.getSettings().setLoadsImagesAutomatically(false);
                    }
                    webView.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.getSettings().setBlockNetworkImage(false);
                // Stops the pending timeout so it cannot show the error view over a finished page;
                // the timer is always created before the first load starts.
                timer.cancel();
                timer.purge();
            }
        };
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setProgress(10);

        // Started before the executor sends the load, so timer is set by the time onPageFinished
        // or the handler cancels it.
        startLoadTimeoutTimer();


        webView.setDownloadListener(new android.webkit.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {

                if (url != null && url.startsWith("http://")) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url)));
                }
            }
        });
        webView.goBack();

        // The decision runs on the executor: code 5 loads pushUrl, and code 1 shows the network
        // error when the extra is missing or empty.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (pushUrl != null && !pushUrl.equals("")) {
                    handler.sendMessage(5);
                } else {
                    handler.sendMessage(1);
                }
            }
        });
        PushAgent.getInstance(this).onAppStart();
        // Registration lets onEventMainThread receive AppStateJsResultEvent; it is undone in
        // onDestroy.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    private void showShareDialog(View view) {
      // Uses the intent title, not the page title; if the extra is missing, string concatenation
      // puts "null" in front of pushUrl.
      String title = getIntent().getStringExtra("title");
        // The shared image is a capture of the whole window taken from its drawing cache.
        View shareView = webView.getRootView();
        shareView.setDrawingCacheEnabled(true);
        Bitmap bitmap = shareView.getDrawingCache();
        Bitmap shareImg = bitmap;
        UMImage umImage = new UMImage(this, shareImg);
        String shareTxt = title + pushUrl;
        ShareDialog shareDialog = new ShareDialog(this, "网页链接", shareTxt, umImage, pushUrl);
        shareDialog.showAtLocation(titleTaskLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode, Intent data){
    }

    @Override
    protected void onDestroy() {
        // The cookie is saved before super.onDestroy so it is stored even when the remaining
        // teardown is skipped.
        SharedPreferences.Editor editor = FBSApplication.getInstance()
                .getSharedPreferences("cookie", Context.MODE_PRIVATE)
                .edit();
        editor.putString("cookie", cookie);
        editor.commit();
        super.onDestroy();
        DownloadTaskManager.getInstance().removeListenner(this);
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        com.zhy.changeskin.SkinManager.getInstance().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
    }


    class JsInterface {
        @JavascriptInterface
        public void BackToMain() {
            finish();
        }

        @JavascriptInterface
        public void reload() {
            // Does nothing unless an earlier load error recorded an address.
            if (failingUrl != null && !failingUrl.equals("")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.getSettings().setBlockNetworkImage(true);
                        webView.loadUrl(failingUrl);
                    }
                });
            }
        }
    }


    /**
     * 原生与js交互的接口
     */
    private void addAppStateJsInterface() {
        // Keeps one AppStateJs for the activity, even if the bridge is added again.
        if (appStateJs == null) {
            appStateJs = new AppStateJs(this);
        }
        webView.addJavascriptInterface(appStateJs, "AppManager");
    }

    /**
     * 监听back键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Follows the same history-first rule as the title-bar back button, but never opens
        // another activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    /**
     * Maps the task status to a page function called with the soft id; for example DOWNLOADING
     * with id 12 and progress 40 gives "javascript:appDownloadIng(12,'40');". Statuses outside
     * these groups send nothing, and loadUrl is posted with runOnUiThread because the callback
     * thread is not guaranteed.
     */
    @Override
    public void OnDownloadCallback(FBSSoftInfo softInfo, int reason, int progress, int totalSize, String downloadPath) {
        String downloadCallback = null;
        if (softInfo.getStatus() == TaskStatus.DOWNLOADING
                || softInfo.getStatus() == TaskStatus.GETTINGDATA
                || softInfo.getStatus() == TaskStatus.GETDATASUC) {
            downloadCallback = "javascript:appDownloadIng(" + softInfo.getSoftId() + ",'" + progress + "');";
        } else if (softInfo.getStatus() == TaskStatus.DOWNLOAD_FAIL
                || softInfo.getStatus() == TaskStatus.GETDATAFAIL
                || softInfo.getStatus() == TaskStatus.DOWNLOAD_CANCEL) {
            downloadCallback = "javascript:appDownloadFailed(" + softInfo.getSoftId() + ");";

        } else if (softInfo.getStatus() == TaskStatus.DOWNLOAD_SUCCESS) {
            downloadCallback = "javascript:appDownloadComplete(" + softInfo.getSoftId() + ");";

        } else if (softInfo.getStatus() == TaskStatus.INSTALL_SUC
                || softInfo.getStatus() == TaskStatus.NEED_UPDATE) {
            downloadCallback = "javascript:appInstallComplete(" + softInfo.getSoftId() + ");";
        }
        if (downloadCallback != null) {
            final String callScript = downloadCallback;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(callScript);
                }
            });
        }
    }

    /**
     * Opens login without finishing this screen, unlike the retry button's login path.
     */
    public void go2Login() {
        openActivity(LoginActivity.class);
    }

    /**
     * Posts the reload with runOnUiThread so callers on other threads can use it.
     */
    public void reload() {
        runOnUiThread(() -> webView.reload());
    }

    /**
     * The greenrobot EventBus delivers events of this type on the main thread; the JSON is
     * inserted as-is as the argument of checkStateResult.
     */
    public void onEventMainThread(AppStateJsResultEvent event) {
        if (event != null && webView != null) {
            webView.loadUrl("javascript:checkStateResult(" + event.getJson() + ");");
        }

    }



    /**
     * Needs a drawable with a positive intrinsic size, because Bitmap.createBitmap rejects zero or
     * negative dimensions; a drawable that is not opaque gets ARGB_8888 so alpha is kept, an
     * opaque one gets the smaller RGB_565.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();   // 取drawable的长宽
        int height = drawable.getIntrinsicHeight();
        System.out.println("Drawable转Bitmap");

        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // 根据drawable是否透明选择颜色配置
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        // 创建bitmap
        Canvas canvas = new Canvas(bitmap); // 创建画布
        drawable.setBounds(0, 0, width, height); // 绘制边界
        drawable.draw(canvas);  //把drawable内容画到画布中
        return bitmap;
    }


    /**
     * Message codes: 1 and 2 show the network error, 3 shows the web view, 4 shows the login
     * prompt, 5 loads pushUrl, and 6 shows the page-error state used by the timeout.
     */
    private CallbackHandler handler = new CallbackHandler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                emptyView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                emptyText.setText(R.string.network_exception);
                // The failure event is logged only when a network is available, so being offline
                // is not counted as a load failure.
                if (NetworkUtils.isNetworkAvailable(LotteryActivity.this)) {
                    MobclickAgent.onEvent(LotteryActivity.this, "LOAD_LIST_DATA_FAIL");
                }
                statusImage.setBackgroundResource(R.drawable.fbs_network_warning_icon);
                retryButton.setText("刷新试试");
                // Cancels the timeout so it cannot later replace this error with the code 6
                // message.
                timer.cancel();
                timer.purge();
            } else if (msg.what == 2) {
                emptyView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                emptyText.setText(R.string.network_exception);
                if (NetworkUtils.isNetworkAvailable(LotteryActivity.this)) {
                    MobclickAgent.onEvent(LotteryActivity.this, "LOAD_LIST_DATA_FAIL");
                }
                statusImage.setBackgroundResource(R.drawable.fbs_network_warning_icon);
                retryButton.setText("刷新试试");
                timer.cancel();
                timer.purge();
            } else if (msg.what == 3) {
                emptyView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            } else if (msg.what == 4) {
                emptyView.setVisibility(View.VISIBLE);
                statusImage.setBackgroundResource(R.drawable.fbs_warning_icon);
                webView.setVisibility(View.GONE);
                emptyText.setText(R.string.nologin_exception);
                retryButton.setText("立即登录");
                // The login state also resets the title, since a page title may have replaced it.
                titleText.setText(R.string.lottery);
                timer.cancel();
                timer.purge();
            } else if (msg.what == 5) {
                webView.getSettings().setBlockNetworkImage(true);
                // The address goes through ServerSetting.rewrite before loading, and images stay
                // blocked until progress reaches 80.
                webView.loadUrl(ServerSetting.rewrite(pushUrl));
            } else if (msg.what == 6) {
                emptyView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                emptyText.setText(R.string.web_exception);
                statusImage.setBackgroundResource(R.drawable.fbs_network_warning_icon);
                retryButton.setText("刷新试试");
                timer.cancel();
                timer.purge();
            }
            return false;
        }
    });

    /**
     * Deletes only the top-level entries of the cache directory; a subdirectory that still has
     * files is not removed, and then neither is the cache directory. The two WebView databases are
     * deleted by name afterwards.
     */
    private void clearWebCache() {
        File file = getCacheDir();
        if (file != null && file.exists() && file.isDirectory()) {
            for (File item : file.listFiles()) {
                item.delete();
            }
            file.delete();
        }
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
    }


    private void startLoadTimeoutTimer() {
        // A new Timer is made for every load because a cancelled Timer cannot take more tasks.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread and only reads progress; for example, progress 45 after
                // 5000 ms sends code 6, while 70 sends nothing.
                if (progress < 60) {
                    handler.sendMessage(6);
                }
            }
        }, delayMillis);
    }

    // 递归删除目录中最后修改时间早于deadline的文件，返回删除数量
    private int deleteOldFiles(File file, long deadline) {
        // Each directory's contents are handled before the directory itself, so a directory is
        // removed only if it is older than the deadline and already empty; successful deletes of
        // files and directories are both counted.
        int filecount = 0;
        if (file != null && file.isDirectory()) {
            try {
                // If listFiles returns null, the loop throws and the catch returns the count
                // gathered so far, which is 0 at this level.
                File[] files = file.listFiles();
                for (File item : files) {
                    if (item.isDirectory()) {
                        filecount += deleteOldFiles(item, deadline);
                    }

                    if (item.lastModified() < deadline) {
                        if (item.delete()) {
                            filecount++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return filecount;
    }


    private void syncCookies() {
        // CookieSyncManager.createInstance must run before its getInstance call below, which
        // throws otherwise.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        List<CookieRecord> cookieRecords = FBSApplication.getDbHelper().getDbCookies();
        if (cookieRecords != null) {
            for (CookieRecord cookieRecord : cookieRecords) {
                // Every stored record is set against the single address from
                // UrlConfig.getCookieUrl.
                cookieManager.setCookie(UrlConfig.getCookieUrl(), cookieRecord.getContent());
            }
        }
        CookieSyncManager.getInstance().sync();
    }

}
