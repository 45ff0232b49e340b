/*
 * Shows the bank-card dialogs in a bare FragmentActivity and checks what they display. The SMS
 * test shows CBCSMSVerificationDialog signed in, waits for the toast confirming the code was sent,
 * and types six digits on the dialog's own GridView keyboard through press. It then checks that OK
 * hands the digits to the listener exactly once. Each recreate test adds a dialog with showNow,
 * recreates the activity as a rotation would, finds the restored dialog by its tag and checks that
 * its view was rebuilt with the same values.
 */
package com.daltavio.base;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.daltavio.base.ui.fragement.CBCBindCardTipsDialog;
import com.daltavio.base.ui.fragement.CBCSMSVerificationDialog;
import com.daltavio.base.ui.widget.passwordview.PayEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bank card's SMS code dialog asks the server to send the code, takes the six digits on its own keyboard and hands them on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayDialogsTest {

    /**
     * The key view is built straight from the GridView's adapter and clicked, so no layout is
     * needed; positions 0 to 4 type 1 to 5, 10 types 0 and 11 deletes, per the key trace in the
     * test.
     */
    private static void press(GridView keyboard, int position) {
        keyboard.getAdapter().getView(position, null, keyboard).performClick();
    }

    @Test
    public void smsCodeIsSentTypedAndHandedOn() throws Exception {
        BaseSupport.signedIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Arguments are the card's tail number, a masked phone number, "E1" and the bank name; the
        // first and last are asserted on screen below.
        CBCSMSVerificationDialog dialog = CBCSMSVerificationDialog.Companion.newInstance("8888", "138****8000", "E1", "中国建设银行");
        List<String> entered = new ArrayList<>();
        // Whatever OK hands on is appended to entered, so the list shows both the value and how
        // many times it was sent.
        dialog.setOKClickListener(entered::add);
        dialog.show(host.getSupportFragmentManager(), "sms");
        // Idling runs the dialog's creation, so getView is non-null and the send-code request has
        // started.
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.getView();
        assertEquals("8888", ((TextView) root.findViewById(R.id.tvCBCTailNumber)).getText().toString());
        assertEquals("中国建设银行", ((TextView) root.findViewById(R.id.tvCBC)).getText().toString());
        // the server sends the code ("0000"); asking again waits out the countdown
        TextView resend = root.findViewById(R.id.tvResendSMS);
        // The toast only appears after the server answers, so the test polls for it before
        // checking its text.
        BaseSupport.waitUntil(() -> BaseSupport.toast() != null);
        assertEquals("验证码信息已下发，请注意查收", BaseSupport.toast());
        assertTrue(resend.getText().toString().endsWith("s后重新获取"));
        // While the countdown runs, the resend text ends in "s后重新获取" and the view is disabled.
        assertFalse(resend.isEnabled());

        View ok = root.findViewById(R.id.btnOK);
        GridView keyboard = root.findViewById(R.id.gv_keyboard);
        // OK stays disabled until six digits are entered.
        assertFalse(ok.isEnabled());
        // Trace: 1,2,3,4,5 gives "12345", delete leaves "1234", 5 gives "12345", and 0 gives
        // "123450".
        for (int key : new int[]{0, 1, 2, 3, 4, 11, 4, 10}) { // 1 2 3 4 5, delete, 5 0
            press(keyboard, key);
        }
        assertEquals("123450", ((PayEditText) root.findViewById(R.id.layoutPsdEdit)).getText());
        // The sixth digit enables OK.
        assertTrue(ok.isEnabled());
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, entered.size());
        assertEquals("123450", entered.get(0));
    }

    @Test
    public void aBindCardTipTurnedWithThePhoneKeepsItsRewardAndDetail() {
        org.robolectric.android.controller.ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // showNow adds the fragment synchronously, so it exists in the fragment manager before
        // recreate.
        CBCBindCardTipsDialog.Companion.newInstance("绑卡立得5元", "{\"path\":\"bindCard\"}").showNow(host.get().getSupportFragmentManager(), "CBCBindCardTipsDialog");

        // recreate destroys and rebuilds the activity; the restored dialog is found by the tag it
        // was shown with, and its view must be rebuilt from its saved arguments.
        View root = ((DialogFragment) host.recreate().get().getSupportFragmentManager().findFragmentByTag("CBCBindCardTipsDialog")).getView();
        assertEquals("绑卡立得5元", ((TextView) root.findViewById(R.id.tvRewardPriceTip)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tvDetail).getVisibility());
    }

    @Test
    public void anSmsCodeDialogTurnedWithThePhoneKeepsItsCardAndBank() {
        BaseSupport.signedIn();
        org.robolectric.android.controller.ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The same arguments as in the typing test; only the tail number and bank name are checked
        // after recreation.
        CBCSMSVerificationDialog.Companion.newInstance("8888", "138****8000", "E1", "中国建设银行").showNow(host.get().getSupportFragmentManager(), "sms");

        View root = ((DialogFragment) host.recreate().get().getSupportFragmentManager().findFragmentByTag("sms")).getView();
        assertEquals("8888", ((TextView) root.findViewById(R.id.tvCBCTailNumber)).getText().toString());
        assertEquals("中国建设银行", ((TextView) root.findViewById(R.id.tvCBC)).getText().toString());
    }
}
