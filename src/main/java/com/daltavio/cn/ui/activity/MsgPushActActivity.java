/*
 * Shows a web page inside a MsgPushFragment opened from a push message. onCreate reports feedback
 * for the push when the intent carries a taskId and a deviceId, sets the title, and either adds a
 * new fragment or, after recreation, takes the one already in the container. The url extra is
 * loaded into the fragment on every onResume. Back presses go to the fragment's goBack, while the
 * title bar's back area opens MainActivity and closes this screen.
 */
package com.daltavio.cn.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.model.MsgPushManager;
import com.daltavio.cn.ui.fragment.MsgPushFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class MsgPushActActivity extends com.daltavio.cn.ui.base.BaseActivity {

    private TextView titleText;

    private String url = null;

    private MsgPushFragment fragment;

    @Override
    public void onCreate(Bundle bundle) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        // All setup is skipped when the activity is already finishing, leaving fragment and url
        // unset.
        if(!isFinishing()){
            setContentView(R.layout.fbs_soft_uninstall_layout);

            FBSApplication.getInstance().startBackgroundLoad();

            initPush();
            initTitle();
            // A non-null bundle means the activity is being recreated and the fragment manager
            // restores the earlier fragment, so adding another here would stack a second one in
            // the container.
            if (bundle == null) {
                fragment = new MsgPushFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.fragment_container,fragment);
                transaction.commit();
            } else {
                fragment = (MsgPushFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            }

            if(getIntent() != null){
                url = getIntent().getStringExtra("url");
                if(url == null){
                }
            }
        }

    }

    private void initPush(){
        if(getIntent() != null){
            int taskId = getIntent().getIntExtra("taskId",-1);
            String deviceId = getIntent().getStringExtra("deviceId");
            // -1 is the default returned when the taskId extra is absent, so feedback is sent only
            // when both extras came with the intent.
            if(taskId != -1 && deviceId != null){
                //推送消息反馈
                MsgPushManager.getInstance().startMsgPushFeedBack(taskId,deviceId);
            }
        }
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
    }

    private void initTitle(){
        titleText = (TextView) findViewById(R.id.fbs_title_item_text);
        Intent title = getIntent();
        // A missing or empty title extra falls back to a fixed default title.
        if(title != null && title.getStringExtra("title") !=null &&!"".equals(title.getStringExtra("title"))){
            titleText.setText(title.getStringExtra("title"));
        }else{
            titleText.setText("新活动");
        }
        ((LinearLayout) findViewById(R.id.detailed_back_layout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MainActivity.class);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        fragment.goBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        fragment.loadUrl(url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
