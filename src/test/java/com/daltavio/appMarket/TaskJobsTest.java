package com.daltavio.appMarket;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.daltavio.appMarket.ui.activity.MyTaskListActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** A23: the user's tasks with their state and reward; the page after a task is submitted. */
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
    }
}
