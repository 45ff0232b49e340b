/*
 * View client that decides which link navigations the WebView may load itself. Returning true
 * stops the WebView from loading the link.
 */
package com.tormedex.sdk.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tormedex.utils.LogUtils;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * 处理WebViewClient WebView把拦截到的请求转发给WebViewClient
 */
public class CustomWebViewClient extends WebViewClient {
	private Activity mActivity;

	public CustomWebViewClient(Activity activity) {
		mActivity = activity;
	}

	public boolean shouldOverrideUrlLoading(WebView view,String url) {
		try {
			URI uri = new URI(url);
			String path = uri.getPath();
			// A URI with no path, such as an opaque mailto: link, is blocked.
			if (path == null) {
				return true;
			}
			path = path.toLowerCase();
			// The lowercased path is matched by its ending without a dot, so "/file.TXT" and
			// "/api/zip" are both blocked, and nothing else happens.
			if (path.endsWith("txt") || path.endsWith("rar") || path.endsWith("zip")) {//通过txt、rar和zip后缀判断
				return true;
			} else if(path.endsWith("apk")){//应用下载
				Uri uri_view = Uri.parse(url);
				// An .apk link is passed to whichever app handles ACTION_VIEW for that URL.
				Intent downloader = new Intent(Intent.ACTION_VIEW,uri_view);
				mActivity.startActivity(downloader);
				return true;
			}
		} catch (URISyntaxException e) {
			// An unparseable URL falls through to false, so the WebView tries to load it.
			LogUtils.logException(e);
		} catch (NullPointerException e) {
			LogUtils.logException(e);
		}
		return false;//继续使用当前浏览器浏览
	}

	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

}
