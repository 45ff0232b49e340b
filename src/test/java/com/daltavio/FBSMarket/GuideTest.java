/*
 * Sets the agreement flag and grants three permissions, then builds the guide screen. It pages to
 * the last of its three pages and clicks the view tagged "enter". The click must store the guide
 * key and start MainActivity.
 */
package com.daltavio.FBSMarket;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.daltavio.FBSMarket.ui.GuideActivity;
import com.daltavio.base.utils.SharedPrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Three guide pages; the last one's button enters the main screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void lastPageEntersMain() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefsHelper.putBooleanPref(app, "isShowAgreements", true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();

        ViewPager pager = guide.findViewById(R.id.vp_guide);
        assertEquals(3, pager.getAdapter().getCount());
        // Passing false jumps without a smooth scroll. Idling then lets the pager build the last
        // page, which findViewWithTag needs to find the button.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();

        View enter = pager.findViewWithTag("enter");
        enter.performClick();

        // The stored value is the same one the other tests preset to skip the guide.
        assertEquals("fzs_5_1_0", SharedPrefsHelper.getStringPrefOrNull(app, "app_guide_key"));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
