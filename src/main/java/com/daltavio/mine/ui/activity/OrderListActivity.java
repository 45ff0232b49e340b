/*
 * Shows the user's orders on five pages, one OrderListFragment per status filter, in a ViewPager
 * linked to a TabLayout. initViews reads the launching intent's statusCode extra, and
 * initListeners then uses it to choose the opening page. The static launchWithStatus puts that
 * extra in a bundle and opens this screen through the router. Every onResume asks all five pages
 * to reload their orders. onNewIntent turns a bank payment return parameter into an event posted
 * on the EventBus. setTabPadding is a separate static helper that, after posting, sizes a
 * TabLayout's tab views to the width of their text.
 */
package com.daltavio.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.base.ABCBankPayResultEvent;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.RegexUtil;
import com.daltavio.base.utils.statusbar.StatusBarUtils;
import com.daltavio.mine.R;
import com.daltavio.mine.presenter.OrderListPresenter;
import com.daltavio.mine.ui.fragments.OrderListFragment;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered under the route name "orderList", the same name launchWithStatus builds with.
 */
@Route("orderList")
public class OrderListActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbar_title;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Created together with the activity, one per filter. Index i lines up with pageTitles[i] and
     * with the page chosen from statusCode. The last filter passes two statuses in one
     * comma-separated string.
     */
    private OrderListFragment[] fragments = {
            OrderListFragment.newInstance(""),
            OrderListFragment.newInstance("TO_BE_PAY"),
            OrderListFragment.newInstance("TO_BE_SHIP"),
            OrderListFragment.newInstance("SHIPPING"),
            OrderListFragment.newInstance("AFTER_SALE,REFUNDOK")
    };
    private String[] pageTitles = {"全部", "待支付", "待发货", "发货中", "退款/售后"};
    /**
     * Starts as "" but becomes null if the intent has no statusCode extra, because getStringExtra
     * returns null for a missing key.
     */
    private String statusCode = "";

    /**
     * Asks every page to reload, not just the visible one, so counts and lists stay current on
     * each tab.
     */
    private void refreshFragments() {
        for (OrderListFragment fragment : fragments) {
            fragment.requestOrders();
        }
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            statusCode = intent.getStringExtra("statusCode");
        }
    }

    @Override
    protected void initListeners() {
        toolbar_title.setText("我的订单");
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments == null ? 0 : fragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments == null ? null : fragments[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The pager may hand back a restored fragment; keep the array pointing at it.
                Object item = super.instantiateItem(container, position);
                // Without this, after a restore refreshFragments would call requestOrders on the
                // array's own instances while the pager shows other ones.
                if (fragments != null && item instanceof OrderListFragment) {
                    fragments[position] = (OrderListFragment) item;
                }
                return item;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // A position past the end of pageTitles gets an empty title instead of throwing.
                return pageTitles.length > position ? pageTitles[position] : "";
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // With five pages, a limit of 4 keeps every page alive from any current position, so
        // switching tabs never releases a page's views.
        viewPager.setOffscreenPageLimit(4);
        // setupWithViewPager creates one tab per adapter page and takes its text from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // The literal goes first in each comparison, so a null statusCode does not throw and falls
        // through to the final else. For example, "AFTER_SALE,REFUNDOK" selects page 4, while null
        // or an unknown code selects page 0.
        if ("".equals(statusCode))
            viewPager.setCurrentItem(0);
        else if ("TO_BE_PAY".equals(statusCode))
            viewPager.setCurrentItem(1);
        else if ("TO_BE_SHIP".equals(statusCode))
            viewPager.setCurrentItem(2);
        else if ("SHIPPING".equals(statusCode))
            viewPager.setCurrentItem(3);
        else if ("AFTER_SALE,REFUNDOK".equals(statusCode))
            viewPager.setCurrentItem(4);
        else
            viewPager.setCurrentItem(0);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it already exists while the base class's
        // onCreate runs.
        setContentView(R.layout.act_order_list);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents that carry from_bankabc_param are handled. The STT value is taken from that
        // parameter string and posted, tagged with "OrderListActivity" as its source.
        if (intent != null && intent.hasExtra("from_bankabc_param")) {
            String params = intent.getStringExtra("from_bankabc_param");
            EventBus.getDefault().post(new ABCBankPayResultEvent("OrderListActivity", RegexUtil.INSTANCE.getUrlParam("STT", params)));
        }
    }

    @OnClick(R.id.toolbar_back_layout)
    public void toolbarBack() {
        finish();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPageEnd runs before onPause, mirroring onResume, which calls onPageStart after
        // super.onResume.
        MobclickAgent.onPageEnd("OrderListActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OrderListActivity");
        MobclickAgent.onResume(this);
        // Runs on the first resume after creation as well, so the pages load once at startup and
        // again each time the screen returns to the foreground.
        refreshFragments();
    }

    /**
     * statusCode should be one of the five filter strings in fragments; any other value opens page
     * 0.
     */
    public static void launchWithStatus(Context context, String statusCode) {
        Bundle bundle = new Bundle();
        bundle.putString("statusCode", statusCode);
        Router.build("orderList").with(bundle).go(context);
    }

    public static void setTabPadding(final TabLayout tabLayout, final int padding) {
        // Posted so the work runs after the TabLayout's pending layout, when its tab views exist.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Assumes the first child is a LinearLayout and that each tab view declares a
                    // field named textView. If the field is missing, the exception is logged and
                    // the remaining tabs are left unchanged.
                    LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0); //拿到tabLayout的mTabStrip属性
                    // Each child of the first child is treated as one tab view and resized on its
                    // own.
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        View tabView = tabStrip.getChildAt(i);
                        Field mTextViewField = tabView.getClass().getDeclaredField("textView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Inner padding is removed, so the margins set below become the only space
                        // around the text.
                        tabView.setPadding(0, 0, 0, 0);

                        //取文字宽度，尚未布局时先测量
                        int width = mTextView.getWidth();
                        // A width of 0 means the text view has not been laid out yet. measure(0,
                        // 0) passes an UNSPECIFIED spec, which gives the text's natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //选项卡宽度等于文字宽度，两侧留出间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // For example, 120 px of text with padding 20 gives a 120 px tab that
                        // takes up 160 px including both margins.
                        params.width = width;
                        params.leftMargin = padding;
                        params.rightMargin = padding;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    LogUtils.error(Log.getStackTraceString(e));
                } catch (IllegalAccessException e) {
                    LogUtils.error(Log.getStackTraceString(e));
                }
            }
        });
    }

    @Override
    protected OrderListPresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }


}
