// Stand-in for the Umeng analytics SDK's web view bridge: it records no page events and only hands the
// page's chrome events on to the given client, which it sets on the web view.
package com.umeng.analytics;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MobclickAgentJSInterface {

    public MobclickAgentJSInterface(Context context, WebView webView, WebChromeClient chromeClient) {
        webView.setWebChromeClient(chromeClient);
    }
}
