package com.daltavio.appMarket;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.appMarket.ui.activity.MyTaskListActivity;
import com.daltavio.appMarket.ui.activity.SettleDetailActivity;
import com.daltavio.appMarket.ui.activity.TasksCenterActivity;
import com.daltavio.appMarket.ui.fragment.RecommendTasksFragment;
import com.daltavio.appMarket.ui.widget.SignInTaskDialog;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * A23: the user's tasks with their state and reward, each opening its review details; the page after a task is
 * submitted; signing in marks the sign-in task signed for the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskJobsTest {

    @Before
    public void setUp() {
        AppMarketBSupport.signedIn();
    }

    private static SwipeRecyclerView listOfPage(ViewPager pager, int page) {
        View pageView = ((ViewGroup) pager).getChildAt(page);
        return pageView == null ? null : pageView.findViewById(R.id.task_recycler_view);
    }

    @Test
    public void myTasksAreListedWithTheirState() throws Exception {
        MyTaskListActivity tasks = Robolectric.buildActivity(MyTaskListActivity.class).setup().get();
        ViewPager pager = tasks.findViewById(R.id.viewPager);
        AppMarketBSupport.waitUntil(() -> pager.getChildCount() > 0 && listOfPage(pager, 0) != null
                && listOfPage(pager, 0).getOriginAdapter() != null && listOfPage(pager, 0).getOriginAdapter().getItemCount() > 0);

        SwipeRecyclerView all = listOfPage(pager, 0);
        assertEquals(2, all.getOriginAdapter().getItemCount());
        assertEquals(1, all.getFooterCount());
        all.measure(0, 0);
        all.layout(0, 0, 1080, 1920);
        assertEquals("下载并注册应用", AppMarketBSupport.text(all.getChildAt(0), R.id.tvMyTaskName));
        assertEquals("待结算", AppMarketBSupport.text(all.getChildAt(0), R.id.tvMyTaskStatus));
        assertEquals("+100", AppMarketBSupport.text(all.getChildAt(0), R.id.tvMyTaskReward));

        // a row opens its review details
        all.getChildAt(1).performClick();
        SettleDetailActivity detail = Robolectric.buildActivity(SettleDetailActivity.class, AppMarketBSupport.nextStarted(tasks)).setup().get();
        assertEquals("关注公众号", AppMarketBSupport.text(detail, R.id.tvTaskName));
        assertEquals("已结算", AppMarketBSupport.text(detail, R.id.tvTaskStatus));
        assertEquals("50金币", AppMarketBSupport.text(detail, R.id.tvTaskReward).trim());
    }

    @Test
    public void signingInMarksTheTaskSigned() throws Exception {
        TasksCenterActivity center = Robolectric.buildActivity(TasksCenterActivity.class).setup().get();
        AppMarketBSupport.waitUntil(() -> center.findViewById(R.id.rvRecommendTasks) != null
                && ((RecyclerView) center.findViewById(R.id.rvRecommendTasks)).getChildCount() > 0);
        RecyclerView tasks = center.findViewById(R.id.rvRecommendTasks);
        assertEquals("签到", AppMarketBSupport.text(tasks.getChildAt(0), R.id.tvEvent));
        tasks.getChildAt(0).findViewById(R.id.tvEvent).performClick();
        Fragment page = center.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecommendTasksFragment).findFirst().get();
        AppMarketBSupport.waitUntil(() -> page.getChildFragmentManager().findFragmentByTag("signIn") != null);
        SignInTaskDialog signIn = (SignInTaskDialog) page.getChildFragmentManager().findFragmentByTag("signIn");
        AppMarketBSupport.waitUntil(() -> signIn.getView() != null);
        assertEquals("签到", AppMarketBSupport.text(signIn.getView(), R.id.btnSignIn));

        signIn.getView().findViewById(R.id.btnSignIn).performClick();
        AppMarketBSupport.waitUntil(() -> "已签到".equals(AppMarketBSupport.text(signIn.getView(), R.id.btnSignIn)));
        assertEquals("已签到", AppMarketBSupport.text(signIn.getView(), R.id.btnSignIn));
    }
}
