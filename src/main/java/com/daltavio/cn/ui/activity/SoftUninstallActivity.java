/*
 * Shows the installed-app management list: a ManageTab1Fragment under a title taken from the
 * intent's "title" extra. If the activity is already finishing after super.onCreate, onCreate
 * skips all setup; otherwise it binds the title bar and then adds the fragment. Umeng analytics
 * and the skin manager are hooked into the lifecycle in the same way as the other manage screens.
 */
package com.daltavio.cn.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.ui.fragment.ManageTab1Fragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.changeskin.SkinManager;

/***
 * 已安装应用管理
 */
public class SoftUninstallActivity extends BaseActivity {
	private TextView titleText;// 标题栏文本
	private ManageTab1Fragment uninstallFragment;// 已安装应用列表

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置标题栏状态
		getWindow().setBackgroundDrawable(null);
		super.onCreate(savedInstanceState);
		if (!isFinishing()) {
			setContentView(R.layout.fbs_soft_uninstall_layout);
			initTitleBar(); // 初始化标题栏
			// A new fragment is built on every creation but added only when there is no saved
			// state. After recreation the framework restores the earlier fragment into the
			// container, and this field holds the instance that was never added.
			uninstallFragment = new ManageTab1Fragment();
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			if (savedInstanceState == null) {
				fragmentTransaction.add(R.id.fragment_container, uninstallFragment);
				fragmentTransaction.commit();
			}

			PushAgent.getInstance(this).onAppStart();
			SkinManager.getInstance().register(this);
		}
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		titleText = (TextView) findViewById(R.id.fbs_title_item_text);
		Intent mIntent = getIntent();
		if (mIntent != null) {
			// A missing extra leaves the title empty.
			titleText.setText(mIntent.getStringExtra("title"));
		}
		// 后退按钮
		LinearLayout backLayout = (LinearLayout) findViewById(R.id.detailed_back_layout);
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoftUninstallActivity.this.finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng analytics call, paired with the one in onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// The unregister below also runs when onCreate skipped registering because the activity
		// was already finishing.
		super.onDestroy();
		// Pairs with the register(this) call in onCreate.
		SkinManager.getInstance().unregister(this);

	}
}
