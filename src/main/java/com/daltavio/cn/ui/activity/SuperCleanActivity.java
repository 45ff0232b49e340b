/*
 * Shows the result of a clean-up: an arc gauge drawn from the phone score held by AppInfo, and
 * labels filled from string extras with the number and size of closed background processes and
 * removed junk files. The caller supplies those figures and the screen only formats them. Both the
 * back arrow and the finish button just close the screen.
 */
package com.daltavio.cn.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.AppInfo;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.ui.widget.ArcProgress;
import com.daltavio.cn.ui.widget.DisplayUtils;
import com.zhy.changeskin.SkinManager;

import java.util.Timer;

public class SuperCleanActivity extends BaseActivity{

	private TextView cleanDesc;
	// 圆弧
	private com.daltavio.cn.ui.widget.ArcProgress scoreProgress;
	private TextView closeDesc;
	private TextView memoryDesc;
	private TextView closeFileSize;
	private TextView closeDex;
	private TextView cleanNumber;
	private TextView cleanFileDesc;
	private TextView cleanFileSize;
	private View backLayout;
    private Timer timer;
    private Button finishButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.super_clean_activity);
		scoreProgress = (ArcProgress) findViewById(R.id.arc_store);
		closeDesc = (TextView) findViewById(R.id.super_close_des);
		memoryDesc = (TextView) findViewById(R.id.close_memory_dec);
		closeFileSize = (TextView) findViewById(R.id.super_close_file_size);
		closeDex = (TextView) findViewById(R.id.close_dex);
        cleanNumber = (TextView) findViewById(R.id.super_clean_number);
        cleanFileDesc = (TextView) findViewById(R.id.clean_file_des);
        cleanFileSize = (TextView) findViewById(R.id.super_clean_file_size);
        cleanDesc = (TextView) findViewById(R.id.clean_des);
        backLayout = findViewById(R.id.detailed_back_layout);
		backLayout.setOnClickListener(view -> onBackClick(view));
		finishButton = (Button) findViewById(R.id.clean_finish);
		finishButton.setOnClickListener(view -> onFinishClick(view));
		// The gauge takes the score as its progress and is then styled: a white finished arc and
		// white text over a light grey unfinished arc. Text sizes are converted from sp to pixels
		// so they follow the user's font scale.
		scoreProgress.setProgress(AppInfo.getInstance().getPhoneScore());
		cleanDesc.setText(this.getResources().getString(R.string.clean_thing));
		scoreProgress.setTextSize(DisplayUtils.spToPx(getResources(), 50f));
        scoreProgress.setFinishedStrokeColor(Color.WHITE);
        scoreProgress.setUnfinishedStrokeColor(Color.parseColor("#d6cfcf"));
        scoreProgress.setTextColor(Color.WHITE);
		scoreProgress.setBottomText("手机得分");
		scoreProgress.setBottomTextSize(DisplayUtils.spToPx(getResources(), 16f));
        cleanDesc.setText(this.getResources().getString(R.string.clean_thing));
		// All four values come from getIntent().getExtras(), so the activity must be started with
		// a bundle. Counts get a fixed suffix, "个后台进程" (background processes) or "件垃圾文件" (junk
		// files), while size strings are shown as given; a missing count key shows "null" before
		// the suffix.
		closeDesc.setText(getIntent().getExtras().getString("close_number") + "个后台进程");
		closeFileSize.setText(getIntent().getExtras().getString("close_size"));
		cleanNumber.setText(getIntent().getExtras().getString("clean_number")+"件垃圾文件");
		cleanFileSize.setText(getIntent().getExtras().getString("clean_size"));
        SkinManager.getInstance().register(this);
	}
	
	private void onBackClick(View view) {
		finish();
	}
	
	private void onFinishClick(View view) {
        finish();
	}

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SkinManager.getInstance().unregister(this);
    }
}
