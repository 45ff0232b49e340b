/*
 * Shows a titled screen with two tabs, each a GameListFragment built with a different numeric
 * argument. A ViewPager pages the tabs and a TabPageIndicator labels them. The activity keeps both
 * fragments in fields so the adapter reuses them. It registers with the skin manager in onCreate
 * and unregisters in onDestroy.
 */
package com.daltavio.cn.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.ui.fragment.GameListFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.viewpagerindicator.TabPageIndicator;

public class OnlineGameActivity extends BaseActivity {

    private ViewPager pager;
    /**
     * Tab order must match the switch in TabPagerAdapter.getItem: index 0 pairs with
     * featuredFragment and index 1 with rankingFragment.
     */
    private String[] tabTitles = {"精品", "排行"};
    private GameListFragment featuredFragment;
    private GameListFragment rankingFragment;
    private View titleView;
    private View backButton;
    private TextView titleText;

    @Override
    public void onCreate(Bundle arg0) {
        // Requested before any content is set, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(arg0);
        setContentView(R.layout.tab_viewpager_classes);
        titleView = findViewById(R.id.title_view);
        backButton = titleView.findViewById(R.id.detailed_back_layout);
        titleText = (TextView) titleView.findViewById(R.id.fbs_title_item_text);
        titleText.setText("网络游戏");
        backButton.setOnClickListener(this::onBackClicked);
        initViewPager();
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        com.zhy.changeskin.SkinManager.getInstance().register(this);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void initViewPager() {
        pager = (ViewPager) findViewById(R.id.pager);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(tabPagerAdapter);
        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        // A limit of 2 covers both tabs, so neither page is destroyed when switching tabs.
        pager.setOffscreenPageLimit(2);
    }

    class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public TabPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg0) {
            // getCount is 2, so only positions 0 and 1 reach this switch. Each fragment is created
            // once and cached in the activity's fields.
            Fragment fragment = null;
            switch (arg0) {
                case 0:
                    if (featuredFragment == null) {
                        featuredFragment = new GameListFragment(2222);
                    }
                    fragment = featuredFragment;
                    break;
                case 1:
                    if (rankingFragment == null) {
                        rankingFragment = new GameListFragment(2221);
                    }
                    fragment = rankingFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps any position within the two titles.
            return tabTitles[position % tabTitles.length].toUpperCase();
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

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
}
