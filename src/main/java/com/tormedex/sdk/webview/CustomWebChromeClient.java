/*
 * Chrome client that shows JavaScript alert and confirm calls as native dialogs on the given
 * activity and mirrors page titles into the activity title. Each dialog button settles the
 * JsResult so the page's script can continue.
 */
package com.tormedex.sdk.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient(处理javascript的对话框)
 */
public class CustomWebChromeClient extends WebChromeClient {
	private Activity mActivity;

	public CustomWebChromeClient(Activity activity) {
		mActivity = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {
		// The alert dialog cannot be cancelled, so the user must press one of its two buttons,
		// which always settles the result. Returning true tells the WebView the app is handling
		// the alert.
		new AlertDialog.Builder(mActivity)
				.setTitle(android.R.string.ok)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								result.confirm();
								dialog.dismiss();
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								result.cancel();
								dialog.dismiss();
							}
						}).setCancelable(false).show();
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			final JsResult result) {
		// The confirm dialog can be dismissed with back, so its cancel listener also cancels the
		// result and the page does not stay waiting.
		new AlertDialog.Builder(mActivity)
				.setTitle("确认")
				.setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								result.confirm();
								dialog.dismiss();
							}
						})
				.setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								result.cancel();
								dialog.dismiss();
							}
						})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						result.cancel();
					}
				}).show();
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		// Every title the page reports replaces the activity title.
		mActivity.setTitle(title);
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, JsPromptResult result) {
		// Returning false leaves prompt() to the WebView's default handling.
		return false;
	}
}
