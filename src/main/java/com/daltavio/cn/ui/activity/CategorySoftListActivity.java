/*
 * Shows two tabs in a ViewPager, an app list and an article list, under a fixed title with a back
 * control that finishes the activity. TabPagerAdapter hands out one cached instance of each
 * fragment, and the tab indicator takes its titles from tabTitles. Resume and pause report both
 * the page and the activity to MobclickAgent. Skin changes are registered in onCreate and
 * unregistered in onDestroy.
 */
package com.daltavio.cn.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.ui.base.BaseFragment;
import com.daltavio.cn.ui.fragment.ArticleListFragment;
import com.daltavio.cn.ui.widget.AppListFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.viewpagerindicator.TabPageIndicator;

public class CategorySoftListActivity extends BaseActivity {
    private static final String TAG_PAGE_NAME = CategorySoftListActivity.class.getSimpleName();
    private TextView titleView;

    private ViewPager pager;
    /**
     * The array length sets the page count; index 0 shows the app list fragment and index 1 the
     * article list fragment.
     */
    private String[] tabTitles = {"应用", "文章"};

    private AppListFragment appListFragment;
    private ArticleListFragment articleListFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // If the base onCreate has already started finishing the activity, no views are set up.
        if (isFinishing()) {
            return;
        }

        setContentView(R.layout.category_main);

        titleView = (TextView) this.findViewById(R.id.fbs_title_item_text);
        titleView.setText("收藏");
        LinearLayout backLayout = (LinearLayout) this.findViewById(R.id.detailed_back_layout);
        backLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupPager();
        // 获取Push实例
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        // This is paired with the unregister(this) call in onDestroy.
        com.zhy.changeskin.SkinManager.getInstance().register(this);
    }

    private void setupPager() {
        pager = (ViewPager) findViewById(R.id.pager);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        TabPageIndicator tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
        tabIndicator.setViewPager(pager);
        // A limit of 3 is more than the two pages, so the pager keeps both fragments' pages alive
        // while the user swipes.
        pager.setOffscreenPageLimit(3);
    }


    class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Each fragment is created on first request and kept in a field, so later calls return the
         * same instance; an index other than 0 or 1 returns null.
         */
        @Override
        public Fragment getItem(int i) {
            BaseFragment result = null;
            switch (i) {
                case 0:
                    if (pager.getCurrentItem() == i) {
                    }
                    if (appListFragment == null) {
                        appListFragment = new AppListFragment();
                    }
                    result = appListFragment;
                    break;

                case 1:
                    if (pager.getCurrentItem() == i) {
                    }
                    if (articleListFragment == null) {
                        articleListFragment = new ArticleListFragment();
                    }
                    result = articleListFragment;
                    break;

            }
            return result;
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
        // The page start and end calls mark the span while this screen is visible, under the
        // class's simple name.
        MobclickAgent.onPageStart(TAG_PAGE_NAME);
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG_PAGE_NAME);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.zhy.changeskin.SkinManager.getInstance().unregister(this);
    }

}
