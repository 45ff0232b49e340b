/*
 * Opens X5BrowserActivity on a page and sends a do_type_share request straight into the
 * "JsManager" object registered on its inner WebView, the same entry point a page's script uses.
 * The share panel that opens is checked for its seven items. Tapping copy link must put
 * shareLongUrl on the clipboard and show a toast. Tapping a platform with no client installed must
 * show a failure toast and call the page's onShared callback with an ERROR result.
 */
package com.daltavio.base;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.Screens;
import com.daltavio.base.js.JavaScriptInterface;
import com.daltavio.base.ui.activity.X5BrowserActivity;
import com.daltavio.base.ui.widget.FZSWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A page's share request opens the share panel (copy link; platforms answer that no client is installed). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareTest {

    @Test
    public void pageShareOpensThePanel() throws Exception {
        BaseSupport.app();
        X5BrowserActivity browser = Robolectric.buildActivity(X5BrowserActivity.class,
                new Intent().putExtra("pushUrl", "https://pages.example/goods")).setup().get();
        FZSWebView fzs = browser.findViewById(R.id.x5_webView);
        WebView web = (WebView) ((ViewGroup) fzs.getWebView()).getChildAt(0);
        // The shadow WebView keeps the objects added as JavaScript interfaces, so the test can
        // call the interface's doSomething directly.
        JavaScriptInterface js = (JavaScriptInterface) shadowOf(web).getJavascriptInterface("JsManager");

        JSONObject share = new JSONObject().put("shareTitle", "好物推荐").put("shareText", "快来看看")
                .put("shareLongUrl", "https://pages.example/goods?id=7");
        // request_data carries the share JSON as a nested string, not as an object.
        JSONObject request = new JSONObject().put("request_type", "do_type_share").put("request_callback_method", "onShared")
                .put("request_callback_have_param", true).put("request_data", share.toString());
        js.doSomething(request.toString());
        // The panel is shown through the main looper, so it is idled before reading the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        RecyclerView items = panel.findViewById(R.id.rvShare);
        assertEquals(7, items.getAdapter().getItemCount());
        // Measure with zero specs (unspecified), then layout, makes the RecyclerView bind its
        // items so their labels can be found.
        items.measure(0, 0);
        items.layout(0, 0, 1080, 600);

        ((View) Screens.find(items, "复制链接").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link copies shareLongUrl, including its query, and not the page's own pushUrl.
        assertEquals("https://pages.example/goods?id=7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已经复制到剪贴板", BaseSupport.toast());

        ((View) Screens.find(items, "微信好友").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享失败:您没有安装该客户端", BaseSupport.toast());
        String answer = shadowOf(web).getLastLoadedUrl();
        // The failure goes back to the page as a single-quoted argument to onShared containing
        // ERROR.
        assertTrue(answer, answer.startsWith("javascript:onShared('") && answer.contains("ERROR"));
    }
}
