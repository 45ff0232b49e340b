package com.daltavio.appMarket;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.daltavio.appMarket.ui.activity.MTGoodDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** A6: a Meituan shop page of the travel tab shows the shop the server returns for its category and uuid. */
@RunWith(RobolectricTestRunner.class)
public class TravelJobTest {

    @Before
    public void setUp() {
        AppMarketBSupport.signedIn();
    }

    private static MTGoodDetailActivity shop(String category) {
        Intent open = new Intent().putExtra("cat0Id", category).putExtra("shopUuid", "SHOP1");
        ActivityController<MTGoodDetailActivity> controller = Robolectric.buildActivity(MTGoodDetailActivity.class, open).create();
        // The shop's name and rating sit in the list's header row, which exists once the list is laid out
        // (on a device the first frame comes long before the server's answer).
        View root = controller.get().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return controller.start().postCreate(null).resume().visible().get();
    }

    @Test
    public void showsTheShopWithItsRatingAndAddress() throws Exception {
        MTGoodDetailActivity screen = shop("MT-FOOD");
        AppMarketBSupport.waitUntil(() -> AppMarketBSupport.text(screen, R.id.tvShopName).length() > 0);
        assertEquals("海景餐厅", AppMarketBSupport.text(screen, R.id.tvShopName));
        assertEquals("海景餐厅", AppMarketBSupport.text(screen, R.id.tvTopShopName));
        assertEquals("4.5", AppMarketBSupport.text(screen, R.id.tvShopStore));
        assertEquals(4.5f, ((RatingBar) screen.findViewById(R.id.RbShopStar)).getRating(), 0.01f);
        assertEquals("南山区海岸城 3 楼", AppMarketBSupport.text(screen, R.id.tvShopLocal));
    }
}
