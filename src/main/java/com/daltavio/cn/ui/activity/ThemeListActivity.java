/*
 * Hosts a ThemeListFragment under the fixed title 专题 (topics); the back arrow only finishes, and
 * the push and skin managers are tied to the activity's lifetime.
 */
package com.daltavio.cn.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.ui.fragment.ThemeListFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.changeskin.SkinManager;

public class ThemeListActivity extends BaseActivity {
	private static final String TAG = ThemeListActivity.class.getSimpleName();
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
		ThemeListFragment fragment = new ThemeListFragment();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// The fragment is added only on a fresh start; after recreation the manager restores the
		// existing one, so adding again would stack two lists.
		if (savedInstanceState == null) {
			transaction.add(R.id.fragment_container, fragment);
			transaction.commit();
		}

		backLayout = findViewById(R.id.detailed_back_layout);
		backLayout.setOnClickListener(view -> onBackClick(view));
		titleText = (TextView) findViewById(R.id.fbs_title_item_text);
		titleText.setText("专题");

		PushAgent.getInstance(this).onAppStart();
		// This SkinManager registration is undone in onDestroy, so the manager does not keep a
		// destroyed activity.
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
