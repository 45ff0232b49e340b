/*
 * Shows the user agreement page with a title bar whose back button finishes the activity. The task
 * and search icons are hidden, and the agreement body comes entirely from the layout. Each resume
 * and pause reports page start and end plus session state to analytics under a tag made from the
 * class name, and onCreate also notifies the push agent of the app start.
 */
package com.daltavio.cn.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.base.log.LogUtils;
import com.daltavio.cn.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * En:User agreement screen<br>
 * Ch:用户协议界面
 */
public class S_AgreementActivity extends BaseActivity{

    /**
     * Same tag for onPageStart and onPageEnd, so analytics pairs each visit.
     */
    private static final String pageName = LogUtils.makeLogTag(S_AgreementActivity.class);

    private TextView titleText;
    private ImageView titleHandlerIcon;
    private ImageView titleTaskIcon;
    private ImageView titleSearchIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede setContentView, or the platform rejects the window feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_agreement);
        initTitleBar();
        PushAgent.getInstance(this).onAppStart();
    }

    /**
     * En:Initialization Title bar<br>
     * Ch:初始化标题栏
     */
    private void initTitleBar() {

        titleText = (TextView) findViewById(R.id.fbs_title_item_text);

        if (getIntent() != null) {
            // The fixed title is set only when an intent is present, which holds for a normally
            // started activity.
            titleText.setText("用户协议");
        }

        titleHandlerIcon = (ImageView) findViewById(R.id.fbs_title_item_handler);

        titleTaskIcon = (ImageView) findViewById(R.id.fbs_title_ic_task_icon);

        titleSearchIcon = (ImageView) findViewById(R.id.fbs_title_search_icon);

        // Only the task and search icons are hidden; the handler icon keeps its layout visibility.
        titleTaskIcon.setVisibility(View.GONE);

        titleSearchIcon.setVisibility(View.GONE);

        LinearLayout back = (LinearLayout) findViewById(R.id.detailed_back_layout);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                S_AgreementActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and session resume here are balanced by page end and session pause in
        // onPause.
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }
}
