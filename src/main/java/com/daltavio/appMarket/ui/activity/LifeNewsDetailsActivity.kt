/*
 * Shows a message detail screen that renders an HTML fragment, passed in an intent extra, inside a
 * WebView. initVariables reads the fragment into bodyHTML. initViews sets up the WebView and its
 * two clients. loadData then either loads the fragment, wrapped in a fixed head, or shows an empty
 * state. Three private helpers switch the visibility of an overlay (layout_progess), its spinner
 * and its empty-state container. Page progress reaching 100 hides the overlay, and a main-frame
 * load error switches it to the empty state.
 */
package com.daltavio.appMarket.ui.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.ui.widget.AutoImage
import com.daltavio.base.ui.widget.ScrollWebView
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout

@Route("lifeNewsDetails")
class LifeNewsDetailsActivity : BaseActivity<Any, AnyPresenter>()  {
    /**
     * Stays "" when the extra is absent and becomes null if the extra holds null; loadData treats
     * both cases as no content.
     */
    private var bodyHTML :String? = ""

    override fun initViews() {
        val toolbarTitleTv = findViewById<TextView>(R.id.toolbar_title_tv)
        toolbarTitleTv.text = "消息详情"
        val backLayout = findViewById<AutoLinearLayout>(R.id.toolbar_back_layout)
        backLayout.setOnClickListener { finish() }
        val webView = findViewById<ScrollWebView>(R.id.webView)
        val webSetting = webView.settings
        webSetting.allowFileAccess = true
        webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSetting.setSupportZoom(true)
        webSetting.builtInZoomControls = false
        webSetting.useWideViewPort = true
        webSetting.setSupportMultipleWindows(false)
        webSetting.loadWithOverviewMode = true
        webSetting.setAppCacheEnabled(true)
        webSetting.javaScriptEnabled = true
        webSetting.defaultTextEncodingName = "utf-8"
        webSetting.setGeolocationEnabled(true)
        // Long.MAX_VALUE is passed as the application cache size, so that cache has no practical
        // size limit.
        webSetting.setAppCacheMaxSize(java.lang.Long.MAX_VALUE)

        // mWebViewClient is a property initialised at construction, so it already exists when
        // initViews attaches it here.
        webView.webViewClient= mWebViewClient
        webView.webChromeClient = WebChromeClient()

    }

    // HTML网页
    private val mWebViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        // This overload also fires for failed subresources such as images, so only a main-frame
        // failure replaces the page with the no-data view.
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // `!= false` also takes a null request as a main-frame failure: null != false is true,
            // so showNoData runs.
            if (request?.isForMainFrame != false) {
                showNoData();
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Cancelling ends the load without going through showNoData, so no empty state is
            // shown for a certificate error.
            handler.cancel() // 证书无效时取消加载
        }
    }

    /**
     * Keeps the overlay visible, hides its spinner and turns the content container into an empty
     * state. Each container is null-checked, but the casts inside the last branch expect the
     * image, text and retry views to be present whenever fl_content_container is.
     */
    private fun showNoData() {
        if (findViewById<View>(R.id.layout_progess) != null) {
            findViewById<View>(R.id.layout_progess).visibility = View.VISIBLE
        }

        if (findViewById<View>(R.id.ll_progress_container) != null) {
            findViewById<View>(R.id.ll_progress_container).visibility = View.GONE
        }

        if (findViewById<View>(R.id.fl_content_container) != null) {
            findViewById<View>(R.id.fl_content_container).visibility = View.VISIBLE
            val imageView = findViewById<View>(R.id.iv_progress_warning) as AutoImage
            imageView.setImageResource(R.mipmap.ic_order_empty)
            val tvEmpty = findViewById<View>(R.id.tv_empty) as TextView
            tvEmpty.text = "暂无数据！"
            tvEmpty.setTextColor(Color.parseColor("#313131"))
            val tvExtra = findViewById<View>(R.id.tv_extra_tips) as TextView
            tvExtra.visibility = View.GONE
            val btnRetyr = findViewById<View>(R.id.btn_retry) as Button
            btnRetyr.visibility = View.GONE
        }
    }

    /**
     * Shows the spinner and hides the empty-state container. It leaves layout_progess unchanged,
     * so the spinner appears only if that overlay is already visible.
     */
    private fun showProgress() {
        if (findViewById<View>(R.id.ll_progress_container) != null) {
            findViewById<View>(R.id.ll_progress_container).visibility = View.VISIBLE
        }

        if (findViewById<View>(R.id.fl_content_container) != null) {
            findViewById<View>(R.id.fl_content_container).visibility = View.GONE
        }
    }

    /**
     * Hides the whole overlay, which takes the spinner and the empty state with it.
     */
    private fun showContent() {
        if (findViewById<View>(R.id.layout_progess) != null) {
            findViewById<View>(R.id.layout_progess).visibility = View.GONE
        }
    }

    inner class WebChromeClient : android.webkit.WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Only full progress counts. Values below 100 leave the spinner up.
            if (newProgress == 100) {
                showContent()
                // 网页加载完成
            }
            super.onProgressChanged(view, newProgress)
        }
    }

    protected override fun initVariables() {
        if (intent != null && intent.hasExtra(EXTRA_DETAILS_CONTENT)) {
            bodyHTML = intent.getStringExtra(EXTRA_DETAILS_CONTENT)
        }
    }

    /**
     * Wraps the fragment in a page with a device-width viewport with user scaling off, 13px text
     * and images forced to full width. For example, "<p>Hi</p>" becomes
     * "<html><head>…</head><body><p>Hi</p></body></html>".
     */
    private fun getHtmlData(bodyHTML: String): String {
        val head = "<html><head>" + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " + "user-scalable=no\">" + // 适应屏幕
                " <style>" + "html{padding:0px;} " + "body{word-wrap:break-word;font-size:13px;padding:0px;margin:0px} " + "p{padding:0px;margin:0px;font-size:13px;color:#222222;line-height:1.3;} " + "img{padding:0px;margin:0px;width:100%!important;height:auto!important;}" + "</style>" + "</head>"
        return "$head<body>" + "$bodyHTML</body></html>"
    }

    override fun loadData() {
        // TextUtils.isEmpty is true for both null and "", so the `!!` below cannot throw.
        if (!TextUtils.isEmpty(bodyHTML)) {
            showProgress()
            // A null base URL makes the WebView use about:blank, so relative links in the fragment
            // have no real host to resolve against.
            findViewById<ScrollWebView>(R.id.webView).loadDataWithBaseURL(null, getHtmlData(bodyHTML!!), "text/html", "UTF-8", null)
        } else {
            showNoData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, as in the other activities of this package.
        setContentView(R.layout.act_life_news_details)
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("LifeNewsDetailsActivity")
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("LifeNewsDetailsActivity")
        MobclickAgent.onResume(this)
    }

    override fun createPresenter(): AnyPresenter {
        return AnyPresenter()
    }

    companion object {
        /**
         * Callers must put the HTML fragment under exactly this key string, spelled as it stands.
         */
        const val EXTRA_DETAILS_CONTENT: String = "detailsConetent"
    }
}
