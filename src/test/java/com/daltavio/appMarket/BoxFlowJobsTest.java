package com.daltavio.appMarket;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daltavio.appMarket.ui.activity.BoxFlowListActivity;
import com.daltavio.appMarket.ui.activity.BoxRechargeHomeActivity;
import com.daltavio.base.global.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The box's flow of today and its bills of the last month, from the flow bills the server keeps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoxFlowJobsTest {

    @Before
    public void setUp() {
        AppMarketSupport.signedIn();
    }

    /**
     * Reads the pager's child at index page as that page, so it relies on child order matching
     * page order; both pages hold a list with the same id, todayBoxFlowList, so the id alone
     * cannot tell them apart.
     */
    private static RecyclerView listOfPage(ViewPager pager, int page) {
        View pageView = ((ViewGroup) pager).getChildAt(page);
        return pageView.findViewById(R.id.todayBoxFlowList);
    }

    @Test
    public void todayAndHistoryListTheBoxBills() throws Exception {
        Intent open = new Intent().putExtra("snCode", "SN7F21000001").putExtra("ssid", "FZS-BOX-7F21")
                .putExtra("imsiCode", "460000000000001");
        BoxFlowListActivity flow = Robolectric.buildActivity(BoxFlowListActivity.class, open).setup().get();
        ViewPager pager = flow.findViewById(R.id.boxFlowViewPager);
        // The && short-circuits, so listOfPage is only reached once both pages exist and never
        // calls findViewById on a missing child; waitUntil gives up after 15 seconds without
        // failing, which leaves the asserts below to report a timeout.
        AppMarketSupport.waitUntil(() -> pager.getChildCount() == 2
                && listOfPage(pager, 0).getAdapter() != null && listOfPage(pager, 1).getAdapter() != null);

        RecyclerView today = listOfPage(pager, 0);
        assertEquals(2, today.getAdapter().getItemCount());
        // A measure spec of 0 is UNSPECIFIED with size 0; the layout that follows gives the list a
        // 1080 by 1920 frame, and without it the list has no row views and getChildAt(0) would be
        // null.
        today.measure(0, 0);
        today.layout(0, 0, 1080, 1920);
        assertEquals("1024", AppMarketSupport.text(today.getChildAt(0), R.id.tvFlowBillMB));
        assertEquals("600", AppMarketSupport.text(today.getChildAt(0), R.id.tvFlowWifiDataMB));
        // Only the first ten characters of the time text, its yyyy-MM-dd part, are compared with
        // today's date by the test machine's clock and default time zone.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()),
                AppMarketSupport.text(today.getChildAt(0), R.id.tvFlowTime).substring(0, 10));

        View history = pager.getChildAt(1);
        assertEquals(2, listOfPage(pager, 1).getAdapter().getItemCount());
        assertEquals("日期", AppMarketSupport.text(history, R.id.tvTimeTitle));
        // The month total is read from a view on the history page itself, not from one of its
        // rows.
        assertEquals("3584", AppMarketSupport.text(history, R.id.tvTotalBillMB));
    }

    @Test
    public void anAccountWithoutBoxesSignedInOverTwoBoxesHasNoBoxToChange() throws Exception {
        BoxRechargeHomeActivity recharge = Robolectric.buildActivity(BoxRechargeHomeActivity.class).setup().get();
        AppMarketSupport.waitUntil(() -> "FZS-BOX-7F21".equals(AppMarketSupport.text(recharge, R.id.boxNameTV)));
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.changeBoxLayout).getVisibility());

        // carol, who has no box, signs in: the list of bound boxes comes back empty
        AppMarketSupport.signedIn(AppMarketSupport.CAROL_USER);
        // signedIn saved the entity with false; saving the same entity again with true comes
        // before the wait below, which expects the already open screen to clear its box name.
        UserSession.getInstance().saveUserEntity(UserSession.getInstance().getUserEntity(), true);
        AppMarketSupport.waitUntil(() -> AppMarketSupport.text(recharge, R.id.boxNameTV).isEmpty());
        assertEquals(View.GONE, recharge.findViewById(R.id.changeBoxLayout).getVisibility());
    }

    @Test
    public void theFlowRechargeTurnedWithThePhoneShowsOnePage() throws Exception {
        // recreate destroys and rebuilds the activity as a phone turn does, so any page the new
        // screen adds and any it gets back from saved state would all be children of
        // flProductHomeMain.
        BoxRechargeHomeActivity recharge = Robolectric.buildActivity(BoxRechargeHomeActivity.class).setup().recreate().get();
        // Runs the work posted during the rebuild, so pages added after creation are counted too.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewGroup pages = recharge.findViewById(R.id.flProductHomeMain);
        int shown = 0;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        }
        assertEquals(1, shown);
    }
}
