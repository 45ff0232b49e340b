/*
 * Signs in as demo, opens the profile, and checks its title and the account number it shows.
 */
package com.daltavio.mine;

import com.daltavio.mine.ui.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The profile shows the signed-in account. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void profileShowsTheAccount() throws Exception {
        MineTestSupport.loginDemo();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        // The number is filled in from the server's answer on another thread, so the test waits
        // for it before asserting.
        MineTestSupport.waitUntil(() -> "13800138000".equals(MineTestSupport.text(profile, R.id.UserinfoActivity_tvUserName)));

        assertEquals("个人信息", MineTestSupport.text(profile, R.id.toolbar_title_tv));
        assertEquals("13800138000", MineTestSupport.text(profile, R.id.UserinfoActivity_tvUserName));
    }
}
