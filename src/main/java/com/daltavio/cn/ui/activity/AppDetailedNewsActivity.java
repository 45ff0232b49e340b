/*
 * Shows a NewsFragment for the "appid" extra inside the shared detail layout, under a title bar
 * whose back button finishes the screen and whose title is the "name" extra.
 */
package com.daltavio.cn.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.ui.fragment.NewsFragment;
import com.umeng.message.PushAgent;

/**
 * <描 述>: NewsFragment
 */

public class AppDetailedNewsActivity extends BaseActivity {
    private View titlebar;
    private View backLayout;
    private View taskLayout;
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 无标题栏布局
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        if (isFinishing()) {
            return;
        }



        //获取传过来的ID
        String id = getIntent().getStringExtra("appid");
        setContentView(R.layout.app_detailed_fragment);

        NewsFragment newsFragment = new NewsFragment(id);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A NewsFragment is built every time but is added only on first creation; after a
        // recreation the manager restores the earlier one and the empty transaction is simply
        // committed.
        if (savedInstanceState == null) transaction.add(R.id.fragment_container, newsFragment);
        transaction.commit();
        initTitleBar();
    }

    private void initTitleBar() {
        titlebar = findViewById(R.id.detailed_titlebar);
        backLayout = titlebar.findViewById(R.id.detailed_back_layout);
        backLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        taskLayout = titlebar.findViewById(R.id.title_task_layout);
        taskLayout.setVisibility(View.VISIBLE);
        titleText = (TextView) titlebar.findViewById(R.id.main_title_text);
        // Appending "" turns a missing extra into the text "null" and never passes null to
        // setText.
        titleText.setText(getIntent().getStringExtra("name") + "");
        // The task layout is shown and then hidden again, so it ends up gone.
        taskLayout.setVisibility(View.GONE);
        PushAgent.getInstance(this).onAppStart();
    }


}
