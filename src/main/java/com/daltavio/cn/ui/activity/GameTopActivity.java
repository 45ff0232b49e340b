/*
 * Shows the rankings screen: a title bar with a back control, and a two-tab ViewPager whose pages
 * are RankFragment instances built with the codes 2226 and 2227. onCreate fills the title bar and
 * wires the pager to a TabPageIndicator. It then starts the push agent and registers with the skin
 * manager, which onDestroy unregisters. The inner adapter reads tabTitles for both the page count
 * and the labels, and caches each fragment in an activity field.
 */
package com.daltavio.cn.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.ui.fragment.RankFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.viewpagerindicator.TabPageIndicator;

/**
 * 游戏排行榜 <br/>
 * 
 *
 */
public class GameTopActivity extends BaseActivity{

	private ViewPager pager;
	/**
	 * Drives both getCount and getPageTitle, so adding a title adds a page; getItem would then
	 * need a matching case, since any other position returns null.
	 */
	private String[] tabTitles = {"飙升榜", "下载榜"};
	private RankFragment rankFragment;
	private RankFragment downloadFragment;
	private View titleView;
	private View backView;
	private TextView titleText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Requested before setContentView, as window features must be set before content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去号标题栏

		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_viewpager_classes);
		titleView = findViewById(R.id.title_view);

		backView = titleView.findViewById(R.id.detailed_back_layout);
		titleText = (TextView) titleView.findViewById(R.id.fbs_title_item_text);
		titleText.setText("排行榜");
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		initViewPager();
		PushAgent.getInstance(this).onAppStart();//推送组件初始化
		com.zhy.changeskin.SkinManager.getInstance().register(this);

	}

	private void initViewPager() {
		pager = (ViewPager) findViewById(R.id.pager);
		TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(adapter);

		TabPageIndicator indicator = (TabPageIndicator)findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		// With only two pages, a limit of 2 keeps both fragments alive while the user switches
		// tabs.
		pager.setOffscreenPageLimit(2);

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
		com.zhy.changeskin.SkinManager.getInstance().unregister(this);

	}

	class TabPagerAdapter extends FragmentPagerAdapter {

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each fragment is created once and kept in a field, so later calls for the same
			// position return the same instance.
			Fragment fragment = null;
			switch (position) {
				case 0:
					// 飙升榜
					if (rankFragment == null) {
						rankFragment = new RankFragment(2226);
					}
					fragment = rankFragment;
					break;
				case 1:
					// 下载榜
					if (downloadFragment == null) {
						downloadFragment = new RankFragment(2227);
					}
					fragment = downloadFragment;
					break;
				default:
					break;
			}
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position % tabTitles.length].toUpperCase();
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}
	}

}
