/*
 * Opens LifeNewsListActivity and waits until the rvNews adapter holds at least four items. It then
 * lays the list out and reads the first two titles in their sent order. The titles helper takes
 * each row's text from whichever of the small or large content views the row has.
 */
package com.daltavio.appMarket;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.appMarket.ui.activity.LifeNewsListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The life news list (route lifeNewsList) shows the news the server keeps, newest first as sent. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobTest {

    @Before
    public void setUp() {
        AppMarketSupport.signedIn();
    }

    /**
     * An exact height of 6000 pixels lets every bound row fit, so getChildCount covers them all. A
     * row with neither view is skipped, so list indexes count only rows that have a title. The
     * small view is preferred when a row has both.
     */
    private static List<String> titles(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView small = row.findViewById(R.id.tvContent);
            TextView large = row.findViewById(R.id.tvLargeContent);
            if (small != null) titles.add(small.getText().toString());
            else if (large != null) titles.add(large.getText().toString());
        }
        return titles;
    }

    @Test
    public void theNewsListShowsTheTitlesFromTheServer() throws Exception {
        LifeNewsListActivity screen = Robolectric.buildActivity(LifeNewsListActivity.class).setup().get();
        assertEquals("生活资讯", AppMarketSupport.text(screen, R.id.toolbar_title_tv));
        AppMarketSupport.waitUntil(() -> {
            RecyclerView list = screen.findViewById(R.id.rvNews);
            // The list and its adapter can be null before the answer arrives, so both are checked
            // before getItemCount. A count of four is the point at which the load is taken as
            // done.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= 4;
        });
        List<String> titles = titles(screen.findViewById(R.id.rvNews));
        assertEquals("话费充值新规：到账更快", titles.get(0));
        assertEquals("五一出行指南", titles.get(1));
    }
}
