/*
 * Hosts a com.tencent.smtt WebView inside a RelativeLayout and wires it to the hosting activity
 * for page loading, link routing, downloads, long-press image actions, file and camera uploads,
 * and a JavaScript bridge. Pages send requests through the "JsManager" object, which are stored by
 * request type in requestCallbacks and later answered with callJsCallback from handleJsEvent,
 * onActivityResult or location and contact flows. An upload flows from the page's file-chooser
 * callback, held in filePathCallback, through a chooser or camera intent and back via
 * onActivityResult, which must be forwarded by the host. Callers construct the view with a
 * BaseActivity context, call setWebClients before loadUrl, forward onPause, onResume and
 * onActivityResult, and call destroy last.
 */
package com.daltavio.base.ui.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.chenenyu.router.Router;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.BaiduGPSInfoBean;
import com.daltavio.base.entity.base.Contacts;
import com.daltavio.base.event.ParamEvent;
import com.daltavio.base.event.EventCallback;
import com.daltavio.base.js.JavaScriptInterface;
import com.daltavio.base.js.JsRequestBean;
import com.daltavio.base.js.info.ShareH5Info;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.service.BaiduLocationHelper;
import com.daltavio.base.ui.activity.X5BrowserActivity;
import com.daltavio.base.utils.Interface.WebPageCallback;
import com.daltavio.base.utils.ToastHelper;
import com.daltavio.base.utils.AppEnvUtils;
import com.daltavio.base.utils.AppManager;
import com.daltavio.base.utils.ShareHelper;
import com.daltavio.base.utils.FileUriHelper;
import com.daltavio.base.utils.PermissionHelper;
import com.daltavio.base.utils.ContactsUtil;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.DeviceUtil;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FZSWebView extends RelativeLayout implements DownloadListener, View.OnClickListener,
        View.OnLongClickListener {
    /**
     * The page's pending file-chooser callback, set by onShowFileChooser or openFileChooser; every
     * path that answers it (with a Uri array on Lollipop and later, a single Uri before, or null
     * on cancel or failure) sets it back to null so the next chooser starts clean.
     */
    private ValueCallback filePathCallback;
    /**
     * Path of the file the camera should write to, created fresh each time the camera option is
     * picked in showPhotoOptions.
     */
    private String photoPath;
    /**
     * File form of photoPath; on Android N and later its content Uri is what gets returned to the
     * page after a camera capture.
     */
    private File photoFile;
    /**
     * Last picker or camera intent built in showPhotoOptions; kept so permission callbacks and
     * request codes 1006 and 1007 can relaunch the exact same intent after the user grants the
     * camera permission.
     */
    private Intent captureIntent;
    /**
     * Pending JS requests keyed by request type; created lazily in registerRequest, so it stays
     * null until the first registration and again after destroy, and a second request of the same
     * type replaces the first.
     */
    private HashMap<String, JsRequestBean> requestCallbacks;
    private EventCallback eventBus;
    private SharedPreferences preferences;
    /**
     * initView casts this to BaseActivity, and other methods cast it to X5BrowserActivity or
     * Activity, so construction fails with a ClassCastException for any other kind of Context;
     * destroy sets it to null.
     */
    private Context context;
    private FrameLayout webViewContainer;
    private LollipopFixedTencentWebView webView;
    private WebPageCallback webViewListener;

    /**
     * Latest page title from onReceivedTitle, blanked when the title starts with "http".
     */
    private String webViewTitle = "";
    private ProgressBar progressBar;
    /**
     * The same object as context, typed as BaseActivity for the JS interface and for the
     * permission and settings flows.
     */
    BaseActivity activity;
    private JavaScriptInterface jsInterface;
    /**
     * Codes accepted by switchState; any other value is ignored there.
     */
    public static final int STATE_NO_NETWORK = 1;
    public static final int STATE_CONTENT = 2;
    /**
     * Request codes for startActivityForResult, matched again in onActivityResult to route the
     * picker, camera and generic file results back to filePathCallback.
     */
    public static final int REQUEST_CODE_CAPTURE = 101;
    public static final int REQUEST_CODE_PHOTO_FILE = 102;
    public static final int REQUEST_CODE_FILE_CHOOSER = 103;
    /**
     * URL stored by loadUrl and loaded by showWebView; starts empty, so showWebView before loadUrl
     * loads an empty string.
     */
    private String url = "";
    /**
     * When this equals "unique_detail", tapped http links open in a new routed "webView" page
     * instead of in this view.
     */
    private String attach = "";
    /**
     * Built once on the first camera-permission request and then only shown again, so its allow
     * button keeps the request code and callback from that first build.
     */
    private Dialog permissionDialog;
    private View notNetworkView;
    /**
     * Receives each cleaned title from the chrome client; public so hosts may also assign it
     * directly.
     */
    public WebViewTitleListener titleListener;


    /**
     * Callback for page titles; a title that starts with "http" arrives as an empty string.
     */
    public interface WebViewTitleListener {
        public void onTitleReceived(String title);
    }

    /**
     * Each constructor stores context before initView because initView reads this.context, not its
     * parameter, to set activity.
     */
    public FZSWebView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public FZSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public FZSWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }


    /**
     * Reads the current position from a copy of the back/forward history, so later navigation does
     * not change the returned index.
     */
    public int getCurrentIndex() {
        int mIndex = webView.copyBackForwardList().getCurrentIndex();
        LogUtils.d("getCurrentIndex:" + webView.copyBackForwardList().getCurrentIndex());
        return mIndex;
    }

    /**
     * Reads the URL of the current entry from a copied history snapshot, which may differ from the
     * URL still loading.
     */
    public String getCurrentUrl() {
        String mCurrentUrl = webView.copyBackForwardList().getCurrentItem().getUrl();
        LogUtils.d("getCurrentIndex url:" + mCurrentUrl);
        return mCurrentUrl;
    }


    public WebView getWebView() {
        return webView;
    }


    public String getWebViewTitle() {
        return webViewTitle;
    }

    /**
     * Both the retry button and the content area of the no-network view go back to STATE_CONTENT,
     * which makes showWebView load the stored url again.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_retry || id == R.id.fl_content_container) {
            switchState(STATE_CONTENT);
        }
    }

    //可以获取下载按钮的点击事件
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // First hands the download URL to any activity that handles ACTION_VIEW; if starting it
        // throws (for example no activity matches), it falls back to queueing the file with
        // DownloadManager, and failures from both steps are only logged.
        try {
            //这个 intent, 打开浏览器,进行下载
            Uri docUri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, docUri);
            context.startActivity(intent);
        } catch (Throwable ex) {
            LogUtils.log(Log.getStackTraceString(ex));
            try {
                downloadApk(url);
            } catch (Throwable e) {
                LogUtils.log(Log.getStackTraceString(e));
            }
        }

    }

    /**
     * Offers save and share only for long presses on images whose address starts with "http";
     * returning false leaves the long press to the WebView's default handling, while true consumes
     * it after showing the menu.
     */
    @Override
    public boolean onLongClick(View v) {
        WebView.HitTestResult result = webView.getHitTestResult();
        if (result == null) {
            return false;
        }

        if (result.getExtra() == null) {
            return false;
        }

        // The prefix check covers both http and https and turns away data: and other non-network
        // image sources, which saveImage could not fetch.
        if (!result.getExtra().startsWith("http")) {
            return false;
        }

        // IMAGE_TYPE is a plain image, SRC_IMAGE_ANCHOR_TYPE an image wrapped in a link; both give
        // the image address in getExtra.
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Item 0 saves the image to the phone; any other index shares it as an image through
            // ShareHelper.
            builder.setItems(new String[]{"保存到手机", "分享图片"}, (dialog, which) -> {
                if (which == 0) {
                    // saveImage performs blocking network and file work, so it runs on a new
                    // thread rather than on the UI thread, where network access would throw.
                    Thread thread = new Thread(() -> saveImage(result.getExtra()));
                    thread.start();
                } else {
                    ShareH5Info shareH5Info = new ShareH5Info();
                    shareH5Info.setShareImageUrl(result.getExtra());
                    shareH5Info.setShareType("shareImage");
                    // Sharing needs an Activity; with any other context the share choice only
                    // closes the dialog.
                    if (context instanceof Activity) {
                        ShareHelper.getInstance().share((Activity) context, shareH5Info, new ShareImageCallback(this));
                    }
                }
                dialog.dismiss();
            });
            builder.show();
            return true;
        }
        return false;
    }

    /**
     * The host activity forwards its pause and resume here so the WebView can stop and restart
     * page activity; both are no-ops after destroy.
     */
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void reload() {
        if (webView != null)
            webView.reload();
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setIfzsWebViewListener(WebPageCallback webViewListener) {
        this.webViewListener = webViewListener;
    }

    public void setOnWebViewTitleListener(WebViewTitleListener titleListener) {
        this.titleListener = titleListener;
    }

    /**
     * Creates the bridge object once and exposes it to page scripts under the name "JsManager"; it
     * relies on activity having been set in initView.
     */
    private void initJsInterface() {
        if (jsInterface == null) {
            jsInterface = new JavaScriptInterface(activity);
        }
        webView.addJavascriptInterface(jsInterface, "JsManager");
    }

    /**
     * Wraps an HTML fragment in a full document with a device-width viewport and user zoom
     * disabled, 15px page padding, 13px text, and images forced to full width with auto height.
     */
    private String wrapHtml(String html) {
        return "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>html{padding:15px;} body{word-wrap:break-word;font-size:13px;padding:0px;margin:0px} p{padding:0px;margin:0px;font-size:13px;color:#222222;line-height:1.3;}" +
                " img{padding:0px,margin:0px;width:100%!important;height:auto!important;}</style></head><body>" + html + "</body></html>";
    }

    /**
     * Default client, installed by setWebClients whenever the caller passes a null WebViewClient.
     */
    private WebViewClient defaultWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Copies the cookies for the finished URL into AppManager so other code can reuse the
            // session; the log only reports whether cookies exist, never their value.
            String cookies = CookieManager.getInstance().getCookie(url);
            LogUtils.e("Cookies", "Cookies = " + (TextUtils.isEmpty(cookies) ? "" : "<hidden>"));
            if (!TextUtils.isEmpty(cookies)) {
                AppManager.getAppManager().setCookies(cookies);
            }
            super.onPageFinished(view, url);
            // setWebClients blocks network images for a faster first render; finishing the page
            // releases them, as does the chrome client at 80% progress.
            if (view != null)
                view.getSettings().setBlockNetworkImage(false);
            if (webViewListener != null)
                webViewListener.onPageNavigated();
        }

        @Override
        public void onPageStarted(WebView view, String s, Bitmap bitmap) {
            super.onPageStarted(view, s, bitmap);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        // Every certificate error cancels the request, so the page with the error is not shown.
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        // Routing order: app schemes first, then a direct reload when no hit-test result exists,
        // then http links, and finally any other scheme handed to the system; for example
        // "tel:123" opens the dialer and returns true, so the WebView never loads it.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null) return false;
            try {
                LogUtils.log("访问地址：" + url);
                // For these two schemes, installation of the matching client is checked first, so
                // a toast replaces an intent that would have no app to open it.
                if (url.startsWith("wtloginmqq:") || url.startsWith("mqqwpa:")) {
                    if (!AppEnvUtils.isQqInstalled(context)) {
                        ToastHelper.getInstance().showShortToast("请安装QQ客户端！");
                        return true;
                    }
                }
                // These schemes go to whatever app handles ACTION_VIEW; returning true stops the
                // WebView from trying to load them itself.
                if (url.startsWith("weixin://") || url.startsWith("alipays://") ||
                        url.startsWith("mailto://") || url.startsWith("tel:")
                        || url.startsWith("wtloginmqq:")
                        || url.startsWith("mqqwpa:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                    return true;
                }
                // A failure to open this scheme still returns true, so the WebView does not try to
                // load an address it cannot show.
                try {
                    if (url.startsWith("pinduoduo://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    LogUtils.log(Log.getStackTraceString(e));
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
            // When the WebView reports no hit-test result, the URL is loaded explicitly in this
            // view and the listener is told about the navigation.
            if (webView != null) {
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    webView.loadUrl(url);
                    if (webViewListener != null)
                        webViewListener.onPageNavigated();
                    return true;
                }
            }
            // For http and https links, the "unique_detail" mode opens a new routed page with the
            // URL as "pushUrl" and the placeholder title "加载中"; otherwise the listener is notified
            // and the base client decides.
            if (url.startsWith("http")) {
                if (FZSWebView.this.attach != null) {
                    if ("unique_detail".equals(FZSWebView.this.attach)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("pushUrl", url);
                        bundle.putString("title", "加载中");
                        Router.build("webView")
                                .with(bundle)
                                .go(context);
                        return true;
                    }
                }
                if (webViewListener != null) {
                    webViewListener.onPageNavigated();
                }
                return super.shouldOverrideUrlLoading(view, url);

            } else {
                // Schemes not matched above go to the system; whether or not an app opened them,
                // true is returned so the WebView never shows an unknown-scheme error page.
                try {
                    // 非 http 链接交给系统中能处理的应用打开
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // NEW_TASK lets the intent start from a non-activity context; SINGLE_TOP
                    // reuses a matching activity already on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);
                    if (webViewListener != null)
                        webViewListener.closePage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }

        @TargetApi(23)
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }

    };

    /**
     * Downloads an image with GET and a 20 second connect timeout into the public DCIM folder as
     * "FZS_" plus a fourteen-digit timestamp down to the second plus ".jpg"; it performs network
     * access, so it must run off the main thread.
     */
    public static void saveImage(String imgUrl) {
        InputStream in = null;
        OutputStream out = null;
        HttpURLConnection urlConnection = null;
        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "FZS_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg");
            URL url = new URL(imgUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setConnectTimeout(20000);
            // Only an HTTP 200 response gives an input stream; any other status leaves in null and
            // leads to the failure toast below.
            if (urlConnection.getResponseCode() == 200) {
                in = urlConnection.getInputStream();
            }
            // Copies the body in 4 KB chunks; read returns -1 at end of stream, which ends the
            // loop.
            byte[] data = new byte[4096];
            int count = -1;
            try {
                out = new FileOutputStream(file);
            } catch (Exception e) {
                LogUtils.log(Log.getStackTraceString(e));
            }
            // Success needs both a response stream and an open output file; if either is missing,
            // nothing is written and a failure toast is posted instead.
            if (in != null && out != null) {
                while ((count = in.read(data)) != -1)
                    out.write(data, 0, count);
                if (out != null) out.close();
                // 子线程中弹出提示需要先准备 Looper
                Looper.prepare();
                ToastHelper.getInstance().postToast("保存成功:" + file.getAbsolutePath());
                Looper.loop();
            } else {
                ToastHelper.getInstance().postToast("保存失败");
            }
        } catch (Throwable ex) {
            LogUtils.log("保存失败：" + Log.getStackTraceString(ex));
            Looper.prepare();
            ToastHelper.getInstance().postToast("保存失败");
            Looper.loop();
            LogUtils.log(Log.getStackTraceString(ex));
        } finally {
            // Closes the stream, the file and the connection whichever path was taken; a close
            // failure is only logged.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
                if (urlConnection != null) urlConnection.disconnect();
            } catch (IOException e) {
                LogUtils.logError(e.getMessage());
            }
        }
    }

    /**
     * Queues the URL with DownloadManager as an APK into this app's external Downloads directory
     * under the fixed name "fileName", with a notification shown while running and after
     * completion.
     */
    private void downloadApk(String url) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType("application/vnd.android.package-archive");
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "fileName");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadManager.enqueue(request);
    }

    /**
     * Swaps the page for the no-network view; it does nothing before the views exist or after
     * destroy.
     */
    public void showNetworkError() {
        if (webView != null && notNetworkView != null) {
            notNetworkView.setVisibility(VISIBLE);
            webView.setVisibility(GONE);
        }
    }

    /**
     * Shows the page again and reloads the stored url, which must not be null because startsWith
     * is called on it.
     */
    public void showWebView() {
        if (webView != null && notNetworkView != null) {
            notNetworkView.setVisibility(GONE);
            webView.setVisibility(VISIBLE);
            webView.getSettings().setJavaScriptEnabled(!url.startsWith("file://"));
            webView.loadUrl(url);
        }
    }

    /**
     * A null base URL means relative links and images in the fragment have no origin to resolve
     * against.
     */
    public void loadHtml(String html) {
        webView.loadDataWithBaseURL(null, wrapHtml(html), "text/html", "UTF-8", null);
    }

    /**
     * Releases pending JS requests, the WebView and the context references; once it runs, methods
     * that use webView without a null check, such as loadHtml, setWebClients and callJsCallback,
     * must not be called.
     */
    public void destroy() {
        if (requestCallbacks != null) {
            requestCallbacks.clear();
            requestCallbacks = null;
        }

        if (webView != null) {
            webView.clearCache(true);

            // Below Lollipop the WebView is destroyed before being removed from its container;
            // from Lollipop on it is detached first and then destroyed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                webView.removeAllViews();
                webView.destroy();

                if (webViewContainer != null) {
                    webViewContainer.removeView(webView);
                }
            } else {
                if (webViewContainer != null)
                    webViewContainer.removeView(webView);

                webView.removeAllViews();
                webView.destroy();

            }

            // Nulling the field makes the null checks in onPause, onResume, reload and the show
            // methods turn later calls into no-ops.
            webView = null;
        }

        activity = null;
        context = null;
    }

    /**
     * Asks the user how to supply an image for the page's file input; cancelling the dialog
     * answers filePathCallback with null through CancelListener so the page is not left waiting.
     */
    public void showPhotoOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setOnCancelListener(new CancelListener());
        builder.setTitle(R.string.options);
        builder.setItems(R.array.options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 opens the image picker; any other item prepares a new photo file and a
                // camera intent that writes into it.
                if (which == 0) {
                    captureIntent = DeviceUtil.createImagePickerIntent();
                    ((X5BrowserActivity) context).startActivityForResult(captureIntent, REQUEST_CODE_CAPTURE);
                } else {
                    photoPath = DeviceUtil.getNewPhotoPath();
                    photoFile = new File(photoPath);
                    captureIntent = DeviceUtil.createCameraIntent(context, photoFile);
                    // Without camera permission the rationale dialog appears with code 1007, and
                    // permissionCallback later relaunches the same captureIntent with
                    // REQUEST_CODE_PHOTO_FILE.
                    if (PermissionHelper.getInstance(getContext()).hasCameraPermission()) {
                        ((X5BrowserActivity) context).startActivityForResult(captureIntent, REQUEST_CODE_PHOTO_FILE);
                    } else {
                        requestPermissionWithDialog(1007, permissionCallback);
                    }
                }
            }
        });

        builder.show();
    }

    /**
     * Answers a pending chooser with null when the options dialog is dismissed without a choice.
     */
    private class CancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    /**
     * Looks a request up without removing it, for request types that may be answered more than
     * once; returns null for an empty type or before any registration.
     */
    public JsRequestBean getRequestBean(String requestType) {
        if (TextUtils.isEmpty(requestType))
            return null;

        if (requestCallbacks != null)
            return requestCallbacks.get(requestType);
        return null;
    }

    /**
     * The URL is stored first because showWebView reads the field rather than taking a parameter.
     */
    public void loadUrl(String pushUrl) {
        this.url = pushUrl;
        switchState(STATE_CONTENT);
    }

    /**
     * Inflates the shared layout into this view and prepares the no-network view; web clients and
     * settings are not installed here but in setWebClients.
     */
    private void initView(Context context) {
        activity = (BaseActivity) this.context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.common_webview, this);
        webViewContainer = (FrameLayout) rootView.findViewById(R.id.webViewLayout);
        webView = (LollipopFixedTencentWebView) rootView.findViewById(R.id.webView_content);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pb_progress);
        notNetworkView = rootView.findViewById(R.id.not_network);
        // Within the no-network view, the progress and network-check parts are hidden and only the
        // content container stays, which the user can tap to retry.
        notNetworkView.findViewById(R.id.ll_progress_container).setVisibility(GONE);
        notNetworkView.findViewById(R.id.tv_check_network).setVisibility(GONE);
        notNetworkView.findViewById(R.id.fl_content_container).setVisibility(VISIBLE);
        notNetworkView.findViewById(R.id.fl_content_container).setOnClickListener(this);
        notNetworkView.findViewById(R.id.btn_retry).setOnClickListener(this);

        // Runs after the views are found because it registers the bridge on webView and needs
        // activity already set.
        initJsInterface();

    }

    /**
     * One-shot lookup: the request is removed when read, so a second answer for the same type
     * finds null and callJsCallback drops it.
     */
    public JsRequestBean removeRequestBean(String requestType) {
        if (TextUtils.isEmpty(requestType))
            return null;

        if (requestCallbacks != null) {
            JsRequestBean bean = requestCallbacks.get(requestType);
            requestCallbacks.remove(requestType);
            return bean;
        }
        return null;
    }

    /**
     * Default chrome client, installed by setWebClients whenever the caller passes a null
     * WebChromeClient.
     */
    private WebChromeClient defaultChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            // Network images are released from 80% progress so they can start loading before the
            // page completes.
            if (newProgress >= 80) {
                if (webView != null) {
                    webView.getSettings().setBlockNetworkImage(false);
                }
            }
            // The bar hides only at exactly 100 and reappears for any lower value, so a new
            // navigation shows it again.
            if (newProgress == 100)
                progressBar.setVisibility(GONE);
            else progressBar.setVisibility(VISIBLE);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            webViewTitle = title;
            if (webViewTitle.startsWith("http")) {
                webViewTitle = "";
            }
            if (titleListener != null) {
                titleListener.onTitleReceived(webViewTitle);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
            filePathCallback = callback;
            // A chooser with no accept types falls through to the generic file chooser.
            if (fileChooserParams.getAcceptTypes().length > 0 && "image/*".equals(fileChooserParams.getAcceptTypes()[0])) {
                showPhotoOptions();
            } else {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                ((X5BrowserActivity) context).startActivityForResult(Intent.createChooser(intent, "选择操作"), REQUEST_CODE_FILE_CHOOSER);
            }
            // Storing the callback above replaces any earlier pending one without answering it.
            return true;
        }

        // Older-API entry point that receives a single-Uri callback but routes the same way,
        // deciding on the accept type given here.
        @Override
        public void openFileChooser(ValueCallback<Uri> uriValueCallback, String acceptType, String capture) {
            filePathCallback = uriValueCallback;
            if ("image/*".equals(acceptType)) {
                showPhotoOptions();
            } else {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                ((X5BrowserActivity) context).startActivityForResult(Intent.createChooser(intent, "选择操作"), REQUEST_CODE_FILE_CHOOSER);
            }
        }
    };

    /**
     * Handles the camera-permission result from the rationale dialog; every path that does not
     * relaunch the camera answers the pending chooser with null.
     */
    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissionList) {
            // If the user has permanently denied the permission, the app's system settings page
            // opens under the same request code, so onActivityResult can relaunch the camera when
            // the user comes back.
            if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissionList)) {
                Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                activity.startActivityForResult(intent, requestCode);
            } else {
                ToastHelper.getInstance().showShortToast(context.getString(R.string.needCameraPermissionTip));
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }

        // Success is re-checked against the real permission state, and the stored captureIntent is
        // relaunched with the result code that matches the request code: 1006 for the picker, 1007
        // for the camera file.
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissionList) {
            if (PermissionHelper.getInstance(getContext()).hasCameraPermission()) {
                if (requestCode == 1006) {
                    ((X5BrowserActivity) context).startActivityForResult(captureIntent, REQUEST_CODE_CAPTURE);
                } else if (requestCode == 1007) {
                    ((X5BrowserActivity) context).startActivityForResult(captureIntent, REQUEST_CODE_PHOTO_FILE);
                }
            } else {
                // If the permission is still missing, the app settings page opens and the page's
                // upload is ended with null.
                Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                activity.startActivityForResult(intent, requestCode);
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            }
        }
    };

    /**
     * 设置WebView的WebViewClient与WebChromeClient
     *
     * @param webChromeClient
     * @param webViewClient
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void setWebClients(WebChromeClient webChromeClient, WebViewClient webViewClient) {
        // A null argument installs the matching default client defined in this class; this must
        // run before the first load so routing, titles and uploads work.
        if (webChromeClient != null) {
            webView.setWebChromeClient(webChromeClient);
        } else {
            webView.setWebChromeClient(defaultChromeClient);
        }
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        } else {
            webView.setWebViewClient(defaultWebViewClient);
        }
        // This view handles downloads and long presses for the WebView.
        webView.setDownloadListener(this);
        webView.setOnLongClickListener(this);
        WebSettings webSetting = webView.getSettings();
        // Local file loading is allowed, but pages loaded from file URLs may not read other files
        // or reach other origins.
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setSavePassword(false);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDefaultTextEncodingName("utf-8");//设置编码格式
        webSetting.setGeolocationEnabled(true);
        // The later calls in this method set the database and app cache paths again to
        // files/web_cache, so those are the paths that take effect.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(context.getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(context.getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(context.getDir("geolocation", 0).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // The sync manager has to be created before getInstance can be used to sync cookies.
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().sync();
        // Images stay blocked until progress reaches 80% or the page finishes, when the clients
        // release them.
        webSetting.setBlockNetworkImage(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        String cacheDirPath = context.getFilesDir().getAbsolutePath() + "/web_cache";
        webSetting.setDatabasePath(cacheDirPath);
        // -1 is the value of WebSettings.LOAD_DEFAULT, which uses the cache according to normal
        // HTTP caching rules.
        webSetting.setCacheMode(-1);
        webSetting.setAppCachePath(cacheDirPath);
        webSetting.setAppCacheEnabled(true);
        // The marker is appended only when missing, so calling setWebClients again does not repeat
        // it in the user agent string.
        String ua = webSetting.getUserAgentString();
        if (!ua.contains("FZS_Android")) {
            ua = ua + " FZS_Android";
            webSetting.setUserAgentString(ua);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (webSetting != null) {
                // 0: 始终允许混合内容
                webSetting.setMixedContentMode(0);
            }
        }

    }

    /**
     * Removes the request and answers it with an empty result, so a callback that takes a
     * parameter receives ''.
     */
    public void notifyEmptyResult(String requestType) {
        JsRequestBean request = removeRequestBean(requestType);
        callJsCallback(request, "");
    }

    /**
     * Shows a camera-permission rationale that cannot be cancelled; only the allow button closes
     * it, after requesting the permission from the system.
     */
    private void requestPermissionWithDialog(final int requestCode, PermissionListener callback) {
        if (permissionDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.singlepermissiondialog, null);

            permissionDialog = new Dialog(context, R.style.DialogTranslucent2);
            permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            permissionDialog.setContentView(view);

            AutoUtils.auto(view);
            permissionDialog.setCanceledOnTouchOutside(false);
            permissionDialog.setCancelable(false);

            ImageView permissionIcon = (ImageView) permissionDialog.findViewById(R.id.iv_permission_icon);
            TextView permissionDetail = (TextView) permissionDialog.findViewById(R.id.tv_permission_detail);

            permissionIcon.setBackgroundResource(R.drawable.permission_camera_icon);
            permissionDetail.setText(context.getString(R.string.Permission_Camera));

            Button allowButton = (Button) permissionDialog.findViewById(R.id.btn_allow);
            // The lambda captures requestCode and callback from the call that built the dialog;
            // the only call here passes 1007 and permissionCallback.
            allowButton.setOnClickListener((View v) -> {
                PermissionHelper.getInstance(context).requestCameraPermission(requestCode, callback);
                permissionDialog.dismiss();
            });
        }

        permissionDialog.show();
    }

    /**
     * Lets the user pick one number when the picked contact result has several; it returns
     * silently for a null or empty list.
     */
    private void showContactChooser(final List<Contacts> contacts) {
        if (contacts == null || contacts.size() == 0)
            return;

        final String[] numbers = new String[contacts.size()];
        for (int i = 0; i < contacts.size(); i++) {
            numbers[i] = contacts.get(i).getContactNumber();
        }

        if (numbers.length == 0)
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle("请选择一个号码");
        final SingleChoiceListener choice = new SingleChoiceListener();
        // Row 0 is preselected, so confirming without tapping chooses the first number.
        builder.setSingleChoiceItems(numbers, 0, choice);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int index = choice.getSelectedIndex();
                String phoneNum = numbers[index];
                // The name always comes from the first entry, whichever number was chosen.
                String phoneName = contacts.get(0).getContactName();
                LogUtils.log("phoneNum:" + phoneNum + "," + "phoneName:" + phoneName);
                // A blank number shows a toast and leaves the "do_type_choose_contact" request
                // registered; otherwise the page receives JSON such as
                // {"phoneNum":"123","phoneName":"Name"}.
                if (phoneNum == null || phoneNum.trim().length() == 0) {
                    ToastHelper.getInstance().showShortToast("联系人没有手机号码");
                } else {
                    JsRequestBean request = removeRequestBean("do_type_choose_contact");
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("phoneNum", phoneNum);
                        obj.put("phoneName", phoneName);
                    } catch (JSONException e) {
                        LogUtils.log(Log.getStackTraceString(e));
                    }
                    callJsCallback(request, obj.toString());
                }
            }
        });
        builder.show();
    }

    /**
     * Records the last tapped row; it starts at 0 to match the preselected item.
     */
    private class SingleChoiceListener implements DialogInterface.OnClickListener {
        private int selectedIndex = 0;

        public int getSelectedIndex() {
            return selectedIndex;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            selectedIndex = which;
        }
    }

    /**
     * Maps a state code to a view swap; STATE_CONTENT also reloads the stored url.
     */
    public void switchState(int state) {
        switch (state) {
            case STATE_NO_NETWORK: {
                showNetworkError();
            }
            break;
            case STATE_CONTENT: {
                showWebView();
            }
            break;
        }
    }


    /**
     * 能返回上一页时返回，否则关闭当前页面
     */
    public void goBackOrFinish() {
        // Steps back in history when possible and asks the host to refresh its share button; with
        // no history it stops loading and finishes the Activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            // The share state is refreshed right after goBack is requested, before the previous
            // page has loaded again.
            if (webViewListener != null) {
                webViewListener.refreshShareVisibility();
            }
        } else {

            if (webView != null) {
                webView.stopLoading();
            }
            ((Activity) context).finish();
        }
    }

    /**
     * 处理eventbus传来的事件
     */
    public void handleJsEvent(ParamEvent event) {
        //只处理参数非空事件
        if (event == null)
            return;

        // Answers page requests from events by type; types not listed are ignored and stay
        // registered.
        switch (event.getType()) {
            case "do_type_jump_register":
            case "do_type_jump_recharge_card":
            case "do_type_jump_recharge_time":
            case "do_type_jump_recharge_flow": {
                // Jump requests are answered with an empty result once the app has handled them.
                notifyEmptyResult(event.getType());
            }
            break;

            //请求定位
            case "do_type_get_gps": {
                // Location is answered from saved data in requestLocation rather than from the
                // event parameter.
                requestLocation(event.getType());
            }
            break;

            case "do_type_user_info":
            case "do_type_get_userToken":
            case "do_type_app_info":
            case "do_type_phone_info":
            case "do_type_database":
            case "do_type_paysdk":
            case "do_type_phonecity":
            case "do_type_jump_login":
            case "do_type_get_config":
            case "do_type_jumpApp":
            case "do_type_getAddress":
            case "do_type_queryContactName":
            case "do_type_playXmFM":
            case "do_type_ uniqueId":
            case "do_type_bind_mobile":
            case "do_type_app_is_installed": {
                // One-shot requests: the event parameter is passed to the page unchanged and the
                // request is removed.
                JsRequestBean request = removeRequestBean(event.getType());
                callJsCallback(request, event.getParam());
            }
            break;

            case "do_type_downloadXmSingleTrack":
            case "do_type_getDownloadXmSingleTrackStatus": {
                // Track download events keep their request registered, so repeated status updates
                // reach the same JS callback.
                JsRequestBean request = getRequestBean(event.getType());
                callJsCallback(request, event.getParam());
            }
            break;
        }
    }

    /**
     * Calls the page's callback function named in the request; a null bean or an empty method name
     * does nothing.
     */
    public void callJsCallback(final JsRequestBean bean, String resultJson) {
        if (bean == null) {
            LogUtils.d("webview", "bean is null");
            return;
        }

        LogUtils.d("webview", "jsCallBackMethod___resultJson: " + resultJson + ",type:" + bean.getRequest_type());

        final String jsCallBackMethod;
        jsCallBackMethod = bean.getRequest_callback_method();

        // For a method "onResult" with a parameter, the URL becomes javascript:onResult('...')
        // with the result passed through initSpecialCharacters, an empty result giving
        // onResult(''); without a parameter it becomes javascript:onResult().
        if (!TextUtils.isEmpty(jsCallBackMethod)) {
            final boolean isHaveParam = bean.isRequest_callback_have_param();
            // Posting to the WebView runs the call on its UI thread, since callers include event
            // handlers and activity results that may come from other threads.
            webView.post(() -> {
                try {
                    String jsCallBack;
                    if (isHaveParam) {
                        jsCallBack = "javascript:" + jsCallBackMethod + "('"
                                + (TextUtils.isEmpty(resultJson) ? "" : JavaScriptInterface.initSpecialCharacters(resultJson))
                                + "')";
                    } else {
                        jsCallBack = "javascript:" + jsCallBackMethod + "()";
                    }
                    webView.loadUrl(jsCallBack);
                    LogUtils.log("js：" + jsCallBack);
                } catch (Exception e) {
                    LogUtils.log(Log.getStackTraceString(e));
                }
            });
        }
    }

    /**
     * Answers the location request with the saved location as JSON; a missing location or empty
     * city is answered with an empty string.
     */
    public void requestLocation(String requestType) {
        JsRequestBean requestBean = removeRequestBean(requestType);
        BaiduGPSInfoBean baiduGPSInfoBean = BaiduLocationHelper.getSavedGps();
        if (baiduGPSInfoBean == null || TextUtils.isEmpty(baiduGPSInfoBean.getCity())) {
            //        从未请求过GPS
            if (baiduGPSInfoBean == null) {
                // Only when no location was ever saved does a dialog, code 114, ask the user to
                // allow location access in settings.
                new PermissionDialog().showPermissionDialogWithText(context, 114, null, "请进入手机设置定位页面，允许云易通访问位置信息", "去设置");
            }
            callJsCallback(requestBean, "");

        } else {
            callJsCallback(requestBean, JsonUtils.toJson(baiduGPSInfoBean));
        }
    }

    /**
     * Ignores a null request or one with an empty type; a request of a type already stored
     * replaces the old one.
     */
    public void registerRequest(JsRequestBean request) {
        if (request != null && !TextUtils.isEmpty(request.getRequest_type())) {
            if (requestCallbacks == null) {
                requestCallbacks = new HashMap<>();
            }
            requestCallbacks.put(request.getRequest_type(), request);
        }
    }

    /**
     * The host must forward its results here; the switch handles permission returns, uploads, QR
     * scans and contact picks, and afterwards any result Intent carrying "pay_result" answers the
     * payment request, unless a case above returned early.
     */
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
            // 110, 109 and 1005 are returns from settings or permission screens: they show a tip,
            // or for 1005 open the QR scanner once the camera is allowed.
            case 110: {
                if (!PermissionHelper.getInstance(context).hasLocationPermission()) {
                    Toast.makeText(context, "需要手机设置中打开云易通的地理位置权限", Toast.LENGTH_LONG).show();
                }
            }
            break;

            case 109: {
                if (PermissionHelper.getInstance(context).hasContactsPermission()) {
                    Toast.makeText(context, context.getString(R.string.reloadContacts), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, context.getString(R.string.needContactsPermissionTip), Toast.LENGTH_LONG).show();
                }
            }
            break;

            case 1005: {
                if (PermissionHelper.getInstance(context).hasCameraPermission()) {
                    Router.build("qrView").go(context);
                } else {
                    Toast.makeText(context, context.getString(R.string.needCameraPermissionTip), Toast.LENGTH_LONG).show();
                }
            }
            break;

            case 1006: {
                if (PermissionHelper.getInstance(context).hasCameraPermission()) {
                    ((X5BrowserActivity) context).startActivityForResult(captureIntent, REQUEST_CODE_CAPTURE);
                } else {
                    Toast.makeText(context, context.getString(R.string.needCameraPermissionTip), Toast.LENGTH_LONG).show();
                }
            }
            break;

            case 1007: {
                if (PermissionHelper.getInstance(context).hasCameraPermission()) {
                    ((X5BrowserActivity) context).startActivityForResult(captureIntent, REQUEST_CODE_PHOTO_FILE);
                } else {
                    Toast.makeText(context, context.getString(R.string.needCameraPermissionTip), Toast.LENGTH_LONG).show();
                }
            }
            break;

            // Picker result: the image path is resolved from the intent and data, and a Uri for an
            // existing file is returned; any failure or cancel answers null.
            case REQUEST_CODE_CAPTURE: {
                if (resultCode != Activity.RESULT_OK) {
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                    return;
                }

                try {
                    if (filePathCallback == null) return;

                    // Results with no path or a missing file are answered with null rather than
                    // with a Uri the page could not read.
                    String sourcePath = DeviceUtil.retrieveImagePath(context, captureIntent, data);
                    if (!TextUtils.isEmpty(sourcePath) && new File(sourcePath).exists()) {
                        Uri uri = Uri.fromFile(new File(sourcePath));
                        // Lollipop and later expect an array of Uris from the page callback, while
                        // older versions expect a single Uri.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            filePathCallback.onReceiveValue(new Uri[]{uri});
                        } else {
                            filePathCallback.onReceiveValue(uri);
                        }
                        filePathCallback = null;
                    } else {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                        LogUtils.d("topic", "sourcePath empty or not exists.");
                    }
                } catch (Exception e) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                    LogUtils.log(Log.getStackTraceString(e));
                }
            }
            break;

            case REQUEST_CODE_PHOTO_FILE: {
                if (resultCode != Activity.RESULT_OK) {
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                    return;
                }

                try {
                    if (filePathCallback == null) return;
                    // From Android N the camera has written into photoFile, so its content Uri
                    // from FileUriHelper is returned directly; older versions resolve and check
                    // the path as in the picker case.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri uri = FileUriHelper.getInstance(context).getUri(photoFile);
                        filePathCallback.onReceiveValue(new Uri[]{uri});
                        filePathCallback = null;
                    } else {
                        String sourcePath = DeviceUtil.retrieveImagePath(context, captureIntent, data);
                        if (!TextUtils.isEmpty(sourcePath) && new File(sourcePath).exists()) {
                            Uri uri = Uri.fromFile(new File(sourcePath));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                filePathCallback.onReceiveValue(new Uri[]{uri});
                            } else {
                                filePathCallback.onReceiveValue(uri);
                            }
                            filePathCallback = null;
                        } else {
                            filePathCallback.onReceiveValue(null);
                            filePathCallback = null;
                            LogUtils.d("topic", "sourcePath empty or not exists.");
                        }
                    }
                } catch (Exception e) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                    LogUtils.log(Log.getStackTraceString(e));
                }
            }
            break;

            case REQUEST_CODE_FILE_CHOOSER: {
                if (resultCode != Activity.RESULT_OK) {
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                    return;
                }
                try {
                    if (filePathCallback != null) {
                        // With a null data Intent the page receives an array holding a single null
                        // Uri.
                        Uri uri = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            filePathCallback.onReceiveValue(new Uri[]{uri});
                        } else {
                            filePathCallback.onReceiveValue(uri);
                        }
                        filePathCallback = null;
                    }
                } catch (Throwable e) {
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                    LogUtils.log(Log.getStackTraceString(e));
                }
            }
            break;

            case 1220: {
                if (resultCode == Activity.RESULT_OK) {
                    JsRequestBean request = removeRequestBean("do_type_qr_code");
                    if (data != null) {
                        //处理扫描结果
                        Bundle bundle = data.getExtras();
                        if (bundle == null) {
                            callJsCallback(request, "{\"qr_code_url\": \"\"}");
                            ToastHelper.getInstance().showShortToast("解析二维码失败");
                            return;
                        }
                        LogUtils.d("topic", "onActivityResult");
                        if (bundle.getInt("result_type") == 1) {
                            callJsCallback(request, "{\"qr_code_url\":\"" + bundle.getString("result_string") + "\"}");
                            return;
                        } else if (bundle.getInt("result_type") == 2) {
                            callJsCallback(request, "{\"qr_code_url\": \"\"}");
                            ToastHelper.getInstance().showShortToast("解析二维码失败");
                            return;
                        }
                    }
                    callJsCallback(request, "{\"qr_code_url\": \"\"}");
                    ToastHelper.getInstance().showShortToast("解析二维码失败");
                }
            }
            break;

            // One contact number is answered at once as phoneNum and phoneName JSON; several
            // numbers open showContactChooser; none shows a toast.
            case 52611: { //读取联系人
                if (resultCode == Activity.RESULT_OK) {
                    List<Contacts> phones = ContactsUtil.getContactsFromResult(activity, requestCode, resultCode, data);
                    LogUtils.d("webview", "onActivityResult__phoneNum: " + phones.size());
                    if (phones == null || phones.size() == 0) {
                        ToastHelper.getInstance().showShortToast("联系人没有手机号码");
                    } else if (phones.size() != 0) {
                        if (phones.size() == 1) {
                            String phoneNum = phones.get(0).getContactNumber();
                            String phoneName = phones.get(0).getContactName();
                            JsRequestBean request = removeRequestBean("do_type_choose_contact");
                            JSONObject obj = new JSONObject();
                            try {
                                obj.put("phoneNum", phoneNum);
                                obj.put("phoneName", phoneName);
                            } catch (JSONException e) {
                                LogUtils.log(Log.getStackTraceString(e));
                            }
                            callJsCallback(request, obj.toString());
                        } else if (phones.size() > 1) {
                            showContactChooser(phones);
                        }
                    }
                }
            }
            break;
        }

        //处理支付返回结果
        if (data != null && data.getExtras() != null) {
            String result = data.getExtras().getString("pay_result");
            if (result == null || TextUtils.isEmpty(result))
                return;

            // Matching ignores case, so "Success" becomes "SUCCESS", and any unknown value becomes
            // "-1".
            if ("success".equalsIgnoreCase(result)) {
                result = "SUCCESS";
            } else if ("fail".equalsIgnoreCase(result)) {
                result = "FAIL";
            } else if ("cancel".equalsIgnoreCase(result)) {
                result = "CANCEL";
            } else {
                result = "-1";
            }
            // Sends, for example, {"result":"SUCCESS"} to the one-shot "do_type_paysdk" request.
            callJsCallback(removeRequestBean("do_type_paysdk"), "{\"result\":\"" + result + "\"}");
        }
    }
}
