/*
 * Each test signs in as the demo account and drives the pay-password screens through
 * MineTestSupport. The first test reads each toast right after its click without waiting, so the
 * entry checks it covers answer on the main thread. The other two tests wait for the server's
 * toast. modify opens a fresh change screen for each attempt.
 */
package com.daltavio.mine;

import com.daltavio.mine.ui.activity.PayPsdForgetActivity;
import com.daltavio.mine.ui.activity.PayPsdModifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Changing the pay password checks the entries before anything is sent; forgetting it leads to the reset screen;
 * the server refuses a wrong old pay password and takes the right one; a reset by SMS refuses a code the server did not send.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    @Test
    public void entriesAreCheckedAndForgetLeadsToReset() throws Exception {
        MineTestSupport.loginDemo();
        PayPsdModifyActivity modify = Robolectric.buildActivity(PayPsdModifyActivity.class).setup().get();
        assertEquals("修改支付密码", MineTestSupport.text(modify, R.id.toolbar_title_tv));

        MineTestSupport.type(modify, R.id.etOldPayPsd, "123456");
        MineTestSupport.type(modify, R.id.etNewPayPsd, "234567");
        MineTestSupport.type(modify, R.id.etNewPayPsdAgain, "234568");
        MineTestSupport.click(modify, R.id.btnPayPsdCommit);
        // Both new entries have six digits but differ, so the mismatch message shows.
        assertEquals("两次输入的新支付密码不一致", MineTestSupport.toast());

        MineTestSupport.type(modify, R.id.etNewPayPsd, "12345");
        // The new entry now has five digits and still differs from the second; the six-digit
        // message shows, so the length is checked before the match.
        MineTestSupport.click(modify, R.id.btnPayPsdCommit);
        assertEquals("支付密码为6位数字", MineTestSupport.toast());

        MineTestSupport.type(modify, R.id.etNewPayPsd, "123456");
        MineTestSupport.type(modify, R.id.etNewPayPsdAgain, "123456");
        MineTestSupport.click(modify, R.id.btnPayPsdCommit);
        // Equal six-digit new entries that match the old one give the same-as-old message.
        assertEquals("新支付密码不能与原支付密码相同", MineTestSupport.toast());

        MineTestSupport.click(modify, R.id.tvForgetPayPsd);
        assertEquals("com.daltavio.mine.ui.activity.PayPsdForgetActivity",
                shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theServerRefusesAWrongOldPayPasswordAndTakesTheRightOne() throws Exception {
        MineTestSupport.loginDemo();
        // the demo account's pay password is 135790 (stubs/server/README.md)
        assertEquals("支付密码修改失败", modify("000000", "112233"));
        // The right old password changes it to 112233, and the next call changes it back, so the
        // demo account keeps 135790 for other tests.
        assertEquals("支付密码修改成功", modify("135790", "112233"));
        assertEquals("支付密码修改成功", modify("112233", "135790"));
    }

    @Test
    public void resettingThePayPasswordRefusesAWrongSmsCode() throws Exception {
        MineTestSupport.loginDemo();
        PayPsdForgetActivity forget = Robolectric.buildActivity(PayPsdForgetActivity.class).setup().get();
        ShadowToast.reset();
        MineTestSupport.click(forget, R.id.tvGetCode);
        MineTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        // demo's pay password stays 135790; the stand-in sends the code 123456 (stubs/server/README.md)
        MineTestSupport.type(forget, R.id.etNewPayPsd, "135790");
        MineTestSupport.type(forget, R.id.etNewPayPsdAgain, "135790");
        // The wrong code goes first, and its refusal leaves the pay password unchanged; the right
        // code then sets 135790, the value it already had.
        for (String[] codeAndToast : new String[][]{{"654321", "支付密码修改失败"}, {"123456", "支付密码修改成功"}}) {
            MineTestSupport.type(forget, R.id.etMsmCode, codeAndToast[0]);
            ShadowToast.reset();
            MineTestSupport.click(forget, R.id.btnPsdCommit);
            MineTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals(codeAndToast[1], MineTestSupport.toast());
        }
    }

    /**
     * A fresh screen for each attempt, so no entries from an earlier attempt remain; returns the
     * toast of the server's answer.
     */
    private static String modify(String oldPassword, String newPassword) throws InterruptedException {
        PayPsdModifyActivity modify = Robolectric.buildActivity(PayPsdModifyActivity.class).setup().get();
        MineTestSupport.type(modify, R.id.etOldPayPsd, oldPassword);
        MineTestSupport.type(modify, R.id.etNewPayPsd, newPassword);
        MineTestSupport.type(modify, R.id.etNewPayPsdAgain, newPassword);
        ShadowToast.reset();
        MineTestSupport.click(modify, R.id.btnPayPsdCommit);
        MineTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        return MineTestSupport.toast();
    }
}
