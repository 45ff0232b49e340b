package com.daltavio.mine;

import com.daltavio.StandIn;
import com.daltavio.mine.ui.activity.FeedBackActivity;
import com.daltavio.mine.ui.activity.QuestionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** M18: feedback counts the typed characters and is sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackIsCountedAndSent() throws Exception {
        MineTestSupport.loginDemo();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        assertEquals("意见反馈", MineTestSupport.text(feedback, R.id.toolbar_title_tv));

        MineTestSupport.type(feedback, R.id.menu_feedback_content, "希望增加夜间模式");
        assertEquals("8/200", MineTestSupport.text(feedback, R.id.text_limit));
        MineTestSupport.type(feedback, R.id.menu_feedback_phone, "13800138000");
        ShadowToast.reset();
        MineTestSupport.click(feedback, R.id.feed_back_btn);
        MineTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals("反馈已成功送达", MineTestSupport.toast());
    }
}
