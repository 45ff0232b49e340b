/*
 * Opens X5BrowserActivity signed in, with a pushUrl, and lets Phone.pages() serve the page, whose
 * title then replaces the toolbar's "加载中". It then runs a JsManager.doSomething request for the
 * user token with callback onToken. The answer is observed as the inner WebView's last loaded URL,
 * a javascript:onToken( call that must carry the signed-in user's token.
 */
package com.daltavio.base;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.daltavio.Phone;
import com.daltavio.base.ui.activity.X5BrowserActivity;
import com.daltavio.base.ui.widget.FZSWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app browser with the phone's web engine (Phone): the stand-in's page titles the browser, and the page's token request is answered into it. */
@RunWith(RobolectricTestRunner.class)
public class PageEngineTest {

    @Test
    public void browserShowsThePagesTitleAndAnswersTheTokenIntoThePage() throws Exception {
        BaseSupport.signedIn();
        // The component is given by package name and class name, as a plain Intent with no context
        // carries no component.
        Intent intent = new Intent().setClassName("com.daltavio.cn.FBSMarket", X5BrowserActivity.class.getName())
                .putExtra("title", "加载中").putExtra("pushUrl", "https://erp.mallsite.example/erp/approvals");
        X5BrowserActivity browser = Robolectric.buildActivity(X5BrowserActivity.class, intent).setup().get();
        Phone.pages();
        assertEquals("待我审批", ((TextView) browser.findViewById(R.id.toolbar_title_tv)).getText().toString());

        Phone.js(browser, "JsManager.doSomething({\"request_type\":\"do_type_get_userToken\",\"request_callback_method\":\"onToken\",\"request_callback_have_param\":true})");
        // FZSWebView's getWebView returns a ViewGroup whose first child is the platform WebView;
        // its shadow records each URL loaded into it.
        WebView web = (WebView) ((ViewGroup) ((FZSWebView) browser.findViewById(R.id.x5_webView)).getWebView()).getChildAt(0);
        // The token is answered asynchronously, so the test polls until a loaded URL starts with
        // the callback name.
        BaseSupport.waitUntil(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:onToken("));
        String called = shadowOf(web).getLastLoadedUrl();
        // The expected token embeds the signed-in number 13800138000.
        assertTrue(called, called.contains("\"token\":\"AT-13800138000-STUB\""));
    }
}
