package com.daltavio.appMarket;

import android.content.Intent;
import android.view.View;

import com.daltavio.appMarket.ui.activity.MobileServiceActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** A25: mobile recharge opens with the account's number and one page per recharge category of the server. */
@RunWith(RobolectricTestRunner.class)
public class MobileServiceJobTest {

    @Before
    public void setUp() {
        AppMarketBSupport.signedIn();
    }

    @Test
    public void theCategoriesOfTheServerBecomePages() throws Exception {
        Intent open = new Intent().putExtra("categoryId", "C100");
        MobileServiceActivity screen = Robolectric.buildActivity(MobileServiceActivity.class, open).setup().get();
        assertEquals("手机充值", AppMarketBSupport.text(screen, R.id.toolbar_title_tv));
        assertEquals("13800138000", AppMarketBSupport.text(screen, R.id.etPhone));
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        AppMarketBSupport.waitUntil(() -> tabs.getTabCount() > 0);
        assertEquals(2, tabs.getTabCount());
        assertEquals("移动话费", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals(View.GONE, screen.findViewById(R.id.tvEmpty).getVisibility());
    }
}
