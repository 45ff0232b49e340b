package com.daltavio.FBSMarket;

import android.content.Intent;

import com.daltavio.FBSMarket.ui.SplashActivity;
import com.daltavio.FBSMarket.ui.UmengOfflineNotifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S5: a clicked offline push opens the splash with the push's action arguments. */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest {

    @Test
    public void pushArgsGoToSplash() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), UmengOfflineNotifyActivity.class)
                .putExtra("body", "{\"extra\":{\"actionArgsMap\":{\"detailsUrl\":\"https://www.mallsite.example/news.html\"}}}");
        UmengOfflineNotifyActivity notify = Robolectric.buildActivity(UmengOfflineNotifyActivity.class, push).create().get();

        Intent next = shadowOf(notify).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra(UmengOfflineNotifyActivity.PUSH_ARGS_KEY).contains("news.html"));
        assertTrue(notify.isFinishing());
    }
}
