package com.daltavio.cn;

import android.widget.EditText;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.AppInfo;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.login.LoginManager;
import com.daltavio.cn.ui.activity.LoginActivity;
import com.daltavio.cn.ui.activity.MenuFeedBackActivity;
import com.daltavio.cn.ui.activity.PromoteActivity;
import com.daltavio.cn.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** C6-C8: sign-in, the invite page, the settings and the feedback of the older version. */
@RunWith(RobolectricTestRunner.class)
public class CnAccountTest {

    /** C6: the stored account signs in and the sign-in screen closes. */
    @Test
    public void storedAccountSignsIn() throws Exception {
        LoginActivity login = signIn();
        assertTrue(login.isFinishing());
        assertEquals("演示用户", LoginManager.GetInstance().getUserInfo().getmNickName());
    }

    static LoginActivity signIn() throws Exception {
        LoginActivity login = CnSupport.open("LoginActivity");
        ((EditText) login.findViewById(R.id.login_item_name)).setText("13800138000");
        ((EditText) login.findViewById(R.id.login_personal_password)).setText("123456");
        login.findViewById(R.id.login_commit).performClick();
        CnSupport.waitUntil(login::isFinishing);
        return login;
    }

    /** C7: the invite page shows the server's invite counts. */
    @Test
    public void invitePageShowsCounts() throws Exception {
        PromoteActivity promote = CnSupport.open("PromoteActivity");
        TextView partake = promote.findViewById(R.id.partake_count);
        CnSupport.waitUntil(() -> partake.getText().toString().contains("128"));
        assertEquals("本活动已有128人参与，赶紧扫码加入吧！", partake.getText().toString());
    }

    /** C8: tapping the Wi-Fi-only row flips the stored setting. */
    @Test
    public void wifiOnlyRowFlipsTheSetting() throws Exception {
        SettingActivity setting = CnSupport.open("SettingActivity");
        boolean before = AppInfo.getInstance().isWifiOnlyDownload();
        setting.findViewById(R.id.setting_only_wifi_down).performClick();
        assertNotEquals(before, AppInfo.getInstance().isWifiOnlyDownload());
    }

    /** C8: a signed-in user's feedback reaches the server and the form closes. */
    @Test
    public void feedbackIsDelivered() throws Exception {
        signIn();
        MenuFeedBackActivity feedback = CnSupport.open("MenuFeedBackActivity");
        ((EditText) feedback.findViewById(R.id.menu_feedback_content)).setText("很好用");
        ((EditText) feedback.findViewById(R.id.menu_feedback_email)).setText("demo@mail.example");
        ((EditText) feedback.findViewById(R.id.menu_feedback_phone)).setText("13800138000");
        feedback.findViewById(R.id.fbs_title_item_btn).performClick();
        CnSupport.waitUntil(feedback::isFinishing);
        assertEquals("反馈已成功送达..", ShadowToast.getTextOfLatestToast());
    }
}
