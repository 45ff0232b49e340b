/*
 * Checks, under Robolectric with a signed-in session, that the all-welfare screen shows its
 * toolbar title and, once its list has loaded, one row per navigation entry in the expected order.
 */
package com.daltavio.appMarket;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.appMarket.ui.activity.AllWelfareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** All member welfare, as the server's welfare navigation lists it. */
@RunWith(RobolectricTestRunner.class)
public class WelfareJobTest {

    @Before
    public void setUp() {
        AppMarketSupport.signedIn();
    }

    @Test
    public void listsEveryWelfareOfTheNavigation() throws Exception {
        AllWelfareActivity screen = Robolectric.buildActivity(AllWelfareActivity.class).setup().get();
        assertEquals("全部福利", AppMarketSupport.text(screen, R.id.toolbar_title_tv));
        RecyclerView list = screen.findViewById(R.id.all_welfare_list);
        // The rows arrive from an asynchronous load, so the test pumps the main looper until the
        // adapter holds at least one item before reading the row texts.
        AppMarketSupport.waitUntil(() -> AppMarketSupport.count(list) > 0);
        assertEquals(Arrays.asList("视频会员月卡五折", "音乐会员季卡立减", "充值中心", "话费专区"), AppMarketSupport.rowTexts(list, R.id.tv_navName));
    }
}
