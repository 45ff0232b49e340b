/*
 * Shows the software-update screen: a title bar whose text comes from the launching intent, with a
 * ManageTab0Fragment placed in the fragment container below it. The activity registers itself with
 * DownloadTaskManager in onCreate and removes itself in onDestroy. Each download callback between
 * those two calls re-reads the count of running downloads and redraws the badge on the task icon.
 * Leaving by the back arrow or the back key first opens MainActivity whenever FBSApplication
 * reports no main activity, so the user lands on the main screen instead of leaving the app.
 */
package com.daltavio.cn.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.model.DownloadListener;
import com.daltavio.cn.model.DownloadTaskManager;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.ui.fragment.ManageTab0Fragment;
import com.daltavio.cn.ui.widget.BadgeView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.changeskin.SkinManager;

/**
 * 软件更新
 */
public class SoftUpdateActivity extends BaseActivity implements DownloadListener {
    private TextView titleText;
    private ImageView handlerIcon;
    private ImageView taskIcon;
    public static final int REQUEST_CODE_UPDATE = 0x01;
    private BadgeView taskBadge;
    private ImageView searchIcon;
    private ManageTab0Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is set, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        // If the activity is already finishing once super.onCreate returns, the rest of setup is
        // skipped.
        if (isFinishing()) {
            return;
        }
        FBSApplication.getInstance().startBackgroundLoad();
        setContentView(R.layout.fbs_soft_update_layout);
        initViews();
        DownloadTaskManager.getInstance().addListenner(this);
        PushAgent.getInstance(this).onAppStart();
        fragment = new ManageTab0Fragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On recreation the fragment manager restores the old fragment, so a new one is added only
        // on a fresh start; otherwise the container would hold two.
        if (savedInstanceState == null) {
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
        SkinManager.getInstance().register(this);
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.fbs_title_item_text);
        // Falls back to the fixed title 软件更新 (software update) when the title extra is missing or
        // empty.
        Intent intent = getIntent();
        if (intent != null && intent.getStringExtra("title") != null
                && !"".equals(intent.getStringExtra("title"))) {
            titleText.setText(intent.getStringExtra("title"));
        } else {
            titleText.setText("软件更新");
        }
        handlerIcon = (ImageView) findViewById(R.id.fbs_title_item_handler);
        taskIcon = (ImageView) findViewById(R.id.fbs_title_ic_task_icon);
        // Both title icons start hidden; their click handlers stay wired but cannot fire while the
        // views are GONE.
        taskIcon.setVisibility(View.GONE);
        taskIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openActivity(DownloadTaskActivity.class);
            }
        });
        showDownloadTaskBadge(taskIcon);
        searchIcon = (ImageView) findViewById(R.id.fbs_title_search_icon);
        searchIcon.setVisibility(View.GONE);
        searchIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openActivity(SearchActivity.class);
            }
        });
        LinearLayout back_icon = (LinearLayout) findViewById(R.id.detailed_back_layout);
        back_icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same rule as the back key in onKeyDown: with no main activity alive,
                // MainActivity is opened before this screen closes.
                if (FBSApplication.getMainActivity() == null) {
                    openActivity(MainActivity.class);
                }
                finish();
            }
        });
    }

    /**
     * Lazily creates one BadgeView tied to the first anchor and restyles it on every call. The
     * count is the size of the running-task map: 0 hides the badge, 1 to 99 shows the number, and
     * anything above 99, say 120, shows "**" so the text stays short. A nonzero count is still
     * hidden while the anchor is GONE, which is the state initViews leaves taskIcon in.
     */
    public void showDownloadTaskBadge(View anchor) {
        if (taskBadge == null) {
            taskBadge = new BadgeView(this, anchor);
        }
        int count = DownloadTaskManager.getInstance().getDowningTaskMap().size();
        taskBadge.setTextSize(13f);
        taskBadge.setBadgePosition(2);
        taskBadge.setBadgeBackgroundColor(FBSApplication.getInstance()
                .getResources().getColor(R.color.red));
        taskBadge.setBadgeMargin(10, 25);
        if (count > 99) {
            taskBadge.setText("**");
        } else {
            taskBadge.setText(count + "");
        }
        if (count == 0) {
            taskBadge.hide();
        } else {
            if (anchor.getVisibility() == View.GONE) {
                taskBadge.hide();
            } else {
                taskBadge.show();
            }
        }
    }

    public void refreshBadge() {
        showDownloadTaskBadge(taskIcon);
    }

    @Override
    public void OnDownloadCallback(final FBSSoftInfo info, int msgtype,
                                   final int type, int index, String desc) {
        // The refresh is posted to the UI thread because views may only be touched there; the
        // callback's arguments are ignored, and every message type triggers the same refresh.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshBadge();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press is checked, not the release; the event still passes on to the default
        // handling afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (FBSApplication.getMainActivity() == null)
                openActivity(MainActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addListenner in onCreate, so the manager stops calling back into a destroyed
        // activity.
        DownloadTaskManager.getInstance().removeListenner(this);
        SkinManager.getInstance().unregister(this);
    }
}
