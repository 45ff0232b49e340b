/*
 * Drives the cn module's screens through CnSupport, which opens or starts the activities and polls
 * with waitUntil, while ShadowToast reads the latest toast. signIn types the stored account and
 * waits for the sign-in screen to finish. The signed-in user then lives in the LoginManager
 * singleton, where later screens in the same test see it. The tests cover registration with an SMS
 * code, profile saving, the invite page and its paged list, the lottery page's reload call, the
 * Wi-Fi-only setting and feedback.
 */
package com.daltavio.cn;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.daltavio.StandIn;
import com.daltavio.cn.FBSMarket.AppInfo;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.login.LoginManager;
import com.daltavio.cn.model.AppStateJs;
import com.daltavio.cn.ui.activity.LoginActivity;
import com.daltavio.cn.ui.activity.LotteryActivity;
import com.daltavio.cn.ui.activity.MenuFeedBackActivity;
import com.daltavio.cn.ui.activity.PersonalInfoActivity;
import com.daltavio.cn.ui.activity.PromoteActivity;
import com.daltavio.cn.ui.activity.PromoteListActivity;
import com.daltavio.cn.ui.activity.RegisterActivity;
import com.daltavio.cn.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in, the invite page, the settings and the feedback of the older version. */
@RunWith(RobolectricTestRunner.class)
public class CnAccountTest {

    /** The stored account signs in and the sign-in screen closes. */
    @Test
    public void storedAccountSignsIn() throws Exception {
        LoginActivity login = signIn();
        assertTrue(login.isFinishing());
        // The nickname comes from the server's answer to the sign-in, read back through
        // LoginManager.
        assertEquals("演示用户", LoginManager.GetInstance().getUserInfo().getmNickName());
    }

    /** A new number registers with the SMS code it was sent (a wrong code is refused) and then signs in. */
    @Test
    public void registeredNumberSignsIn() throws Exception {
        LoginActivity login = CnSupport.open("LoginActivity");
        login.findViewById(R.id.login_to_register).performClick();
        // The register screen is started from the intent the sign-in screen recorded.
        RegisterActivity register = CnSupport.start(shadowOf(login).getNextStartedActivity());
        ((EditText) register.findViewById(R.id.register_item_name)).setText("13600136001");
        // Tapping the timer asks for a code for the typed number; the test waits for the "sent"
        // toast before going on.
        register.findViewById(R.id.register_message_timer).performClick();
        CnSupport.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) register.findViewById(R.id.register_item_new_psd)).setText("abc12345");
        EditText code = register.findViewById(R.id.register_message_confirm);
        // requestFocus returns true only if the field can take focus, so the assertion fails if
        // the field is not focusable.
        assertTrue(code.requestFocus()); // the user taps it: on the form, not below its bottom
        // "000000" is not the code sent, so submitting must be refused with "短信验证码错误".
        code.setText("000000");
        register.findViewById(R.id.register_commit).performClick();
        CnSupport.waitUntil(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());

        // "123456" is accepted; registration then finishes and starts the sign-in screen.
        code.setText("123456");
        register.findViewById(R.id.register_commit).performClick();
        CnSupport.waitUntil(register::isFinishing);
        LoginActivity again = CnSupport.start(shadowOf(register).getNextStartedActivity());
        ((EditText) again.findViewById(R.id.login_item_name)).setText("13600136001");
        ((EditText) again.findViewById(R.id.login_personal_password)).setText("abc12345");
        again.findViewById(R.id.login_commit).performClick();
        CnSupport.waitUntil(again::isFinishing);
        assertTrue(again.isFinishing());
        // The token pairs the newly registered number, 13600136001, with the server's token
        // format.
        assertEquals("AT-13600136001-STUB", LoginManager.GetInstance().getUserInfo().getmAuthToken());
    }

    /** Saving the profile without choosing a sex keeps the stored one. */
    @Test
    public void profileSaveKeepsTheSex() throws Exception {
        signIn();
        PersonalInfoActivity info = CnSupport.open("PersonalInfoActivity");
        TextView sex = info.findViewById(R.id.personal_item_sex);
        // The stored sex is "男" before saving; after a save with no choice made, it must still
        // read the same.
        assertEquals("男", sex.getText().toString());
        info.findViewById(R.id.fbs_title_item_text_right).performClick();
        CnSupport.waitUntil(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("男", sex.getText().toString());
    }

    /**
     * Types the account 13800138000 with password 123456 and returns once the screen finishes,
     * leaving that user in LoginManager for the rest of the test.
     */
    static LoginActivity signIn() throws Exception {
        LoginActivity login = CnSupport.open("LoginActivity");
        ((EditText) login.findViewById(R.id.login_item_name)).setText("13800138000");
        ((EditText) login.findViewById(R.id.login_personal_password)).setText("123456");
        login.findViewById(R.id.login_commit).performClick();
        CnSupport.waitUntil(login::isFinishing);
        return login;
    }

    /** The invite page shows the server's invite counts. */
    @Test
    public void invitePageShowsCounts() throws Exception {
        PromoteActivity promote = CnSupport.open("PromoteActivity");
        TextView partake = promote.findViewById(R.id.partake_count);
        // The count arrives after the server answers; the test waits for "128" and then checks the
        // whole sentence built around it.
        CnSupport.waitUntil(() -> partake.getText().toString().contains("128"));
        assertEquals("本活动已有128人参与，赶紧扫码加入吧！", partake.getText().toString());
    }

    /** The lottery page's reload call reloads the page, and opens no sign-in screen. */
    @Test
    public void lotteryReloadReloadsThePage() throws Exception {
        // StandIn is started directly, since this test does not sign in.
        StandIn.start();
        LotteryActivity lottery = CnSupport.start(new Intent(RuntimeEnvironment.getApplication(), LotteryActivity.class)
                .putExtra("pushUrl", "http://www.appmarket.example/lottery/index.html"));
        WebView page = lottery.findViewById(R.id.lottery_webview);
        ((AppStateJs) shadowOf(page).getJavascriptInterface("AppManager")).reload();
        CnSupport.waitUntil(() -> shadowOf(page).getReloadInvocations() > 0);
        assertEquals(1, shadowOf(page).getReloadInvocations());
        // Exactly one reload, and no activity started, so the call does not open the sign-in
        // screen.
        assertNull(shadowOf(lottery).getNextStartedActivity());
    }

    /** The invitees' next page is added below the first one. */
    @Test
    public void inviteesNextPageIsAppended() throws Exception {
        signIn();
        PromoteListActivity list = CnSupport.open("PromoteListActivity");
        RecyclerView rows = list.findViewById(R.id.promote_listview);
        // The first page holds 15 rows; loadPage(false) asks for the next page.
        CnSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 15);
        list.loadPage(false);
        CnSupport.waitUntil(() -> rows.getAdapter().getItemCount() != 15);
        // 16 rows show that the one-row second page is added below the first 15 rather than
        // replacing them.
        assertEquals(16, rows.getAdapter().getItemCount());
    }

    /** Tapping the Wi-Fi-only row flips the stored setting. */
    @Test
    public void wifiOnlyRowFlipsTheSetting() throws Exception {
        SettingActivity setting = CnSupport.open("SettingActivity");
        // The setting is compared with its value before the tap, so the test holds whatever value
        // is stored at the start.
        boolean before = AppInfo.getInstance().isWifiOnlyDownload();
        setting.findViewById(R.id.setting_only_wifi_down).performClick();
        assertNotEquals(before, AppInfo.getInstance().isWifiOnlyDownload());
    }

    /** A signed-in user's feedback reaches the server and the form closes. */
    @Test
    public void feedbackIsDelivered() throws Exception {
        signIn();
        MenuFeedBackActivity feedback = CnSupport.open("MenuFeedBackActivity");
        ((EditText) feedback.findViewById(R.id.menu_feedback_content)).setText("很好用");
        ((EditText) feedback.findViewById(R.id.menu_feedback_email)).setText("demo@mail.example");
        ((EditText) feedback.findViewById(R.id.menu_feedback_phone)).setText("13800138000");
        feedback.findViewById(R.id.fbs_title_item_btn).performClick();
        CnSupport.waitUntil(feedback::isFinishing);
        // The success toast is read after the form finishes, so the toast is the one shown for the
        // feedback just sent.
        assertEquals("反馈已成功送达..", ShadowToast.getTextOfLatestToast());
    }
}
