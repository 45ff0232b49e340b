/*
 * Builds a ListStyleFragement for style "welfareNavList" and code "B9_NAV_TEST" inside a bare
 * FragmentActivity, with StandIn serving the data. The test waits until the list's adapter has
 * filled asynchronously, then lays the RecyclerView out at a fixed size so its rows are bound and
 * their text can be searched. It finally taps one entry and expects X5BrowserActivity to be
 * started, with that entry's link inside the "actionArgsMap" extra.
 */
package com.daltavio.base;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.Screens;
import com.daltavio.StandIn;
import com.daltavio.base.ui.activity.X5BrowserActivity;
import com.daltavio.base.ui.fragement.ListStyleFragement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A nav section list from the server is laid out by the nav adapters, and a tap opens its entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NavigationTest {

    @Test
    public void navSectionsRenderAndOpenTheirEntries() throws Exception {
        BaseSupport.app();
        StandIn.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListStyleFragement page = ListStyleFragement.newInstance("welfareNavList", "B9_NAV_TEST");
        // commitNow adds the fragment at once, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.getView().findViewById(R.id.frg_RecyclerView);

        // one card section, then a card with a grid of its three further entries
        BaseSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        assertEquals(5, list.getAdapter().getItemCount());
        // Exact measure specs of 1080 by 4000 plus layout make the RecyclerView create and bind
        // child views; without them there would be no child views for Screens to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        String shown = Screens.texts(list);
        assertTrue(shown, shown.contains("福利专区") && shown.contains("话费优惠") && shown.contains("流量包"));

        View cell = Screens.find(list, "话费优惠");
        // The matched text view need not carry the click listener itself, so the loop climbs
        // parents until one does.
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        // Robolectric records the started intent instead of launching it, so the target class and
        // extras can be read from it.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(X5BrowserActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("actionArgsMap").contains("https://s.mallsite.example/store/recharge.html"));
    }
}
