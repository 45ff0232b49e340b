/*
 * Shows one member-privilege zone: a banner image loaded with Glide, an HTML description rendered
 * in an X5 WebView, and a button that opens the zone's business URL in X5BrowserActivity. The
 * PrivilegeImageDetailsInfo travels through the fragment arguments: newInstance stores it,
 * initData reads it back into info, and initListeners uses it to fill the views. initData must
 * therefore run before initListeners. initView configures the WebView and the button, and it
 * depends on the ButterKnife-bound fields already being set.
 */
package com.daltavio.mine.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.BaseFragment;
import com.daltavio.base.entity.mine.PrivilegeImageDetailsInfo;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.activity.X5BrowserActivity;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

public class MemberZoneFragment extends BaseFragment  {

    /**
     * Bundle key under which newInstance stores the serialized info and initData reads it back.
     */
    public static final String ARG_KEY = "DATATAG";
    private PrivilegeImageDetailsInfo info;

    @BindView(R2.id.iv_ad)
    ImageView iv_ad;
    @BindView(R2.id.webView)
    WebView webView;
    @BindView(R2.id.btn_go)
    Button btn_go;

    public static MemberZoneFragment newInstance(PrivilegeImageDetailsInfo info) {

        Bundle args = new Bundle();
        args.putSerializable(ARG_KEY, info);
        MemberZoneFragment fragment = new MemberZoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Most overrides only call super. The two changes are that certificate errors cancel the load
     * and that page errors are logged.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
                                       SslError sslError) {
            // Cancelling aborts the load of a page whose certificate fails, instead of continuing.
            sslErrorHandler.cancel();
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            LogUtils.d("topic", "errorCode:" + errorCode + "----description:" + description + "--failingUrl:" + failingUrl);
        }
    };

    /**
     * Wraps an HTML fragment in a full page. The viewport meta sizes the page to the device width
     * and turns off user scaling. The styles add 15px padding, use 13px text, and force every
     * image to full width with automatic height. The content is inserted unchanged, not escaped.
     */
    private String buildHtml(String content) {
        StringBuilder result = new StringBuilder();
        result.append("<html>");
        result.append("<head>");
        result.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">");
        result.append(" <style>html{padding:15px;} body{word-wrap:break-word;font-size:13px;padding:0px;margin:0px} p{padding:0px;margin:0px;font-size:13px;color:#222222;line-height:1.3;} img{padding:0px,margin:0px;width:100%!important;height:auto!important;}</style></head>");
        result.append("<body>");
        result.append(content);
        result.append("</body>");
        result.append("</html>");
        return result.toString();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(ARG_KEY)) {
                // If the arguments or the key are missing, info stays null and initListeners
                // leaves the banner and description empty.
                info = (PrivilegeImageDetailsInfo) arguments.getSerializable(ARG_KEY);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_memberzone_details;
    }

    @Override
    protected void initListeners() {
        if (info != null) {
            // The banner path is passed through ApiUrls.toXFolderUrl before Glide loads it into
            // iv_ad.
            Glide.with(getActivity()).load(ApiUrls.toXFolderUrl(info.getBannerAdUrl())).into(iv_ad);
            if (info.getSpecialZoneConfigDesc() != null) {
                // A null base URL is given together with an explicit UTF-8 type and encoding, so
                // the wrapped description is decoded as UTF-8. A null description leaves the
                // WebView blank.
                webView.loadDataWithBaseURL(null, buildHtml(info.getSpecialZoneConfigDesc()), "text/html;charset=utf-8", "utf-8", null);
            }
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(final View view) {
        // JavaScript and cross-origin file URL access are off and password saving is disabled.
        // Wide viewport with overview mode fits the page to the screen width.
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSavePassword(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);

        webView.setWebViewClient(webViewClient);
        // Every tap records the analytics event. The browser opens only when a business URL
        // exists, with a fixed title shown while the page loads.
        btn_go.setOnClickListener(v -> {
            MobclickAgent.onEvent(getContext(), StatEventKeys.myPrivilegeBuyClick);
            if (info.getBusUrl() != null) {
                Intent intent = new Intent(getActivity(), X5BrowserActivity.class);
                intent.putExtra("title", "加载中");
                intent.putExtra("pushUrl", info.getBusUrl());
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // This fragment loads nothing remotely, so it has no presenter.
        return null;
    }

}
