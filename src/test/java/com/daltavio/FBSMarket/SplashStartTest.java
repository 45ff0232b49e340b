/*
 * Walks a fresh install through the splash. The agreement dialog comes first, then the splash's
 * permission dialog, then the permission library's screens. Then comes the guide, whose last page
 * enters MainActivity. A second splash built afterwards must go straight to the main screen. The
 * other test presets a returning user's state and opens the splash with a view intent. The path
 * parameter of that intent must reach MainActivity under ACTIVITY_URL_KEY.
 */
package com.daltavio.FBSMarket;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.daltavio.FBSMarket.ui.GuideActivity;
import com.daltavio.FBSMarket.ui.SplashActivity;
import com.daltavio.FBSMarket.ui.agreement.AgreementsDialog;
import com.daltavio.base.utils.SharedPrefsHelper;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash asks for the agreement and its permissions, then (no ad served) goes on to the main screen; on the
 * first start of this version it shows the guide instead, whose last page enters the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstStartShowsTheGuideThenMainAndTheSecondStartMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // getLatestDialog returns the most recently shown dialog, which must be the agreement and
        // still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementsDialog && dialog.isShowing());

        dialog.findViewById(R.id.btnOk).performClick();
        // Idling after the click lets the next dialog appear before getLatestDialog is called
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        // a first start: the splash's own permission dialog, then the system's, where the user allows
        Dialog permissions = ShadowDialog.getLatestDialog();
        assertTrue(permissions.isShowing());
        permissions.findViewById(R.id.btn_allow).performClick();
        // the permission library's own screen opens twice: it checks for a rationale, then asks the system
        Activity request = null;
        ShadowActivity.PermissionsRequest asked = null;
        // Builds each PermissionActivity the splash started until one records a permission
        // request, leaving any later intent in the queue. If none asks, asked stays null and the
        // grant below throws.
        for (Intent next; asked == null && (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            request = Robolectric.buildActivity(PermissionActivity.class, next).setup().get();
            asked = shadowOf(request).getLastRequestedPermission();
        }
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // For n requested permissions, new int[n] is n zeros, and 0 is
        // PackageManager.PERMISSION_GRANTED. The grant just before makes later permission checks
        // agree with this result.
        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        shadowOf(Looper.getMainLooper()).idle();

        // The stored flag is what lets the second splash below skip the agreement.
        assertTrue(SharedPrefsHelper.getBooleanPref(app, "isShowAgreements"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // No guide key is stored yet, so this first start goes to the guide rather than the main
        // screen.
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.findViewWithTag("enter").performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // The preferences and permissions set above remain, so this splash shows no dialogs.
        // Idling lets it post its start of MainActivity.
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deepLinkPathIsForwarded() {
        SharedPrefsHelper.putBooleanPref(app, "isShowAgreements", true);
        SharedPrefsHelper.putStringPref(app, "app_guide_key", "fzs_5_1_0");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // The path query parameter carries a whole URL, which must arrive in the extra unchanged.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("fbsmarket://open?path=https://www.mallsite.example/act.html"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.mallsite.example/act.html", next.getStringExtra(SplashActivity.ACTIVITY_URL_KEY));
    }
}
