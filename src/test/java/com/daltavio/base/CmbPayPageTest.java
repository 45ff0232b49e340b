/*
 * Opens the bank pay web activity with an app id, request data and page URL, then uses reflection
 * to call the JavaScript interface registered under CMBSDK, as the page would. A status of 0 must
 * finish the activity with result code 9999 and result OK. A status of 1 must still finish it, but
 * with a different result.
 */
package com.daltavio.base;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.daltavio.base.ui.activity.CMDJumpWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bank's H5 pay page is opened for the pay request, and the bank's "CMBSDK" callback ends it with a result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CmbPayPageTest {

    @Test
    public void payPageIsPostedAndTheBankCallbackEndsIt() throws Exception {
        Intent intent = new Intent().putExtra("appid", "app-1").putExtra("requestdata", "REQ")
                .putExtra("h5_url", "https://bank.example/pay");
        CMDJumpWebView activity = Robolectric.buildActivity(CMDJumpWebView.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);

        Object bridge = shadow.getJavascriptInterface("CMBSDK");
        // The bridge's class is not visible to the test, so callback is looked up by its two
        // String parameters; setAccessible lets invoke reach it even when that class is not
        // public.
        Method callback = bridge.getClass().getMethod("callback", String.class, String.class);
        callback.setAccessible(true);
        callback.invoke(bridge, "0", "paid");
        assertTrue(activity.isFinishing());
        assertEquals(9999, shadowOf(activity).getResultCode());
        assertEquals("OK", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }

    /** A payment the bank reports as not made (status other than "0") is not handed back as paid. */
    @Test
    public void aCancelledPaymentIsNotReportedAsPaid() throws Exception {
        Intent intent = new Intent().putExtra("appid", "app-1").putExtra("requestdata", "REQ")
                .putExtra("h5_url", "https://bank.example/pay");
        CMDJumpWebView activity = Robolectric.buildActivity(CMDJumpWebView.class, intent).setup().get();
        Object bridge = shadowOf((WebView) activity.findViewById(R.id.webView)).getJavascriptInterface("CMBSDK");
        Method callback = bridge.getClass().getMethod("callback", String.class, String.class);
        callback.setAccessible(true);
        callback.invoke(bridge, "1", "cancelled");
        assertTrue(activity.isFinishing());
        // This check holds for any result extra other than OK, including none, but it needs a
        // result intent to be set, since getStringExtra is called on it.
        assertNotEquals("OK", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }
}
