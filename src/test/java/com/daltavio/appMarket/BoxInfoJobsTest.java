package com.daltavio.appMarket;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.daltavio.appMarket.ui.activity.BindBoxActivity;
import com.daltavio.appMarket.ui.activity.BindBoxResultActivity;
import com.daltavio.appMarket.ui.activity.NewBindBoxZooActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A16: a box is bound by typing its WiFi name and serial, and its base info is shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoxInfoJobsTest {

    @Before
    public void setUp() {
        AppMarketBSupport.signedIn();
        AppMarketBSupport.routes();
    }

    @Test
    public void bindingANewBoxLeadsToTheResult() throws Exception {
        NewBindBoxZooActivity zoo = Robolectric.buildActivity(NewBindBoxZooActivity.class).setup().get();
        zoo.findViewById(R.id.lyInputBoxInfo).performClick();
        Intent bindIntent = AppMarketBSupport.nextStarted(zoo);
        assertEquals(BindBoxActivity.class.getName(), bindIntent.getComponent().getClassName());

        BindBoxActivity bind = Robolectric.buildActivity(BindBoxActivity.class, bindIntent).setup().get();
        ((EditText) bind.findViewById(R.id.etBoxSsid)).setText("FZS-BOX-NEW1");
        ((EditText) bind.findViewById(R.id.etBoxSnCode)).setText("SNNEW0000001");
        bind.findViewById(R.id.btuBindBox).performClick();
        AppMarketBSupport.waitUntil(bind::isFinishing);

        Intent result = AppMarketBSupport.nextStarted(bind);
        assertNotNull(result);
        assertEquals(BindBoxResultActivity.class.getName(), result.getComponent().getClassName());
        BindBoxResultActivity done = Robolectric.buildActivity(BindBoxResultActivity.class, result).setup().get();
        assertEquals("FZS-BOX-NEW1", AppMarketBSupport.text(done, R.id.tvBindBoxName));
    }
}
