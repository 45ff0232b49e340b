/*
 * Builds the main screen and waits for the tab bar to fill. It checks the tab count and the first
 * and last titles. Selecting the last tab must move the ViewPager2 to index 4, which the adapter
 * maps to MineFragment. The second test delivers a new intent that names a tab not in the list and
 * expects the pager on index 0.
 */
package com.daltavio.FBSMarket;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.daltavio.StandIn;
import com.daltavio.mine.MineFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen shows the tabs the server names and opens the fragment of the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void serverTabsOpenTheirFragments() throws Exception {
        StandIn.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // The tabs come from the server answer, so the wait is on any tab before the exact count
        // of 5 is asserted.
        Waits.until(() -> tabs.getTabCount() > 0);

        assertEquals(5, tabs.getTabCount());
        // Titles are read from each tab's custom view through its title TextView.
        assertEquals("生活", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.title)).getText().toString());
        assertEquals("我的", ((TextView) tabs.getTabAt(4).getCustomView().findViewById(R.id.title)).getText().toString());

        tabs.getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        assertEquals(4, pager.getCurrentItem());
        // createFragment(4) builds a new instance from the adapter, so this checks which class
        // position 4 maps to, not the fragment on screen.
        assertTrue(((FragmentStateAdapter) pager.getAdapter()).createFragment(4) instanceof MineFragment);
    }

    @Test
    public void aTabNameTheServerNoLongerListsShowsTheFirstTab() throws Exception {
        StandIn.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        Waits.until(() -> tabs.getTabCount() > 0);

        // newIntent delivers the intent to the running activity. "nosuch" matches none of the five
        // tab names, so the pager is expected to fall back to position 0.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("tabNa", "nosuch").putExtra("subTab", "x"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewPager2) main.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
