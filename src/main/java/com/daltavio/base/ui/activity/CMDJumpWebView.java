/*
 * Opens a payment page in a WebView by POSTing a form built from the appid, requestdata and h5_url
 * intent extras, and returns the outcome to the calling activity with result code 9999. Page
 * script ends the flow through the JsBridge exposed as CMBSDK, whose callback maps status 0 to OK
 * and passes any other status through. The back and close buttons end the flow with an empty
 * result. After each page load, the page cookies are copied into an Apache CookieStore. All setup
 * happens in onCreate through initWebView, and the base-class hooks stay empty.
 */
package com.daltavio.base.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.R;
import com.daltavio.base.ui.widget.LollipopFixedWebView;
import com.zhy.autolayout.AutoLinearLayout;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

public class CMDJumpWebView extends BaseActivity {
    String logTag = "CCBJumpWebViewActivity";

    private LollipopFixedWebView webView = null;
    /**
     * Filled by onPageFinished with each name and value pair found for the finished URL; the
     * cookies are created with no domain or path.
     */
    CookieStore cookieStore = new BasicCookieStore();
    JsBridge jsBridge;

    private AutoLinearLayout toolbarLayout;
    private AutoLinearLayout toolbarBackLayout;
    private AutoLinearLayout toolbarCloseLayout;
    private TextView toolbarTitle;

    /**
     * Single exit for every path: the status goes under the result extra with code 9999, and the
     * toolbar buttons send an empty string.
     */
    private void finishWithResult(String status) {
        Intent resultData = new Intent();
        resultData.putExtra("result", status);
        setResult(9999, resultData);
        finish();
    }

    public class JsBridge {
        Context context;

        JsBridge(Context context) {
            this.context = context;
        }

        /**
         * Page script calls this as CMBSDK.callback(status, message). The message is not used;
         * status "0" becomes OK and anything else, such as "1", is returned unchanged before the
         * activity finishes. It runs on the WebView's JavaScript bridge thread, not the UI thread.
         */
        @JavascriptInterface
        public int callback(String status, String message) {
            finishWithResult("0".equals(status) ? "OK" : status);
            return 0;
        }
    }

    public void initWebView() {
        jsBridge = new JsBridge(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);

        // 不再使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 可显示 比例放大按钮
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // 支持缩放
        settings.setSupportZoom(true);

        settings.setDefaultFontSize(18);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setSavePassword(false);
        webView.setHorizontalScrollBarEnabled(false);        //水平不显示
        webView.setVerticalScrollBarEnabled(true);           //垂直显示

        // Both toolbar buttons finish with an empty result instead of navigating back inside the
        // page.
        toolbarBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult("");
            }
        });
        toolbarCloseLayout.setVisibility(View.VISIBLE);
        toolbarCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult("");
            }
        });

        String app_id = getIntent().getStringExtra("appid");
        String req_data = getIntent().getStringExtra("requestdata");
        String h5_url = getIntent().getStringExtra("h5_url");

        // Values are concatenated without URL encoding, so requestdata must already be fit for a
        // form body; a missing extra becomes the text null.
        String postData = "cmbpbsdk_appid=" + app_id + "&cmbpbsdk_method=pay&sdk_deviceType=D&requestData=" + req_data;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String cookieStr = CookieManager.getInstance().getCookie(url);
                if (cookieStr != null) {
                    Log.i(logTag + "polling ", "cookie received");
                    // A header such as "a=1; b=2" is split on semicolons, then each part on its
                    // first equals sign only. "a=1" gives a and 1, and "t=x=y" keeps x=y as the
                    // value. Parts without an equals sign are skipped, and names are trimmed but
                    // values are not.
                    String[] cookieList = cookieStr.split(";");
                    for (String cookie : cookieList) {
                        String[] keyValue = cookie.split("=", 2);
                        if (keyValue.length > 1) {
                            BasicClientCookie basicClientCookie = new BasicClientCookie(keyValue[0].trim(), keyValue[1]);
                            cookieStore.addCookie(basicClientCookie);
                        }
                    }
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(logTag, "polling:shouldOverrideUrlLoading");
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.i(logTag, "polling:shouldOverrideUrlLoading request");
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

        });

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Returning false leaves every key, including back, to the default handling.
                return false;
            }
        });

        // Remote debugging of page content is turned on only on KitKat and later, and only when
        // the app is flagged debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookies are allowed for this WebView on Lollipop and later, where the
            // setting exists.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // Registered before postUrl so the CMBSDK name is present when the posted page loads.
        webView.addJavascriptInterface(jsBridge, "CMBSDK");

        // getBytes uses the platform default charset, which on Android is UTF-8.
        webView.postUrl(h5_url, postData.getBytes());

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate; the view lookups and initWebView run after it,
        // so the WebView is configured once the base class has finished its own setup.
        setContentView(R.layout.act_ccb_webview_main);
        super.onCreate(savedInstanceState);
        webView = (LollipopFixedWebView) findViewById(R.id.webView);
        toolbarBackLayout = (AutoLinearLayout) findViewById(R.id.toolbar_back_layout);
        toolbarCloseLayout = (AutoLinearLayout) findViewById(R.id.toolbar_close_layout);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title_tv);
        toolbarTitle.setText("确认支付");
        initWebView();
    }
}
