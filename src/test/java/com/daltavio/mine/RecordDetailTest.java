/*
 * Signs in as demo, opens the record detail for user 80001, and checks the list's row count and
 * its totals row.
 */
package com.daltavio.mine;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.mine.ui.activity.RecordDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** A promoted user's record detail lists that user's days once each, then their totals. */
@RunWith(RobolectricTestRunner.class)
public class RecordDetailTest {

    @Test
    public void listsTheUsersDaysAndTheirTotals() throws Exception {
        MineTestSupport.loginDemo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class);
        intent.putExtra("createTime", "2024-04-01");
        intent.putExtra("count", "13800138000");
        intent.putExtra("user_id", "80001");
        intent.putExtra("weixin", "demo_wx");
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class, intent).setup().get();
        RecyclerView list = detail.findViewById(R.id.app_list);
        MineTestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 2);
        Thread.sleep(500); // a second answer, were one asked for, would be in by then
        // With a condition already true, waitUntil skips its loop and only idles the main looper,
        // delivering whatever answer came in during the sleep.
        MineTestSupport.waitUntil(() -> true);

        // header, the user's three days, the totals row
        assertEquals(5, list.getAdapter().getItemCount());
        // The list is measured and laid out at 1080 by 4000, so all five rows get views and
        // findViewByPosition(4) returns the totals row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Position 4 is the last row, after the header at 0 and the three days at 1 to 3.
        View totals = list.getLayoutManager().findViewByPosition(4);
        assertEquals("合计", MineTestSupport.text(totals, R.id.detail_item_time));
        assertEquals("9", MineTestSupport.text(totals, R.id.detail_item_avail));
        assertEquals("15", MineTestSupport.text(totals, R.id.detail_item_first));
    }
}
