/*
 * Hosts a StrategyFragment under a title bar, so one screen serves two lists chosen by the
 * isgonglue boolean extra. True gives the 攻略 (guides) title and false gives the 评测 (reviews)
 * title, and the same flag is passed to the fragment.
 */
package com.daltavio.cn.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.ui.fragment.StrategyFragment;
import com.daltavio.base.log.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.changeskin.SkinManager;

public class StrategyActivity extends BaseActivity {
	private static final String TAG = LogUtils.makeLogTag(StrategyActivity.class);
	private TextView titleText;
	private View backLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		if (isFinishing()) {
			return;
		}
		setContentView(R.layout.app_classes_activity);
		// Callers must launch this activity with extras; if the isgonglue key is absent it reads
		// as false.
		boolean isStrategy = getIntent().getExtras().getBoolean("isgonglue");
		StrategyFragment fragment = new StrategyFragment(isStrategy);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// The fragment is added only on a fresh start, since on recreation the manager restores
		// the old one; the commit runs either way and is empty in that case.
		if (savedInstanceState == null) transaction.add(R.id.fragment_container, fragment);
		transaction.commit();

		backLayout = findViewById(R.id.detailed_back_layout);
		backLayout.setOnClickListener(view -> onBackClick(view));
		titleText = (TextView) findViewById(R.id.fbs_title_item_text);
		titleText.setText(isStrategy ? "攻略" : "评测");

		PushAgent.getInstance(this).onAppStart();
		SkinManager.getInstance().register(this);
	}
	
	private void onBackClick(View view) {
		finish();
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
}
