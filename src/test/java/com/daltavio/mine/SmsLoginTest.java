/*
 * Checks SMS sign-in on the login screen from a signed-out state. A code typed before any was
 * requested is refused with a toast and leaves no session; after a code is requested, the code
 * 123456 signs in, and the session's auth token carries the number typed.
 */
package com.daltavio.mine;

import android.widget.CheckBox;

import com.daltavio.StandIn;
import com.daltavio.base.global.UserSession;
import com.daltavio.mine.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** SMS sign-in takes the code the server sent to the number, and refuses one it never sent. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    @Test
    public void signsInWithTheCodeSentAndNoOther() throws Exception {
        StandIn.start();
        // With the user signed out, getUserEntity stays null until a code is accepted, which is
        // what the assertions below rely on.
        UserSession.getInstance().logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This switches the login screen to its SMS form before the number is typed.
        MineTestSupport.click(login, R.id.rb_sms_login);
        MineTestSupport.type(login, R.id.etLoginSmsUserName, "13900139000");
        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);

        MineTestSupport.type(login, R.id.etSmsPW, "654321"); // no code was sent as this
        // Clearing earlier toasts lets the wait below see only the answer to this commit.
        ShadowToast.reset();
        MineTestSupport.click(login, R.id.btuSMSLoginCommit);
        MineTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误或账号不存在", MineTestSupport.toast());
        assertNull(UserSession.getInstance().getUserEntity());

        ShadowToast.reset();
        // Requesting the code is confirmed by a toast; only after this is the code accepted.
        MineTestSupport.click(login, R.id.login_get_code_btn);
        MineTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码已发送", MineTestSupport.toast());
        MineTestSupport.type(login, R.id.etSmsPW, "123456");
        ShadowToast.reset();
        MineTestSupport.click(login, R.id.btuSMSLoginCommit);
        MineTestSupport.waitUntil(() -> UserSession.getInstance().getUserEntity() != null);
        // The token embeds the number 13900139000, showing the session belongs to the number typed
        // above.
        assertEquals("AT-13900139000-STUB", UserSession.getInstance().getUserEntity().getValueObject().getAuthToken());
    }
}
