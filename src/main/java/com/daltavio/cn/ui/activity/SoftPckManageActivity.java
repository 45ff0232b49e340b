/*
 * Hosts a ManageTab2Fragment under the fixed title "安装包管理" and makes sure the fragment's release
 * runs when the screen is left. release is called from the title back row, from onBackPressed and
 * from onDestroy, so a single exit can call it twice and it must tolerate repeated calls. The
 * fragment is created only on first launch and otherwise taken from the restored container, and
 * getManageFragment hands it to other code typed as BaseFragment.
 */
package com.daltavio.cn.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.ui.base.BaseFragment;
import com.daltavio.cn.ui.fragment.ManageTab2Fragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.changeskin.SkinManager;

public class SoftPckManageActivity extends BaseActivity {
	private static final String TAG = SoftPckManageActivity.class.getSimpleName();
	private ManageTab2Fragment manageFragment = null;
	
	private TextView titleText;
	private ImageView titleHandlerIcon;
	private ImageView taskIcon;
	private ImageView searchIcon;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(null);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fbs_soft_pck_manage_layout);
		
		// Same first-creation check as the other manage screens; the cast assumes the container
		// holds a ManageTab2Fragment.
		if (savedInstanceState == null) {
			manageFragment = new ManageTab2Fragment();
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.add(R.id.fragment_container, manageFragment);
			fragmentTransaction.commit();
		} else {
			manageFragment = (ManageTab2Fragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		}

		initTitleBar();
		PushAgent.getInstance(this).onAppStart();
		SkinManager.getInstance().register(this);
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		titleText = (TextView) findViewById(R.id.fbs_title_item_text);
		titleText.setText("安装包管理");
		titleHandlerIcon = (ImageView) findViewById(R.id.fbs_title_item_handler);
		taskIcon = (ImageView) findViewById(R.id.fbs_title_ic_task_icon);
		// The title icons are looked up but left as the layout defines them; the settings screen,
		// by contrast, hides two of them.
		searchIcon = (ImageView) findViewById(R.id.fbs_title_search_icon);

		// 后退按钮
		LinearLayout backLayout = (LinearLayout) findViewById(R.id.detailed_back_layout);
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// manageFragment can be null if the restored container held no fragment.
				if (manageFragment != null) {
					manageFragment.release();
				}
				SoftPckManageActivity.this.finish();
			}
		});
	}
	
	public BaseFragment getManageFragment() {
		return manageFragment;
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
		if (manageFragment != null) {
			manageFragment.release();
		}
		// Unregisters from SkinManager before super.onDestroy, the reverse of the order used by
		// the other screens.
		SkinManager.getInstance().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		if (manageFragment != null) {
			manageFragment.release();
		}
		super.onBackPressed();
	}
}
