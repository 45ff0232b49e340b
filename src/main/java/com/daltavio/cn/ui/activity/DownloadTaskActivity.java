/*
 * Shows the download manager screen, built from the running and finished task maps in
 * DownloadTaskManager. When there are no tasks, an empty view with a button back to the main
 * screen is shown instead. The activity registers as a DownloadListener and on the EventBus in
 * onCreate, and unregisters both in onDestroy. Each download callback becomes main-thread work: a
 * Handler message updates that task's row, and a posted runnable reloads both maps once the task
 * is neither downloading nor fetching data. Delete and uninstall events adjust the empty view and
 * adapter state. onResume reloads the lists and onPause saves the manager's data.
 */
package com.daltavio.cn.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.event.DelDownTaskEvent;
import com.daltavio.cn.event.UninstallEvent;
import com.daltavio.cn.model.DownloadListener;
import com.daltavio.cn.model.DownloadTaskManager;
import com.daltavio.cn.model.TaskStatus;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.ui.adapter.DownloadTaskAdapter;
import com.daltavio.cn.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 下载管理类
 */
public class DownloadTaskActivity extends BaseActivity implements DownloadListener {

    /**
     * The what code of the row refresh message sent from OnDownloadCallback.
     */
    private static final int MSG_REFRESH = 0;
    /*标题文件*/
    private TextView titleText;
    private ImageView titleHandler;

    private DownloadTaskAdapter adapter;

    private RecyclerView taskList;
    private LinearLayoutManager layoutManager;
    private View noDataLayout;

    private Button retryButton;

    private int pendingCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, so it runs ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // If the base class already finished the activity, no listeners or views are set up.
        if (isFinishing()) {
            return;
        }
        // Registered before the adapter exists, so callbacks must check adapter for null.
        DownloadTaskManager.getInstance().addListenner(this);
        setContentView(R.layout.downing_task_main);


        /**
         * 标题栏
         */
        initTitleBar();

        /**
         * 下载任务列表
         */
        initTaskList();

        /**
         * 注册事件监听
         */
        de.greenrobot.event.EventBus.getDefault().register(this);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        com.zhy.changeskin.SkinManager.getInstance().register(this);
    }

    /**
     * 标题栏
     */
    private void initTitleBar() {
        titleText = (TextView) findViewById(R.id.fbs_title_item_text);
        titleText.setText("下载管理");
        Intent intent = getIntent();
        if (intent != null) {
            titleText.setText("下载管理");
        }
        titleHandler = (ImageView) findViewById(R.id.fbs_title_item_handler);
        ((LinearLayout) findViewById(R.id.detailed_back_layout))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goBack(view);
                    }
                });

    }

    /**
     * 返回
     *
     * @param view
     */
    private void goBack(View view) {
        finish();
    }

    /**
     * 下载任务列表
     */
    private void initTaskList() {
        taskList = (RecyclerView) findViewById(R.id.task_downloading_recycleview);
        noDataLayout = findViewById(R.id.down_nodata_layout);
        retryButton = (Button) findViewById(R.id.retry_btu);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnToMain(v);
            }
        });
        // The adapter is built once and handed both task maps.
        if (adapter == null) {
            adapter = new DownloadTaskAdapter(this, taskList);
        }
        adapter.setTaskData(DownloadTaskManager.getInstance().getDowningTaskMap(),
                DownloadTaskManager.getInstance().getDownedTaskMap());
        taskList.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        taskList.setLayoutManager(layoutManager);
        // The list and the empty view are toggled so that exactly one is visible.
        if (adapter.getTaskCount() > 0) {
            noDataLayout.setVisibility(View.GONE);
            taskList.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            taskList.setVisibility(View.GONE);
        }
    }


    /**
     * 返回主界面
     *
     * @param view
     */
    private void returnToMain(View view) {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        // Result code 7, with an intent naming MainActivity, goes back to the caller.
        setResult(7, intent);
        finish();
    }

    /*下载监听*/
    @Override
    public void OnDownloadCallback(final FBSSoftInfo softInfo, int taskId, int totalSize, int receivedSize, final String pkgName) {
        if (adapter != null) {
            Message msg = new Message();
            // The status is taken from the callback's taskId, which is also sent as arg2 for the
            // handler to check.
            softInfo.setStatus(taskId);
            msg.obj = softInfo;
            msg.what = MSG_REFRESH;
            msg.arg2 = taskId;
            handler.sendMessage(msg);
            // Reloads both maps only when the task has left the downloading and fetching-data
            // states.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null && softInfo.getStatus() != TaskStatus.DOWNLOADING && softInfo.getStatus() != TaskStatus.GETTINGDATA)
                        adapter.setTaskData(DownloadTaskManager.getInstance().getDowningTaskMap(),
                                DownloadTaskManager.getInstance().getDownedTaskMap());
            }
          });
        }
    }


    /**
     * 更新数据
     */
    private Handler handler = new Handler() {
        // Created without a looper, so the handler is bound to the thread that builds the
        // activity, the main thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    if (adapter != null) {
                        // When arg2 is 8, both maps are reloaded before the single row is updated.
                        if (msg.arg2 == 8) {
                            /*全部更新*/
                            adapter.setTaskData(DownloadTaskManager.getInstance().getDowningTaskMap(),
                                    DownloadTaskManager.getInstance().getDownedTaskMap());
                        }
                        adapter.updateTask((FBSSoftInfo) msg.obj);
                    }
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        DownloadTaskManager.getInstance().removeListenner(this);
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        // Clearing the adapter makes any late download callback skip its work.
        adapter = null;
        com.zhy.changeskin.SkinManager.getInstance().unregister(this);
    }

    /*删除任务*/
    public void onEventMainThread(final DelDownTaskEvent event) {

        // Only a successful delete re-checks the count to pick between the list and the empty
        // view.
        if (event.isDelSuc()) {
            if (adapter.getTaskCount() > 0) {
                noDataLayout.setVisibility(View.GONE);
                taskList.setVisibility(View.VISIBLE);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                taskList.setVisibility(View.GONE);
            }

        }
    }

    /*卸载软件*/
    public void onEventMainThread(final UninstallEvent event) {
        // The adapter is refreshed only for a successful uninstall that carries the software info.
        if (event.isSuc() && event.getSoftInfo() != null) {
            adapter.refreshStates();
            adapter.onUninstall(event);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The lists are reloaded on every return, since tasks may change while the screen is
        // hidden.
        adapter.setTaskData(DownloadTaskManager.getInstance().getDowningTaskMap(),
                DownloadTaskManager.getInstance().getDownedTaskMap());
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // The manager's task data is saved each time the screen leaves the foreground.
        DownloadTaskManager.getInstance().saveData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Action 0 is KeyEvent.ACTION_DOWN, so Back closes the screen on the press instead of the
        // release.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
