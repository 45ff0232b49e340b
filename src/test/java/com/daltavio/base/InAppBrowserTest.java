/*
 * Opens the in-app browser with a title and push URL, then plays the page's part. It builds
 * request JSON for the JsManager bridge and reads both the immediate answer and the javascript:
 * URL that the app loads to call back into the page. One test asks for app info and then closes
 * the browser; the other asks for a jump that names no screen and expects an error.
 */
package com.daltavio.base;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.daltavio.base.js.JavaScriptInterface;
import com.daltavio.base.ui.activity.X5BrowserActivity;
import com.daltavio.base.ui.widget.FZSWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app browser shows its page and answers the page's requests through the "JsManager" bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InAppBrowserTest {

    private X5BrowserActivity open() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClassName("com.daltavio.cn.FBSMarket", X5BrowserActivity.class.getName());
        intent.putExtra("title", "活动页");
        intent.putExtra("pushUrl", "https://pages.example/act");
        ActivityController<X5BrowserActivity> c = Robolectric.buildActivity(X5BrowserActivity.class, intent).setup();
        return c.get();
    }

    private static WebView innerWebView(X5BrowserActivity activity) {
        FZSWebView fzs = activity.findViewById(R.id.x5_webView);
        return (WebView) ((ViewGroup) fzs.getWebView()).getChildAt(0);
    }

    /**
     * Every request names onAppAnswer as its callback and asks for a parameter, so the app's reply
     * arrives as a call to that function; request_data is left out when data is null.
     */
    private static String request(String type, String data) throws Exception {
        JSONObject r = new JSONObject();
        r.put("request_type", type);
        r.put("request_callback_method", "onAppAnswer");
        r.put("request_callback_have_param", true);
        if (data != null) r.put("request_data", data);
        return r.toString();
    }

    @Test
    public void pageGetsAppInfoThroughTheBridgeAndCanCloseTheBrowser() throws Exception {
        X5BrowserActivity activity = open();
        assertEquals("活动页", ((TextView) activity.findViewById(R.id.toolbar_title_tv)).getText().toString());
        WebView web = innerWebView(activity);
        // the page was loaded, then told that it shows
        assertEquals("javascript:webViewDidAppear()", shadowOf(web).getLastLoadedUrl());

        JavaScriptInterface js = (JavaScriptInterface) shadowOf(web).getJavascriptInterface("JsManager");
        String answer = js.doSomething(request("do_type_app_info", null));
        assertEquals("SUCCESS", new JSONObject(answer).getString("result"));
        // Idling the main looper lets the queued callback run, so the last loaded URL then shows
        // the onAppAnswer call.
        shadowOf(Looper.getMainLooper()).idle();

        String loaded = shadowOf(web).getLastLoadedUrl();
        // The answer is passed as a quoted JSON string, and its packageName must match the
        // activity's own package.
        assertTrue(loaded, loaded.startsWith("javascript:onAppAnswer('{"));
        assertTrue(loaded, loaded.contains("\"packageName\":\"" + activity.getPackageName() + "\""));

        js.doSomething(request("do_type_title_h5_close", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageIsToldWhenTheScreenItAsksForDoesNotOpen() throws Exception {
        JavaScriptInterface js = (JavaScriptInterface) shadowOf(innerWebView(open())).getJavascriptInterface("JsManager");
        // a jump that names no screen opens nothing
        String answer = js.doSomething(request("do_type_jumpApp", "{\"action\":\"jumpApp\",\"actionPars\":{}}"));
        // The immediate answer's result_data is itself a JSON string, so it is parsed a second
        // time to reach the inner result.
        assertEquals("ERROR", new JSONObject(new JSONObject(answer).getString("result_data")).getString("result"));
    }
}
