/*
 * Shows two game-list tabs in a ViewPager linked to a TabPageIndicator, under a fixed title with a
 * back button. Each tab is a GameListFragment built with its own number and cached in an activity
 * field. The activity registers with SkinManager for its lifetime, reports resume and pause to
 * MobclickAgent, and tells PushAgent the app has started.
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
import com.zhy.changeskin.SkinManager;

public class BigGameActivity extends BaseActivity {

    //View View
    private View titleView, backView;

    //TextView
    private TextView titleText;

    private ViewPager viewPager;

    //String
    private String[] tabTitles = {"精品", "排行"};

    //Fragment
    private GameListFragment featuredFragment, rankingFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must be called before setContentView adds the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_viewpager_classes);
        titleView = findViewById(R.id.title_view);
        backView = titleView.findViewById(R.id.detailed_back_layout);
        titleText = (TextView) titleView.findViewById(R.id.fbs_title_item_text);
        titleText.setText("大型游戏");
        backView.setOnClickListener(this::onBackClick);

        initViewPager();

        PushAgent.getInstance(this).onAppStart();
        SkinManager.getInstance().register(this);
    }


    private void onBackClick(View v) {
        this.finish();
    }


    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.pager);
        TabsAdapter tabsAdapter = new TabsAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabsAdapter);

        TabPageIndicator mIndicator = (TabPageIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(viewPager);
        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(2);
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

    /**
     * 切换界面的适配器,用来返回当前界面的Fragment
     */
    class TabsAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public TabsAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        /**
         * Caching each fragment in an activity field makes repeated calls for the same position
         * reuse one instance. Positions other than 0 and 1 would return null, but getCount limits
         * the pager to two.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            switch (position) {
                case 0:
                    if (featuredFragment == null) {
                        featuredFragment = new GameListFragment(2224);
                    }
                    f = featuredFragment;
                    break;
                case 1:
                    if (rankingFragment == null) {
                        rankingFragment = new GameListFragment(2223);
                    }
                    f = rankingFragment;
                    break;

            }
            return f;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside tabTitles; toUpperCase leaves these titles
            // unchanged because CJK characters have no case.
            return tabTitles[position % tabTitles.length].toUpperCase();
        }

        @Override
        public int getCount() {
            // The page count follows tabTitles, so each new title needs a matching case in
            // getItem.
            return tabTitles.length;
        }
    }


}
