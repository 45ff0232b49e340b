/*
 * Shows a product description in a WebView, with its own overlays for loading, network errors and
 * data errors; the description arrives as an HTML fragment in the "html" intent extra. onCreate
 * sets up the WebView and attaches both clients in initView, then calls loadWebContent, which
 * wraps the fragment in a full page and loads it. The WebViewClient reports errors through
 * loadError and shrinks images once a page finishes. At 100 percent progress, if loadError is
 * unset, the WebChromeClient shows the content, or the network error when the device is offline.
 */
package com.daltavio.appMarket.ui.activity

import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.daltavio.appMarket.R
import com.daltavio.base.BaseActivity
import com.daltavio.base.DefaultPresenter
import com.daltavio.base.utils.DeviceInfo
import com.daltavio.base.utils.statusbar.StatusBarUtils
import kotlinx.android.synthetic.main.act_single_product_detail.*

class SingleProductDetailActivity : BaseActivity<Any, DefaultPresenter>() {
    private var html: String? = null
    // Shared by both clients: onReceivedError sets it and loadWebContent clears it. While it is
    // true, reaching full progress does not swap the error overlay for the content.
    private var loadError = false

    private val webViewClient: WebViewClient = object : WebViewClient() {
            // Injects a script that caps every img at the view width with proportional height. It
            // runs after each finished page, on top of the CSS rule that wrapHtml adds.
            private fun fitImagesToWidth(view: WebView) {
                view.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName('img'); " +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{" +
                        "var img = objs[i];       " +
                        "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                        "}" +
                        "})()")
            }

            override fun onPageFinished(webView: WebView, s: String) {
                super.onPageFinished(webView, s)
                fitImagesToWidth(webView)
            }

            override fun onReceivedError(webView: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(webView, errorCode, description, failingUrl)
                // Set before the error overlay is shown, so the later 100 percent progress
                // callback leaves that overlay in place.
                loadError = true
                showNetworkError()
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // Cancels any load that has a certificate error, and no error overlay is shown for
                // it.
                handler.cancel()
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Keeps every link navigation inside this WebView instead of passing it to another
                // app.
                view.loadUrl(url)
                return true
            }
        }

    // Builds a full page around the fragment. It adds a device-width viewport with zoom disabled,
    // 13px text, zero margins and CSS that forces images to full width.
    private fun wrapHtml(html: String): String {
        return ("<html><head><meta name=\"viewport\" " +
                "content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>html{padding:0px;} body{word-wrap:break-word;font-size:13px;padding:0px;margin:0px} " +
                "p{padding:0px;margin:0px;font-size:13px;color:#222222;line-height:1.3;} " +
                "img{padding:0px,margin:0px;width:100%!important;height:auto!important;}</style>" +
                "</head><body>" +
                html + "</body></html>")
    }

    override fun createPresenter(): DefaultPresenter = DefaultPresenter()


    override fun initViews() {
        if (intent.hasExtra("html")) {
            html = intent.getStringExtra("html")
        }
    }

    override fun initListeners() {
    }


    fun loadWebContent() {
        // A null or empty fragment shows the data error and never starts a WebView load.
        if (html == null || html == "") {
            showDataError()
            return
        }
        // Cleared for each attempt, so that a retry after an error can reach showContent.
        loadError = false
        showProgress()
        goodsWebView.loadDataWithBaseURL(null, wrapHtml(html!!), "text/html", "UTF-8", null)
    }

    fun showProgress() {
        if (ll_progress_container != null) ll_progress_container.visibility = View.VISIBLE
        if (fl_content_container != null) fl_content_container.visibility = View.GONE

    }

    // Unlike showDataError, this also shows the retry button, which reruns loadWebContent.
    fun showNetworkError() {
        if (layout_progess != null) layout_progess.visibility = View.VISIBLE
        if (ll_progress_container != null) ll_progress_container.visibility = View.GONE
        if (fl_content_container != null) {
            fl_content_container.visibility = View.VISIBLE
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon)
            tv_empty.text = getString(R.string.app_network_exception)
            tv_extra_tips.text = getString(R.string.app_network_exception_description)
            btn_retry.visibility = View.VISIBLE
        }
    }

    fun showContent() {
        // Hides only the outer overlay. The inner containers keep whatever visibility they last
        // had.
        if (layout_progess != null) layout_progess.visibility = View.GONE
    }

    fun showDataError() {
        if (layout_progess != null) layout_progess.visibility = View.VISIBLE
        if (ll_progress_container != null) ll_progress_container.setVisibility(View.GONE)
        if (fl_content_container != null) {
            fl_content_container.setVisibility(View.VISIBLE)
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon)
            tv_empty.text = getString(R.string.app_data_exception)
            tv_extra_tips.text = getString(R.string.app_data_exception_description)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_single_product_detail)

        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)

        // initView must run first because it attaches the clients that track errors and progress
        // for the load that starts next. loadWebContent also needs html to be already read by
        // initViews.
        initView()
        loadWebContent()


    }

    private val webChromeClient: WebChromeClient = object : WebChromeClient() {
            // Once the page is fully loaded, show it or the network error depending on connectivity
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Acts only on completion, and only when onReceivedError has not flagged this
                // load. A dropped connection then shows the network error even for a page that
                // loaded.
                if (newProgress == 100 && !loadError) {
                    if (DeviceInfo.isNetworkConnected(this@SingleProductDetailActivity)) {
                        showContent()
                    } else {
                        showNetworkError()
                    }
                }
                super.onProgressChanged(view, newProgress)
            }
        }

    fun initView() {
        val webSettings = goodsWebView.settings
        webSettings.allowFileAccess = true
        webSettings.savePassword = false
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = false
        webSettings.useWideViewPort = true
        webSettings.setSupportMultipleWindows(false)
        webSettings.loadWithOverviewMode = true
        webSettings.setAppCacheEnabled(true)
        webSettings.javaScriptEnabled = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.setGeolocationEnabled(true)
        // Lifts the size limit on the application cache enabled just above.
        webSettings.setAppCacheMaxSize(java.lang.Long.MAX_VALUE)
        webSettings.domStorageEnabled = true
        goodsWebView.webViewClient = webViewClient
        goodsWebView.webChromeClient = webChromeClient
        toolbar_title_tv.text = "商品详情"
        toolbar_back_layout.setOnClickListener { finish() }
        // Retry reloads the same html string, and loadWebContent resets loadError first.
        btn_retry.setOnClickListener { loadWebContent() }
    }
}
