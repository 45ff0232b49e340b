/*
 * Robolectric tests of the Mine tab, which host MineFragment in a plain FragmentActivity and read
 * its RecyclerView once the server's answers have been bound. header measures and lays out the
 * list so rows are attached, then returns the top row; welfarePictures finds the welfare section
 * among the attached rows and counts its pictures. One test waits for the header's order, balance
 * and card figures; the other checks that the welfare pictures are counted once each.
 */
package com.daltavio.mine;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.base.global.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab's header shows the signed-in user and the figures the server gives for that account. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * The list is measured and laid out at a fixed 1080 by 4000 size so its rows are attached as
     * children; the top row, read as the header, is returned, or null while none is attached.
     */
    private View header(FragmentActivity host) {
        RecyclerView list = host.findViewById(R.id.rvMain);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildCount() > 0 ? list.getChildAt(0) : null;
    }

    private FragmentActivity showMineTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist when the host is returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        return host;
    }

    /** The pictures the welfare section (好康福利) lists, or -1 while the list shows no such section. */
    private int welfarePictures(FragmentActivity host) {
        // header is called only for its layout, so rows are attached before they are searched.
        header(host);
        RecyclerView list = host.findViewById(R.id.rvMain);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.welfare_title);
            if (title != null && "好康福利".equals(title.getText().toString())) {
                RecyclerView row = list.getChildAt(i).findViewById(R.id.recyclerView);
                // A section whose picture list has no adapter counts as 0, keeping -1 for a list
                // with no welfare section at all.
                return row.getAdapter() == null ? 0 : row.getAdapter().getItemCount();
            }
        }
        return -1;
    }

    /** Each welfare scheme of the section adds its welfares: two schemes' five and the club tile, each once. */
    @Test
    public void welfareSectionListsEverySchemesWelfaresOnce() throws Exception {
        MineTestSupport.loginDemo();
        FragmentActivity host = showMineTab();
        // Reaching six alone would not catch later answers adding duplicates, so the loop below
        // keeps draining the main looper for about two seconds before the exact count is checked.
        MineTestSupport.waitUntil(() -> welfarePictures(host) >= 6);
        for (int i = 0; i < 40; i++) { // the fetches of every pass have answered
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(6, welfarePictures(host));
    }

    @Test
    public void headerShowsTheAccountsFigures() throws Exception {
        MineTestSupport.loginDemo();
        FragmentActivity host = showMineTab();
        // The wait covers the three server-given figures, so the header has been bound with them
        // before any assertion reads it.
        MineTestSupport.waitUntil(() -> {
            View h = header(host);
            return h != null && "1".equals(MineTestSupport.text(h, R.id.tvMineOrderToPay))
                    && "86.30".equals(MineTestSupport.text(h, R.id.tvMineWithdrawMoney))
                    && "2".equals(MineTestSupport.text(h, R.id.tvMineCardPackage));
        });
        // The list is laid out again and the top row taken afresh, not reused from the wait's
        // lambda.
        View h = header(host);

        assertEquals("演示用户", MineTestSupport.text(h, R.id.tvMineName));
        assertEquals("13800138000", MineTestSupport.text(h, R.id.tvMineAccount));
        assertEquals("86.30", MineTestSupport.text(h, R.id.tvMineWithdrawMoney));
        assertEquals("2", MineTestSupport.text(h, R.id.tvMineCardPackage));
        assertEquals("1", MineTestSupport.text(h, R.id.tvMineOrderToPay));
        assertEquals("1", MineTestSupport.text(h, R.id.tvMineOrderToShip));
        assertEquals("1", MineTestSupport.text(h, R.id.tvMineOrderShipping));
    }
}
