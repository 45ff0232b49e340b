/*
 * BODY is a push payload whose extra carries an actionArgsMap with a details URL. The first test
 * creates UmengOfflineNotifyActivity with it and checks that it starts SplashActivity with the
 * args under PUSH_ARGS_KEY and then finishes. The second test runs the whole chain while
 * MainActivity is already up. The chain goes from the notify activity to the splash and then to
 * the running main screen. That screen must start X5BrowserActivity with the URL among its extras.
 */
package com.daltavio.FBSMarket;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.daltavio.FBSMarket.ui.SplashActivity;
import com.daltavio.FBSMarket.ui.UmengOfflineNotifyActivity;
import com.daltavio.StandIn;
import com.daltavio.base.ui.activity.X5BrowserActivity;
import com.daltavio.base.utils.SharedPrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A clicked offline push opens the splash with the push's action arguments; the main screen opens its target. */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest {

    /**
     * JSON escaped for a Java literal; later steps check only for the URL inside it.
     */
    private static final String BODY = "{\"extra\":{\"actionArgsMap\":{\"detailsUrl\":\"https://www.mallsite.example/news.html\"}}}";

    @Test
    public void pushArgsGoToSplash() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), UmengOfflineNotifyActivity.class).putExtra("body", BODY);
        // Only create() runs; the splash start and the finish are already recorded once it
        // returns.
        UmengOfflineNotifyActivity notify = Robolectric.buildActivity(UmengOfflineNotifyActivity.class, push).create().get();

        Intent next = shadowOf(notify).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra(UmengOfflineNotifyActivity.PUSH_ARGS_KEY).contains("news.html"));
        assertTrue(notify.isFinishing());
    }

    @Test
    public void pushWhileTheAppRunsOpensItsPage() throws Exception {
        StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        // These settings skip the agreement, the permission dialogs and the guide, as in
        // SplashStartTest's deep-link case, so the splash goes on to the main screen.
        SharedPrefsHelper.putBooleanPref(app, "isShowAgreements", true);
        SharedPrefsHelper.putStringPref(app, "app_guide_key", "fzs_5_1_0");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        Intent push = new Intent(app, UmengOfflineNotifyActivity.class).putExtra("body", BODY);
        // The intent the notify activity started becomes the splash's starting intent, so the push
        // args reach the splash as they would on a device.
        Intent toSplash = shadowOf(Robolectric.buildActivity(UmengOfflineNotifyActivity.class, push).create().get()).getNextStartedActivity();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get();
        // the splash ad, if any, counts down
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        // MainActivity is single-task: the running one takes the intent
        main.pause().newIntent(toMain).resume();
        Intent opened = null;
        // Drains every recorded start until getNextStartedActivity returns null, keeping the last
        // X5BrowserActivity intent and skipping other screens the main screen starts.
        for (Intent i; (i = shadowOf(main.get()).getNextStartedActivity()) != null; ) {
            if (X5BrowserActivity.class.getName().equals(i.getComponent().getClassName())) opened = i;
        }
        assertNotNull(opened);
        // The extras' text is the failure message, so a miss shows what was actually sent.
        assertTrue(opened.getExtras().toString(), opened.getExtras().toString().contains("https://www.mallsite.example/news.html"));
    }
}
