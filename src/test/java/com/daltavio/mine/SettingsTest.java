/*
 * Signs in with the demo account and checks the settings screen: its title, the account shown, and
 * the logout path through the confirmation dialog to a cleared session and the login screen. It
 * also checks that About shows the app's version, and that the invoice list, read as flattened
 * text through Screens.texts, contains the personal and company titles.
 */
package com.daltavio.mine;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.Screens;
import com.daltavio.base.global.UserSession;
import com.daltavio.mine.ui.activity.AboutActivity;
import com.daltavio.mine.ui.activity.ActivitySetting;
import com.daltavio.mine.ui.activity.InvoiceListActivity;
import com.daltavio.mine.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account settings show the account and log out, forgetting the account's name; About shows the app's version; the invoice titles are listed. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsShowTheAccountAndLogOut() throws Exception {
        MineTestSupport.loginDemo();
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();

        assertEquals("账户设置", MineTestSupport.text(setting, R.id.toolbar_title_tv));
        // The account shown is the mobile number of the demo account that signed in above.
        assertEquals("13800138000", MineTestSupport.text(setting, R.id.tv_userAcount));

        MineTestSupport.click(setting, R.id.layoutLogout);
        // The confirmation is the latest dialog; its message and confirm button are looked up in
        // the dialog's own views.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否确定注销?", ((android.widget.TextView) dialog.findViewById(R.id.del_dialog_size)).getText().toString());
        ((Button) dialog.findViewById(R.id.downlist_item_sure)).performClick();

        // The session is checked right after the click, so it must be cleared synchronously by the
        // confirm button.
        assertNull(UserSession.getInstance().getUserEntity());
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals("com.daltavio.mine.ui.activity.LoginActivity", next.getComponent().getClassName());
        // The settings screen finishes itself, so going back does not return to a signed-out
        // settings page.
        assertTrue(setting.isFinishing());
        // the account's name is not filled in again
        assertEquals("", MineTestSupport.text(Robolectric.buildActivity(LoginActivity.class, next).setup().get(), R.id.etLoginUserName));
    }

    @Test
    public void aboutShowsTheVersionAndTheInvoiceTitlesAreListed() throws Exception {
        MineTestSupport.loginDemo();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The whole line is compared exactly, prefix and version together.
        assertEquals("版本 7.5.0", MineTestSupport.text(about, R.id.tvAboutVersion));

        InvoiceListActivity invoices = Robolectric.buildActivity(InvoiceListActivity.class).setup().get();
        RecyclerView list = invoices.findViewById(R.id.rvInvoiceList);
        // The wait ends when the "单位" title appears. The assertion message is the flattened text,
        // and "张三\n个人\n" requires the name and its type on consecutive lines.
        MineTestSupport.waitUntil(() -> Screens.texts(list).contains("单位"));
        assertTrue(Screens.texts(list), Screens.texts(list).contains("张三\n个人\n") && Screens.texts(list).contains("单位"));
    }
}
