/*
 * Hosts a single ManageTab3Fragment under a title bar whose text comes from the launching intent's
 * "title" extra. On first creation onCreate adds the fragment; after recreation it takes the one
 * the framework restored into the container, so two fragments are never stacked there. onResume
 * and onPause report to Umeng analytics, and the skin registration made in onCreate is undone in
 * onDestroy.
 */
package com.daltavio.cn.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.data.RYCAPPInfo;
import com.daltavio.cn.ui.adapter.AppListAdapter;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.ui.fragment.ManageTab3Fragment;
import com.daltavio.cn.ui.widget.PinnedHeaderListView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.List;

public class SoftMoveLocationActivity extends BaseActivity {
	private TextView titleText;
	private ImageView titleHandlerIcon;
	private ImageView taskIcon;
	private ImageView searchIcon;
	private AppListAdapter adapter;
	private PinnedHeaderListView listView;
	private List<RYCAPPInfo> appList = new ArrayList<RYCAPPInfo>();
	private ManageTab3Fragment moveFragment;
	private boolean isMoving;
	private long lastActionTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(null);
		super.onCreate(savedInstanceState);
		// If the activity is already finishing after super.onCreate, the layout, fragment and
		// registrations are skipped. onDestroy still calls unregister(this).
		if (!isFinishing()) {
			setContentView(R.layout.fbs_soft_move_location_layout);
			
			// A null bundle means first creation, so the fragment is added; after recreation the
			// restored fragment is looked up by its container id instead.
			if (savedInstanceState == null) {
				moveFragment = new ManageTab3Fragment();
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
				fragmentTransaction.add(R.id.fragment_container, moveFragment);
				fragmentTransaction.commit();
			} else {
				moveFragment = (ManageTab3Fragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
			}

			initTitleBar();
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
			// If the extra is missing, getStringExtra returns null and the title is left empty.
			titleText.setText(mIntent.getStringExtra("title"));
		}
		// 后退按钮
		LinearLayout backLayout = (LinearLayout) findViewById(R.id.detailed_back_layout);
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back row only finishes the activity; the hosted fragment goes away with it.
				SoftMoveLocationActivity.this.finish();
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
		super.onDestroy();
		// Pairs with the register(this) call in onCreate.
		SkinManager.getInstance().unregister(this);
	}



}
