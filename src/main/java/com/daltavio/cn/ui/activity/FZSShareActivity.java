/*
 * Shows a QR-code sharing page with the app's version name and a web link text made clickable. The
 * title bar hides the task and search icons, and its back area closes the screen. Page analytics
 * start in onResume and end in onPause under a tag built from the class. Skin registration in
 * onCreate is undone in onDestroy.
 */
package com.daltavio.cn.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.AppInfo;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.base.log.LogUtils;
import com.daltavio.cn.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 分享
 */
public class FZSShareActivity extends BaseActivity {

    /**
     * Tag used as the analytics page name in both onPageStart and onPageEnd.
     */
    private static final String PAGE_NAME = LogUtils.makeLogTag(FZSShareActivity.class);

    /*标题文件*/
    private TextView titleText;
    private TextView webText;
    private ImageView titleHandler;

    private ImageView taskIcon;
    private ImageView searchIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Removes the window background before the layout draws its own.
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fzs_share);

        /**
         * 标题栏
         */
        initTitleBar();
        /*版本信息*/
        TextView about_version = (TextView) findViewById(R.id.s_about_version);
        String versionStr = "版本：V" + AppInfo.getInstance().getVersionName();
        about_version.setText(versionStr);

        /*官网*/
        this.webText = (TextView) findViewById(R.id.fbs_about_web_text);
        // Makes links inside the web text respond to taps.
        webText.setMovementMethod(LinkMovementMethod.getInstance());

        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        com.zhy.changeskin.SkinManager.getInstance().register(this);
    }

    /**
     * 标题栏
     */
    private void initTitleBar() {
        titleText = (TextView) findViewById(R.id.fbs_title_item_text);
        Intent intent = getIntent();
        // The title is set only when a launching intent is present.
        if (intent != null) {
            titleText.setText("二维码分享");
        }
        titleHandler = (ImageView) findViewById(R.id.fbs_title_item_handler);
        taskIcon = (ImageView) findViewById(R.id.fbs_title_ic_task_icon);
        searchIcon = (ImageView) findViewById(R.id.fbs_title_search_icon);
        // Hides the title-bar icons that other screens show.
        taskIcon.setVisibility(View.GONE);
        searchIcon.setVisibility(View.GONE);
        ((LinearLayout) findViewById(R.id.detailed_back_layout))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause, so each visit is timed as one page view.
        MobclickAgent.onPageStart(PAGE_NAME);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.zhy.changeskin.SkinManager.getInstance().unregister(this);
    }

}
