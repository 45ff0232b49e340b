package com.daltavio.mine;

import com.daltavio.mine.ui.activity.ActivityAccountSafe;
import com.daltavio.mine.ui.activity.BindMobileInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** M6: account safety shows the bound mobile and opens the bound-mobile screen, which shows the number. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeTest {

    @Test
    public void boundMobileIsShownAndOpensItsScreen() throws Exception {
        MineTestSupport.loginDemo();
        ActivityAccountSafe safe = Robolectric.buildActivity(ActivityAccountSafe.class).setup().get();

        assertEquals("13800138000", MineTestSupport.text(safe, R.id.UserinfoActivity_tvUserMobile));
        MineTestSupport.click(safe, R.id.UserinfoActivity_rlMobileLayout);
        android.content.Intent next = shadowOf(safe).getNextStartedActivity();
        assertEquals(BindMobileInfoActivity.class.getName(), next.getComponent().getClassName());

        BindMobileInfoActivity info = Robolectric.buildActivity(BindMobileInfoActivity.class, next).setup().get();
        assertEquals("现绑定的手机号：13800138000", MineTestSupport.text(info, R.id.tv_bind_mobile));
    }
}
