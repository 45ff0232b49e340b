/*
 * Shows an HTML snippet passed in as a string inside a ScrollWebView, with the shared progress and
 * error views around it. initData reads the text from the arguments. initListeners wraps it with
 * buildHtml and loads it while the progress view is up. The WebViewClient then shows the page on
 * onPageFinished, or the no-data view on a load error. Empty text goes straight to the no-data
 * view, and createPresenter returns null, so there is no presenter.
 */
package com.daltavio.base.ui.fragement;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavio.base.R;
import com.daltavio.base.BaseFragment;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.ScrollWebView;

/**
 * 加载webview
 */
public class LoadingWebViewFragment extends BaseFragment {
    /**
     * Argument key for the HTML text. newInstance writes it with putSerializable and initData
     * reads it with getString, which still works because the stored value is a String.
     */
    public static final String DATA_TAG_KEY = "DATATAG";
    /**
     * Null and empty text both lead initListeners to showNullError.
     */
    private String dataText = "";

    /**
     * WebView对象
     */
    @BindView(R.id.webView)
    ScrollWebView mWebView;


    @Override
    protected void initView(View view) {

        // JavaScript, file access and app cache are on. Zoom is supported without on-screen
        // controls, and wide viewport with overview mode fits the page to the screen width.
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setSavePassword(false);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setGeolocationEnabled(true);
        // Long.MAX_VALUE puts no cap on the app cache size.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // The client must be set before loadDataWithBaseURL so onPageFinished and onReceivedError
        // reach this fragment.
        mWebView.setWebViewClient(webViewClient);

        mWebView.setOnScrollChangeListener(new ScrollWebView.ScrollListener() {
            @Override
            public void onScrollChanged(boolean isReachEndY) {
            }
        });

    }



    @BindView(R.id.layout_progess)
    View vProgressAndEmpty;
    @BindView(R.id.ll_progress_container)
    View vProgress;

    @BindView(R.id.fl_content_container)
    View vError;

    @BindView(R.id.iv_progress_warning)
    ImageView iv_progress_warning;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.tv_extra_tips)
    TextView tv_extra_tips;

    @BindView(R.id.tv_check_network)
    TextView tv_check_network;

    @BindView(R.id.btn_retry)
    Button btnRetry;

    /**
     * The WebView stays hidden while loading so half-rendered content is not seen; showContent
     * shows it again.
     */
    public void showLoading() {
        if (vProgress != null)
            this.vProgress.setVisibility(View.VISIBLE);
        if (vError != null)
            this.vError.setVisibility(View.GONE);
        if (mWebView != null) {
            this.mWebView.setVisibility(View.GONE);
        }
    }

    /**
     * Same as showDataError but with network texts and icon, and it reveals the retry button.
     */
    public void showNetworkError() {
        if (vProgress != null)
            this.vProgress.setVisibility(View.GONE);
        if (vError != null) {
            this.vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon);
            tv_empty.setText(getString(R.string.app_network_exception));
            tv_extra_tips.setText(getString(R.string.app_network_exception_description));
            btnRetry.setVisibility(View.VISIBLE);
        }
        if (mWebView != null) {
            this.mWebView.setVisibility(View.GONE);
        }

    }

    //展示数据异常的情况
    public void showDataError() {
        if (vProgress != null) {
            this.vProgress.setVisibility(View.GONE);
        }
        if (vError != null) {
            this.vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon);
            tv_empty.setText(getString(R.string.app_data_exception));
            tv_extra_tips.setText(getString(R.string.app_data_exception_description));
        }

        if (mWebView != null) {
            this.mWebView.setVisibility(View.GONE);
        }

    }

    /**
     * Wraps text in a page with a device-width, non-scalable viewport, 15px padding, 13px text,
     * and images stretched to full width at proportional height. text is inserted as markup
     * without escaping, so it must already be HTML.
     */
    private String buildHtml(String text) {
        String html = "<html>" +
                "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>html{padding:15px;} body{word-wrap:break-word;font-size:13px;padding:0px;margin:0px} p{padding:0px;margin:0px;font-size:13px;color:#222222;line-height:1.3;} img{padding:0px,margin:0px;width:100%!important;height:auto!important;}</style>" +
                "</head>"
                + "<body>" + text + "</body>" +
                "</html>";
        return html;
    }

    /**
     * Hides the whole progress/empty container, not just the spinner, then shows the WebView.
     */
    public void showContent() {
        if (vProgressAndEmpty != null)
            this.vProgressAndEmpty.setVisibility(View.GONE);
        if (mWebView != null) {
            this.mWebView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * 有参数的fragment入口
     * @param data html原文内容
     */
    public static LoadingWebViewFragment newInstance(String data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA_TAG_KEY, data);
        LoadingWebViewFragment f = new LoadingWebViewFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.btn_retry)
    public void retryBtn() {
        // Retry reloads the same dataText; nothing new is fetched.
        initListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.webview_fragmen;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(DATA_TAG_KEY)) {
                dataText = bundle.getString(DATA_TAG_KEY);
            }
        }
    }

    @Override
    protected void initListeners() {
        if(dataText != null &&!"".equals(dataText)) {
            showLoading();
            // A null base URL makes the page load with about:blank as its base, so relative links
            // and images in the text do not resolve against any site.
            mWebView.loadDataWithBaseURL(null, buildHtml(dataText), "text/html", "UTF-8", null);
        }else {
            showNullError();
        }

    }


    /**
     * Sets only the icon and main message; tv_extra_tips keeps whatever text it had.
     */
    public void showNullError() {
        if (vProgress != null) {
            this.vProgress.setVisibility(View.GONE);
        }
        if (vError != null) {
            this.vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon);
            tv_empty.setText(getString(R.string.app_data_null_exception));
        }

        if (mWebView != null) {
            this.mWebView.setVisibility(View.GONE);
        }

    }


    /**
     * onPageFinished is the only path to showContent, so a page that never finishes stays on the
     * progress view.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            showContent();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            LogUtils.debug("topic", "errorCode:" + errorCode + "----description:" + description + "--failingUrl:" + failingUrl);
            // A load error hides the WebView and shows the no-data view, not the network error.
            showNullError();
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Reject invalid certificates instead of loading the content anyway
            sslErrorHandler.cancel();

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The default returns false, so links open inside this WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }


    };


}
