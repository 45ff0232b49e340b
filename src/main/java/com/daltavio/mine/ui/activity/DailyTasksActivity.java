/*
 * Shows a task center: it fetches a task result through the presenter, turns each returned scheme
 * into RecyclerView sub-adapters, and reacts to taps on sign-in and task items. Every presenter
 * answer arrives in onDataLoaded or onLoadError with a type constant that selects one of three
 * paths: rebuild the list, handle an opened reward, or handle a sign-in or task report. A task
 * action can report at once, open a page, share, open the app market or load a web page. After a
 * share or a return from the market, the remembered action (shareAction or pendingAction) is
 * reported. A successful report or reward refetches the list, and one lazily built dialog shows
 * sign-in and reward results.
 */
package com.daltavio.mine.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chenenyu.router.Router;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.mine.GetTasksResult;
import com.daltavio.base.entity.mine.OpenRewardResult;
import com.daltavio.base.entity.mine.SendTasksResult;
import com.daltavio.base.global.TrackingConstants;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.js.info.ShareH5Info;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.adapter.BaseNavAdapter;
import com.daltavio.base.ui.adapter.NormalTitleItemAdapter;
import com.daltavio.base.ui.adapter.SignInItemAdapter;
import com.daltavio.base.ui.adapter.TasksItemAdapter;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.Interface.OnSignInClickListener;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.ShareHelper;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.ToastHelper;
import com.daltavio.mine.R;
import com.daltavio.mine.dailytasks.DailyTasksPresenter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 日常任务
 */
public class DailyTasksActivity extends BaseActivity<IHttpCallBack, DailyTasksPresenter> implements IHttpCallBack, OnSignInClickListener {
    @BindView(4991)
    TextView toolbar_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(4284)
    View vProgressAndEmpty;
    @BindView(4339)
    View vProgress;
    @BindView(3930)
    View vError;
    @BindView(4153)
    ImageView iv_progress_warning;
    @BindView(5329)
    TextView tv_empty;
    @BindView(5334)
    TextView tv_extra_tips;
    @BindView(5299)
    TextView tv_check_network;
    @BindView(3631)
    Button btnRetry;

    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * Sub-adapters currently handed to delegateAdapter; refreshAdapters refills it from items in
     * display order.
     */
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Sub-adapters built from the latest successful task result, in display order; cleared at the
     * start of each rebuild.
     */
    private List<BaseNavAdapter> items = new ArrayList<>();

    /**
     * The most recently built sign-in and task adapters. tasksAdapter is overwritten for each
     * scheme that has tasks, so it holds the last one built; onResume redraws these, and a
     * successful sign-in marks signInAdapter.
     */
    private SignInItemAdapter signInAdapter;
    private TasksItemAdapter tasksAdapter;

    /**
     * Created on the first showRewardDialog call and reused afterwards, together with the three
     * views below.
     */
    private Dialog rewardDialog;
    private TextView rewardView;
    private TextView descriptView;
    private Button moreRewardButton;

    /**
     * Set when a share task is chosen; shareListener reports it once after a successful share and
     * then clears it.
     */
    private GetTasksResult.DatasBean.TaskListBean.ActionListBean shareAction;
    /**
     * Set when the market is opened for a task; onActivityResult reports it when the market
     * activity returns.
     */
    private GetTasksResult.DatasBean.TaskListBean.ActionListBean pendingAction;
    private static final int REQUEST_CODE_MARKET = 1111;

    // 是否是第一次Resume
    private boolean firstResume = true;
    /**
     * True only while the primary scheme of the result being processed has tasks, which means a
     * sign-in adapter sits at index 0 of items; the secondary scheme is inserted after it.
     */
    private boolean hasSignedIn = false;
    /**
     * Image URL of the primary scheme, used by the reward dialog's share button.
     */
    private String logoUrl;

    @Override
    protected void initListeners() {

    }

    /**
     * Replaces the whole displayed list with items and hides the progress/empty overlay, so a
     * rebuilt result never mixes with the previous one.
     */
    private void refreshAdapters() {
        adapters.clear();
        hideProgressAndEmpty();
        for (BaseNavAdapter adapter : items) {
            adapters.add(adapter);
        }
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * 分享APP
     */
    private void shareApp() {
        // Shares a fixed web page. The result comes back to shareListener, which also reports
        // shareAction if a share task started this share.
        ShareH5Info shareInfo = new ShareH5Info();
        shareInfo.setShareType("shareWeb");
        shareInfo.setShareTitle("推荐一个超多优惠的APP");
        shareInfo.setShareText("话费9折，影视会员6折，流量打骨折…福利连连，惊喜不断！");
        shareInfo.setShareLongUrl("http://m.mobileshop.example");
        ShareHelper.getInstance().share(this, shareInfo, shareListener);
    }

    /**
     * onResult reports shareAction as a task (type 2) only when a share task was chosen.
     * shareAction is cleared once reported, so a later successful share, including the image
     * share from the reward dialog, does not report it again.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (shareAction != null) {
                mPresenter.sendTask(shareAction, DailyTasksPresenter.TYPE_SEND_TASKS);
                shareAction = null;
            }
            ToastHelper.getInstance().showShortToast("分享成功!");
        }

        /**
         * @descrption 分享失败的回调
         *
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Picks the failure message by whether the target platform's client is installed on
            // the device.
            if (UMShareAPI.get(DailyTasksActivity.this).isInstall(DailyTasksActivity.this, platform)) {
                ToastHelper.getInstance().showShortToast("分享失败!");
            } else {
                ToastHelper.getInstance().showShortToast("分享失败:您没有安装该客户端");
            }
        }

        /**
         * @descrption 分享取消的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastHelper.getInstance().showShortToast("取消分享");
        }
    };

    @Override
    protected void initViews() {
        // The RecyclerView uses a virtual layout manager with one DelegateAdapter; the adapter
        // list starts empty and is only filled by refreshAdapters.
        layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps at most 10 recycled views of view type 0 in the shared pool.
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
        adapters = new LinkedList<>();
        delegateAdapter.setAdapters(adapters);
    }

    /**
     * Null-checked because unbind sets the bound views to null.
     */
    public void hideProgressAndEmpty() {
        if (vProgressAndEmpty != null) {
            vProgressAndEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the market details page for packageName. If no app handles the market URI, the start
     * throws and a toast says no app market is installed. The result is recognised by
     * REQUEST_CODE_MARKET.
     */
    public void openMarket(String packageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(intent, REQUEST_CODE_MARKET);
        } catch (Exception e) {
            Toast.makeText(this, "您没有安装应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The binding class wires this to the bottom layout; it logs an analytics event and then opens
     * the page registered with the router as "WellFareActivity".
     */
    @OnClick({4254})
    public void gotoActivityHall() {
        MobclickAgent.onEvent(this, StatEventKeys.dailyTasksActivityHallClick);
        Router.build("WellFareActivity").go(this);
    }

    /**
     * Replaces the spinner with the error panel showing the data-exception icon and texts; unlike
     * showNetworkError it leaves the retry button's visibility unchanged.
     */
    public void showDataError() {
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon);
            tv_empty.setText(getString(R.string.app_data_exception));
            tv_extra_tips.setText(getString(R.string.app_data_exception_description));
        }
    }

    /**
     * Shows the spinner and starts the fetch; the answer arrives in onDataLoaded as TYPE_GET_TASKS
     * or in onLoadError.
     */
    @Override
    protected void loadData() {
        showProgress();
        mPresenter.fetchTasks();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so pendingAction is reported whatever result code the
        // market returns, including after the user backs out.
        if (requestCode == REQUEST_CODE_MARKET) {
            mPresenter.sendTask(pendingAction, DailyTasksPresenter.TYPE_SEND_TASKS);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.layout_daily_tasks);
        super.onCreate(savedInstanceState);
        toolbar_title.setText("任务中心");
    }

    /**
     * Refetches on every resume except the first, so task states are current after returning from
     * a task page, a share or the market; firstResume is cleared after the check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!firstResume) {
            mPresenter.fetchTasks();
        }
        firstResume = false;

        // Redraws the existing adapters only while a user is logged in.
        if (UserSession.getInstance().getUserEntity() != null) {
            if (signInAdapter != null) {
                signInAdapter.notifyDataSetChanged();
            }
            if (tasksAdapter != null) {
                tasksAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({3631})
    public void retryBtn() {
        loadData();
    }

    @OnClick({4982})
    public void toolbarBack() {
        finish();
    }

    /**
     * Opens an activity by its fully qualified class name taken from the task's action parameter.
     * tabIndex is put as an extra only when it is 0 or more; an unknown class name is logged and
     * nothing opens.
     */
    private void openActivityByName(String name, int tabIndex) {
        Class<?> clazz = null;
        try {
            clazz = Class.forName(name);
            Intent intent = new Intent(this, clazz);
            if (tabIndex >= 0) {
                intent.putExtra("tabIndex", tabIndex);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    @Override
    protected DailyTasksPresenter createPresenter() {
        // The presenter is given this activity as its IHttpCallBack, so its answers come back to
        // onDataLoaded and onLoadError.
        return new DailyTasksPresenter(this);
    }

    public void showProgress() {
        if (vProgress != null) {
            vProgress.setVisibility(View.VISIBLE);
        }
        if (vError != null) {
            vError.setVisibility(View.GONE);
        }
    }

    /**
     * Like showDataError, but with the network icon and texts, and it also shows the retry button.
     */
    public void showNetworkError() {
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon);
            tv_empty.setText(getString(R.string.app_network_exception));
            tv_extra_tips.setText(getString(R.string.app_network_exception_description));
            btnRetry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDataLoaded(Object entity, int type) {
        LogUtils.debug("DailyTasksPresenter entity:" + JsonUtils.toJson(entity));
        if (DailyTasksPresenter.TYPE_GET_TASKS == type) {
            GetTasksResult tasksResult = (GetTasksResult) entity;
            // A null or unsuccessful task result shows the data-error panel and keeps the current
            // list; a successful one rebuilds items from scratch.
            if (tasksResult != null && tasksResult.isSuccess()) {
                items.clear();
                hasSignedIn = false;
                List<GetTasksResult.DatasBean> datas = tasksResult.getDatas();
                for (GetTasksResult.DatasBean data : datas) {
                    // The primary scheme becomes a sign-in adapter at index 0, whatever its
                    // position in datas. Example: if the secondary scheme comes first, its title
                    // and list go to 0 and 1; then the sign-in adapter inserted at 0 pushes them
                    // to 1 and 2, which is the same order as when primary comes first.
                    if (TrackingConstants.APP_KEY_PRIMARY.equals(data.getSchemeNo())) {
                        if (data.getTaskList() != null && data.getTaskList().size() > 0) {
                            hasSignedIn = true;
                            logoUrl = data.getLogoUrl();
                            MarginLayoutHelper single = new SingleLayoutHelper();
                            single.setMarginTop(1);
                            // The sign-in adapter receives the scheme's task list and description,
                            // and this activity as its click listener.
                            signInAdapter = new SignInItemAdapter(this, single, 1, data.getTaskList(), data.getSchemeDesc());
                            signInAdapter.setSignInClickListener(this);
                            items.add(0, signInAdapter);
                        } else {
                            hasSignedIn = false;
                        }
                    } else if (TrackingConstants.APP_KEY_SECONDARY.equals(data.getSchemeNo()) &&
                            data.getTaskList() != null) {
                        // The secondary scheme is hidden when no task has result "0" and no task
                        // carries vouchers. Example: results "1" and "1" with empty voucher lists
                        // are skipped; a single task with result "0" keeps the scheme visible.
                        boolean allDone = true;
                        for (GetTasksResult.DatasBean.TaskListBean listBean : data.getTaskList()) {
                            if ("0".equals(listBean.getTaskResult()) || (listBean.getCVoucherList() != null && listBean.getCVoucherList().size() > 0)) {
                                allDone = false;
                                break;
                            }
                        }
                        if (allDone) {
                            // 运营任务所有任务都完成了，就不展示运营任务
                            continue;
                        } else {
                            if (data.getTaskList() != null && data.getTaskList().size() > 0) {
                                // The title is inserted directly after the sign-in adapter if
                                // there is one, otherwise at the top, and the task list right
                                // after the title; entries from other schemes appended earlier
                                // move down.
                                int topMark = hasSignedIn ? 1 : 0;
                                MarginLayoutHelper single = new SingleLayoutHelper();
                                single.setMarginTop(1);
                                NormalTitleItemAdapter titleAdapter = new NormalTitleItemAdapter(this, single, 1, data);
                                items.add(topMark, titleAdapter);

                                LinearLayoutHelper taskListLayout = new LinearLayoutHelper(1);
                                // The linear helper's item count matches the number of tasks the
                                // adapter shows.
                                taskListLayout.setItemCount(data.getTaskList().size());
                                tasksAdapter = new TasksItemAdapter(this, taskListLayout, data.getTaskList().size(), data.getTaskList());
                                tasksAdapter.setItemOnClickListener(this);
                                items.add(topMark + 1, tasksAdapter);
                            }
                        }
                    } else {
                        // Any other scheme with tasks is appended at the end, in the order it
                        // arrives, with a title adapter and no top margin.
                        if (data.getTaskList() != null && data.getTaskList().size() > 0) {
                            SingleLayoutHelper single = new SingleLayoutHelper();
                            NormalTitleItemAdapter titleAdapter = new NormalTitleItemAdapter(this, single, 1, data);
                            items.add(titleAdapter);

                            LinearLayoutHelper taskListLayout = new LinearLayoutHelper();
                            tasksAdapter = new TasksItemAdapter(this, taskListLayout, data.getTaskList().size(), data.getTaskList());
                            tasksAdapter.setItemOnClickListener(this);
                            items.add(tasksAdapter);
                        }
                    }
                }
                refreshAdapters();
            } else {
                showDataError();
            }
        } else if (DailyTasksPresenter.TYPE_OPEN_REWARD == type) {
            OpenRewardResult openRewardResult = (OpenRewardResult) entity;
            // A successful reward refetches the list and shows the dialog with isOpenReward true,
            // so its button only closes the dialog.
            if (openRewardResult != null && openRewardResult.isSuccess()) {
                mPresenter.fetchTasks();
                if (openRewardResult.getDatas() != null) {
                    showRewardDialog(openRewardResult.getDatas().getRewardInfo(), "领取成功", true);
                }
            }
        } else {
            // The remaining types, sign-in (TYPE_SEND_ACTION) and task report (TYPE_SEND_TASKS),
            // both answer with a SendTasksResult.
            SendTasksResult sendResult = (SendTasksResult) entity;
            if (sendResult != null && sendResult.isSuccess()) {
                if (DailyTasksPresenter.TYPE_SEND_ACTION == type) {
                    // After a sign-in the adapter is marked at once and the list is not refetched.
                    // The dialog opens 1200 ms later with the first reward's text, and only if
                    // that reward exists; any error while building it is logged.
                    signInAdapter.markSignedIn();
                    getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (sendResult.getDatas() != null &&
                                        sendResult.getDatas().getRewardList() != null &&
                                        !sendResult.getDatas().getRewardList().isEmpty() &&
                                        sendResult.getDatas().getRewardList().size() > 0 &&
                                        sendResult.getDatas().getRewardList().get(0).getRewardInfo() != null) {
                                    showRewardDialog(sendResult.getDatas().getRewardList().get(0).getRewardInfo(), "签到成功", false);
                                }
                            } catch (Throwable throwable) {
                                LogUtils.error(Log.getStackTraceString(throwable));
                            }
                        }
                    }, 1200);
                } else {
                    // A successful task report refetches the list so the task's new state is
                    // shown.
                    mPresenter.fetchTasks();
                }
            } else {
                // Error code "400030" shows an already-signed-in-today or already-completed toast,
                // depending on the type; any other failure shows a generic retry-later toast.
                if (sendResult != null && "400030".equals(sendResult.getErrorCode())) {
                    if (DailyTasksPresenter.TYPE_SEND_ACTION == type) {
                        ToastHelper.getInstance().showShortToast("您今日已经签到过了，明天再来吧");
                    } else {
                        Toast.makeText(this, "您已完成了该任务", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (DailyTasksPresenter.TYPE_SEND_ACTION == type) {
                        ToastHelper.getInstance().showShortToast("签到失败，请稍后再试");
                    } else {
                        ToastHelper.getInstance().showShortToast("服务器异常，请稍后再试");
                    }

                }
            }
        }
    }

    @Override
    public void onLoadError(Throwable throwable, int type) {
        // Every failure, including a failed sign-in, report or reward, shows the network-error
        // panel. Sign-in, report and reward also get their own toast; a failed task fetch gets
        // only the panel.
        showNetworkError();
        if (DailyTasksPresenter.TYPE_SEND_ACTION == type) {
            ToastHelper.getInstance().showShortToast("签到失败，请稍后再试");
        } else if (DailyTasksPresenter.TYPE_SEND_TASKS == type) {
            ToastHelper.getInstance().showShortToast("上报失败，请稍后再试");
        } else if (DailyTasksPresenter.TYPE_OPEN_REWARD == type) {
            ToastHelper.getInstance().showShortToast("领取失败，请稍后再试");
        }
    }

    @Override
    public void onTaskResult(String taskId, String taskName) {
        // Asks the presenter to open the task's reward; the answer returns as TYPE_OPEN_REWARD.
        mPresenter.openReward(taskId);
    }

    @Override
    public void onActionSelected(GetTasksResult.DatasBean.TaskListBean.ActionListBean action, String actionType, String actionParam, String extra) {
        // Maps the action type string to a case number from 0 to 4; an unrecognised string leaves
        // -1, and the second switch then does nothing.
        int type = -1;
        switch (actionType) {
            case "SIGNINTYPE":         // 签到
                type = 0;
                break;
            case "TASKSCLASSTYPE":     // 本地页面跳转
                type = 1;
                break;
            case "TASKSSHARETYPE":     // 分享
                type = 2;
                break;
            case "TASKSSUPPORTFZSYPE": // 通过第三方应用打开
                type = 3;
                break;
            case "TASKSURLYPE":        // 浏览h5页面
                type = 4;
                break;
        }

        switch (type) {
            case 0: //签到
                mPresenter.sendTask(action, DailyTasksPresenter.TYPE_SEND_ACTION);
                break;
            case 1: // 本地页面跳转
                // extra is read as a tab index: "2" gives 2. A null, empty or non-numeric extra
                // leaves -1, so no tab extra is passed.
                int tabIndex = -1;
                if (extra != null && !"".equals(extra)) {
                    try {
                        tabIndex = Integer.parseInt(extra);
                    } catch (Exception e) {
                        LogUtils.error(Log.getStackTraceString(e));
                    }
                }

                openActivityByName(actionParam, tabIndex);
                break;
            case 2: // 分享
                // Stored before the share starts so that shareListener can report it on success.
                shareAction = action;
                shareApp();
                break;
            case 3: // 通过第三方应用打开
                // Opens the market page of this app's own package. pendingAction is set right
                // after the start call; the result is only delivered later, so onActivityResult
                // still finds it.
                openMarket(getPackageName());
                pendingAction = action;
                break;
            case 4: // 浏览h5页面
                // Opens the web page registered with the router as "webView", passing the URL and
                // a loading title.
                Bundle asf = new Bundle();
                asf.putString("pushUrl", actionParam);
                asf.putString("title", "加载中");
                Router.build("webView").with(asf).go(this);
                break;
        }
    }

    /**
     * The dialog is built once and reused; later calls only change the button text and behaviour,
     * reward and description. It cannot be cancelled by back or an outside touch, only by the close or the
     * button.
     */
    private void showRewardDialog(String rewardInfo, String descript, boolean isOpenReward) {
        if (rewardDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.tasks_dialo_style, null);
            rewardDialog = new Dialog(this, R.style.DialogTranslucent2);
            rewardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            rewardDialog.setContentView(view);
            AutoUtils.autoSize(view);
            rewardDialog.setCanceledOnTouchOutside(false);
            rewardDialog.setCancelable(false);
            ImageView close = (ImageView) rewardDialog.findViewById(R.id.iv_dialog_close);
            moreRewardButton = (Button) rewardDialog.findViewById(R.id.btn_more_reward);
            rewardView = (TextView) rewardDialog.findViewById(R.id.tv_reward);
            descriptView = (TextView) rewardDialog.findViewById(R.id.tv_result_descript);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rewardDialog.dismiss();
                }
            });
            moreRewardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rewardDialog.dismiss();
                    // The tag set on each show decides the action: true (reward opened) only
                    // closes the dialog; false (sign-in) also shares logoUrl as an image through
                    // shareListener.
                    if (!Boolean.TRUE.equals(v.getTag())) {
                        ShareH5Info sHI = new ShareH5Info();
                        sHI.setShareType("shareImage");
                        sHI.setShareImageUrl(logoUrl);
                        ShareHelper sh = ShareHelper.getInstance();
                        sh.share(DailyTasksActivity.this, sHI, shareListener);
                    }
                }
            });
        }

        // Stored on the button because its click listener is created once and must read the
        // current mode.
        moreRewardButton.setTag(isOpenReward);
        if (isOpenReward) {
            moreRewardButton.setText("更多奖励等你来拿");
        } else {
            moreRewardButton.setText("邀请更多好友领取奖励");
        }
        rewardView.setText(rewardInfo);
        descriptView.setText(descript);
        // The sign-in dialog is shown after a delay, which can land after the activity has started
        // finishing; in that case it is not shown.
        if (!isFinishing()) {
            rewardDialog.show();
        }
    }

}
