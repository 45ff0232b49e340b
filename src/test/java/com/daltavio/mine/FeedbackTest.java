/*
 * Robolectric tests of the help and feedback screens. The feedback test types a message and a
 * phone number, checks the character counter, submits and waits for the server's toast. The help
 * test clears the cached navigation entries, waits for the server's list, reads each row's title,
 * and checks that the second entry starts the feedback screen.
 */
package com.daltavio.mine;

import com.daltavio.StandIn;
import com.daltavio.base.cache.CacheManager;
import com.daltavio.mine.ui.activity.FeedBackActivity;
import com.daltavio.mine.ui.activity.QuestionsActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.mine.ui.activity.ActivityHelpAndFeedback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Help and feedback lists the entries of its navigation, which open their screens; feedback counts the typed characters and is sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackIsCountedAndSent() throws Exception {
        MineTestSupport.loginDemo();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        assertEquals("意见反馈", MineTestSupport.text(feedback, R.id.toolbar_title_tv));

        MineTestSupport.type(feedback, R.id.menu_feedback_content, "希望增加夜间模式");
        // The typed message has 8 characters, so the counter shows 8 out of the 200 limit.
        assertEquals("8/200", MineTestSupport.text(feedback, R.id.text_limit));
        MineTestSupport.type(feedback, R.id.menu_feedback_phone, "13800138000");
        // Clearing earlier toasts makes the wait below end only on the toast this submit produces.
        ShadowToast.reset();
        MineTestSupport.click(feedback, R.id.feed_back_btn);
        MineTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals("反馈已成功送达", MineTestSupport.toast());
    }

    @Test
    public void helpListsItsNavigationEntries() throws Exception {
        MineTestSupport.loginDemo();
        // the Mine tab caches its own entries under the same key: one shown earlier in the run must not stand in for the server's answer
        CacheManager.getInstance(RuntimeEnvironment.getApplication()).remove("MINE_NAV_KEY");
        ActivityHelpAndFeedback help = Robolectric.buildActivity(ActivityHelpAndFeedback.class).setup().get();
        RecyclerView list = help.findViewById(R.id.recyclerView);
        // The entries come from the server after setup, so the test waits until the adapter holds
        // any.
        MineTestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 0);

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            final int position = i;
            // Each position is scrolled to and its view holder waited for, because rows are bound
            // only near the viewport and reading attached children could miss an entry.
            list.scrollToPosition(position);
            MineTestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
            titles.add(MineTestSupport.text(list.findViewHolderForAdapterPosition(position).itemView, R.id.tv_title));
        }
        assertEquals(Arrays.asList("常见问题", "意见反馈", "在线客服"), titles);

        // The second entry, 意见反馈, must start FeedBackActivity when its row is clicked.
        list.scrollToPosition(1);
        MineTestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(FeedBackActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }
}
