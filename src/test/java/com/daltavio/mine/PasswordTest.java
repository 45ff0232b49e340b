/*
 * Tests run on the account tester with stored password 654321; each test that changes the password
 * sets it back at its end so later logins still work. openWithCode logs in, opens the change
 * screen and asks for an SMS code. commit fills in the code and the new password twice, then waits
 * for the server's toast. The forgotten-password test follows the screens from login through the
 * way chooser to the phone reset, taking each started intent with next.
 */
package com.daltavio.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.daltavio.StandIn;
import com.daltavio.base.global.UserSession;
import com.daltavio.mine.ui.activity.FindPsdByPhoneActivity;
import com.daltavio.mine.ui.activity.FindPsdChooseStyleActivity;
import com.daltavio.mine.ui.activity.LoginActivity;
import com.daltavio.mine.ui.activity.ModifyPsdWordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The login password is changed, or found again by the bound mobile, with an SMS code; the new password logs in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * Returns the change screen with a code already sent, which is also when the get-code button's
     * countdown starts.
     */
    private ModifyPsdWordActivity openWithCode() throws InterruptedException {
        MineTestSupport.login("tester", "654321");
        assertNotNull(UserSession.getInstance().getUserEntity());
        ModifyPsdWordActivity modify = Robolectric.buildActivity(ModifyPsdWordActivity.class).setup().get();
        // The change screen shows the bound mobile in full, unlike the masked form on the
        // find-password screens.
        assertEquals("13900139000", MineTestSupport.text(modify, R.id.tvModifyPwMobile));
        // Clearing toasts first makes the wait below end on this click's answer, not on the login
        // toast still recorded.
        ShadowToast.reset();
        MineTestSupport.click(modify, R.id.bind_get_code_btn);
        MineTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码已发送", MineTestSupport.toast());
        return modify;
    }

    private void commit(ModifyPsdWordActivity modify, String code, String password) throws InterruptedException {
        // The code goes into the field named for the old password; on this screen that field takes
        // the SMS code.
        MineTestSupport.type(modify, R.id.etModifyPsdOldWord, code);
        MineTestSupport.type(modify, R.id.etModifyPsdNewWord, password);
        MineTestSupport.type(modify, R.id.etModifyPsdNewWordAgain, password);
        ShadowToast.reset();
        // The commit button is enabled by hand before the click, so the commit does not wait on
        // the screen enabling it.
        modify.findViewById(R.id.btModifyCommit).setEnabled(true);
        MineTestSupport.click(modify, R.id.btModifyCommit);
        MineTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void newPasswordLogsInAndOldOneNoLonger() throws Exception {
        ModifyPsdWordActivity modify = openWithCode();
        commit(modify, "123456", "newpass88");
        assertEquals("密码修改成功..", MineTestSupport.toast());

        MineTestSupport.login("tester", "654321");
        // login() logs out before it tries, so a null user here means the old password was
        // refused.
        assertNull(UserSession.getInstance().getUserEntity());
        MineTestSupport.login("tester", "newpass88");
        assertNotNull(UserSession.getInstance().getUserEntity());

        // back to the account's stored password for the other tests of this run
        commit(Robolectric.buildActivity(ModifyPsdWordActivity.class).setup().get(), "123456", "654321");
    }

    @Test
    public void getCodeButtonStaysLockedWhileTheCountdownRuns() throws Exception {
        ModifyPsdWordActivity modify = openWithCode();
        // openWithCode returns as soon as the sent toast is seen, so the countdown is still
        // running when the button is read.
        assertFalse(modify.findViewById(R.id.bind_get_code_btn).isEnabled());
    }

    private static Intent next(Activity from) throws InterruptedException {
        // peek leaves the intent queued for the get call below, which takes it, so the next call
        // to next sees the following screen's intent.
        MineTestSupport.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void forgottenPasswordIsResetByTheBoundMobileAndLogsIn() throws Exception {
        StandIn.start();
        UserSession.getInstance().logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The account is typed before the find link is clicked, so the way chooser can show that
        // account's bound mobile and email.
        MineTestSupport.type(login, R.id.etLoginUserName, "tester");
        MineTestSupport.click(login, R.id.tvPsdFind);

        // both ways the account is bound to are offered, the mobile first
        FindPsdChooseStyleActivity choose = Robolectric.buildActivity(FindPsdChooseStyleActivity.class, next(login)).setup().get();
        assertEquals("使用手机号码找回: 139*****9000", MineTestSupport.text(choose, R.id.binded_phone_tv));
        assertEquals("使用邮箱找回: t*****r@mail.example", MineTestSupport.text(choose, R.id.binded_email_tv));
        assertEquals(View.VISIBLE, choose.findViewById(R.id.find_psd_by_email_layout).getVisibility());
        MineTestSupport.click(choose, R.id.find_psd_next);

        FindPsdByPhoneActivity byPhone = Robolectric.buildActivity(FindPsdByPhoneActivity.class, next(choose)).setup().get();
        assertEquals("短信验证码已发至您的手机：139*****9000", MineTestSupport.text(byPhone, R.id.sms_phone_tip));
        MineTestSupport.type(byPhone, R.id.sms_code_et, "123456");
        MineTestSupport.type(byPhone, R.id.new_password_et, "found777");
        MineTestSupport.type(byPhone, R.id.psd_again_et, "found777");
        MineTestSupport.click(byPhone, R.id.find_psd_phone_btn);

        // the login screen signs in with the new password by itself
        Robolectric.buildActivity(LoginActivity.class, next(byPhone)).setup();
        // The sign-in answer arrives on another thread, so the test waits for the user entity to
        // appear.
        MineTestSupport.waitUntil(() -> UserSession.getInstance().getUserEntity() != null);
        assertNotNull(UserSession.getInstance().getUserEntity());

        // back to the account's stored password for the other tests of this run
        ModifyPsdWordActivity modify = Robolectric.buildActivity(ModifyPsdWordActivity.class).setup().get();
        ShadowToast.reset();
        MineTestSupport.click(modify, R.id.bind_get_code_btn);
        MineTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null); // the code has been sent
        commit(modify, "123456", "654321");
        assertEquals("密码修改成功..", MineTestSupport.toast());
    }
}
