/*
 * Shows a product's details or service page in a web view, with a status panel for loading, empty
 * and error states. Arguments supply the HTML fragment, page type and product ID. initListeners
 * starts either a local HTML load or a remote product-page load while the status panel shows
 * progress. The chrome client reveals the web view when progress first reaches 100, then a
 * global-layout listener pins the web view's height to at least the screen space the host activity
 * leaves free. pendingFirstLoad, webViewHeight and availableHeight are shared between these
 * callbacks, which all run on the UI thread.
 */
package com.daltavio.appMarket.ui.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daltavio.appMarket.R;
import com.daltavio.appMarket.ui.activity.goods.NewGoodsDetailActivity;
import com.daltavio.base.BaseFragment;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.ui.widget.ScrollWebView;
import com.daltavio.base.utils.ApiUrls;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

public class NewGoodsDetailsWebviewFragment extends BaseFragment {

    /**
     * pageType only picks the web view's side margins in initView: PAGE_TYPE_DETAILS gets narrow
     * margins, and any other value, including PAGE_TYPE_SERVICE or null, gets wide ones.
     */
    public static final String PAGE_TYPE_DETAILS = "details";
    public static final String PAGE_TYPE_SERVICE = "service";
    /**
     * ARG_DATA_TAG is stored with putSerializable but read with getString; a String value reads
     * back either way.
     */
    public static final String ARG_DATA_TAG = "DATATAG";
    public static final String ARG_PAGE_TYPE = "pageType";
    public static final String ARG_PRODUCT_ID = "productId";
    private Unbinder unbinder;
    private String pageType = PAGE_TYPE_DETAILS;
    /**
     * Screen height in pixels left after the activity's title bar, status bar, confirm layout and
     * tab layout; set in initView and used as the minimum web view height.
     */
    private int availableHeight = 0;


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
    @BindView(R.id.goodsWebView)
    ScrollWebView goodsWebView;
    //    商品详情
    private String dataContent = "";

    /**
     * Only the first time progress reaches 100 after each initListeners call, with no load error,
     * reveals the page and starts the resize. Later loads, such as followed links, skip both steps.
     */
    private boolean pendingFirstLoad = true;

    /**
     * An empty productId means dataContent is loaded as local HTML; otherwise the page comes from
     * the product URL.
     */
    private String productId = "";

    /**
     * A new value takes effect only on the next initListeners call, such as a retry; a null or
     * empty value leads to showNoData there.
     */
    public void setDataContent(String dataContent) {
        this.dataContent = dataContent;
    }

    /**
     * Last positive web view height seen by layoutListener; it is raised to availableHeight before
     * being applied.
     */
    private int webViewHeight = 0;

    /**
     * Unlike showNoData and showNetworkError, this leaves the visibility of btnRetry,
     * tv_extra_tips and vProgressAndEmpty as earlier calls set them.
     */
    public void showDataError() {

        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon);
            tv_empty.setText(getString(R.string.app_data_exception));
            tv_extra_tips.setText(getString(R.string.app_data_exception_description));
        }
        if (goodsWebView != null) {
            goodsWebView.setVisibility(View.GONE);
        }
    }

    public static NewGoodsDetailsWebviewFragment newInstance(String dataTag, String pageType, String productId) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATA_TAG, dataTag);
        args.putString(ARG_PAGE_TYPE, pageType);
        args.putString(ARG_PRODUCT_ID, productId);
        NewGoodsDetailsWebviewFragment fragment = new NewGoodsDetailsWebviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view that super returns; the Unbinder is kept so onDestroyView can
        // clear the bound fields.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_details_webview;
    }

    @Override
    protected void initData() {
        // Each value is read only if its key is present, so a missing key keeps the field default:
        // empty content, the details page type or an empty product ID. A key present with a null
        // value replaces the default with null.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_DATA_TAG)) {
                dataContent = args.getString(ARG_DATA_TAG);
            }
            if (args.containsKey(ARG_PAGE_TYPE)) {
                pageType = args.getString(ARG_PAGE_TYPE);
            }
            if (args.containsKey(ARG_PRODUCT_ID)) {
                productId = args.getString(ARG_PRODUCT_ID);
            }
        }

    }

    @OnClick(R.id.btn_retry)
    public void retryBtn() {
        // A retry reruns the full load, including the empty-content check and the pendingFirstLoad
        // reset.
        initListeners();
    }

    @Override
    public void onDestroyView() {
        // The web view is stopped and destroyed before unbind, which nulls goodsWebView; a
        // destroyed WebView cannot be used again, and the next onCreateView binds a new one.
        if (goodsWebView != null) {
            goodsWebView.stopLoading();
            goodsWebView.destroy();
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected BasePresenter createPresenter() {

        return null;
    }

    @Override
    protected void initView(View view) {
        vProgressAndEmpty.setBackgroundResource(R.drawable.bg_while_corner);
        WebSettings webSettings = goodsWebView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setSavePassword(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setDomStorageEnabled(true);
        // The clients set here drive the state changes: progress reaching 100 reveals the page,
        // and load errors switch to the empty state.
        goodsWebView.setWebViewClient(webViewClient);
        goodsWebView.setWebChromeClient(new GoodsWebChromeClient());
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The casts assume the host activity is NewGoodsDetailActivity and throw
        // ClassCastException otherwise. Example: a 1920 px screen minus a 120 title bar, 60 status
        // bar, 150 confirm layout and 100 tab layout leaves availableHeight at 1490.
        availableHeight = dm.heightPixels - (((NewGoodsDetailActivity) getActivity()).getTitleBarHeight() + ((NewGoodsDetailActivity) getActivity()).getStatusBarHeight() + ((NewGoodsDetailActivity) getActivity()).getConfirmLayoutHeight() + ((NewGoodsDetailActivity) getActivity()).getTabLayoutHeight());
        // The cast requires the web view's layout params to be AutoRelativeLayout.LayoutParams;
        // the margin sizes are scaled to the screen width by AutoUtils.
        AutoRelativeLayout.LayoutParams params = (AutoRelativeLayout.LayoutParams) goodsWebView.getLayoutParams();
        if (PAGE_TYPE_DETAILS.equals(pageType)) {
            params.leftMargin = AutoUtils.getPercentWidthSize(10);
            params.rightMargin = AutoUtils.getPercentWidthSize(10);
            goodsWebView.setLayoutParams(params);
        } else {
            params.leftMargin = AutoUtils.getPercentWidthSize(55);
            params.rightMargin = AutoUtils.getPercentWidthSize(55);
            goodsWebView.setLayoutParams(params);
        }


    }

    @Override
    protected void initListeners() {
        // Content must be present even when productId selects the remote page; null or empty
        // content shows the empty state and loads nothing.
        if (dataContent == null || "".equals(dataContent)) {
            showNoData();
            return;
        }

        showLoading();
        // The flag is reset so that the next progress of 100 reveals the page again, which is
        // needed after a retry or after an error cleared it.
        pendingFirstLoad = true;
        if (TextUtils.isEmpty(productId)) {
            // buildHtml adds the viewport and styles around the content, which is then loaded as
            // UTF-8 text/html with no base URL.
            goodsWebView.loadDataWithBaseURL(null,
                    buildHtml(this.dataContent),
                    "text/html",
                    "UTF-8",
                    null);
        } else {
            goodsWebView.loadUrl(ApiUrls.getProductDetailUrl(productId));
        }
    }


    /**
     * Handles navigation and errors for every page the web view loads, not only the first one.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link in this same web view and returning true keeps navigation inside
            // the fragment instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished page, including followed links; the script works only
            // because JavaScript is enabled in initView.
            injectImageScaling(view);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Clearing the flag first stops a later progress-100 callback from revealing the web
            // view over the empty state.
            pendingFirstLoad = false;
            showNoData();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();// 拒绝证书无效的页面
        }

        /**
         * 加载商品详情webview内的图片宽度自适应和纵向高度自适应
         * @param webView
         */
        private void injectImageScaling(WebView webView) {
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName('img');" +
                    " for(var i=0;i<objs.length;i++) " +
                    " {" +
                    "var img = objs[i];       " +
                    "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                    "}" +
                    "})()");
        }
    };

    /**
     * Example: the body <p>Hi</p> becomes a full html document whose head sets a device-width
     * viewport with zooming disabled and 13px text styles, with <p>Hi</p> unchanged inside body.
     * The body is inserted without escaping, so it is parsed as markup.
     */
    private String buildHtml(String body) {

        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>html{padding:0px;} body{word-wrap:break-word;font-size:13px;padding:0px;margin:0px} p{padding:0px;margin:0px;font-size:13px;color:#222222;line-height:1.3;} img{padding:0px,margin:0px;width:100%!important;height:auto!important;}</style></head><body>" +
                body +
                "</body></html>";
        return html;
    }

    /**
     * Shows the status panel with the warning icon and fixed empty text, and hides the retry
     * button and extra tips, so this state offers no retry.
     */
    public void showNoData() {
        if (vProgressAndEmpty != null) {
            vProgressAndEmpty.setVisibility(View.VISIBLE);
        }
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(com.daltavio.base.R.mipmap.common_nodata_warning_icon);
            tv_empty.setText("暂无数据！");
            btnRetry.setVisibility(View.GONE);
            tv_extra_tips.setVisibility(View.GONE);
        }
        if (goodsWebView != null) {
            goodsWebView.setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        if (vProgress != null) {
            vProgress.setVisibility(View.VISIBLE);
        }
        if (vError != null) {
            vError.setVisibility(View.GONE);
        }
        if (goodsWebView != null) {
            goodsWebView.setVisibility(View.GONE);
        }
    }

    /**
     * This is the only method here that makes btnRetry visible; its click reruns initListeners.
     */
    public void showNetworkError() {
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon);
            tv_empty.setText(getString(R.string.app_network_exception));
            tv_extra_tips.setText(getString(R.string.app_network_exception_description));
            tv_extra_tips.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.VISIBLE);
        }
        if (goodsWebView != null) {
            goodsWebView.setVisibility(View.GONE);
        }
    }

    public void showWebView() {
        if (vProgressAndEmpty != null) {
            vProgressAndEmpty.setVisibility(View.GONE);
        }
        if (goodsWebView != null) {
            goodsWebView.setVisibility(View.VISIBLE);
        }

    }

    public class GoodsWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Clearing the flag before the reveal means layoutListener is added at most once per
            // initListeners call.
            if (newProgress == 100 && pendingFirstLoad) {
                pendingFirstLoad = false;
                showWebView();
                addLayoutListener();
            }
            super.onProgressChanged(view, newProgress);
        }

    }

    private void addLayoutListener() {
        if (goodsWebView != null) {
            goodsWebView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int webViewCurHeight = 0;
            if (goodsWebView != null) {
                webViewCurHeight = goodsWebView.getHeight();
                if (webViewCurHeight > 0) {
                    // Every positive pass overwrites webViewHeight and posts another delayed task,
                    // so several passes within 500 ms each apply the latest height; the first task
                    // to run removes the listener, and the later removes do nothing.
                    webViewHeight = webViewCurHeight;
                    goodsWebView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Example: a measured 900 px with availableHeight 1490 becomes 1490,
                            // so a short page still fills the free space, while 3000 px stays
                            // 3000.
                            if (webViewHeight < availableHeight) {
                                webViewHeight = availableHeight;
                            }
                            if (goodsWebView != null && goodsWebView.getLayoutParams() != null) {
                                AutoRelativeLayout.LayoutParams p = (AutoRelativeLayout.LayoutParams) goodsWebView.getLayoutParams();
                                p.height = webViewHeight;
                                goodsWebView.setLayoutParams(p);
                            }

                            if (goodsWebView != null && layoutListener != null) {
                                goodsWebView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                            }
                        }
                    }, 500);
                }
            }
        }
    };
}
