/*
 * Shows the member privilege zone as a tab strip over a pager, with one page per item returned by
 * the presenter. initViews picks the starting tab and an ids string from the launch extras.
 * initListeners sets up an initially empty pager adapter and a tab-click analytics hook. loadData
 * shows the progress view and asks the presenter for details for those ids. The answer arrives in
 * onDataLoaded, which fills pageInfos and fragments in step and refreshes the adapter, or in
 * onLoadError, which shows a network error with a retry button that runs loadData again.
 */
package com.daltavio.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.mine.PrivilegeImageDetailsInfo;
import com.daltavio.base.entity.mine.PrivilegeImageDetailsResult;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.mine.R;
import com.daltavio.mine.presenter.PrivilegeImagePresenter;
import com.daltavio.mine.ui.fragments.MemberZoneFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberZoneActivity extends BaseActivity<IHttpCallBack, PrivilegeImagePresenter> implements IHttpCallBack {

    /**
     * Launch extra keys; the same two values can also be given as tabId and IDS inside a JSON
     * actionArgsMap extra, which is read later and takes precedence.
     */
    public static final String EXTRA_IDS = "IDS";
    //tabIndex
    public static final String EXTRA_TAB = "tab";

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbar_title;

    @BindView(R.id.layout_progess)
    View vProgressAndEmpty;
    @BindView(R.id.ll_progress_container)
    View vProgress;
    @BindView(R.id.fl_content_container)
    View vError;

    @BindView(R.id.iv_progress_warning)
    ImageView iv_progress_warning;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_extra_tips)
    TextView tv_extra_tips;
    @BindView(R.id.tv_check_network)
    TextView tv_check_network;
    @BindView(R.id.btn_retry)
    Button btnRetry;

    /**
     * Created in initListeners and reused for every load; it reads fragments and pageInfos each
     * time it is asked, so replacing them and calling notifyDataSetChanged is enough to change the
     * pages.
     */
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Null until the first successful load; index i holds the page built from element i of
     * pageInfos.
     */
    private Fragment[] fragments;
    private List<PrivilegeImageDetailsInfo> pageInfos = new ArrayList<>();
    /**
     * Passed unchanged to the presenter; stays empty when no extra supplies it.
     */
    private String ids = "";
    /**
     * Tab to select after data loads; 0 selects the first tab.
     */
    private int tabIndex = 0;

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if(intent != null && intent.getExtras() != null) {
            if (intent.getExtras().containsKey(EXTRA_TAB)) {
                tabIndex = intent.getExtras().getInt(EXTRA_TAB);
            }
            if (intent.getExtras().containsKey(EXTRA_IDS)) {
                ids = intent.getExtras().getString(EXTRA_IDS);
            }
            // Read after the plain extras, so its values overwrite them: with tab 1 in the extras
            // and an actionArgsMap of {"tabId":3}, tabIndex ends as 3.
            if(intent.getExtras().containsKey("actionArgsMap")){
                String actionArgsMapStr = intent.getExtras().getString("actionArgsMap");
                if(!TextUtils.isEmpty(actionArgsMapStr)){
                    try {
                        JSONObject json = new JSONObject(actionArgsMapStr);
                        if(json.has("tabId")) {
                            tabIndex = json.getInt("tabId");
                        }
                        if(json.has("IDS")) {
                            ids = json.getString("IDS");
                        }
                    }catch (JSONException ex){
                        LogUtils.error(Log.getStackTraceString(ex));
                    }
                }
            }
        }
    }

    @Override
    protected void initListeners() {
        toolbar_title.setText(R.string.MemberZone);

        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // Before any data has loaded the adapter reports zero pages, so the pager and tab
                // strip start empty.
                return fragments == null ? 0 : fragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments == null ? null : fragments[position];
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles come from pageInfos by position, with an empty string if that list is
                // shorter than the position.
                return pageInfos != null && pageInfos.size() > position ? pageInfos.get(position).getName() : "";
            }
        };
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                HashMap<String,String> map = new HashMap<>();
                // Records the tapped tab's title in the analytics event; it can also fire when the
                // selection changes in code, as in onDataLoaded.
                map.put(StatEventKeys.titleKey, tab.getText().toString());
                MobclickAgent.onEvent(MemberZoneActivity.this,StatEventKeys.myPrivilegeTabClick, map);
                LogUtils.debug("tabLayout:onTabSelected tab:"+tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The three state methods switch between the progress and error views inside a shared
     * container; only hideProgressAndEmpty hides the container itself.
     */
    public void showProgress() {
        if (vProgress != null) {
            vProgress.setVisibility(View.VISIBLE);
        }
        if (vError != null) {
            vError.setVisibility(View.GONE);
        }
    }

    public void showNetworkError() {
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            // Only this path shows the retry button; showNoData leaves its visibility as it was.
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon);
            tv_empty.setText(getString(R.string.app_network_exception));
            tv_extra_tips.setText(getString(R.string.app_network_exception_description));
            btnRetry.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressAndEmpty() {
        if (vProgressAndEmpty != null) {
            vProgressAndEmpty.setVisibility(View.GONE);
        }
    }

    public void showNoData() {
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon);
            tv_empty.setText(getString(R.string.app_data_exception));
            tv_extra_tips.setText(getString(R.string.app_data_exception_description));
        }
    }

    @Override
    protected void loadData() {
        // Both the first load and retry go through here, so the progress view replaces any error
        // view before each request.
        showProgress();
        mPresenter.getPrivilegeImageDetails(ids);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the content view already exists while the
        // base class's onCreate runs.
        setContentView(R.layout.activity_memberzones);
        super.onCreate(savedInstanceState);
    }

    /**
     * 重试
     */
    @OnClick(R.id.btn_retry)
    public void retryBtn() {
        loadData();
    }

    /**
     * 返回
     */
    @OnClick(R.id.toolbar_back_layout)
    public void toolbarBack() {
        MobclickAgent.onEvent(this, StatEventKeys.myPrivilegeBackClick);
        finish();
    }

    @Override
    protected PrivilegeImagePresenter createPresenter() {
        return new PrivilegeImagePresenter();
    }

    /**
     * ---------------------------------------接口出参---------------------------------------------
     */

    @Override
    public void onDataLoaded(Object data, int code) {
        LogUtils.debug("MemberZoneActivity:"+ JsonUtils.toJson(data));
        PrivilegeImageDetailsResult result = (PrivilegeImageDetailsResult)data;
        // Success needs a non-null result, the code "0000" and a non-null list; anything else,
        // including data with another code, shows the no-data view.
        if (result != null && "0000".equals(result.getCode()) && result.getData() != null) {
            hideProgressAndEmpty();
            pageInfos.clear();
            pageInfos.addAll(result.getData());
            // An empty list passes the check above and yields zero pages, so the container is
            // hidden and neither tabs nor an error view appear.
            fragments = new Fragment[result.getData().size()];
            for (int i = 0; i < result.getData().size(); i++) {
                fragments[i] = MemberZoneFragment.newInstance(result.getData().get(i));
            }
            pagerAdapter.notifyDataSetChanged();

            // More than four tabs scroll, while up to four share the width: five items give a
            // scrollable strip, four give a fixed one.
            if (result.getData().size() > 4) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
            // the requested tab may not exist among the loaded tabs
            TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
            // getTabAt returns null for an index below zero or past the last tab, and in that case
            // the current selection is kept.
            if (tab != null) {
                tab.select();
            }
        } else {
            showNoData();
        }
    }

    @Override
    public void onLoadError(Throwable e, int code) {
        // Every load failure is shown as a network error, whatever the code.
        LogUtils.debug("MemberZoneActivity e:"+e.toString());
        showNetworkError();
    }
}
