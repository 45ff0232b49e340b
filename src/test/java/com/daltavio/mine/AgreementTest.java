/*
 * Opens the privacy-policy and service-agreement screens with no intent extras, and checks each
 * one's toolbar title and the asset page its WebView was told to load.
 */
package com.daltavio.mine;

import android.webkit.WebView;

import com.daltavio.mine.ui.activity.AgreementActivity;
import com.daltavio.mine.ui.activity.UserServicesAgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The agreements open their bundled pages. */
@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

    @Test
    public void agreementsLoadTheirBundledPages() {
        AgreementActivity privacy = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        assertEquals("隐私政策", MineTestSupport.text(privacy, R.id.toolbar_title_tv));
        // Robolectric's WebView shadow records the last URL passed to load, so this checks which
        // bundled asset was requested, not what the page renders.
        assertEquals("file:///android_asset/agreement.html",
                shadowOf((WebView) privacy.findViewById(R.id.webView_agreement)).getLastLoadedUrl());

        UserServicesAgreementActivity service = Robolectric.buildActivity(UserServicesAgreementActivity.class).setup().get();
        assertEquals("用户服务协议", MineTestSupport.text(service, R.id.toolbar_title_tv));
        assertEquals("file:///android_asset/service_agreements.html",
                shadowOf((WebView) service.findViewById(R.id.webView_agreement)).getLastLoadedUrl());
    }
}
