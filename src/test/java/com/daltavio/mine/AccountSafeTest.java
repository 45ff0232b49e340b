/*
 * Robolectric tests that sign in the demo account through MineTestSupport, drive the
 * account-safety and bind-mobile screens by clicking and typing, and check the texts and toasts
 * they show. The second test unbinds the number and then binds it again, so the account ends the
 * run as it started. sendCodeAndSubmit holds the get-code-then-submit sequence both steps of that
 * test share, and returns the toast the submit produced.
 */
package com.daltavio.mine;

import com.daltavio.mine.ui.activity.ActivityAccountSafe;
import com.daltavio.mine.ui.activity.BindMobileActivity;
import com.daltavio.mine.ui.activity.BindMobileInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Account safety shows the bound mobile and opens the bound-mobile screen, which shows the number. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeTest {

    @Test
    public void boundMobileIsShownAndOpensItsScreen() throws Exception {
        // The login comes before the activity is built, so the screen is set up with the demo
        // account signed in and shows that account's number.
        MineTestSupport.loginDemo();
        ActivityAccountSafe safe = Robolectric.buildActivity(ActivityAccountSafe.class).setup().get();

        assertEquals("13800138000", MineTestSupport.text(safe, R.id.UserinfoActivity_tvUserMobile));
        MineTestSupport.click(safe, R.id.UserinfoActivity_rlMobileLayout);
        // The intent the row click started is handed to buildActivity below, so the info screen is
        // created with whatever extras the safety screen put on it.
        android.content.Intent next = shadowOf(safe).getNextStartedActivity();
        assertEquals(BindMobileInfoActivity.class.getName(), next.getComponent().getClassName());

        BindMobileInfoActivity info = Robolectric.buildActivity(BindMobileInfoActivity.class, next).setup().get();
        assertEquals("现绑定的手机号：13800138000", MineTestSupport.text(info, R.id.tv_bind_mobile));
    }

    @Test
    public void afterUnbindingTheGetCodeButtonWaitsForANewNumber() throws Exception {
        MineTestSupport.loginDemo();
        // The "activity_type" extra set to MODE_CHANGE opens the bind screen in change mode, where
        // the first submit unbinds the current number, as the expected toast shows.
        android.content.Intent change = new android.content.Intent().putExtra("activity_type", BindMobileActivity.MODE_CHANGE);
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, change).setup().get();
        assertEquals("手机解绑成功", sendCodeAndSubmit(bind));

        assertEquals("绑定手机", MineTestSupport.text(bind, R.id.toolbar_title_tv));
        assertEquals("", MineTestSupport.text(bind, R.id.bind_mobile_et));
        // The enabled state is only recorded here and asserted after the rebind, so a failing
        // check still leaves the number bound for the other tests.
        boolean getCodeEnabled = bind.findViewById(R.id.bind_get_code_btn).isEnabled();

        // binds the account's number again for the other tests of this run
        MineTestSupport.type(bind, R.id.bind_mobile_et, "13800138000");
        assertEquals("手机绑定成功", sendCodeAndSubmit(bind));
        assertFalse("get-code enabled with no number", getCodeEnabled);
    }

    /**
     * Requests a code, waits for the sent toast, types a code and submits, then waits for the
     * submit's toast and returns its text; callers compare that text to the success message they
     * expect.
     */
    private static String sendCodeAndSubmit(BindMobileActivity bind) throws InterruptedException {
        // The toast is reset before each click, so waitUntil waits for the toast of this click and
        // not one left from an earlier step.
        ShadowToast.reset();
        MineTestSupport.click(bind, R.id.bind_get_code_btn);
        MineTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码已发送", MineTestSupport.toast());
        MineTestSupport.type(bind, R.id.bind_mobile_code_et, "123456");
        ShadowToast.reset();
        MineTestSupport.click(bind, R.id.bind_mobile_btn);
        MineTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        return MineTestSupport.toast();
    }
}
