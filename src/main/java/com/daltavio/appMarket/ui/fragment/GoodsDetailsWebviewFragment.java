/*
 * Shows a product's detail or service HTML in a WebView, with one overlay that switches between
 * loading, empty, data-error and network-error states. Arguments from newInstance are read by
 * initData into html, pageType and productId. initListeners then either shows the empty state,
 * loads the wrapped HTML string, or loads a remote product-detail URL. The WebView client and
 * chrome client share the firstLoad flag: a load error clears it and shows the empty state, while
 * the first load to reach 100 percent reveals the WebView and registers a layout listener that
 * stretches it to at least the screen space left by the host activity. initView configures the
 * WebView, casts the host activity to GoodsDetailActivity to measure that space, and sets margins
 * by page type.
 */
package com.daltavio.appMarket.ui.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daltavio.appMarket.R;
import com.daltavio.appMarket.ui.activity.goods.GoodsDetailActivity;
import com.daltavio.base.BaseFragment;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.ui.widget.ScrollWebView;
import com.daltavio.base.utils.ApiUrls;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

public class GoodsDetailsWebviewFragment extends BaseFragment{
    /**
     * Argument key for the HTML fragment; newInstance stores it with putSerializable and initData
     * reads it with getString, which works because the stored value is a String.
     */
    public static final String DATA_TAG = "DATATAG";
    public static final String PAGE_TYPE = "pageType";
    public static final String DETAILS = "details";
    public static final String SERVICE = "service";
    public static final String PRODUCT_ID = "productId";
    /**
     * Defaults to DETAILS; any other value, SERVICE included, gets the wider margins in initView.
     */
    private String pageType = DETAILS;

    /**
     * Screen height minus the activity's title bar, status bar, confirm layout and tab layout
     * heights, computed in initView and used as the WebView's minimum height; webViewHeight holds
     * the last positive measured height.
     */
    private int contentHeight = 0;
    private int webViewHeight = 0;
    /**
     * Overlay container holding both the progress group and the error group; showWebView hides it
     * as a whole.
     */
    @BindView(R.id.layout_progess)
    View vProgressAndEmpty;
    @BindView(R.id.ll_progress_container)      View vProgress;
    @BindView(R.id.fl_content_container)       View vError;

    @BindView(R.id.iv_progress_warning)        ImageView iv_progress_warning;
    @BindView(R.id.tv_empty)                   TextView tv_empty;
    @BindView(R.id.tv_extra_tips)              TextView tv_extra_tips;
    @BindView(R.id.tv_check_network)           TextView tv_check_network;
    @BindView(R.id.btn_retry)                  Button btnRetry;
    private Unbinder unbinder;

    /**
     * Keeps all navigation inside this WebView, scales images after every finished page, and turns
     * load errors into the empty state.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        // Runs through a javascript: URL, so it depends on JavaScript being enabled in initView;
        // it caps every img at the view's width and keeps its aspect ratio.
        private void injectImageScaling(WebView view) {
            view.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName('img'); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{" +
                    "var img = objs[i];       " +
                    "img.style.maxWidth = '100%'; img.style.height = \'auto\';  " +
                    "}" +
                    "})()");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            injectImageScaling(view);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        // Loading the URL here and returning true means a clicked link opens in this same WebView
        // instead of being handed to another app.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Clearing firstLoad before showing the empty state stops ProgressChromeClient from
            // revealing the WebView when the failed load still reports 100 percent.
            firstLoad = false;
            showEmptyError();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时不继续加载
            handler.cancel();
        }
    };

    @BindView(R.id.goodsWebView)
    ScrollWebView goodsWebView;
    /**
     * Null or empty makes initListeners show the empty state; setHtml only replaces the field and
     * does not trigger a reload.
     */
    private String html = "";

    /**
     * True from each initListeners call until an error or the first 100-percent progress, so
     * showWebView and addLayoutListener run at most once per load request.
     */
    private boolean firstLoad = true;

    public void setHtml(String html) {
        this.html = html;
    }

    public void showProgress() {
        // Every view is null-checked because the binding's unbind in onDestroyView sets these
        // fields to null, and this can be called after that.
        if (vProgressAndEmpty != null)
            vProgressAndEmpty.setVisibility(View.VISIBLE);
        if (vProgress != null)
            vProgress.setVisibility(View.VISIBLE);
        if (vError != null)
            vError.setVisibility(View.GONE);
        if (goodsWebView != null)
            goodsWebView.setVisibility(View.GONE);
    }


    /**
     * 展示空数据
     */
    public void showEmptyError() {
        if (vProgressAndEmpty != null)
            vProgressAndEmpty.setVisibility(View.VISIBLE);
        if (vProgress != null)
            vProgress.setVisibility(View.GONE);
        // The inner views are touched without null checks since the binding sets and clears them
        // together with vError.
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(com.daltavio.base.R.mipmap.common_nodata_warning_icon);
            tv_empty.setText("暂无数据！");
            btnRetry.setVisibility(View.GONE);
            tv_extra_tips.setVisibility(View.GONE);
        }
        if (goodsWebView != null)
            goodsWebView.setVisibility(View.GONE);
    }

    /**
     * 展示数据异常
     */
    public void showDataError() {
        if (vProgressAndEmpty != null)
            vProgressAndEmpty.setVisibility(View.VISIBLE);
        if (vProgress != null)
            vProgress.setVisibility(View.GONE);

        // Unlike the empty state, this shows the extra tips text, and the retry button stays
        // hidden.
        if (vError != null){
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon);
            tv_empty.setText(getString(R.string.app_data_exception));
            tv_extra_tips.setText(getString(R.string.app_data_exception_description));
            tv_extra_tips.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.GONE);
        }
        if (goodsWebView != null)
            goodsWebView.setVisibility(View.GONE);
    }

    /**
     * 展示网络异常
     */
    public void showNetworkError() {
        if (vProgressAndEmpty != null)
            vProgressAndEmpty.setVisibility(View.VISIBLE);
        if (vProgress != null)
            vProgress.setVisibility(View.GONE);
        // Only the network-error state shows the retry button, whose click reruns initListeners.
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon);
            tv_empty.setText(getString(R.string.app_network_exception));
            tv_extra_tips.setText(getString(R.string.app_network_exception_description));
            tv_extra_tips.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.VISIBLE);
        }
        if (goodsWebView != null)
            goodsWebView.setVisibility(View.GONE);
    }

    /**
     * Hides the whole overlay at once and leaves the progress and error groups in whatever state
     * they were in.
     */
    public void showWebView() {
        if (vProgressAndEmpty != null)
            vProgressAndEmpty.setVisibility(View.GONE);

        if (goodsWebView != null)
            goodsWebView.setVisibility(View.VISIBLE);
    }


    /**
     * Wraps the fragment in a full document with a device-width, non-zoomable viewport and 13px
     * text; the img rule uses !important so inline width and height attributes cannot override
     * full-width scaling.
     */
    private String wrapHtml(String html) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>" +
                "html{padding:0px;} body{word-wrap:break-word;font-size:13px;padding:0px;margin:0px} " +
                "p{padding:0px;margin:0px;font-size:13px;color:#222222;line-height:1.3;} " +
                "img{padding:0px,margin:0px;width:100%!important;height:auto!important;}</style></head><body>" + html + "</body></html>";
    }

    /**
     * Only packs the three values into arguments; initData unpacks them later, so they survive
     * fragment recreation.
     */
    public static GoodsDetailsWebviewFragment newInstance(String datatag, String pageType, String productId) {
        Bundle args = new Bundle();
        args.putSerializable(DATA_TAG, datatag);
        args.putString(PAGE_TYPE,pageType);
        args.putString(PRODUCT_ID,productId);
        GoodsDetailsWebviewFragment fragment = new GoodsDetailsWebviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public no-argument constructor lets Android recreate the fragment, which then gets its data
     * back from the arguments bundle.
     */
    public GoodsDetailsWebviewFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base class inflates the layout from getLayoutId; binding here fills every @BindView
        // field through the generated binding class.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stopping and destroying the WebView must come before unbind, which sets goodsWebView to
        // null.
        if (goodsWebView != null) {
            goodsWebView.stopLoading();
            goodsWebView.destroy();
        }
        super.onDestroyView();
        unbinder.unbind();
    }
    @OnClick(R.id.btn_retry)
    public void retryBtn(){
        // Retrying reruns the whole load decision, including the empty-state check on html.
        initListeners();
    }

    private String productId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_details_webview;
    }

    @Override
    protected void initData() {
        // Each field is replaced only when its key is present, so missing keys keep the defaults;
        // a present null value still yields null, which initListeners treats as empty for both
        // html and productId.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(DATA_TAG)) {
                html = bundle.getString(DATA_TAG);
            }
            if (bundle.containsKey(PAGE_TYPE)) {
                pageType = bundle.getString(PAGE_TYPE);
            }
            if (bundle.containsKey(PRODUCT_ID)) {
                productId = bundle.getString(PRODUCT_ID);
            }
        }
    }

    @Override
    protected void initListeners() {
        // html must be non-empty even when a productId is given, otherwise the empty state shows
        // and nothing loads.
        if (html == null || "".equals(html)){
            showEmptyError();
            return;
        }
        showProgress();
        firstLoad = true;

        // Example: productId "" with html "<p>a</p>" loads the wrapped string with no base URL;
        // productId "42" loads the URL built from "42" and ignores html.
        if (TextUtils.isEmpty(productId)){
            goodsWebView.loadDataWithBaseURL(null, wrapHtml(html), "text/html", "UTF-8",null);
        }else{
            goodsWebView.loadUrl(ApiUrls.getProductDetailUrl(productId));
        }
    }


    /**
     * Inner, non-static class so it can read and write the fragment's firstLoad and call its show
     * methods.
     */
    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only the first load to reach 100 without an error after each initListeners call shows
            // the WebView and starts height fixing; later loads skip both.
            if (newProgress == 100 && firstLoad) {
                firstLoad = false;
                showWebView();
                addLayoutListener();
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    protected void initView(View view) {
        vProgressAndEmpty.setBackgroundResource(R.drawable.bg_while_corner);
        // JavaScript has to be on for the image-scaling injection in onPageFinished; the wide
        // viewport and overview mode settings fit remote pages to the view's width.
        WebSettings settings = goodsWebView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setSavePassword(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setDomStorageEnabled(true);
        goodsWebView.setWebViewClient(webViewClient);
        goodsWebView.setWebChromeClient(new ProgressChromeClient());
        // Example: a 1920px screen with a 120 title bar, 60 status bar, 140 confirm layout and 100
        // tab layout gives a contentHeight of 1500.
        contentHeight = getResources().getDisplayMetrics().heightPixels -
                ((GoodsDetailActivity) getActivity()).getTitleBarHeight() -
                ((GoodsDetailActivity) getActivity()).getStatusBarHeight() -
                ((GoodsDetailActivity) getActivity()).getConfirmLayoutHeight() -
                ((GoodsDetailActivity) getActivity()).getTabLayoutHeight();
        // The cast requires the WebView's parent to be an AutoRelativeLayout; the margins are
        // scaled from design units by AutoUtils.
        RelativeLayout.LayoutParams layoutParams = (AutoRelativeLayout.LayoutParams) goodsWebView.getLayoutParams();
        // The details page gets 10 design units of side margin, and every other page type gets 55.
        if ( DETAILS.equals(pageType) ){
            layoutParams.leftMargin = AutoUtils.getPercentWidthSize(10);
            layoutParams.rightMargin = AutoUtils.getPercentWidthSize(10);
            goodsWebView.setLayoutParams(layoutParams);
        }else  {
            layoutParams.leftMargin = AutoUtils.getPercentWidthSize(55);
            layoutParams.rightMargin = AutoUtils.getPercentWidthSize(55);
            goodsWebView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Called only from ProgressChromeClient once the first load completes; the listener removes
     * itself after resizing.
     */
    private void addLayoutListener() {
        if (goodsWebView != null) {
            goodsWebView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Each layout pass with a positive height records that height and posts a resize 500 ms later.
     * The posted task raises the height to contentHeight if it is smaller, applies it as the
     * layout height, and unregisters the listener. Several passes inside the delay can post
     * several tasks, and each of them applies the latest webViewHeight. Example: measured 900 with
     * contentHeight 1500 becomes 1500, while measured 2400 stays 2400.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            //获取webview高度
            if (goodsWebView != null) {
                int height = goodsWebView.getHeight();
                // A zero height means the WebView has not been laid out yet, so it waits for a
                // later pass.
                if (height > 0) {
                    webViewHeight = height;
                    goodsWebView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (webViewHeight < contentHeight) {
                                webViewHeight = contentHeight;
                            }
                            if (goodsWebView != null && goodsWebView.getLayoutParams() != null) {
                                AutoRelativeLayout.LayoutParams params = (AutoRelativeLayout.LayoutParams) goodsWebView.getLayoutParams();
                                params.height = webViewHeight;
                                goodsWebView.setLayoutParams(params);
                            }
                            if (goodsWebView != null && layoutListener != null)
                                goodsWebView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                        }
                    }, 500);
                }
            }
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        // This fragment uses no presenter.
        return null;
    }




}
