/*
 * WebView that sets fixed page settings on construction and, through init(Activity), installs the
 * custom chrome client, view client and JavaScript object. Construction also starts a low-priority
 * BookInitTask thread while the "is.book.init" preference is false; this class never sets that
 * flag. loadCustomUrl loads an index.html from app storage when one is readable, and otherwise
 * loads the given URL.
 */
package com.tormedex.sdk.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tormedex.AppConfig;
import com.tormedex.service.BookInitTask;
import com.tormedex.utils.FileUtils;
import com.tormedex.utils.SpUtil;

/**
 * 可自定义的WebView
 */
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class CustomWebView extends WebView {

	public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomWebView(Context context) {
		super(context);
		init(context);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init(Context context) {
		// JavaScript is on, zoom and caching are off, file access is allowed, and pages are fitted
		// to the screen width through the viewport settings.
		clearHistory();
		WebSettings mWebSettings = getSettings();
		mWebSettings.setJavaScriptEnabled(true);
		 mWebSettings.setSupportZoom(false);//不支持缩放
		mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
		//允许访问文件
		mWebSettings.setAllowFileAccess(true);
		mWebSettings.setUseWideViewPort(true);//设定支持viewport
		mWebSettings.setLoadWithOverviewMode(true);//自适应屏幕
		mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		setFocusable(true);
		setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		
		boolean isBookInit=SpUtil.getInstance(context).getBoolean("is.book.init");
		// A new thread is started for every view built while the flag is false.
		if (!isBookInit) {
			Thread thread = new Thread(new BookInitTask(context));
			thread.setPriority(Thread.MIN_PRIORITY);
			thread.start();
		}
		
	}

	/**
	 * 自定义JavaScript接口(增加对JavaScript的支持)
	 */
	public void addCustomJavascript(AbstractCustomJavascript customJavascript) {
		// A null object is ignored; the object is exposed to page scripts under its interfaceName.
		if(customJavascript != null){
			addJavascriptInterface(customJavascript, customJavascript.interfaceName);
		}
	}
	
	/**
	 * 自定义上下文
	 */
	public void init(Activity activity) {
		CustomWebChromeClient customWebChromeClient = new CustomWebChromeClient(activity);
		CustomWebViewClient customWebViewClient = new CustomWebViewClient(activity);
		CustomJavaScript customJavascript = new CustomJavaScript(activity);
		customJavascript.setWebView(this);

		setBackgroundColor(0);//透明
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Software rendering is used only from API level 11, where setLayerType exists.
			setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		}
		// webview禁止长按
		setOnLongClickListener(new OnLongClickListener() {
			public boolean onLongClick(View v) {
				// Returning true consumes the long press, so the WebView's own long-press handling
				// never runs.
				return true;
			}
		});

		setCustomWebChromeClient(customWebChromeClient);
		setCustomWebViewClient(customWebViewClient);
		addCustomJavascript(customJavascript);
	}

	public void loadCustomUrl(String url) {
		String FOLDER = AppConfig.getStoragePath()+ "/.ishugui/Js_Css/";
		String content = FileUtils.readFile(FOLDER + "index.html");
		if(!TextUtils.isEmpty(content)){
			url = FOLDER+"index.html";
			String str = FileUtils.readFile(FOLDER + "global.js");
			if(!TextUtils.isEmpty(str)){
				// Asset references are redirected only when the storage copy of that file is
				// readable; otherwise the page keeps the bundled asset. replaceAll treats the
				// first argument as a regular expression.
				content = content.replaceAll("file:///android_asset/global.js", "file:///" + FOLDER + "global.js");
			}
			str = FileUtils.readFile(FOLDER + "/style.css");
			if(!TextUtils.isEmpty(str)){
				content = content.replaceAll("file:///android_asset/style.css", "file:///" + FOLDER + "style.css");
			}
			url = "file:///" + url;
			// Using the file path as the base URL lets relative links in the page resolve against
			// the storage folder.
			super.loadDataWithBaseURL(url, content, "text/html", "UTF-8", null);
		}else{
			super.loadUrl(url);
		}
	}
	
	/**
	 * 自定义WebChromeClient
	 */
	public void setCustomWebChromeClient(CustomWebChromeClient customWebChromeClient) {
		if(customWebChromeClient != null){
			setWebChromeClient(customWebChromeClient);
		}
	}

	/**
	 * 自定义WebViewClient
	 */
	public void setCustomWebViewClient(CustomWebViewClient customWebViewClient) {
		if(customWebViewClient != null){
			setWebViewClient(customWebViewClient);
		}
	}

}
