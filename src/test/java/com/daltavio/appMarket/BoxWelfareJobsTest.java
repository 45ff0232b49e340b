/*
 * Opens the welfare receive record screen signed in, with a scheme number and a record type as
 * extras. Once the list holds more than one item, it checks the name and the amount shown on the
 * first record row.
 */
package com.daltavio.appMarket;

import android.app.Application;
import android.content.Intent;

import com.daltavio.appMarket.ui.activity.Box.WelfareReceiveRecordActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The box welfare the user received, from the records the server keeps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoxWelfareJobsTest {

    @Before
    public void setUp() {
        AppMarketSupport.signedIn();
    }

    @Test
    public void receiveRecordListsTheWelfareReceived() throws Exception {
        Intent open = new Intent().putExtra("schemeNo", "BF1001").putExtra("recordType", "HZLL");
        WelfareReceiveRecordActivity records = Robolectric.buildActivity(WelfareReceiveRecordActivity.class, open).setup().get();
        SwipeRecyclerView list = records.findViewById(R.id.mRecyclerView);
        // The adapter can still be null right after setup, so the condition tests it before
        // counting rather than dereferencing a null adapter.
        AppMarketSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);

        // Laying the list out binds its rows, so child 0 exists and carries the first record's
        // name and amount.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("盒子流量1G", AppMarketSupport.text(list.getChildAt(0), R.id.tvRecordName));
        assertEquals("1024MB", AppMarketSupport.text(list.getChildAt(0), R.id.tvRecordAmount));
    }
}
