/*
 * Checks, under Robolectric with a plain Application, that the box shop fragment in an empty
 * FragmentActivity fills its list with more than one row, hides its progress layout and shows a ¥
 * price on its second row. setUp prepares the app through AppMarketSupport, starts StandIn and
 * signs the session out before each test, so the shop always loads signed out.
 */
package com.daltavio.appMarket;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.StandIn;
import com.daltavio.appMarket.ui.fragment.BoxCShopFragment;
import com.daltavio.base.global.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The box shop lists one row a sku of the box goods (signed out: the ordinary goods). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoxShopJobsTest {

    @Before
    public void setUp() {
        AppMarketSupport.app();
        StandIn.start();
        // Signing out after StandIn.start() makes every test begin without an account, whatever an
        // earlier test left in the shared UserSession instance.
        UserSession.getInstance().logout();
    }

    @Test
    public void theShopListsTheSkusOfTheGoods() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BoxCShopFragment shop = new BoxCShopFragment();
        // commitNow attaches the fragment synchronously, so rvMain exists for the findViewById
        // that follows.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shop).commitNow();
        RecyclerView list = host.findViewById(R.id.rvMain);
        AppMarketSupport.waitUntil(() -> list.getAdapter().getItemCount() > 1);

        assertTrue(list.getAdapter().getItemCount() > 1);
        assertEquals(View.GONE, host.findViewById(R.id.layout_progess).getVisibility());
        // Measuring and laying the list out in a 1080 by 1920 box binds its visible rows, so
        // getChildAt(1), the second row, has a view to read the price from.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(AppMarketSupport.text(list.getChildAt(1), R.id.tvShopSkuPrice).startsWith("¥"));
    }
}
