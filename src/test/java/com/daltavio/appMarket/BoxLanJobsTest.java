package com.daltavio.appMarket;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.widget.EditText;

import com.daltavio.StandIn;
import com.daltavio.appMarket.ui.activity.Box.ControlBoxListActivity;
import com.daltavio.appMarket.ui.activity.Box.RemoteControlActivity;
import com.daltavio.appMarket.ui.activity.Box.WiFiSettingActivity;
import com.daltavio.base.ui.widget.TipsDialog;
import com.daltavio.stubserver.Server;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The box on the local network is found by UDP, its remote control sends keys, its WiFi is set. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoxLanJobsTest {

    @Before
    public void pointAtTheStandInBox() {
        // Resetting the toasts means the WiFi test's wait for 保存成功 cannot be met by a toast left
        // from an earlier test.
        AppMarketSupport.app();
        org.robolectric.shadows.ShadowToast.reset();
        Server server = StandIn.start();
        System.setProperty("fzs.box.host", "127.0.0.1:" + server.boxPort());
    }

    @After
    public void clearSetting() {
        System.clearProperty("fzs.box.host");
    }

    /** Searches as the remote-control entry does and returns the screen it opens for the box found. */
    private Intent searchBox(String type) throws InterruptedException {
        Intent open = new Intent();
        // With a null type no extra is set, and the tests below expect that case to open
        // RemoteControlActivity, and "wifiSetting" to open WiFiSettingActivity.
        if (type != null) {
            open.putExtra("type", type);
        }
        ControlBoxListActivity list = Robolectric.buildActivity(ControlBoxListActivity.class, open).setup().get();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it; if no box answers within the wait, next is null and the assertNotNull
        // message says so.
        AppMarketSupport.waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertNotNull("no box answered", next);
        assertTrue(list.isFinishing());
        return next;
    }

    @Test
    public void remoteControlSendsTheKeysPressedToTheBoxFound() throws Exception {
        Intent next = searchBox(null);
        assertEquals(RemoteControlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("FZS-BOX-7F21", next.getStringExtra("ssid"));
        assertEquals(StandIn.start().url(), next.getStringExtra("server_url"));

        RemoteControlActivity remote = Robolectric.buildActivity(RemoteControlActivity.class, next).setup().get();
        remote.findViewById(R.id.btn_home).performClick();
        remote.findViewById(R.id.btn_vol_up).performClick();
        // Any failing request counts as not yet, so the poll keeps retrying until both key entries
        // are recorded or the 15 seconds run out.
        AppMarketSupport.waitUntil(() -> {
            try {
                String pressed = AppMarketSupport.get("/box/pressed-keys");
                return pressed.contains("\"key\":\"3\"") && pressed.contains("\"key\":\"24\"");
            } catch (Exception e) {
                return false;
            }
        });
        // The recorded keys are read once more after the wait, so each assert prints the whole
        // body it checked.
        String keys = AppMarketSupport.get("/box/pressed-keys");
        assertTrue(keys, keys.contains("\"key\":\"3\""));
        assertTrue(keys, keys.contains("\"key\":\"24\""));
    }

    @Test
    public void wifiSettingSavesANameWithSpacesAndAnAmpersandAsTyped() throws Exception {
        Intent next = searchBox("wifiSetting");
        assertEquals(WiFiSettingActivity.class.getName(), next.getComponent().getClassName());
        WiFiSettingActivity wifi = Robolectric.buildActivity(WiFiSettingActivity.class, next).setup().get();
        // Waits for the screen to fill in the box's current name first, so that a late load cannot
        // overwrite the text typed below.
        AppMarketSupport.waitUntil(() -> !AppMarketSupport.text(wifi, R.id.et_wifi_name).isEmpty());
        try {
            ((EditText) wifi.findViewById(R.id.et_wifi_name)).setText("Home & Office");
            ((EditText) wifi.findViewById(R.id.et_wifi_psd)).setText("12345678");
            wifi.findViewById(R.id.btn_wifi_save).performClick();
            AppMarketSupport.waitUntil(() -> "保存成功".equals(AppMarketSupport.toast()));
            String saved = AppMarketSupport.get("/getwifi");
            assertEquals(saved, "Home & Office", JsonParser.parseString(saved).getAsJsonObject().get("wifiName").getAsString());
        } finally {
            // Puts back the name FZS-BOX-7F21 and its password even when an assert fails, since
            // the remote test expects the box found to have that ssid.
            AppMarketSupport.get("/setwifi?wifiname=FZS-BOX-7F21&wifipsw=12345678&hide=0");
        }
    }

    @Test
    public void theLeaveOptimizationTipTurnedWithThePhoneKeepsItsText() {
        org.robolectric.android.controller.ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        TipsDialog.Companion.newInstance("离开后优化还会继续进行").show(host.get().getFragmentManager(), "tipsDialog");
        // Makes the dialog fragment actually added before the recreate; without it the transaction
        // could still be pending and there would be nothing to restore.
        host.get().getFragmentManager().executePendingTransactions();

        // After the rebuild the fragment is looked up again by its tag in the new activity, and
        // its tip text must have survived the rebuild.
        DialogFragment tips = (DialogFragment) host.recreate().get().getFragmentManager().findFragmentByTag("tipsDialog");
        assertEquals("离开后优化还会继续进行", AppMarketSupport.text(tips.getView(), com.daltavio.base.R.id.tvTips));
    }
}
