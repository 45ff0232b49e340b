/*
 * Shows four management tabs in a ViewPager with a TabPageIndicator. TabPagerAdapter creates each
 * tab fragment once, keeps it in a field and returns it for its position. With three off-screen
 * pages and four tabs, every tab stays alive once it has been visited. Analytics page tracking
 * starts in onResume and ends in onPause under the class's simple name.
 */
package com.daltavio.cn.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.ui.base.BaseFragment;
import com.daltavio.cn.ui.fragment.ManageTab0Fragment;
import com.daltavio.cn.ui.fragment.ManageTab1Fragment;
import com.daltavio.cn.ui.fragment.ManageTab2Fragment;
import com.daltavio.cn.ui.fragment.ManageTab3Fragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.viewpagerindicator.TabPageIndicator;

public class AppManageActivity extends BaseActivity {
    /**
     * The titles also set the tab count, and getPageTitle upper-cases them.
     */
    private String[] tabTitles = {"", "", "", ""};

    private ViewPager pager;
    private android.support.v4.app.FragmentPagerAdapter pagerAdapter;
    private TabPageIndicator tabIndicator;

    private ManageTab0Fragment fragment0;
    private ManageTab1Fragment fragment1;
    private ManageTab2Fragment fragment2;
    private ManageTab3Fragment fragment3;


    private static final String TAG = AppManageActivity.class.getSimpleName();

    private View backLayout;
    private TextView titleText;

    @Override
    public void onCreate(Bundle bundle) {
        // 无标题栏布局
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.category_main);

        titleText = (TextView) this.findViewById(R.id.fbs_title_item_text);
        titleText.setText("");
        titleText.setVisibility(View.VISIBLE);
        backLayout =  findViewById(R.id.detailed_back_layout);
        backLayout.setOnClickListener(this::onBackClick);

        initPager();

        PushAgent.getInstance(this).onAppStart();

    }

    private void onBackClick(View v) {
        finish();
    }


    private void initPager() {
        pager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
        // setViewPager comes after pager.setAdapter because the indicator builds its tabs from the
        // pager's adapter.
        tabIndicator.setViewPager(pager);

        pager.setOffscreenPageLimit(3);
    }


    class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position % tabTitles.length].toUpperCase();
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        /**
         * FragmentPagerAdapter calls this only when its fragment manager holds no fragment for the
         * position. The field cache returns the same instance on repeated calls, and a position
         * past 3 returns null.
         */
        @Override
        public Fragment getItem(int position) {
            BaseFragment result = null;
            switch (position) {
                case 0:
                    if (pager.getCurrentItem() == position) {
                    }
                    if (fragment0 == null) {
                        fragment0 = new ManageTab0Fragment();
                    }
                    result = fragment0;
                    break;

                case 1:
                    if (pager.getCurrentItem() == position) {
                    }
                    if (fragment1 == null) {
                          fragment1 = new ManageTab1Fragment();
                    }

                    result = fragment1;
                    break;

                case 2:
                    if (pager.getCurrentItem() == position) {
                    }
                    if (fragment2 == null) {
                        fragment2 = new ManageTab2Fragment();
                    }
                    result = fragment2;
                    break;

                case 3:
                    if (pager.getCurrentItem() == position) {
                    }
                    if (fragment3 == null)
                        fragment3 = new ManageTab3Fragment();
                    result = fragment3;
                    break;
            }
            return result;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPageEnd and onPause calls in onPause, using the same TAG.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    /**
     * instantiateItem returns the fragment the manager already holds for the current position and
     * falls back to getItem only when there is none.
     */
    public BaseFragment getCurrentFragment() {

        View view = pager.getChildAt(pager.getCurrentItem());
        // the pager's own fragment: after a recreation the pager restores it without getItem
        return (BaseFragment) pagerAdapter.instantiateItem(pager, pager.getCurrentItem());
    }


}
