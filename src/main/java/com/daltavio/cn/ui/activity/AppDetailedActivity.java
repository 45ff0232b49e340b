/*
 * Hosts the app detail screen. onCreate starts the application's background load, reports push
 * feedback when the intent carries a taskId, and either adds a DetailFragment or finds the
 * restored one before building softInfo from the intent. softInfo comes from JSON in the "info"
 * extra, or else from the softID and appMark extras, and is then passed through SoftInfoFactory.
 * Before finishing, the back button may open MainActivity or WelComeActivity, depending on how the
 * screen was opened and whether a main or current activity exists.
 */
package com.daltavio.cn.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;

import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.model.MsgPushManager;
import com.daltavio.cn.model.SoftInfoFactory;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.ui.fragment.DetailFragment;
import com.daltavio.cn.util.TopActivityHolder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.changeskin.SkinManager;

public class AppDetailedActivity extends BaseActivity {


    private View titlebar;
    private View backLayout;
    private View taskLayout;
    private boolean fromTheme = false;
    private boolean fromSplash = false;
    private DetailFragment detailFragment;
    private FBSSoftInfo softInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 无标题栏布局
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // requestWindowFeature above has to run before setContentView adds the window content.
        super.onCreate(savedInstanceState);

        // If finish() was already called during super.onCreate, the rest of the setup is skipped.
        if (isFinishing()) {
            return;
        }

        FBSApplication.getInstance().startBackgroundLoad();

        PushAgent.getInstance(this).onAppStart();



        if (getIntent() != null && getIntent().getIntExtra("taskId", -1) != -1) {
            // 请求推送的反馈接口
            handleFeedback();
        }

        setContentView(R.layout.app_detailed_fragment);

        // 加载详情fragment
        if (savedInstanceState == null) {
            detailFragment = new DetailFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, detailFragment);
            transaction.commit();
        } else {
            // After a recreation the fragment manager has already restored the fragment, so it is
            // looked up here instead of adding a second one.
            detailFragment = (DetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }


        // 加载软件基本信息
        loadSoftInfo();

        SkinManager.getInstance().register(this);
    }

    /**
     * Feedback is sent only when the intent carries both a taskId other than -1 and a deviceId.
     */
    private void handleFeedback() {

        if (getIntent() != null) {
            // 获取任务id
            int taskId = getIntent().getIntExtra("taskId", -1);
            // 获取设备id
            String deviceId = getIntent().getStringExtra("deviceId");

            if (taskId != -1 && deviceId != null) {
                MsgPushManager.getInstance().startMsgPushFeedBack(taskId, deviceId);
            }
        }
    }

    private void loadSoftInfo() {

        // A non-empty "info" extra is parsed by Gson, reading only fields marked @Expose.
        // Otherwise the ids come from the extras bundle, and a null bundle returns before the
        // title bar is set up.
        String strName = getIntent().getStringExtra("info");
        fromTheme = getIntent().getBooleanExtra("isFromTheme", false);
        if (strName == null || strName.equals("")) {
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) {
                return;
            }
            String softid = null;
            String appMark = null;
            for (String key : bundle.keySet()) {
                softid = bundle.getString("softID");
                appMark = bundle.getString("appMark");
            }
            // 通过softid初始化softinfo
            softInfo = new FBSSoftInfo();
            softInfo.setSoftId(softid);
            softInfo.setServer_PackageName(appMark);
        } else {
            softInfo = new com.google.gson.GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(strName, FBSSoftInfo.class);
        }

        fromSplash = getIntent().getBooleanExtra("splashAd", false);

        softInfo = SoftInfoFactory.Create_SoftInfo(softInfo);

        titlebar = findViewById(R.id.detailed_titlebar);
        titlebar.setVisibility(View.VISIBLE);
        backLayout = titlebar.findViewById(R.id.detailed_back_layout);
        backLayout.setOnClickListener(this::onBackClick);

        taskLayout = titlebar.findViewById(R.id.title_task_layout);
    }


    /**
     * From a splash ad, MainActivity is opened only when the application has no main activity.
     * Otherwise WelComeActivity is opened when there is no main activity and the screen was not
     * opened from a theme, and MainActivity is opened when no current activity is held; both can
     * start. The screen finishes in every case.
     */
    private void onBackClick(View v) {
        if (fromSplash) {
            if (FBSApplication.getMainActivity() == null) {
                launchActivity(MainActivity.class);
            }
        } else {
            if (FBSApplication.getMainActivity() == null && !fromTheme) {
                launchActivity(WelComeActivity.class);
            }
            if (TopActivityHolder.getInstance().getCurrentActivity() == null)
            {
                launchActivity(MainActivity.class);
            }
        }
        finish();
    }


    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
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
    protected void onDestroy() {
        super.onDestroy();
        SkinManager.getInstance().unregister(this);
    }

    /**
     * Stays false until a DetailFragment exists and reports itself ready.
     */
    public boolean isFragmentReady() {
        return detailFragment != null ? detailFragment.isReady() : false;
    }


}
