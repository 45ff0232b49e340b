package com.daltavio.mine;

import com.daltavio.base.global.UserSession;
import com.daltavio.mine.ui.activity.ModifyPsdWordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** M3: the login password is changed with an SMS code; the new password logs in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private ModifyPsdWordActivity openWithCode() throws InterruptedException {
        MineTestSupport.login("tester", "654321");
        assertNotNull(UserSession.getInstance().getUserEntity());
        ModifyPsdWordActivity modify = Robolectric.buildActivity(ModifyPsdWordActivity.class).setup().get();
        assertEquals("13900139000", MineTestSupport.text(modify, R.id.tvModifyPwMobile));
        ShadowToast.reset();
        MineTestSupport.click(modify, R.id.bind_get_code_btn);
        MineTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码已发送", MineTestSupport.toast());
        return modify;
    }

    private void commit(ModifyPsdWordActivity modify, String code, String password) throws InterruptedException {
        MineTestSupport.type(modify, R.id.etModifyPsdOldWord, code);
        MineTestSupport.type(modify, R.id.etModifyPsdNewWord, password);
        MineTestSupport.type(modify, R.id.etModifyPsdNewWordAgain, password);
        ShadowToast.reset();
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
        assertNull(UserSession.getInstance().getUserEntity());
        MineTestSupport.login("tester", "newpass88");
        assertNotNull(UserSession.getInstance().getUserEntity());

        // back to the account's stored password for the other tests of this run
        commit(Robolectric.buildActivity(ModifyPsdWordActivity.class).setup().get(), "123456", "654321");
    }
}
