/*
 * Hosts the password-recovery flow as two fragments in one container, a search fragment and a
 * result fragment. On first creation the search fragment is added. switchTab swaps in either
 * fragment when given TAB_FIRST or TAB_SECOND. The activity also reports app start to the push
 * agent and page start and end to analytics.
 */
package com.daltavio.cn.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.Window;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.base.log.LogUtils;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.ui.fragment.PsdResultFragment;
import com.daltavio.cn.ui.fragment.PsdSearchFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.event.EventBus;

/**
 * 说明：查找密码页面
 */

public class PsdFindActivity extends BaseActivity {

	public static final String PAGE_NAME = LogUtils.makeLogTag(PsdFindActivity.class);

	public static final int TAB_FIRST = 0X01;
	public static final int TAB_SECOND = 0X02;

	private PsdSearchFragment searchFragment;
	private PsdResultFragment resultFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title window feature must be requested before setContentView adds content.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_psd_find);

		if (searchFragment == null)
			searchFragment = new PsdSearchFragment();
		if (resultFragment == null)
			resultFragment = new PsdResultFragment();

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// When recreated from saved state, the FragmentManager restores the fragment already
		// shown, so adding again would stack a duplicate.
		if (savedInstanceState == null) {
			transaction.add(R.id.fragment_container, searchFragment);
			transaction.commit();
		}

		// start analytics
		PushAgent.getInstance(this).onAppStart();

		EventBus.getInstance().register(this);
	}

	/**
	 * Any index other than the two tab constants builds a transaction and never commits it, so
	 * nothing changes.
	 */
	public void switchTab(int index) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		switch (index) {
		case TAB_FIRST:
			transaction.hide(resultFragment);
			transaction.replace(R.id.fragment_container, searchFragment);
			transaction.commit();
			break;
		case TAB_SECOND:
			transaction.hide(searchFragment);
			transaction.replace(R.id.fragment_container, resultFragment);
			transaction.commit();
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// PAGE_NAME is reported on both resume and pause so analytics can pair the start and end
		// of each visit to this page.
		MobclickAgent.onPageStart(PAGE_NAME);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(PAGE_NAME);
		MobclickAgent.onPause(this);
	}

}
