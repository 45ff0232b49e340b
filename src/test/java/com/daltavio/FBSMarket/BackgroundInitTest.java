/*
 * Checks that app start-up registers CrashHandler as the default uncaught-exception handler and
 * starts ApplicationService with the worker-init type. Robolectric only records started services,
 * so each test takes the recorded intent and passes it to ApplicationService.handleServiceIntent
 * itself. Before that call, each test saves a user name and a refresh token in shared preferences.
 * One test waits for UserSession to report a sign-in and checks the access token. The other waits
 * for the mine tab of the main screen to show the balance that StandIn.get reports.
 */
package com.daltavio.FBSMarket;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.daltavio.FBSMarket.app.ApplicationService;
import com.daltavio.FBSMarket.utils.CrashHandler;
import com.daltavio.StandIn;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.utils.SharedPrefsHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The application starts the background init, which signs the stored account in again; crashes go to CrashHandler. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundInitTest {

    @Test
    public void workerInitLogsStoredAccountIn() throws Exception {
        StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

        // getNextStartedService removes and returns the oldest recorded service intent; if
        // start-up queued none, init is null and the next line throws.
        Intent init = shadowOf(app).getNextStartedService();
        assertEquals(ApplicationService.class.getName(), init.getComponent().getClassName());
        // The service type arrives as an int extra, and 0 is what the check sees when the extra is
        // absent.
        assertEquals(ApplicationService.TYPE_WORKER_INIT, init.getIntExtra(ApplicationService.SERVICE_TYPE_EXTRA, 0));

        // Both preferences are written before handleServiceIntent so that the init finds the
        // account to sign in again.
        SharedPrefsHelper.saveStringPref(app, "saveUserName", "13800138000");
        SharedPrefsHelper.saveStringPref(app, "reToken", "RT-13800138000-STUB");
        ApplicationService.handleServiceIntent(init);
        Waits.until(() -> UserSession.getInstance().isLoggedIn());

        // Worked example: the refresh token RT-13800138000-STUB should yield the access token with
        // AT in place of RT and the same number.
        assertEquals("AT-13800138000-STUB", UserSession.getInstance().getAuthToken());
    }

    @Test
    public void mineShowsTheGoldOfTheAccountSignedInAgain() throws Exception {
        StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent init = shadowOf(app).getNextStartedService();
        // The main screen is built and the fifth tab (index 4) selected first, so tvMineGold
        // exists before the sign-in that should update it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        Waits.until(() -> tabs.getTabCount() == 5);
        tabs.getTabAt(4).select();
        Waits.until(() -> main.findViewById(R.id.tvMineGold) != null);

        // the new process's background init signs in the account that the sign-in before it left
        SharedPrefsHelper.saveStringPref(app, "saveUserName", "13800138000");
        SharedPrefsHelper.saveStringPref(app, "reToken", "RT-13800138000-STUB");
        // The init intent queued at start-up is handled only now, after the screen is up, which is
        // the order the comment above describes.
        ApplicationService.handleServiceIntent(init);
        // the account's gold as the stand-in holds it now (earlier tests of the run may have spent some)
        String held = JsonParser.parseString(StandIn.get("/fzs-goldsys-api/goldsys/api/query-gold-balance?authToken=AT-13800138000-STUB"))
                .getAsJsonObject().getAsJsonObject("datas").get("goldBalance").getAsString();
        // The expected balance is read at run time instead of fixed, so the check holds whatever
        // balance earlier tests leave.
        Waits.until(() -> held.equals(gold(main)));

        assertEquals(held, gold(main));
    }

    /**
     * Casts and reads without a null check, so callers first wait until the view exists.
     */
    private static String gold(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tvMineGold)).getText().toString();
    }
}
