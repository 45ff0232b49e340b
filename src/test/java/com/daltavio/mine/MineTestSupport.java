package com.daltavio.mine;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.daltavio.StandIn;
import com.daltavio.base.global.UserSession;
import com.daltavio.mine.ui.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Waits, login through the app's own login screen, and reading what a screen shows. */
final class MineTestSupport {

    private MineTestSupport() {
    }

    /** Runs the main looper until the condition holds (answers of the stand-in server arrive on other threads). */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in on LoginActivity with account and password, as a user would, and waits for the answer. */
    static LoginActivity login(String account, String password) throws InterruptedException {
        StandIn.start();
        UserSession.getInstance().logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etLoginUserName, account);
        type(login, R.id.etPW, password);
        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        ShadowToast.reset();
        login.findViewById(R.id.btuLoginCommit).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        return login;
    }

    /** Logs in with the stand-in server's demo account. */
    static void loginDemo() throws InterruptedException {
        login("demo", "123456");
        assertNotNull("demo login failed: " + ShadowToast.getTextOfLatestToast(), UserSession.getInstance().getUserEntity());
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
