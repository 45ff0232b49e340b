/*
 * Registers 13700137001 on the register screen, then returns to the login screen built beneath it
 * and logs in with the new account.
 */
package com.daltavio.mine;

import android.widget.CheckBox;

import com.daltavio.StandIn;
import com.daltavio.base.global.UserSession;
import com.daltavio.mine.ui.activity.LoginActivity;
import com.daltavio.mine.ui.activity.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A new number gets an SMS code and registers; the login screen below shows it, and the new account logs in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void newNumberRegistersAndLogsIn() throws Exception {
        StandIn.start();
        // The login screen is built first and left running, so it is the screen under register.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        MineTestSupport.type(register, R.id.etRegisterPhone, "13700137001");
        ShadowToast.reset();
        MineTestSupport.click(register, R.id.btnRegisterGetCode);
        MineTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码已发送", MineTestSupport.toast());

        MineTestSupport.type(register, R.id.etRegisterCode, "123456");
        MineTestSupport.type(register, R.id.etRegisterPsd, "abc123");
        ((CheckBox) register.findViewById(R.id.cbRegisterAgreement)).setChecked(true);
        ShadowToast.reset();
        MineTestSupport.click(register, R.id.btnRegisterCommit);
        MineTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("注册成功，注册送 100 金币", MineTestSupport.toast());
        assertTrue(register.isFinishing());
        // The login screen goes through stop, restart and resume, as when register finishes, and
        // then shows the new number in its account field.
        login.pause().stop().restart().resume();
        assertEquals("13700137001", MineTestSupport.text(login.get(), R.id.etLoginUserName));

        // login() logs out first and then signs in through the login screen, so a user entity
        // afterwards means the new password worked.
        MineTestSupport.login("13700137001", "abc123");
        assertNotNull(UserSession.getInstance().getUserEntity());
    }
}
