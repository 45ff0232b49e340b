/*
 * Shows the user's card package as three swipeable tabs, each tab title followed by a count such
 * as "(3)". Tab pages come from MineFragmentFactory, and tab titles are rebuilt from tabTitles
 * plus tabCounts each time the pager adapter is notified. loadData asks CardPackagePresenter for
 * the counts, and the result returns through onDataLoaded, which fills tabCounts and notifies the
 * adapter. A "usesuccess" String event on the EventBus triggers the same reload while the activity
 * is registered, between onCreate and onDestroy. Toolbar clicks and tab selections are reported to
 * Umeng before they act.
 */
package com.daltavio.mine.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.mine.GetMycardCountsResult;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.statusbar.StatusBarUtils;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.presenter.CardPackagePresenter;
import com.daltavio.mine.presenter.MineFragmentFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with the router under the string "MyCardPackageActivity", so other modules can open
 * it by that name instead of by class.
 */
@Route("MyCardPackageActivity")
public class MyCardPackageActivity extends BaseActivity<IHttpCallBack, CardPackagePresenter> implements IHttpCallBack {

    @BindView(R2.id.toolbar_title_tv)
    TextView toolbar_title;

    @BindView(R2.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R2.id.viewPager)
    ViewPager viewPager;

    @BindView(R2.id.toolbar_opera_layout)
    View toolbar_opera_layout;

    @BindView(R2.id.iv_opera)
    ImageView iv_opera;

    /**
     * Tab label resources in page order; index 0, 1 and 2 line up with tabCounts and with the
     * three counts written in onDataLoaded.
     */
    protected static int[] tabTitles = new int[]{R.string.cardPackage_notUsed, R.string.cardPackage_Used, R.string.cardPackage_Expired};

    private Fragment[] fragments;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Count suffixes per tab, for example "(4)". Each stays null until the first successful count
     * load, so tabs first appear with bare labels.
     */
    private String[] tabCounts = new String[3];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place when the base class's
        // onCreate runs.
        setContentView(R.layout.mycardpackage);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
        // Paired with the unregister call in onDestroy; without this registration
        // onEventMainThread never receives the "usesuccess" refresh.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        toolbar_title.setText(getString(R.string.MineFragment_myCardPackage));
    }

    @Override
    protected void initListeners() {
        // 初始化fragments
        fragments = MineFragmentFactory.getMyCardPackageFragments();
        // 设置viewPager缓存page
        viewPager.setOffscreenPageLimit(3);
        // Serves the factory's fragment array by index, so the page count is that array's length,
        // while titles are read from tabTitles and tabCounts at the same position.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // A position past the end of tabTitles gets an empty label. For example, a label
                // "X" with tabCounts[0] = "(5)" gives the title "X(5)".
                String title = "";
                if (tabTitles.length > position) {
                    title = getString(tabTitles[position]);
                }
                if (tabCounts[position] != null && tabCounts.length > position) {
                    title += tabCounts[position];
                }
                return title;
            }
        };
        viewPager.setAdapter(pagerAdapter);

        // TabLayout takes its tab texts from getPageTitle and re-reads them when the adapter is
        // notified, which is how new counts reach the visible tabs.
        tabLayout.setupWithViewPager(viewPager);
        toolbar_opera_layout.setVisibility(View.VISIBLE);
        iv_opera.setImageResource(R.mipmap.tb_add_icon);
        //友盟统计 tab切换监听事件
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            /**
             *  状态为选中
             */
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the first three characters of the tab text are sent as the event title, so
                // a tab text "abcd(2)" is reported as "abc".
                String title = tab.getText().toString().substring(0,3);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put(StatEventKeys.titleKey, title);
                MobclickAgent.onEvent(MyCardPackageActivity.this, StatEventKeys.myCardTabClick, hashMap);
                LogUtils.d("tabLayout:onTabSelected tab:"+title);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick(R2.id.toolbar_opera_layout)
    public void addOperaBtn() {
        MobclickAgent.onEvent(this, StatEventKeys.myCardActivationClick);
        launchActivity(ActivatedCardActivity.class);
    }

    @OnClick(R2.id.toolbar_back_layout)
    public void toolbarBack() {
        MobclickAgent.onEvent(this, StatEventKeys.myCardBackClick);
        finish();
    }

    @Override
    protected void loadData() {
        // The presenter was built with this activity as its callback, so the counts arrive in
        // onDataLoaded.
        mPresenter.loadCardCount();
    }

    @Override
    protected CardPackagePresenter createPresenter() {
        return new CardPackagePresenter(this);
    }

    @Override
    public void onLoadError(Throwable e, int flag) {

    }

    @Override
    public void onDataLoaded(Object o, int flag) {
        // The cast assumes the callback object is a GetMycardCountsResult. Only a "SUCCESS" result
        // with non-null datas updates the counts; any other result leaves the previous titles
        // unchanged.
        GetMycardCountsResult result = (GetMycardCountsResult) o;
        if (result != null) {
            if ("SUCCESS".equals(result.getResult()) && result.getDatas() != null) {
                tabCounts[0] = "(" + result.getDatas().getUnUseCount() + ")";
                tabCounts[1] = "(" + result.getDatas().getUsedCount() + ")";
                tabCounts[2] = "(" + result.getDatas().getExpireCount() + ")";
                // For counts 2, 0 and 1 this makes the three tabs show the suffixes "(2)", "(0)"
                // and "(1)".
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到 usesuccess 事件时，重新加载标题中的数量数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // Delivered on the main thread because of ThreadMode.MAIN. Only the exact string
        // "usesuccess" reloads the counts; any other String posted on the bus is ignored.
        if ("usesuccess".equals(event)) {
            LogUtils.d("MyCardPackage 重新刷新标题数据");
            loadData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
