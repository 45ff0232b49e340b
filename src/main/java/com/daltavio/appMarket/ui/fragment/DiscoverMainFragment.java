/*
 * Builds a discovery screen as a stack of vlayout sections inside one RecyclerView. Loading starts
 * in initListeners, which shows the progress view and asks the presenter for a navigation list.
 * showNaviBarList receives that list, starts the goods request for each TJDH-style entry, and
 * rebuildSections turns each recognized entry into a section adapter in list order. Goods come
 * back as a GoodsListEvent over EventBus, and refreshTjSection then replaces the goods section and
 * adds or drops a placeholder after it. The shared adapters list holds the section order; each
 * change to it is handed to delegateAdapter through setAdapters.
 */
package com.daltavio.appMarket.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.daltavio.appMarket.R;
import com.daltavio.appMarket.iview.NaviListView;
import com.daltavio.appMarket.presenter.DiscoverNaviPresenter;
import com.daltavio.base.BaseFragment;
import com.daltavio.base.entity.appMarket.GoodsDetail;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.entity.base.NaviBarListEntity;
import com.daltavio.base.event.GoodsListEvent;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.adapter.ErrorStateAdapter;
import com.daltavio.base.ui.adapter.NavGoodsAdapter;
import com.daltavio.base.ui.adapter.NavNestedTabAdapter;
import com.daltavio.base.ui.adapter.NavPictureAdapter;
import com.daltavio.base.ui.adapter.VipPrivilegeAdapter;
import com.daltavio.base.utils.GoodsListManager;
import com.daltavio.base.utils.SharedPrefsHelper;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.fzslib.JniDefine;
import com.daltavio.fzslib.JniNative;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sections are chosen by matching each entry's css string, ignoring case, against the four
 * constants below; entries with any other css, or with no children, produce no section.
 */
public class DiscoverMainFragment extends BaseFragment<NaviListView, DiscoverNaviPresenter> implements NaviListView {
    public static final String CSS_MY_VIP = "MYVIP";
    public static final String CSS_FX_DBDH = "FXDBDH";
    public static final String CSS_ONE_G_FXFW = "1GFXFW";
    public static final String CSS_FX_TJDH = "FXTJDH";

    /**
     * Starts empty, so refreshTjSection does nothing if an event arrives before any navigation
     * list.
     */
    private List<NavChildsEntity> navChilds = new ArrayList<>();
    /**
     * Null until initView creates it as a LinkedList; every method that adds or removes sections
     * relies on that having run.
     */
    private List<DelegateAdapter.Adapter> adapters;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;

    @BindView(R.id.btn_retry)
    Button btnRetry;

    /**
     * Replaced only by a successful event with a non-empty list, so a later empty success keeps
     * the goods already shown.
     */
    private List<GoodsDetail> goodsList = new ArrayList<>();
    private VipPrivilegeAdapter vipAdapter;
    /**
     * Set in showNaviBarList from the first child of the last matching TJDH entry; incoming goods
     * events are compared against it.
     */
    private String categoryId;

    @BindView(R.id.iv_progress_warning)
    ImageView iv_progress_warning;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_check_network)
    TextView tv_check_network;
    @BindView(R.id.tv_extra_tips)
    TextView tv_extra_tips;

    @BindView(R.id.fl_content_container)
    View vError;
    @BindView(R.id.ll_progress_container)
    View vProgress;
    @BindView(R.id.layout_progess)
    View vProgressAndEmpty;
    @BindView(R.id.rvDiscover)
    RecyclerView rvDiscover;

    /**
     * The MYVIP entry that has children, or null; updateVipSection only ever shows the VIP section
     * while this is set.
     */
    private NavChildsEntity vipEntry;
    /**
     * Created on the first refresh with no goods and then reused, so its error state and retry
     * listener carry across refreshes.
     */
    private ErrorStateAdapter emptyAdapter;
    /**
     * Becomes true only when a non-empty navigation list arrives; until then, each time the
     * fragment becomes visible another load starts.
     */
    private boolean dataLoaded = false;

    //推荐楼层
    private NavGoodsAdapter tjAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_discover_main;
    }

    @Override
    protected void initView(View mainView) {
        layoutManager = new VirtualLayoutManager(getActivity());
        rvDiscover.setLayoutManager(layoutManager);
        // The cast assumes the RecyclerView still has its default animator; turning off change
        // animations makes the frequent notifyDataSetChanged calls redraw without a cross-fade.
        DefaultItemAnimator animator = (DefaultItemAnimator) rvDiscover.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        //构建每种样式的回收池
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rvDiscover.setRecycledViewPool(viewPool);
        // View types 0 through 3 each keep up to 20 recycled views in this RecyclerView's own
        // pool.
        for (int i = 0; i < 4; i++) {
            viewPool.setMaxRecycledViews(i, 20);
        }
        adapters = new LinkedList<>();
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        // The adapters list is installed while still empty; sections appear once data loads.
        delegateAdapter.setAdapters(adapters);
        rvDiscover.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        // Shared by the first load, the retry button and re-entry; the result arrives through
        // showNaviBarList or onError.
        showProgress();

        mPresenter.loadDiscoverNavi(JniNative.getInstance().getNaviId(JniDefine.DISCOVER_NAVI));
    }

    @Override
    public void onCreate(@Nullable Bundle iSavedInstanceState) {
        super.onCreate(iSavedInstanceState);
        // Registered for the whole fragment lifetime, visible or not, and paired with unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.btn_retry})
    public void retryBtn() {
        initListeners();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The VIP section is re-checked against the current user state on every visible call,
        // while a full reload happens only when no navigation list has arrived yet.
        if (isVisibleToUser) {
            updateVipSection();
        }
        if (isVisibleToUser && !dataLoaded)  //未获取到数据
        {
            initListeners();
        }
    }

    /**
     * 刷新我的VIP
     */
    private void updateVipSection() {
        // Starts empty so that a failure anywhere in the session chain leaves the section hidden.
        String shareMode = "";

        // A null at any link in this chain throws; it is caught, logged, and treated as having no
        // share mode.
        try {
            shareMode = UserSession.getInstance().getUserEntity().getValueObject().getUserInfo()
                    .getUser().getShareMode();
        } catch (Throwable e) {
            LogUtils.error(Log.getStackTraceString(e));
        }

        // Shown only for a VIP navi entry with a non-empty share mode other than "1" together with
        // a stored user_level of "3". A missing pref reads as "0", which hides the section.
        if (vipEntry != null && !TextUtils.isEmpty(shareMode) && !"1".equals(shareMode) &&
                "3".equals(SharedPrefsHelper.getStringPref(getActivity(), "user_level", "0"))) {
            // Built once per entry; rebuildSections sets it to null, so a new entry gets a new
            // adapter.
            if (vipAdapter == null) {
                MarginLayoutHelper helper = new SingleLayoutHelper();
                helper.setMarginTop(AutoUtils.getPercentWidthSize(20));
                helper.setMarginLeft(AutoUtils.getPercentWidthSize(20));
                helper.setMarginRight(AutoUtils.getPercentWidthSize(20));
                vipAdapter = new VipPrivilegeAdapter(getActivity(), helper, 1, vipEntry);
            }

            // Inserted at index 0 so the VIP section comes first, and only when absent, so
            // repeated visible calls add no duplicates.
            if (!adapters.contains(vipAdapter)) {
                MarginLayoutHelper helper = new SingleLayoutHelper();
                helper.setMarginTop(AutoUtils.getPercentWidthSize(20));
                helper.setMarginLeft(AutoUtils.getPercentWidthSize(20));
                helper.setMarginRight(AutoUtils.getPercentWidthSize(20));
                adapters.add(0, vipAdapter);
                delegateAdapter.setAdapters(adapters);

                // RecyclerView throws if notified while it computes layout, so the redraw is
                // skipped then; setAdapters has already taken the new list.
                if (!rvDiscover.isComputingLayout()) {
                    delegateAdapter.notifyDataSetChanged();
                    rvDiscover.getAdapter().notifyDataSetChanged();
                }

                // The privilege impression is counted once per insertion, not on each visible
                // call.
                MobclickAgent.onEvent(getActivity(), StatEventKeys.discoverPrivilegeUv);
            }
        } else {
            // Drops the section when the user no longer qualifies, for example after the share
            // mode becomes "1".
            if (adapters.contains(vipAdapter)) {
                adapters.remove(vipAdapter);
                delegateAdapter.setAdapters(adapters);
                if (!rvDiscover.isComputingLayout()) {
                    delegateAdapter.notifyDataSetChanged();
                    rvDiscover.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 重建发现页的布局
     */
    private void rebuildSections() {
        // Clears every section and the VIP state first, so the rebuild reflects only the current
        // navChilds, in their order.
        hideProgressAndEmpty();
        adapters.clear();
        vipEntry = null;
        vipAdapter = null;
        for (NavChildsEntity entity : navChilds) {
            //我的VIP
            String css = entity.getCss();
            if (CSS_MY_VIP.equalsIgnoreCase(css)) {
                if (entity.getChilds() != null && entity.getChilds().size() > 0) {
                    vipEntry = entity;
                    // Adds the VIP section right away if the user already qualifies; later visible
                    // calls re-check it.
                    updateVipSection();
                }
            } else if (CSS_FX_DBDH.equalsIgnoreCase(css)) {
                if (entity.getChilds() != null && entity.getChilds().size() > 0) {
                    MarginLayoutHelper helper = new SingleLayoutHelper();
                    helper.setMarginTop(AutoUtils.getPercentWidthSize(20));
                    helper.setMarginLeft(AutoUtils.getPercentWidthSize(20));
                    helper.setMarginRight(AutoUtils.getPercentWidthSize(20));
                    NavNestedTabAdapter fadapter = new NavNestedTabAdapter(getActivity(), helper, 1, entity);
                    adapters.add(fadapter);
                }
                //1G
            } else if (CSS_ONE_G_FXFW.equalsIgnoreCase(css)) {
                if (entity.getChilds() != null && entity.getChilds().size() > 0) {
                    MarginLayoutHelper helper = new SingleLayoutHelper();
                    helper.setMarginTop(AutoUtils.getPercentWidthSize(20));
                    helper.setMarginLeft(AutoUtils.getPercentWidthSize(20));
                    helper.setMarginRight(AutoUtils.getPercentWidthSize(20));
                    NavPictureAdapter oneGAdapter = new NavPictureAdapter(getActivity(), helper, 1, entity);
                    adapters.add(oneGAdapter);
                }
                //推荐楼层
            } else if (CSS_FX_TJDH.equalsIgnoreCase(css)) {
                if (entity.getChilds() != null && entity.getChilds().size() > 0) {
                    // The previous tjAdapter is no longer in the cleared list, so its index is -1
                    // and the new goods section is appended; goodsList may still hold goods from
                    // an earlier load.
                    refreshTjSection();
                }
            }
        }

        // Hands the rebuilt order to the delegate adapter.
        delegateAdapter.setAdapters(adapters);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGoodsListEvent(GoodsListEvent event) {
        // Runs on the main thread, and ignores events for other categories or any that arrive
        // before a category is known.
        if (event == null) {
            return;
        }

        if (categoryId == null || !categoryId.equals(event.getGoodsNavType())) {
            return;
        }

        // On success the section is refreshed even with no goods, which brings back the loading
        // placeholder; a failure switches the placeholder to its network-error state.
        if (event.isSuccess()) {
            if (event.getEntity() != null &&
                    event.getEntity().getDatas() != null && event.getEntity().getDatas().size() > 0) {
                goodsList = event.getEntity().getDatas();
            }

            refreshTjSection();
        } else {
            if (emptyAdapter != null) {
                emptyAdapter.setNetworkError(true);
                emptyAdapter.showNetworkError();
            }
        }
    }

    private void refreshTjSection() {
        for (NavChildsEntity entity : navChilds) {
            String css = entity.getCss();

            if (CSS_FX_TJDH.equalsIgnoreCase(css) && entity.getChilds() != null && entity.getChilds().size() > 0) {
                // Keeps the old section's slot so the replacement lands in the same place; -1
                // means it is not in the list, and the new one is appended.
                int tjIndex = adapters.indexOf(tjAdapter);
                if (tjAdapter != null) {
                    adapters.remove(tjAdapter);
                }

                MarginLayoutHelper helper = new SingleLayoutHelper();
                helper.setMarginTop(AutoUtils.getPercentWidthSize(20));
                helper.setMarginLeft(AutoUtils.getPercentWidthSize(20));
                helper.setMarginRight(AutoUtils.getPercentWidthSize(20));
                tjAdapter = new NavGoodsAdapter(getActivity(), helper, 1, entity, goodsList);
                if (tjIndex >= 0) {
                    adapters.add(tjIndex, tjAdapter);
                } else {
                    adapters.add(tjAdapter);
                }

                // With no goods the placeholder is removed first, so it never appears twice, then
                // inserted at indexOf(tjAdapter) + 1, right after the goods section.
                if (goodsList == null || goodsList.size() == 0) {
                    if (emptyAdapter != null) {
                        adapters.remove(emptyAdapter);
                    }
                    //如果列表没有数据，还是显示加载中...;  有数据，才去掉加载中...
                    //相当于：如果列表没有数据，显示网络UI。网络类型和数据为空UI
                    //这里先设置一个加载中的网络UI
                    SingleLayoutHelper emptyHelper = new SingleLayoutHelper();
                    emptyHelper.setMarginLeft(AutoUtils.getPercentWidthSize(20));
                    emptyHelper.setMarginRight(AutoUtils.getPercentWidthSize(20));
                    emptyHelper.setPaddingTop(AutoUtils.getPercentWidthSize(60));
                    emptyHelper.setPaddingBottom(AutoUtils.getPercentWidthSize(60));
                    emptyHelper.setBgColor(getResources().getColor(R.color.common_theme_background));
                    if (emptyAdapter == null) {
                        emptyAdapter = new ErrorStateAdapter(getActivity(), emptyHelper, 1);
                    }
                    // Each refresh resets the placeholder to its loading state; it shows an error
                    // only again when a failed event arrives.
                    emptyAdapter.setNetworkError(false);
                    // Set anew on every refresh, replacing the previous listener; retry reloads
                    // only the goods for categoryId, not the navigation list.
                    emptyAdapter.setOnBtnRetryListener(new ErrorStateAdapter.RetryListener() {
                        @Override
                        public void OnBtnRetry() {
                            loadGoodsList();
                        }
                    });
                    adapters.add(adapters.indexOf(tjAdapter) + 1, emptyAdapter);
                    emptyAdapter.notifyDataSetChanged();
                } else {
                    if (emptyAdapter != null) {
                        adapters.remove(emptyAdapter);
                    }
                }

                // Runs once for each matching entry, so the list is published and redrawn after
                // every replacement.
                delegateAdapter.setAdapters(adapters);
                delegateAdapter.notifyDataSetChanged();
                rvDiscover.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Puts the placeholder in its content state before requesting; the result is handled by
     * OnGoodsListEvent, which matches it against categoryId.
     */
    private void loadGoodsList() {
        if (emptyAdapter != null) {
            emptyAdapter.showContent();
        }
        GoodsListManager.getInstance(getActivity()).loadGoodsList(categoryId);
    }

    @Override
    public void showNaviBarList(NaviBarListEntity iNaviBarList) {
        // A null or empty list shows the no-data state and leaves dataLoaded false, so the next
        // visible call tries again.
        if (iNaviBarList == null || iNaviBarList.getDatas() == null || iNaviBarList.getDatas().size() <= 0) {
            showNoData();
            return;
        }

        dataLoaded = true;
        navChilds = iNaviBarList.getDatas();

        //如果存在推荐楼层,则首先加载该楼层的商品数据
        for (NavChildsEntity entity : navChilds) {
            String css = entity.getCss();

            // Goods start loading before the sections are built; each matching entry triggers a
            // request, and categoryId ends as the last one's first child category.
            if (CSS_FX_TJDH.equalsIgnoreCase(css) && entity.getChilds() != null && entity.getChilds().size() > 0) {
                categoryId = entity.getChilds().get(0).getCategoryId();
                loadGoodsList();
            }
        }

        rebuildSections();
    }

    @Override
    public void onError(Throwable iThrowable) {
        // Leaves dataLoaded unchanged, so becoming visible again retries the load.
        showNetworkError();
    }

    public void showProgress() {
        if (null != vProgress) {
            vProgress.setVisibility(View.VISIBLE);
        }
        if (null != vError) {
            vError.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike showNoData, this makes the retry button visible; showNoData never changes the button.
     */
    public void showNetworkError() {
        if (null != vProgress) {
            vProgress.setVisibility(View.GONE);
        }
        if (null != vError) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon);
            tv_empty.setText(getString(R.string.app_network_exception));
            tv_extra_tips.setText(getString(R.string.app_network_exception_description));
            btnRetry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the progress and error layer once sections are built.
     */
    public void hideProgressAndEmpty() {
        if (null != vProgressAndEmpty) {
            vProgressAndEmpty.setVisibility(View.GONE);
        }
    }

    public void showNoData() {
        if (null != vProgress) {
            vProgress.setVisibility(View.GONE);
        }
        if (null != vError) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon);
            tv_empty.setText(getString(R.string.app_data_exception));
            tv_extra_tips.setText(getString(R.string.app_data_exception_description));
        }
    }

    @Override
    protected DiscoverNaviPresenter createPresenter() {
        return new DiscoverNaviPresenter(getActivity());
    }
}
