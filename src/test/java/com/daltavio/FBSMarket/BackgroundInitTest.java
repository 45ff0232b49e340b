package com.daltavio.FBSMarket;

import android.app.Application;
import android.content.Intent;

import com.daltavio.FBSMarket.app.ApplicationService;
import com.daltavio.FBSMarket.utils.CrashHandler;
import com.daltavio.StandIn;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.utils.SharedPrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S7: the application starts the background init, which signs the stored account in again; crashes go to CrashHandler. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundInitTest {

    @Test
    public void workerInitLogsStoredAccountIn() throws Exception {
        StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

        Intent init = shadowOf(app).getNextStartedService();
        assertEquals(ApplicationService.class.getName(), init.getComponent().getClassName());
        assertEquals(ApplicationService.TYPE_WORKER_INIT, init.getIntExtra(ApplicationService.SERVICE_TYPE_EXTRA, 0));

        SharedPrefsHelper.saveStringPref(app, "saveUserName", "13800138000");
        SharedPrefsHelper.saveStringPref(app, "reToken", "RT-13800138000-STUB");
        ApplicationService.handleServiceIntent(init);
        Waits.until(() -> UserSession.getInstance().isLoggedIn());

        assertEquals("AT-13800138000-STUB", UserSession.getInstance().getAuthToken());
    }
}
