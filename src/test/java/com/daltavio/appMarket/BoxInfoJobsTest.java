/*
 * Tests that run signed in as the demo account, with the route keys registered that the box
 * screens start each other by. The binding test follows the intents from the new-box entry to the
 * bind screen, and from there to the result screen. Each next screen is built from the intent the
 * previous one started. The limit test opens the box info screen for the demo box and confirms the
 * limit dialog without changing its choice. It then waits for the server's answer and for the
 * shown limit to change.
 */
package com.daltavio.appMarket;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.daltavio.appMarket.ui.activity.BindBoxActivity;
import com.daltavio.appMarket.ui.activity.BindBoxResultActivity;
import com.daltavio.appMarket.ui.activity.BoxInfoActivity;
import com.daltavio.appMarket.ui.activity.NewBindBoxZooActivity;
import com.daltavio.appMarket.ui.widget.BoxInfoWifiDialog;
import com.daltavio.base.global.UserSession;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A box is bound by typing its WiFi name and serial, and its base info is shown; the box's Wi-Fi data limit
 * is chosen in its dialog and set on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoxInfoJobsTest {

    @Before
    public void setUp() {
        AppMarketSupport.signedIn();
        // Without these keys the screens started by route, such as BindBoxActivity and
        // BindBoxResultActivity, would have no class to resolve to.
        AppMarketSupport.routes();
    }

    @Test
    public void bindingANewBoxLeadsToTheResult() throws Exception {
        NewBindBoxZooActivity zoo = Robolectric.buildActivity(NewBindBoxZooActivity.class).setup().get();
        zoo.findViewById(R.id.lyInputBoxInfo).performClick();
        // nextStarted takes the intent off the shadow's queue, and building the bind screen from
        // it keeps whatever extras the entry screen put in.
        Intent bindIntent = AppMarketSupport.nextStarted(zoo);
        assertEquals(BindBoxActivity.class.getName(), bindIntent.getComponent().getClassName());

        BindBoxActivity bind = Robolectric.buildActivity(BindBoxActivity.class, bindIntent).setup().get();
        ((EditText) bind.findViewById(R.id.etBoxSsid)).setText("FZS-BOX-NEW1");
        ((EditText) bind.findViewById(R.id.etBoxSnCode)).setText("SNNEW0000001");
        bind.findViewById(R.id.btuBindBox).performClick();
        // The bind screen finishes once the server has answered; if it never does, the wait times
        // out silently and the assertNotNull below reports the missing result screen.
        AppMarketSupport.waitUntil(bind::isFinishing);

        Intent result = AppMarketSupport.nextStarted(bind);
        assertNotNull(result);
        assertEquals(BindBoxResultActivity.class.getName(), result.getComponent().getClassName());
        BindBoxResultActivity done = Robolectric.buildActivity(BindBoxResultActivity.class, result).setup().get();
        // The name typed into etBoxSsid has to reach the result screen through the intent that
        // bind started.
        assertEquals("FZS-BOX-NEW1", AppMarketSupport.text(done, R.id.tvBindBoxName));
    }

    @Test
    public void theWifiDataLimitIsChosenAndSet() throws Exception {
        UserSession.getInstance().setSsid("FZS-BOX-7F21");
        UserSession.getInstance().setSnCode("SN7F21000001");
        BoxInfoActivity info = Robolectric.buildActivity(BoxInfoActivity.class).setup().get();
        // the screen asks for the box's limit a moment after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppMarketSupport.waitUntil(() -> "20G".equals(AppMarketSupport.text(info, R.id.tvBoxDataLimit)));

        info.findViewById(R.id.lyBoxDataLimit).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BoxInfoWifiDialog);
        // The dialog is confirmed without a choice being made, so its preselected limit is sent,
        // and the test expects that to be 10G.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        AppMarketSupport.waitUntil(() -> "设置成功".equals(AppMarketSupport.toast()));
        // Moves the main looper's clock on a second again, for the delayed request the screen
        // posts, as it does when it opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Waiting for any change from 20G, not for 10G itself, lets the assertEquals that follows
        // report whatever value actually came back.
        AppMarketSupport.waitUntil(() -> !"20G".equals(AppMarketSupport.text(info, R.id.tvBoxDataLimit)));
        assertEquals("10G", AppMarketSupport.text(info, R.id.tvBoxDataLimit));
    }
}
