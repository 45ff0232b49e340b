/*
 * Hosts a ThemeAppListFragment under a title bar whose text is the pkgName extra when one is
 * given. FBSApplication's background load is started on every creation. When no main activity
 * exists, the back arrow reopens the launch flow through WelComeActivity, so closing this screen
 * does not leave the user outside the app.
 */
package com.daltavio.cn.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.ui.fragment.ThemeAppListFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.changeskin.SkinManager;

public class ThemeAppListActivity extends BaseActivity {
	private static final String TAG = ThemeAppListActivity.class
			.getSimpleName();
	private View backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		if (isFinishing()) {
			return;
		}
		initView();
		SkinManager.getInstance().register(this);
	}

	private void initView() {
		setContentView(R.layout.app_classes_activity);
		FBSApplication.getInstance().startBackgroundLoad();
		backLayout = findViewById(R.id.detailed_back_layout);
		backLayout.setOnClickListener(view -> onBackClick(view));
		TextView titleText = (TextView) findViewById(R.id.fbs_title_item_text);
		String pkgName = getIntent().getStringExtra("pkgName");
		// Without the extra, the title keeps whatever text the layout gives it.
		if (pkgName != null)
			titleText.setText(pkgName);
		PushAgent.getInstance(this).onAppStart();
		ThemeAppListFragment fragment = new ThemeAppListFragment();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Checks the container itself rather than savedInstanceState: any fragment already there,
		// such as one restored after recreation, blocks adding a second.
		if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
			transaction.add(R.id.fragment_container, fragment);
			transaction.commit();
		}
	}
	private void onBackClick(View view) {
		if (FBSApplication.getMainActivity() == null) {
			openActivity(WelComeActivity.class);
		}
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
