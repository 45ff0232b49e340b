/*
 * Hosts a ProgressWebView with JavaScript on, keeping link navigation inside the view and feeding
 * page progress to the view's own progress display. The owning screen calls loadUrl after the view
 * exists and forwards back presses to goBack.
 */
package com.daltavio.cn.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.ui.base.BaseFragment;
import com.daltavio.cn.ui.widget.ProgressWebView;

/**
 * The page a pushed message links to.
 */
public class MsgPushFragment extends BaseFragment {

    private ProgressWebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cn_fragment_web, container, false);
        webView = (ProgressWebView) view.findViewById(R.id.fragment_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient makes links load inside this view instead of being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webView.setProgress(newProgress);
            }
        });
        return view;
    }

    public void loadUrl(String url) {
        // Calls made before onCreateView, or with a null url, are ignored, not queued.
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }

    /** Goes back in the page's history, or closes the screen at its first page. */
    public void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
