package com.daltavio.appMarket;

import android.app.Application;
import android.content.Intent;

import com.daltavio.StandIn;
import com.daltavio.appMarket.ui.activity.Box.ControlBoxListActivity;
import com.daltavio.appMarket.ui.activity.Box.RemoteControlActivity;
import com.daltavio.stubserver.Server;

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

/** A20: the box on the local network is found by UDP, its remote control sends keys, its WiFi is set. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoxLanJobsTest {

    @Before
    public void pointAtTheStandInBox() {
        AppMarketBSupport.app();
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
        if (type != null) {
            open.putExtra("type", type);
        }
        ControlBoxListActivity list = Robolectric.buildActivity(ControlBoxListActivity.class, open).setup().get();
        AppMarketBSupport.waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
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
        AppMarketBSupport.waitUntil(() -> {
            try {
                String pressed = AppMarketBSupport.get("/box/pressed-keys");
                return pressed.contains("\"key\":\"3\"") && pressed.contains("\"key\":\"24\"");
            } catch (Exception e) {
                return false;
            }
        });
        String keys = AppMarketBSupport.get("/box/pressed-keys");
        assertTrue(keys, keys.contains("\"key\":\"3\""));
        assertTrue(keys, keys.contains("\"key\":\"24\""));
    }
}
