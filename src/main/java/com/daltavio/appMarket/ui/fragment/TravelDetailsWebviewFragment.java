/*
 * Shows either a block of HTML or a product page fetched by product id inside a WebView. A shared
 * panel switches between loading, network-error, empty and content states. initData reads the
 * arguments, initView configures the WebView and its margins, and initListeners starts a load,
 * which retryBtn repeats. An error shows the error panel, reaching 100 percent reveals the
 * WebView, and a finished page calls setWebViewHeight through the "android" bridge so the WebView
 * is resized to its content. The firstLoad flag is shared by initListeners, the error callback and
 * the progress callback.
 */
package com.daltavio.appMarket.ui.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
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
import com.daltavio.base.BaseFragment;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.ui.widget.ScrollWebView;
import com.daltavio.base.utils.ApiUrls;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

public class TravelDetailsWebviewFragment extends BaseFragment {


    private Unbinder unbinder;

    public static final String DETAILS = "details";
    public static final String SERVICE = "service";
    /**
     * Only DETAILS selects the narrow margins in initView; any other value, including SERVICE or
     * null, gets the wide ones.
     */
    private String pageType = DETAILS;

    public static final String PAGE_TYPE = "pageType";

    public static final String DATA_TAG = "DATATAG";

    public static final String PRODUCT_ID = "productId";

    /**
     * Must be non-empty for initListeners to load anything, even when a product id is set.
     */
    private String dataTag = "";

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

    /**
     * True while a load started by initListeners has neither revealed the WebView nor failed.
     */
    private boolean firstLoad = true;

    private String productId = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        //注册黄油刀绑定fragment
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view, which is why the show methods check for null before
        // touching a view that may already be gone.
        unbinder.unbind();
    }

    @OnClick({
            R.id.btn_retry
    })
    public void retryBtn(){
        // A retry reruns the whole load, so firstLoad is reset and the loading state is shown
        // again.
        initListeners();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the content comes only from the arguments.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_details_webview;
    }

    @Override
    protected void initData() {


        // A missing key keeps the field's default, but a key stored with a null value sets the
        // field to null. Later code tolerates this: a null dataTag shows the empty state, a null
        // productId takes the HTML path, and a null pageType gets the wide margins.
        Bundle arguments = getArguments();

        if (arguments != null) {
            if (arguments.containsKey(DATA_TAG)) {
                dataTag = arguments.getString(DATA_TAG);
            }

            if (arguments.containsKey(PAGE_TYPE)) {
                pageType = arguments.getString(PAGE_TYPE);
            }

            if (arguments.containsKey(PRODUCT_ID)) {
                productId = arguments.getString(PRODUCT_ID);
            }
        }
    }

    @Override
    protected void initView(View rootView) {

        vProgressAndEmpty.setBackgroundResource(R.drawable.bg_while_corner);


        WebSettings webSettings = goodsWebView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setSavePassword(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 支持内容重新布局
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true); //设置启用缓存



        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);

        webSettings.setDomStorageEnabled(true);

        goodsWebView.setWebViewClient(webViewClient);

        // Page scripts can call this fragment's methods annotated with JavascriptInterface, here
        // setWebViewHeight, as window.android; the script in onPageFinished depends on this name.
        goodsWebView.addJavascriptInterface(this, "android");

        goodsWebView.setWebChromeClient(new ProgressWebChromeClient());

        // The cast requires the WebView's parent to be an AutoRelativeLayout, otherwise this
        // throws ClassCastException; margins go through AutoUtils so they scale with the screen
        // width.
        RelativeLayout.LayoutParams layoutParams = (AutoRelativeLayout.LayoutParams) goodsWebView.getLayoutParams();
        // Relies on pageType having already been read by initData.
        if (DETAILS.equals(pageType)) {
            layoutParams.leftMargin = AutoUtils.getPercentWidthSize(10);
            layoutParams.rightMargin = AutoUtils.getPercentWidthSize(10);
            goodsWebView.setLayoutParams(layoutParams);
        }else{
            layoutParams.leftMargin = AutoUtils.getPercentWidthSize(55);
            layoutParams.rightMargin = AutoUtils.getPercentWidthSize(55);
            goodsWebView.setLayoutParams(layoutParams);
        }




    }

    @Override
    protected void initListeners() {

        // An empty or null dataTag shows the empty state even when productId is set, so callers
        // must pass some dataTag for the URL path too.
        if (dataTag != null && !"".equals(dataTag)) {
            // Reset so the progress callback reveals the WebView once this new load reaches 100.
            firstLoad = true;
            showLoading();

            if (TextUtils.isEmpty(productId)) {
                // With no product id, dataTag itself is the body HTML, wrapped with a viewport and
                // base styles; a null base URL gives relative links nothing to resolve against.
                goodsWebView.loadDataWithBaseURL(null, wrapHtml(dataTag), "text/html", "UTF-8", null);
            } else {
                // With a product id, the page is fetched from the address built by ApiUrls and
                // dataTag's content is not shown.
                goodsWebView.loadUrl(ApiUrls.getProductDetailUrl(productId));
            }
        }else {
            showEmptyData();
        }

    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Clearing firstLoad afterwards keeps a later progress of 100 from hiding the error
            // panel behind the WebView.
            showNetworkError();
            firstLoad = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //把html中的img标签嵌入css样式
            injectImageStyle(view);

            // Runs after the image styles so the measured height includes the resized images; the
            // script uses $, so a height is reported only when the page defines it.
            view.loadUrl("javascript:window.android.setWebViewHeight($(document.body).height())");
        }

        private void injectImageStyle(WebView view) {
            // Caps every image at the page width and keeps its aspect ratio, so wide images do not
            // force horizontal scrolling.
            view.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length;i++)  {var img = objs[i];       img.style.maxWidth = '100%'; img.style.height = 'auto';  }})()");

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link opens in this same WebView; returning true stops the system from handling
            // the URL elsewhere.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the request, so that page does not load.
            handler.cancel();
        }
    };

    public class ProgressWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // firstLoad lets this reveal the WebView only once per load started by initListeners.
            // Later loads that reach 100 do not change visibility.
            if (newProgress == 100) {
                if(firstLoad == true) {
                    firstLoad = false;
                    showWebView();
                }
            }
            super.onProgressChanged(view, newProgress);

        }
    }

    @JavascriptInterface
    public void setWebViewHeight(String height) {

        try {

            // JavaScript reports a decimal such as "523.75", and only the digits before the first
            // dot are kept, giving 523; a value without a dot is parsed whole. A null or
            // non-numeric string lands in the catch and leaves the height unchanged.
            final int h = Integer.parseInt(height.split("[.]")[0]);

            // Bridge methods are called off the main thread, so the layout change is posted to the
            // WebView's UI thread.
            goodsWebView.post(new Runnable() {
                @Override
                public void run() {

                    RelativeLayout.LayoutParams layoutParams = (AutoRelativeLayout.LayoutParams) goodsWebView.getLayoutParams();

                    // Converts CSS pixels to device pixels: 523 at density 2.75 gives 1438.25,
                    // truncated to 1438, plus 5 makes 1443.
                    float webViewHeight = h * requireContext().getResources().getDisplayMetrics().density;
                    layoutParams.height = (int) webViewHeight + 5;

                   goodsWebView.setLayoutParams(layoutParams);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a complete page around the fragment: a device-width viewport with zoom off, 13px
     * text, zero margins, and images forced to full width with automatic height.
     */
    private String wrapHtml(String html) {

        return "<html><head>".concat("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> ")
                .concat("<style>")
                .concat("html{padding:0px;} ")
                .concat("body{word-wrap:break-word;font-size:13px;padding:0px;margin:0px} ")
                .concat("p{padding:0px;margin:0px;font-size:13px;color:#222222;line-height:1.3;} ")
                .concat("img{padding:0px,margin:0px;width:100%!important;height:auto!important;}")
                .concat("</style>")
                .concat("</head><body>")
                .concat(html).concat("</body></html>");
    }

    public static TravelDetailsWebviewFragment newInstance(String dataTag, String pageType, String productId) {
        Bundle arguments = new Bundle();
        // Stored as Serializable but read back with getString, which works because the value is a
        // String.
        arguments.putSerializable(DATA_TAG, dataTag);
        arguments.putString(PAGE_TYPE, pageType);
        arguments.putString(PRODUCT_ID, productId);

        TravelDetailsWebviewFragment fragment = new TravelDetailsWebviewFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Hides the whole progress and message panel and shows the content.
     */
    public void showWebView() {
        if (vProgressAndEmpty != null) {
            vProgressAndEmpty.setVisibility(View.GONE);
        }
        if (goodsWebView != null) {
            goodsWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves the outer panel's visibility as it is and only swaps the spinner in and the message
     * out.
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


    /**
     * Makes the outer panel visible again, since showWebView may have hidden it, and offers the
     * retry button.
     */
    public void showNetworkError() {
        if (vProgressAndEmpty != null) {
            vProgressAndEmpty.setVisibility(View.VISIBLE);
        }
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }

        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon);
            tv_empty.setText(getString(R.string.app_network_exception));
            tv_extra_tips.setText(getString(R.string.app_network_exception_description));
            btnRetry.setVisibility(View.VISIBLE);
        }

        if (goodsWebView != null) {
            goodsWebView.setVisibility(View.GONE);
        }
    }

    /**
     * Takes effect only on the next initListeners call, such as a retry.
     */
    public void setDataTag(String dataTag) {
        this.dataTag = dataTag;

    }

    /**
     * 显示数据相应错误
     */
    public void showDataError() {
        // Unlike showNetworkError, this leaves the outer panel and the retry button as they are.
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
     * Hides both the retry button and the extra tips line, leaving only the icon and the empty
     * message.
     */
    public void showEmptyData(){
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }

        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(com.daltavio.base.R.mipmap.common_nodata_warning_icon);
            tv_empty.setText("\u6682\u65e0\u6570\u636e\uff01");
            btnRetry.setVisibility(View.GONE);
            tv_extra_tips.setVisibility(View.GONE);
        }

        if (goodsWebView != null){
            goodsWebView.setVisibility(View.GONE);
        }
    }
}
