/*
 * Opens the push debug screen with no sign-in. It checks the title, that the model line is the
 * label followed by Build.MODEL, and that the token line starts with its label.
 */
package com.daltavio.mine;

import android.os.Build;

import com.daltavio.mine.ui.activity.UmengDebugInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The push debug screen shows the device model and the push token. */
@RunWith(RobolectricTestRunner.class)
public class UmengDebugInfoTest {

    @Test
    public void showsModelAndToken() {
        UmengDebugInfoActivity info = Robolectric.buildActivity(UmengDebugInfoActivity.class).setup().get();

        assertEquals("友盟推送设备信息", MineTestSupport.text(info, R.id.toolbar_title_tv));
        // Build.MODEL is read at run time, so the expected text follows whatever model Robolectric
        // reports.
        assertEquals("型号：" + Build.MODEL, MineTestSupport.text(info, R.id.tvUmengDevice));
        // Only the prefix is checked, because the token value itself is not fixed.
        assertTrue(MineTestSupport.text(info, R.id.tvUmengDeviceToken).startsWith("DeviceToken:"));
    }
}
