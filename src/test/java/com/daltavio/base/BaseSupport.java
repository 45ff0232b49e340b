package com.daltavio.base;

import android.app.Application;
import android.os.Looper;

import com.daltavio.StandIn;
import com.daltavio.base.entity.base.FZSUserEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.utils.AppManager;
import com.daltavio.base.utils.JsonUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** For the base tests: the app context set up as the application does, the stand-in server and its demo account, waiting for answers. */
final class BaseSupport {

    /** The demo account as the stand-in server stores it (10-start.json). */
    private static final String DEMO_USER = "{\"success\":true,\"valueObject\":{\"authToken\":\"AT-13800138000-STUB\","
            + "\"userInfo\":{\"user\":{\"fOperUserId\":80001,\"staffCode\":\"13800138000\",\"userName\":\"demo\","
            + "\"nickName\":\"演示用户\",\"bindMobile\":\"13800138000\",\"mobile\":\"13800138000\"}}}}";

    private BaseSupport() {
    }

    static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().init(app);
        return app;
    }

    /** Starts the stand-in server and signs the demo account in. */
    static void signedIn() {
        app();
        StandIn.start();
        UserSession.getInstance().logout();
        UserSession.getInstance().saveUserEntity(JsonUtils.fromJson(DEMO_USER, FZSUserEntity.class), false);
        ShadowToast.reset();
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
