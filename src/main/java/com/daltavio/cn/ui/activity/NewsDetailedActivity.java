/*
 * Shows one news or strategy article in a single-page ViewPager whose fragment is built from a
 * NewsInfo read from the intent. initViews decodes the NewsInfo, derives its download URL, sets
 * the title, and wires the back button and the task popup. The pager adapter then creates a
 * NewsDetailFragment for that NewsInfo with a starting scroll offset. syncScrollPosition and
 * isChildAtTop coordinate scroll state between the title bar and the cached page fragments.
 */
package com.daltavio.cn.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.util.DensityUtils;
import com.daltavio.cn.util.HttpUtil;
import com.daltavio.cn.util.NetworkUtils;
import com.daltavio.cn.util.UrlConfig;
import com.daltavio.cn.model.CategorySoftManager;
import com.daltavio.cn.pojo.NewsInfo;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.ui.fragment.NewsDetailFragment;
import com.daltavio.cn.ui.widget.NewsPopupWindow;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import observablescrollview.ObservableScrollView;

import org.json.JSONObject;

public class NewsDetailedActivity extends BaseActivity {
    private ViewPager pager;
    private View titleBarTop;
    private View backLayout;
    private NewsPagerAdapter pagerAdapter;
    private NewsInfo newsInfo;
    private View taskLayout;
    private NewsPopupWindow popupWindow;
    private boolean isStrategy = false;
    private TextView titleText;
    private View titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before any content is set, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Skips building the UI and registering the skin if the activity is already finishing at
        // this point.
        if (!isFinishing()) {
            setContentView(R.layout.news_detailed_main);
            initViews();
            com.zhy.changeskin.SkinManager.getInstance().register(this);
        }
    }

    private void initViews() {
        FBSApplication.getInstance().startBackgroundLoad();
        titleBar = findViewById(R.id.detailed_titlebar);
        String temp = getIntent().getStringExtra("Newsinfo");
        isStrategy = getIntent().getBooleanExtra("IsGongLue", false);
        // A full NewsInfo arrives as JSON under "Newsinfo"; otherwise a minimal one is built from
        // the separate id and title extras.
        if (temp != null && !temp.equals("")) {
            newsInfo = new com.google.gson.Gson()
                    .fromJson(temp, NewsInfo.class);
        } else {
            newsInfo = new NewsInfo();
            newsInfo.setId(getIntent().getStringExtra("newsID"));
            newsInfo.setTitle(getIntent().getStringExtra("newsTitle"));
        }
        if (newsInfo.getDataDownloadInfo() != null) {
            JSONObject obj = HttpUtil.parseJson(newsInfo.getDataDownloadInfo());
            // fileURL in the download info is relative. It is stored on the NewsInfo with the base
            // URL prefixed, and left unset when the field is missing or null.
            if (obj != null && !obj.isNull("fileURL")) {
                String fileUrl = NetworkUtils.getJsonString(obj, "fileURL");
                fileUrl = UrlConfig.getBaseUrl() + fileUrl;
                newsInfo.setFileURL(fileUrl);
            }
        }
        titleBarTop = findViewById(R.id.detailed_titlebar);
        backLayout = titleBarTop.findViewById(R.id.detailed_back_layout);
        titleText = (TextView) titleBarTop.findViewById(R.id.main_title_text);
        // The "IsGongLue" flag picks between the two title texts and defaults to false.
        if (isStrategy) {
            titleText.setText("攻略");
        } else {
            titleText.setText("评测");
        }
        backLayout.setOnClickListener(this::onBackClicked);
        taskLayout = titleBarTop.findViewById(R.id.title_task_layout);
        taskLayout.setVisibility(View.VISIBLE);
        pagerAdapter = new NewsPagerAdapter(getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        // The popup is as wide as its content and 80 dp tall, converted to pixels for this screen.
        popupWindow = new NewsPopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(this, 80.0F), newsInfo, this);
        taskLayout.setOnClickListener(this::onTaskClicked);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onTaskClicked(View view) {
        // The popup is told whether this article's id is already among CategorySoftManager's
        // category news.
        popupWindow.showPopup(taskLayout, CategorySoftManager.getInstance().isHaveCategoryNews(newsInfo.getId()));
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

    private Fragment currentFragment() {
        return pagerAdapter.getItemAt(pager.getCurrentItem());
    }

    private void syncScrollPosition(boolean makeScrollY0) {
        // Example: with a 56 px title bar and makeScrollY0 false, new fragments start at scrollY
        // 56, and every other cached page scrolled above 56 is moved down to 56.
        int toolbarHeight = titleBar.getHeight();
        pagerAdapter.setScrollY(makeScrollY0 ? 0 : toolbarHeight);

        // Only pages other than the current one are adjusted, and a null fragment entry is
        // skipped.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            if (i == pager.getCurrentItem()) {
                continue;
            }
            Fragment f = pagerAdapter.getItemAt(i);
            if (f != null) {
                ObservableScrollView scrollView = (ObservableScrollView) f.getView().findViewById(R.id.scroll);
                if (makeScrollY0) {
                    if (scrollView.getCurrentScrollY() > 0) {
                        scrollView.scrollTo(0, 0);
                    }
                } else {
                    if (scrollView.getCurrentScrollY() < toolbarHeight) {
                        scrollView.scrollTo(0, toolbarHeight);
                    }
                }
            }
        }
    }

    public boolean isChildAtTop() {
        // Returns false before initViews has created the adapter, or while no current page
        // fragment exists.
        if (pagerAdapter == null) {
            return false;
        }

        NewsDetailFragment viewPagerFragment = (NewsDetailFragment) currentFragment();
        if (viewPagerFragment != null) {
            return viewPagerFragment.isAtTop();
        }
        return false;
    }

    public NewsInfo getNewsInfo() {
        return newsInfo;
    }

    private class NewsPagerAdapter extends observablescrollview.CacheFragmentStatePagerAdapter {
        /**
         * There is one title, so the pager holds exactly one page.
         */
        private final String[] titles = {"fbsnews"};
        private int scrollY;

        public NewsPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        public void setScrollY(int scrollY) {
            this.scrollY = scrollY;
        }

        @Override
        protected Fragment createItem(int position) {
            Fragment f = new NewsDetailFragment(newsInfo);
            // scrollY starts at 0, so every created fragment gets ARG_SCROLL_Y unless setScrollY
            // was given a negative value.
            if (scrollY >= 0) {
                Bundle args = new Bundle();
                args.putInt("ARG_SCROLL_Y", scrollY);
                f.setArguments(args);
            }
            return f;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
