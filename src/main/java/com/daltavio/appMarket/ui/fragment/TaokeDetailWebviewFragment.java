/*
 * Shows product detail content in a ScrollWebView. It loads either a product page URL, when a
 * product id is given, or an HTML fragment wrapped in a fixed mobile page. initData reads the
 * arguments written by newInstance. initView configures the WebView and works out a minimum height
 * from the host activity's bars. initListeners chooses the source and starts the load, and the
 * show* methods switch between the progress, empty, error and content views. On the first
 * completed load without a visible error, the chrome client reveals the WebView and adds a global
 * layout listener that fixes the WebView's height, never below that minimum.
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
import com.daltavio.appMarket.ui.activity.TaokeGoodDetailActivity;
import com.daltavio.base.BaseFragment;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.ui.widget.ScrollWebView;
import com.daltavio.base.utils.ApiUrls;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 淘客内含内容浏览
 *
 */
public class TaokeDetailWebviewFragment extends BaseFragment {
    /**
     * Key for the HTML body fragment; newInstance stores it with putSerializable and initData
     * reads it back with getString.
     */
    public static final String DATA_TAG_KEY = "DATATAG";

    public static final String PAGE_TYPE_KEY = "pageType";


    /**
     * When this argument is non-empty, initListeners loads the product URL instead of the HTML
     * fragment.
     */
    public static final String PRODUCT_ID_KEY = "productId";
    /**
     * 详情
     */
    public static final String PAGE_TYPE_DETAILS = "details";
    /**
     * 服务
     */
    public static final String PAGE_TYPE_SERVICE = "service";
    @BindView(R.id.goodsWebView)
    ScrollWebView goodsWebView;
    private Unbinder unbinder;
    /**
     * Stays "details" when the arguments carry no page type key.
     */
    private String pageType = PAGE_TYPE_DETAILS;

    /**
     * Set in initView to the screen height minus the host activity's top, tab and bottom bar
     * heights, e.g. 1920 - 150 - 100 - 120 = 1550 pixels.
     */
    private int webViewMinHeight = 0;
    /**
     * The last positive height measured by layoutListener, raised to webViewMinHeight before it is
     * applied.
     */
    private int webViewHeight = 0;

    @BindView(R.id.layout_progess)
    View vProgressAndEmpty;

    @BindView(R.id.ll_progress_container)
    View vProgress;

    @BindView(R.id.fl_content_container)
    View vError;
    /**
     * Null or empty makes initListeners show the empty state instead of loading.
     */
    private String detailData = "";

    /**
     * Cleared by the first progress of 100 that arrives while the error view is not visible, so
     * content is revealed and the listener is added at most once.
     */
    private boolean firstLoad = true;

    private String productId = "";


    //加载包含图片的html数据
    private String buildHtml(String url) {
        // The argument is inserted unescaped as the body markup; the head fixes the viewport to
        // device width without scaling, sets 13px text and stretches every img to full width.
        return "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " + // 设置视图全屏不得缩放
                "<style>html{padding:0px;} body{word-wrap:break-word;font-size:13px;padding:0px;margin:0px} " +
                "p{padding:0px;margin:0px;font-size:13px;color:#222222;line-height:1.3;} " +
                "img{padding:0px,margin:0px;width:100%!important;height:auto!important;}</style></head>" +
                "<body>" + url + "</body>" +
                "</html>";
    }

    //显示数据解析异常错误状态
    public void showDataError() {
        // The icon and text views are used without checks inside the vError branch because the
        // binding sets and clears them together with vError.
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

    /**
     * Only stores the value; nothing reloads until initListeners runs again, and initData
     * overwrites it if the arguments contain DATA_TAG_KEY.
     */
    public void setDetailData(String detailData) {
        this.detailData = detailData;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound view to null, so WebView callbacks or delayed runnables that
        // run afterwards find nulls; the show* methods and layoutListener check for this.
        unbinder.unbind();
    }

    private WebViewClient webViewClient = new WebViewClient() {

        // Runs through a javascript: URL, so it needs JavaScript enabled in initView; it caps
        // pages loaded by URL the same way the CSS in buildHtml caps the wrapped fragment.
        private void injectImageScaling(WebView view) {
            view.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName('img'); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{" +
                    "var img = objs[i];       " +
                    "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                    "}" +
                    "})()");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            //调整图片大小 宽度最大为屏幕宽度
            injectImageScaling(view);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Showing the empty state makes vError visible, which keeps the chrome client from
            // revealing the WebView when progress later reaches 100.
            showEmptyState();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String loadUrl) {
            //点击链接，在当前页面打开
            view.loadUrl(loadUrl);
            // Returning true after loading the link ourselves keeps every navigation inside this
            // WebView instead of handing it to another app.
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling means a page with a certificate error is not loaded.
            handler.cancel();
        }
    };

    public class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress can reach 100 more than once. firstLoad makes sure content is shown and the
            // height listener is added only on the first completion that is not showing an error.
            if (newProgress == 100) {
                if (firstLoad && (vError == null || vError.getVisibility() != View.VISIBLE)) {
                    firstLoad = false;
                    showContent();
                    addLayoutListener();
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @OnClick(R.id.btn_retry)
    public void retryBtn() {
        // Repeats the initial load path: shows progress and reloads from productId or detailData.
        initListeners();
    }

    @BindView(R.id.iv_progress_warning)
    ImageView		iv_progress_warning;

    @BindView(R.id.tv_empty)
    TextView		tv_empty;

    @BindView(R.id.tv_extra_tips)
    TextView		tv_extra_tips;

    @BindView(R.id.tv_check_network)
    TextView		tv_check_network;

    @BindView(R.id.btn_retry)
    Button			btnRetry;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_details_webview;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used by this fragment.
        return null;
    }

    @Override
    protected void initData() {
        // Each missing key leaves its field's default in place.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(DATA_TAG_KEY)) {
                detailData = bundle.getString(DATA_TAG_KEY);
            }
            if (bundle.containsKey(PAGE_TYPE_KEY)) {
                pageType = bundle.getString(PAGE_TYPE_KEY);
            }
            if (bundle.containsKey(PRODUCT_ID_KEY)) {
                productId = bundle.getString(PRODUCT_ID_KEY);
            }
        }
    }

    @Override
    protected void initListeners() {
        // Empty data shows the empty state; otherwise an empty productId loads the wrapped
        // fragment, e.g. productId "" with detailData "<p>x</p>", and a non-empty productId loads
        // the URL from ApiUrls.
        if (detailData == null || "".equals(detailData)) {
            showEmptyState();
        } else {
            showLoading();
            if (TextUtils.isEmpty(productId)) {
                // With a null base URL, the wrapped page is loaded as about:blank, so relative
                // links in the fragment have nothing to resolve against.
                goodsWebView.loadDataWithBaseURL(null, buildHtml(detailData), "text/html", "UTF-8", null);
            } else {
                String url = ApiUrls.getProductDetailUrl(productId);
                goodsWebView.loadUrl(url);
            }
        }

    }

    /**
     * Hides the retry button and the extra tips line, so the user cannot retry from this state.
     */
    public void showEmptyState() {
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

    /**
     * Leaves vProgressAndEmpty unchanged, so the progress view appears only while that container
     * is still visible.
     */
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


    public void showNetworkError() {
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon);
            tv_empty.setText(getString(R.string.app_network_exception));
            tv_extra_tips.setText(getString(R.string.app_network_exception_description));
            // Makes retry visible again, undoing showEmptyState, so retryBtn can restart the load.
            btnRetry.setVisibility(View.VISIBLE);
        }
        if (goodsWebView != null) {
            goodsWebView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the whole progress and empty container and shows the WebView; vError itself is left as
     * it is.
     */
    public void showContent() {
        if (vProgressAndEmpty != null) {
            vProgressAndEmpty.setVisibility(View.GONE);
        }
        if (goodsWebView != null) {
            goodsWebView.setVisibility(View.VISIBLE);
        }

    }

    //网页布局完成后固定WebView高度，且不低于最小高度
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

            if (goodsWebView != null) {

                // Zero means the WebView is not laid out yet, so nothing is scheduled until a
                // later pass reports a positive height.
                final int webContentHeight = goodsWebView.getHeight();

                if (webContentHeight > 0) {

                    webViewHeight = webContentHeight;

                    // Each positive pass schedules a runnable 500 ms later that applies the latest
                    // height, e.g. measured 900 with minimum 1550 gives 1550 and measured 3000
                    // stays 3000, then removes the listener so later layouts no longer resize the
                    // view.
                    goodsWebView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (webViewHeight < webViewMinHeight) {
                                webViewHeight = webViewMinHeight;
                            }
                            if (goodsWebView != null && goodsWebView.getLayoutParams() != null) {
                                // The parent must supply AutoRelativeLayout.LayoutParams, or this
                                // cast throws ClassCastException.
                                RelativeLayout.LayoutParams detailsWebParams = (AutoRelativeLayout.LayoutParams)
                                        goodsWebView.getLayoutParams();
                                detailsWebParams.height = webViewHeight;
                                goodsWebView.setLayoutParams(detailsWebParams);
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

    /**
     * Called from the chrome client once, guarded by firstLoad.
     */
    private void addLayoutListener() {
        if (goodsWebView != null) {
            goodsWebView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * A null or empty productId makes initListeners take the HTML path.
     */
    public static TaokeDetailWebviewFragment newInstance(String data, String pageType, String productId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA_TAG_KEY, data);
        bundle.putString(PAGE_TYPE_KEY, pageType);
        bundle.putString(PRODUCT_ID_KEY, productId);
        TaokeDetailWebviewFragment webViewFragment = new TaokeDetailWebviewFragment();
        webViewFragment.setArguments(bundle);
        return webViewFragment;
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
        // Needed for the img-scaling script that webViewClient injects when a page finishes.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setGeolocationEnabled(true);
        // Long.MAX_VALUE puts no practical cap on the application cache size.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setDomStorageEnabled(true);
        goodsWebView.setWebViewClient(webViewClient);
        goodsWebView.setWebChromeClient(new ProgressChromeClient());


        // The host must be a TaokeGoodDetailActivity, or these casts throw ClassCastException.
        webViewMinHeight = getResources().getDisplayMetrics().heightPixels - ((TaokeGoodDetailActivity) getActivity()).getTopBarHeight()
                - ((TaokeGoodDetailActivity) getActivity()).getTabBarHeight() - ((TaokeGoodDetailActivity) getActivity()).getBottomBarHeight();

        // Both page types get the same 36-unit left and right margins, scaled to screen width by
        // AutoUtils.
        AutoRelativeLayout.LayoutParams detailsWebParams = (AutoRelativeLayout.LayoutParams) goodsWebView.getLayoutParams();

        if (PAGE_TYPE_DETAILS.equals(pageType)) {
            detailsWebParams.leftMargin = AutoUtils.getPercentWidthSize(36);
            detailsWebParams.rightMargin = AutoUtils.getPercentWidthSize(36);
            goodsWebView.setLayoutParams(detailsWebParams);
        } else {
            detailsWebParams.leftMargin = AutoUtils.getPercentWidthSize(36);
            detailsWebParams.rightMargin = AutoUtils.getPercentWidthSize(36);
            goodsWebView.setLayoutParams(detailsWebParams);
        }

    }

}
