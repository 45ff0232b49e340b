/*
 * Drives a video discount page made of a redeem goods section, a tabbed video area and two ad
 * banners, all filled by asynchronous presenter results. initData attaches adapters to the two
 * horizontal strips and the pager, and initListeners (rerun by the retry button) clears the shared
 * lists and sends four requests tagged 2 to 5. onDataLoaded routes each result by its tag,
 * appending to redeemGoods or to the index-aligned categoryResults and videoAreaFragments lists,
 * while onLoadError picks between the error panel and content by whether those lists are empty.
 */
package com.daltavio.appMarket.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.daltavio.appMarket.R;
import com.daltavio.appMarket.presenter.VideoDiscountPresenter;
import com.daltavio.appMarket.ui.widget.VideoDiscountScrollView;
import com.daltavio.base.BaseFragment;
import com.daltavio.base.entity.appMarket.GoodsListResult;
import com.daltavio.base.entity.base.BannerEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.adapter.VideoHorizontalBodyAdapter;
import com.daltavio.base.ui.adapter.VideoHorizontalTitleAdapter;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.ui.widget.CommonBanner;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.BannerManager;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.Interface.ItemOnClickListener;
import com.daltavio.base.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IHttpCallBack so presenter results arrive in onDataLoaded and onLoadError, and
 * ItemOnClickListener so taps on the title strip arrive in onIndexChanged.
 */
public class VideoDiscountFragment extends BaseFragment<IHttpCallBack, VideoDiscountPresenter> implements IHttpCallBack, ItemOnClickListener {
    @BindView(R.id.ll_progress_container)
    View vProgress;
    /**
     * Outer loading and error container, hidden as a whole by showContent, whereas showLoading and
     * the error methods toggle vProgress and vError individually.
     */
    @BindView(R.id.layout_progess)
    View vProgressAndEmpty;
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
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rv_title)
    RecyclerView rv_title;
    @BindView(R.id.rv_body)
    RecyclerView rv_body;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_video_area)
    TextView tv_video_area;

    @BindView(R.id.nestedScrollView)
    VideoDiscountScrollView nestedScrollView;
    @BindView(R.id.header_banner)
    CommonBanner header_banner;
    @BindView(R.id.layout_step)
    View layout_step;
    @BindView(R.id.center_banner)
    CommonBanner center_banner;
    @BindView(R.id.center_ad_line)
    View center_ad_line;

    @BindView(R.id.layout_video_area)
    View layout_video_area;
    @BindView(R.id.layout_Redeem)
    View layout_Redeem;

    private VideoHorizontalTitleAdapter horizontalTitleAdapter;
    private VideoHorizontalBodyAdapter horizontalBodyAdapter;
    private FragmentPagerAdapter pagerAdapter;

    /**
     * One entry per tag-3 result, in arrival order; the title strip shows this same list, so a
     * title position is also an index here.
     */
    private List<GoodsListResult> redeemGoods = new ArrayList<>();
    /**
     * Filled in step with videoAreaFragments by tag-2 results, so index i in both lists is the
     * same category, pager page and tab.
     */
    private List<GoodsListResult> categoryResults = new ArrayList<>();
    private List<Fragment> videoAreaFragments = new ArrayList<>();

    /**
     * 设置 TabLayout 的自定义视图
     */
    private void setupTabViews() {
        // setupWithViewPager rebuilds the tabs from the adapter whenever it is notified, which
        // drops custom views, so every tab gets a fresh custom view after each pager change.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // 检查并移除父视图
                if (tab.getCustomView() != null) {
                    ViewParent parent = tab.getCustomView().getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(tab.getCustomView());
                    }
                }
                // 重新设置自定义视图
                tab.setCustomView(createTabView(i));
            }
        }
    }

    /**
     * 创建自定义 Tab 视图
     */
    public View createTabView(int index) {
        // Inflated with a null root; the tab attaches the view when it is set as its custom view.
        View tabView = LayoutInflater.from(getContext())
                .inflate(R.layout.custom_tab, null);
        // 设置标题
        TextView title = tabView.findViewById(R.id.tabtext);
        // The index must be below categoryResults.size(); this holds because the tab count comes
        // from the pager, whose count is the size of videoAreaFragments, kept equal to
        // categoryResults.
        title.setText(categoryResults.get(index).getCategoryName());

        // 加载图标
        AutoImage icon = tabView.findViewById(R.id.tabicon);
        // Glide loads the icon asynchronously, showing the default icon while loading and also
        // when the load fails.
        Glide.with(getContext())
                .load(ApiUrls.toXFolderUrl(categoryResults.get(index).getCategoryPic()))
                .centerCrop()
                .placeholder(R.mipmap.base_default_icon)
                .error(R.mipmap.base_default_icon)
                .into(icon);
        return tabView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_video_discount;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        // Each RecyclerView needs its own LayoutManager, since one manager can serve only one
        // RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        horizontalBodyAdapter = new VideoHorizontalBodyAdapter(getContext());
        rv_body.setLayoutManager(linearLayoutManager);
        // Nested scrolling is disabled so the horizontal strip does not pass scroll events up to
        // the enclosing scroll view.
        rv_body.setNestedScrollingEnabled(false);
        rv_body.setAdapter(horizontalBodyAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        horizontalTitleAdapter = new VideoHorizontalTitleAdapter(getContext());
        // Title taps come back through onIndexChanged, which swaps the body strip's data.
        horizontalTitleAdapter.setOnItemClickListener(this);
        rv_title.setLayoutManager(manager);
        rv_title.setNestedScrollingEnabled(false);
        rv_title.setAdapter(horizontalTitleAdapter);

        // Uses the child fragment manager so the pages belong to this fragment; page count and
        // pages come from videoAreaFragments.
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return videoAreaFragments == null ? 0 : videoAreaFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return videoAreaFragments == null ? null : videoAreaFragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Tab text comes from categoryResults at the same index, or an empty string.
                return categoryResults.get(position) != null && categoryResults.size() > position ? categoryResults.get(position).getCategoryName() : "";
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // Links the tabs to the pager, so one tab exists per page and tab selection moves the
        // pager.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initListeners() {
        // Shows the loader and empties all three lists, refreshing the pager so no stale pages
        // remain before the new requests come back.
        showLoading();
        redeemGoods.clear();
        categoryResults.clear();
        videoAreaFragments.clear();
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        // The last argument is the tag that onDataLoaded switches on: 2 fills the video area tabs
        // and 3 fills the redeem section.
        mPresenter.loadGoodsCategories("FZSAZ_THSP", 2);
        mPresenter.loadGoodsCategories("FMSC_AN_THSP", 3);
        // Tags 4 and 5 feed the header and center banners; each slot array is read at indexes 0 to
        // 2.
        mPresenter.loadVideoDiscount(BannerManager.AD_SLOT_THSPGG[0], BannerManager.AD_SLOT_THSPGG[1], BannerManager.AD_SLOT_THSPGG[2], true, 4);
        mPresenter.loadVideoDiscount(BannerManager.AD_SLOT_THSPMIDGG[0], BannerManager.AD_SLOT_THSPMIDGG[1], BannerManager.AD_SLOT_THSPMIDGG[2], true, 5);
    }

    @Override
    protected VideoDiscountPresenter createPresenter() {
        return new VideoDiscountPresenter(getContext());
    }

    /**
     * The null checks cover calls after unbind, which sets these view fields to null.
     */
    public void showLoading() {
        if (vProgress != null) {
            vProgress.setVisibility(View.VISIBLE);
        }
        if (tv_title != null) {
            tv_title.setVisibility(View.GONE);
        }
        if (vError != null) {
            vError.setVisibility(View.GONE);
        }
    }

    /**
     * Only vError is checked because the inner views are bound and unbound together with it;
     * unlike showDataError, this also reveals the retry button.
     */
    public void showNetworkError() {
        if(vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        if(tv_title != null) {
            tv_title.setVisibility(View.GONE);
        }
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon);
            tv_empty.setText(getString(R.string.app_network_exception));
            tv_extra_tips.setText(getString(R.string.app_network_exception_description));
            btnRetry.setVisibility(View.VISIBLE);
        }
    }

    public void showDataError() {
        if(vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        if(tv_title != null) {
            tv_title.setVisibility(View.GONE);
        }
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon);
            tv_empty.setText(getString(R.string.app_data_exception));
            tv_extra_tips.setText(getString(R.string.app_data_exception_description));
        }
    }

    /**
     * Hides the whole loading and error container rather than vProgress alone, then reveals the
     * title.
     */
    public void showContent() {
        if(vProgressAndEmpty != null) {
            vProgressAndEmpty.setVisibility(View.GONE);
        }

        if(tv_title != null) {
            tv_title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ignores the exception and tag and decides from data already received, with the category
     * check running last and so deciding the final state. For example, with two redeem groups but
     * no categories, showContent runs and then showNetworkError, leaving the error panel visible.
     */
    @Override
    public void onLoadError(Throwable ex, int tag) {
        if (redeemGoods.size() <= 0) {
            layout_Redeem.setVisibility(View.GONE);
            showNetworkError();
        } else {
            layout_Redeem.setVisibility(View.VISIBLE);
            showContent();
        }
        if (categoryResults.size() <= 0) {
            layout_video_area.setVisibility(View.GONE);
            showNetworkError();
        } else {
            layout_video_area.setVisibility(View.VISIBLE);
            showContent();
        }
    }

    @Override
    public void onDataLoaded(Object data, int tag) {
        // Each redeem result is appended; the body strip always shows the first group while the
        // title strip receives the whole list.
        if(tag == 3) {
            GoodsListResult result = (GoodsListResult) data;
            redeemGoods.add(result);
            horizontalBodyAdapter.setData(redeemGoods.get(0));
            horizontalTitleAdapter.setData(redeemGoods);

            if (redeemGoods.size() <= 0) {
                layout_Redeem.setVisibility(View.GONE);
                showNetworkError();
            } else {
                layout_Redeem.setVisibility(View.VISIBLE);
                showContent();
            }
        } else if(tag == 2){
            GoodsListResult result = (GoodsListResult) data;
            if (result != null && result.getDatas() != null && result.getDatas().size() > 0) {
                categoryResults.add(result);
                VideoAreaFragment videoAreaFragment = VideoAreaFragment.newInstance(result);
                videoAreaFragments.add(videoAreaFragment);
                // Notifying the adapter makes the TabLayout rebuild its tabs, so the custom views
                // must be reapplied afterward.
                pagerAdapter.notifyDataSetChanged();

                setupTabViews();
                // Tabs stay fixed-width up to three categories; the fourth accepted category
                // switches the tab row to scrolling.
                if(categoryResults.size() > 3) {
                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                } else {
                    tabLayout.setTabMode(TabLayout.MODE_FIXED);
                }

                if (categoryResults.size() <= 0) {
                    layout_video_area.setVisibility(View.GONE);
                    showNetworkError();
                } else {
                    layout_video_area.setVisibility(View.VISIBLE);
                    showContent();
                }
            }
            // Covers a rejected, empty result arriving while no category has been accepted yet; a
            // later accepted result shows the area again.
            if (categoryResults.size() <= 0) {
                layout_video_area.setVisibility(View.GONE);
                showNetworkError();
            }
        } else if(tag == 4) {
            // Logs the raw banner response as JSON before it is used.
            LogUtils.e("HEADERADTAG", "HEADERADTAG:" + JsonUtils.toJson(data));
            BannerEntity bannerEntity = (BannerEntity) data;
            if(bannerEntity != null && bannerEntity.isSuccess() && bannerEntity.getValueObject() != null) {
                List bannerdata = bannerEntity.getValueObject().getItems();
                // One item shows a static banner with no indicator, several items turn on
                // auto-scroll and the indicator, and none hides the banner along with layout_step.
                if(bannerdata.size() == 1) {
                    header_banner.setVisibility(View.VISIBLE);
                    layout_step.setVisibility(View.VISIBLE);
                    header_banner.setAutoScrollEnable(false);
                    header_banner.setIndicatorShow(false);
                } else if (bannerdata.size() > 1) {
                    header_banner.setVisibility(View.VISIBLE);
                    layout_step.setVisibility(View.VISIBLE);
                    header_banner.setAutoScrollEnable(true);
                    header_banner.setIndicatorShow(true);
                } else {
                    header_banner.setVisibility(View.GONE);
                    header_banner.setIndicatorShow(false);
                    header_banner.setAutoScrollEnable(false);
                    layout_step.setVisibility(View.GONE);
                }

                // The source is set and scrolling started for every item count, including zero; an
                // unsuccessful or empty response leaves the banner as it was.
                header_banner.setSource(BannerManager.toBannerItems(bannerdata)).startScroll();
            }
        } else if(tag == 5) {
            LogUtils.e("CENTERADTAG", "CENTERADTAG:" + JsonUtils.toJson(data));
            BannerEntity bannerEntity = (BannerEntity) data;
            if(bannerEntity != null && bannerEntity.isSuccess() && bannerEntity.getValueObject() != null) {
                List bannerdata = bannerEntity.getValueObject().getItems();
                // Same item-count rules as the header banner, with center_ad_line shown or hidden
                // together with the banner.
                if(bannerdata.size() == 1) {
                    center_banner.setVisibility(View.VISIBLE);
                    center_ad_line.setVisibility(View.VISIBLE);
                    center_banner.setAutoScrollEnable(false);
                    center_banner.setIndicatorShow(false);
                } else if (bannerdata.size() > 1) {
                    center_banner.setVisibility(View.VISIBLE);
                    center_ad_line.setVisibility(View.VISIBLE);
                    center_banner.setAutoScrollEnable(true);
                    center_banner.setIndicatorShow(true);
                } else {
                    center_banner.setVisibility(View.GONE);
                    center_banner.setIndicatorShow(false);
                    center_banner.setAutoScrollEnable(false);
                    center_ad_line.setVisibility(View.GONE);
                }
                center_banner.setSource(BannerManager.toBannerItems(bannerdata)).startScroll();
            }

        }
    }

    /**
     * Retry reruns the full reset and reissues all four requests, not only the ones that failed.
     */
    @OnClick({R.id.btn_retry})
    public void retryBtn() {
        initListeners();
    }

    /**
     * Passes the flag straight to the custom scroll view so a caller can switch its touch
     * interception on or off.
     */
    public void setScrollViewIntercept(Boolean isIntercept) {
        LogUtils.d("isIntercept:" + isIntercept);
        nestedScrollView.setScrollViewIntercept(isIntercept);
    }

    /**
     * The position comes from the title strip, whose data is redeemGoods, so position 1 shows the
     * goods of the second redeem group.
     */
    @Override
    public void onIndexChanged(int position) {
        horizontalBodyAdapter.setData(redeemGoods.get(position));
    }
}
