/*
 * Robolectric tests for the task screens, run under a plain Application. They cover the user's
 * task list in a ViewPager and the tab chosen by intent, the sign-in dialog opened from the task
 * centre and kept across recreation, a RecommendTasksAdapter row bound directly, submitting a task
 * with a gallery picture, and two recreation checks on other task pages. Most tests start a
 * screen, wait on a view condition, then read texts by view id. listOfPage and signInDialogOf dig
 * the inner list and the dialog out of the view and fragment trees. The submit test signs in a
 * different user first, so the task it adds does not change the counts the list test reads.
 */
package com.daltavio.appMarket;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.Phone;
import com.daltavio.appMarket.ui.activity.MyTaskListActivity;
import com.daltavio.appMarket.ui.activity.SettleDetailActivity;
import com.daltavio.appMarket.ui.activity.SubmitTaskActivity;
import com.daltavio.appMarket.ui.activity.SubmitTaskResultActivity;
import com.daltavio.appMarket.ui.activity.TaskDetailActivity;
import com.daltavio.appMarket.ui.activity.TasksCenterActivity;
import com.daltavio.appMarket.ui.activity.TasksCenterActivityOld;
import com.daltavio.appMarket.ui.adapter.RecommendTasksAdapter;
import com.daltavio.appMarket.ui.fragment.RecommendTasksFragment;
import com.daltavio.appMarket.ui.fragment.TMTasksFragment;
import com.daltavio.appMarket.ui.widget.SignInTaskDialog;
import com.daltavio.base.entity.mine.GetTasksResult;
import com.daltavio.base.utils.Interface.OnTasksItemClickListener;
import com.daltavio.base.utils.JsonUtils;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user's tasks with their state and reward, each opening its review details; the page after a task is
 * submitted; signing in marks the sign-in task signed for the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskJobsTest {

    @Before
    public void setUp() {
        AppMarketSupport.signedIn();
    }

    /**
     * Indexes the pager's attached children, not its adapter positions, so only pages whose views
     * already exist are found. Returns null while the page is missing.
     */
    private static SwipeRecyclerView listOfPage(ViewPager pager, int page) {
        View pageView = ((ViewGroup) pager).getChildAt(page);
        return pageView == null ? null : pageView.findViewById(R.id.task_recycler_view);
    }

    @Test
    public void myTasksAreListedWithTheirState() throws Exception {
        MyTaskListActivity tasks = Robolectric.buildActivity(MyTaskListActivity.class).setup().get();
        ViewPager pager = tasks.findViewById(R.id.viewPager);
        // All four parts are checked because the pager's page, the list inside it and the list's
        // adapter each appear at different times. getOriginAdapter is the list's own adapter,
        // without the footer SwipeRecyclerView adds.
        AppMarketSupport.waitUntil(() -> pager.getChildCount() > 0 && listOfPage(pager, 0) != null
                && listOfPage(pager, 0).getOriginAdapter() != null && listOfPage(pager, 0).getOriginAdapter().getItemCount() > 0);

        SwipeRecyclerView all = listOfPage(pager, 0);
        // The origin adapter's count leaves the footer out: two tasks here, and the single footer
        // is checked on its own line.
        assertEquals(2, all.getOriginAdapter().getItemCount());
        assertEquals(1, all.getFooterCount());
        // measure(0, 0) passes UNSPECIFIED specs, and layout then gives the list a 1080×1920 box.
        // This makes the list create its row views, so getChildAt(0) returns the first task row.
        all.measure(0, 0);
        all.layout(0, 0, 1080, 1920);
        assertEquals("下载并注册应用", AppMarketSupport.text(all.getChildAt(0), R.id.tvMyTaskName));
        assertEquals("待结算", AppMarketSupport.text(all.getChildAt(0), R.id.tvMyTaskStatus));
        assertEquals("+100", AppMarketSupport.text(all.getChildAt(0), R.id.tvMyTaskReward));

        // a row opens its review details
        all.getChildAt(1).performClick();
        // The second row's click only records a started SettleDetailActivity intent, so the test
        // takes that intent and launches the screen by hand. trim() makes the reward check ignore
        // surrounding spaces.
        SettleDetailActivity detail = Robolectric.buildActivity(SettleDetailActivity.class, AppMarketSupport.nextStarted(tasks)).setup().get();
        assertEquals("关注公众号", AppMarketSupport.text(detail, R.id.tvTaskName));
        assertEquals("已结算", AppMarketSupport.text(detail, R.id.tvTaskStatus));
        assertEquals("50金币", AppMarketSupport.text(detail, R.id.tvTaskReward).trim());
    }

    @Test
    public void myTasksOpenOnTheTabAskedFor() {
        // STATUS_CODE carries the tab index as a string. With "2", both the pager and the tabs are
        // expected on index 2 right after setup, with no wait.
        Intent open = new Intent().putExtra(MyTaskListActivity.STATUS_CODE, "2");
        MyTaskListActivity tasks = Robolectric.buildActivity(MyTaskListActivity.class, open).setup().get();
        ViewPager pager = tasks.findViewById(R.id.viewPager);
        TabLayout tabs = tasks.findViewById(R.id.tabLayout);

        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, tabs.getSelectedTabPosition());
    }

    @Test
    public void signingInMarksTheTaskSigned() throws Exception {
        TasksCenterActivity center = Robolectric.buildActivity(TasksCenterActivity.class).setup().get();
        // The first recommended task is expected to be the sign-in task, and its event button
        // opens the dialog.
        AppMarketSupport.waitUntil(() -> center.findViewById(R.id.rvRecommendTasks) != null
                && ((RecyclerView) center.findViewById(R.id.rvRecommendTasks)).getChildCount() > 0);
        RecyclerView tasks = center.findViewById(R.id.rvRecommendTasks);
        assertEquals("签到", AppMarketSupport.text(tasks.getChildAt(0), R.id.tvEvent));
        tasks.getChildAt(0).findViewById(R.id.tvEvent).performClick();
        // The dialog is added through RecommendTasksFragment's child fragment manager under the
        // tag "signIn", so it is looked up there and not in the activity's manager.
        Fragment page = center.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecommendTasksFragment).findFirst().get();
        // Two waits are needed: the dialog fragment is added after the click, and its view is
        // created after it has been added.
        AppMarketSupport.waitUntil(() -> page.getChildFragmentManager().findFragmentByTag("signIn") != null);
        SignInTaskDialog signIn = (SignInTaskDialog) page.getChildFragmentManager().findFragmentByTag("signIn");
        AppMarketSupport.waitUntil(() -> signIn.getView() != null);
        assertEquals("签到", AppMarketSupport.text(signIn.getView(), R.id.btnSignIn));

        signIn.getView().findViewById(R.id.btnSignIn).performClick();
        // The button text changes only after the sign-in completes, so it is polled before the
        // final assertion.
        AppMarketSupport.waitUntil(() -> "已签到".equals(AppMarketSupport.text(signIn.getView(), R.id.btnSignIn)));
        assertEquals("已签到", AppMarketSupport.text(signIn.getView(), R.id.btnSignIn));
    }

    /**
     * Performs the same lookup as signingInMarksTheTaskSigned, but from any activity instance, so
     * it can be called again on the new activity that recreate() returns.
     */
    private static SignInTaskDialog signInDialogOf(FragmentActivity centre) {
        Fragment page = centre.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecommendTasksFragment).findFirst().get();
        return (SignInTaskDialog) page.getChildFragmentManager().findFragmentByTag("signIn");
    }

    @Test
    public void aSignInDialogTurnedWithThePhoneStillShowsItsTask() throws Exception {
        // The controller is kept rather than just the activity, because recreate() runs on it and
        // get() afterwards returns the new instance.
        org.robolectric.android.controller.ActivityController<TasksCenterActivity> controller = Robolectric.buildActivity(TasksCenterActivity.class).setup();
        AppMarketSupport.waitUntil(() -> controller.get().findViewById(R.id.rvRecommendTasks) != null
                && ((RecyclerView) controller.get().findViewById(R.id.rvRecommendTasks)).getChildCount() > 0);
        ((RecyclerView) controller.get().findViewById(R.id.rvRecommendTasks)).getChildAt(0).findViewById(R.id.tvEvent).performClick();
        AppMarketSupport.waitUntil(() -> signInDialogOf(controller.get()) != null && signInDialogOf(controller.get()).getView() != null);

        // The dialog comes back inside the recreated activity's fragments. Its title and its
        // unsigned button show that its task survived the recreation.
        View turned = signInDialogOf(controller.recreate().get()).getView();
        assertEquals("连续签到领金币", AppMarketSupport.text(turned, R.id.tvTitle));
        assertEquals("签到", AppMarketSupport.text(turned, R.id.btnSignIn));

        // signed meanwhile (as the task list answers after a sign-in), then turned again
        signInDialogOf(controller.get()).setTask(JsonUtils.fromJson("{\"taskNo\":\"T1\",\"taskResult\":\"1\",\"customsList\":{\"taskTitle\":\"连续签到领金币\"}}",
                GetTasksResult.DatasBean.TaskListBean.class));
        // The task set just before this has taskResult "1", and after a second recreation the
        // button is expected to show the signed label. This shows that the task set last, not the
        // one from the first opening, is restored.
        View turnedAgain = signInDialogOf(controller.recreate().get()).getView();
        assertEquals("已签到", AppMarketSupport.text(turnedAgain, R.id.btnSignIn));
    }

    /** A task that comes without a voucher list opens its action when tapped (the tap threw before). */
    @Test
    public void aTaskWithoutVouchersOpensItsAction() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-slot array lets the anonymous listener record which callback fired, because a
        // captured local variable would have to be effectively final.
        String[] tapped = new String[1];
        RecommendTasksAdapter adapter = new RecommendTasksAdapter(host, host.getSupportFragmentManager(), new OnTasksItemClickListener() {
            @Override public void onRewardClick(String voucherNo, String type) { tapped[0] = "reward"; }
            @Override public void onTaskClick(GetTasksResult.DatasBean.TaskListBean.ActionListBean action, String type,
                                              String nativeParam, int position) { tapped[0] = type; }
        });
        // The task has an actionList and customsList.taskType "url" but no voucher list. Its click
        // is expected to reach onTaskClick with the type "task_url_type".
        adapter.setData(Collections.singletonList(JsonUtils.fromJson("{\"taskName\":\"浏览商品\",\"taskResult\":\"0\",\"totalBalance\":\"5\","
                + "\"actionList\":[{\"actionNo\":\"A2\"}],\"customsList\":{\"taskType\":\"url\"}}", GetTasksResult.DatasBean.TaskListBean.class)));
        // createViewHolder and bindViewHolder are public RecyclerView.Adapter calls, so the row is
        // built and bound without a RecyclerView. The FrameLayout only serves as the parent for
        // inflation.
        RecommendTasksAdapter.RecommendTasksHolder row = adapter.createViewHolder(new FrameLayout(host), 0);
        adapter.bindViewHolder(row, 0);
        // With taskResult "0", the row's event button shows the not-yet-done label.
        assertEquals("去完成", AppMarketSupport.text(row.itemView, R.id.tvEvent));

        row.itemView.performClick();
        assertEquals("task_url_type", tapped[0]);
    }

    @Test
    public void aTaskIsSubmittedWithAScreenshotFromTheGallery() throws Exception {
        // carol submits: the task is added to carol's tasks, not to demo's that the list test reads
        AppMarketSupport.signedIn(AppMarketSupport.CAROL_USER);
        Phone.start();
        // The media-image permission is granted up front, so the picker can list the phone's
        // photos without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // auditCycle "24" is the value the result screen shows at the end, as "24小时".
        GetTasksResult.DatasBean.TaskListBean task = JsonUtils.fromJson("{\"taskName\":\"下载并注册应用\",\"auditCycle\":\"24\","
                + "\"actionList\":[{\"actionNo\":\"A6\"}]}", GetTasksResult.DatasBean.TaskListBean.class);
        SubmitTaskActivity submit = Robolectric.buildActivity(SubmitTaskActivity.class,
                new Intent().putExtra(TaskDetailActivity.TASK_KEY, task)).setup().get();
        // the user reads the screen a second before tapping (the picker takes a tap in the first 600 ms as a double tap)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        submit.findViewById(R.id.tvChoosePicture).performClick();
        // The picker's intent is taken from the started-activity queue and launched by hand. Its
        // result is delivered back to the submit screen with receiveResult further down.
        Intent asked = AppMarketSupport.nextStarted(submit);

        // the picker lists the phone's two photos after its camera tile; the user checks one and completes
        PictureSelectorSupporterActivity picker = Robolectric.buildActivity(PictureSelectorSupporterActivity.class, asked).setup().get();
        RecyclerView grid = picker.findViewById(R.id.recycler);
        // Three items means the camera tile plus two photos, so index 1 is the first photo.
        AppMarketSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        // Same measure and layout as in the task list test, so grid.getChildAt returns real tiles.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Each one-second idle keeps consecutive taps apart, as before the first tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        grid.getChildAt(1).findViewById(R.id.btnCheck).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        picker.findViewById(R.id.ps_complete_select).performClick();
        // Completing the selection finishes the picker. Its result code and intent are then read
        // from its shadow and passed to the submit screen as the answer to the intent it started.
        AppMarketSupport.waitUntil(picker::isFinishing);
        shadowOf(submit).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("已选择1张", AppMarketSupport.text(submit, R.id.tvPictureCount));

        submit.findViewById(R.id.tvSubmit).performClick();
        // The result screen is started only after the submission completes, hence the wait before
        // taking the intent.
        AppMarketSupport.waitUntil(() -> shadowOf(submit).peekNextStartedActivity() != null);
        SubmitTaskResultActivity result = Robolectric.buildActivity(SubmitTaskResultActivity.class, AppMarketSupport.nextStarted(submit)).setup().get();
        // The result screen shows the task's auditCycle with an hours suffix, so "24" is shown as
        // "24小时".
        assertEquals("24小时", AppMarketSupport.text(result, R.id.tvTime));
    }

    @Test
    public void theTaskCentreTurnedWithThePhoneShowsOnePage() throws Exception {
        org.robolectric.android.controller.ActivityController<TasksCenterActivityOld> controller = Robolectric.buildActivity(TasksCenterActivityOld.class).setup();
        AppMarketSupport.waitUntil(() -> ((TabLayout) controller.get().findViewById(R.id.tabLayout)).getTabCount() > 0);
        // Page fragments in frameLayoutCategory are restored by the fragment manager on recreate.
        // Counting the container's visible children checks that exactly one page shows.
        TasksCenterActivityOld centre = controller.recreate().get();
        AppMarketSupport.waitUntil(() -> ((TabLayout) centre.findViewById(R.id.tabLayout)).getTabCount() > 0);
        ViewGroup pages = centre.findViewById(R.id.frameLayoutCategory);
        int shown = 0;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        }
        assertEquals(1, shown);
    }

    @Test
    public void aDownloadTaskPageTurnedWithThePhoneStillShowsItsDescription() throws Exception {
        com.liulishuo.filedownloader.FileDownloader.setup(RuntimeEnvironment.getApplication()); // as the app's start does
        org.robolectric.android.controller.ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // newInstance receives the values the page is rebuilt from, and commitNow adds the
        // fragment synchronously so it exists before recreate().
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, TMTasksFragment.Companion.newInstance(103, "下载应用得金币", "2001")).commitNow();

        FragmentActivity turned = host.recreate().get();
        // After recreation, the description must still equal newInstance's second argument.
        assertEquals("下载应用得金币", AppMarketSupport.text(turned, R.id.tvDescribe));
    }
}
