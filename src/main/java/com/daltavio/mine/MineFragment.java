/*
 * Builds and refreshes a personal-account screen. Cached navigation and level data are shown
 * first. loadMineCounts then asks the presenter for fresh navigation, coupon, card, commission,
 * level, order and bound-box data. Each result either sets a header counter directly or replaces
 * state (navChilds, goodsDetails, promotionWelfares, navWelfares, UserSession box fields) that
 * refreshAdapters reads when it rebuilds every section from scratch. Some steps start further
 * requests, so the screen settles over several rounds: a rebuild can start goods, welfare and
 * plus-task fetches, a growth-value result starts a level fetch, and the box list decides which
 * bottom banner appears. User-info and gold EventBus events, received between onCreate and
 * onDestroy, feed the same paths.
 */
package com.daltavio.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.daltavio.base.BaseFragment;
import com.daltavio.base.entity.appMarket.GoodsDetail;
import com.daltavio.base.entity.appMarket.GoodsListResult;
import com.daltavio.base.entity.appMarket.PlusTaskListResultEntity;
import com.daltavio.base.entity.base.CommissionAccountResult;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.entity.base.NaviBarListEntity;
import com.daltavio.base.entity.base.TaskX;
import com.daltavio.base.entity.base.TasksEventsEntity;
import com.daltavio.base.entity.base.WelfareListResultBean;
import com.daltavio.base.entity.box.ListBindBoxResultEntity;
import com.daltavio.base.entity.mine.GetMycardCountsResult;
import com.daltavio.base.entity.mine.LevelResult;
import com.daltavio.base.entity.mine.MyCouponResult;
import com.daltavio.base.entity.mine.UserCountOrderResult;
import com.daltavio.base.entity.mine.VIPUserInfoResult;
import com.daltavio.base.entity.mine.WelfareEntity;
import com.daltavio.base.event.GoldEvent;
import com.daltavio.base.event.NullEvent;
import com.daltavio.base.event.UserInfoEvent;
import com.daltavio.base.cache.CacheManager;
import com.daltavio.base.global.TrackingConstants;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.adapter.BannerAdapter3;
import com.daltavio.base.ui.adapter.BottomPicAdapter;
import com.daltavio.base.ui.adapter.BoxBannerAdapter;
import com.daltavio.base.ui.adapter.BoxExchangeAdapter;
import com.daltavio.base.ui.adapter.Fmsc2GoodsAdapter;
import com.daltavio.base.ui.adapter.MineHeaderAdapter;
import com.daltavio.base.ui.adapter.NavPagedAdapter;
import com.daltavio.base.ui.adapter.NumberWelfareHKFLAdapter;
import com.daltavio.base.ui.widget.CustomStatusBar;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.JsonUtils2;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.SharedPrefsHelper;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.TaskEventReporter;
import com.daltavio.mine.presenter.MinePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The mine tab. Its list is a vlayout DelegateAdapter whose sections come from the navigation
 * config, with MineHeaderAdapter always on top. Presenter results arrive through onDataLoaded and
 * onLoadError, keyed by flag.
 */
public class MineFragment extends BaseFragment<IHttpCallBack, MinePresenter> implements IHttpCallBack {
    /**
     * View references filled by ButterKnife when the view is bound; refreshLayout and
     * customStatusBar are null-checked before use in finishRefresh and setTitleBarAlpha.
     */
    @BindView(R.id.rv_main)
    RecyclerView rvMain;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.customStatusBar)
    CustomStatusBar customStatusBar;
    /**
     * layoutManager and delegateAdapter are created once in initView. adapters is the ordered
     * section list that refreshAdapters rebuilds on every pass and hands to delegateAdapter, with
     * headerAdapter kept as its first entry.
     */
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    private MineHeaderAdapter headerAdapter;

    /**
     * Replaced on each refreshAdapters pass that meets a bottomBanner entry: the banner when no
     * box is bound, no user entity or value object exists, or the auth token is empty; the
     * exchange section otherwise.
     */
    private BoxExchangeAdapter boxExchangeAdapter;
    private BoxBannerAdapter boxBannerAdapter;

    /**
     * Four icons, one per level. Their count also caps how many LevelResult entries
     * updateLevelRank examines, and it gives the top index (3) used when growth exceeds every
     * range.
     */
    private int[] levelIcons = new int[]{
            R.mipmap.mine_copper_icon,
            R.mipmap.mine_silver_icon,
            R.mipmap.mine_gold_icon,
            R.mipmap.mine_drill_icon};

    /**
     * growthValue is the VIP growth score used to place the user in a level range; it comes from
     * the 1004 result or the stored growthValue pref. userLevel is the index handed to
     * headerAdapter.setRank.
     */
    private int growthValue = 0, userLevel = 0;
    /**
     * Level ranges read from the LEVEL_SECTION_KEY cache; the 1004 handler ranks fresh growth
     * values against this copy.
     */
    private LevelResult levelResult;
    /**
     * Top-level navigation entries from the latest config, in server order; refreshAdapters maps
     * each to zero or more sections by its css value.
     */
    private List<NavChildsEntity> navChilds;
    /**
     * css values matched ignoring case against navigation entries in refreshAdapters; an entry
     * whose css matches none of them adds nothing.
     */
    private static final String CSS_GOODS_BANNER = "WDYMGGW";
    public static final String CSS_COMMUNICATION = "CommunicationServices";
    public static final String CSS_MY_WALLET = "myWallet";
    public static final String CSS_BOTTOM_BANNER = "bottomBanner";
    private static final String CSS_BOTTOM_PIC = "bottomPic";
    private static final String CSS_FMSC_BLOCK = "FMSCBLOCK";
    private static final String CSS_HKFL_WELFARE = "HKFL";
    private static final String CSS_WX_LINK = "WXLJJ";
    /**
     * Latest bound-box list and its parallel lists of module ssids and sku codes, rebuilt together
     * from the REQ_BIND_BOX result and copied into UserSession.
     */
    private ArrayList<ListBindBoxResultEntity.DatasBean> boxDatas;
    private ArrayList<String> boxSsids, boxSkuCodes;
    /**
     * Last gold value pushed to the header by onGoldChange.
     */
    private String userGold = "";


    /**
     * Goods fetched for the FMSCBLOCK section; refreshAdapters shows only those whose productDesc
     * is "true".
     */
    private List<GoodsDetail> goodsDetails;
    /**
     * welfareAdapter is recreated on each pass that meets an HKFL entry and is updated in place by
     * welfare results. navWelfares holds entries that carry their own jump target,
     * promotionWelfares collects items from welfare fetches, and welfareList is the merged list
     * given to the adapter.
     */
    private NumberWelfareHKFLAdapter welfareAdapter;
    private List<WelfareEntity> navWelfares, promotionWelfares, welfareList;
    /**
     * Slot in adapters where the welfare section belongs in the current pass. It stays -1 when the
     * pass had no HKFL entry with children for a logged-in user, and the welfare result handler
     * then does not reinsert the section.
     */
    private int welfareIndex = -1;

    /**
     * Every list starts empty, so refreshAdapters and the result handlers can iterate or clear
     * them without null checks; with no navigation data a pass yields only the header.
     */
    public MineFragment() {
        navChilds = new ArrayList<>();
        boxDatas = new ArrayList<>();
        goodsDetails = new ArrayList<>();
        navWelfares = new ArrayList<>();
        promotionWelfares = new ArrayList<>();
        welfareList = new ArrayList<>();
        boxSsids = new ArrayList<>();
        boxSkuCodes = new ArrayList<>();
    }

    /**
     * Registers for EventBus here and unregisters in onDestroy, so user-info and gold events are
     * received for the fragment's whole lifetime, not only while its view exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 用户信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoEvent event) {
        // When the event reports failure and no user entity is present, the level is reset before
        // counts reload; with no user entity, loadMineCounts requests only navigation.
        if (event != null) {
            if (!event.isSuccess() && UserSession.getInstance().getUserEntity() == null) {
                resetLevel();
            }
            loadMineCounts();
            // Only events flagged for a user-info refresh redraw the header and run the
            // login-event check.
            if (event.isReflashUserInfo()) {
                headerAdapter.notifyDataSetChanged();
                checkLoginEvent();
            }
        }
    }

    /**
     * Reads gold from the current user entity rather than from the event, and pushes it to the
     * header only when it is non-empty; with no user entity nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoldChange(GoldEvent e) {
        if (UserSession.getInstance().getUserEntity() != null) {
            userGold = UserSession.getInstance().getUserEntity().getUserGold();
            if (null != userGold && !userGold.isEmpty()) {
                UserSession.getInstance().getUserEntity().setUserGold(userGold);
                if (null != headerAdapter) {
                    headerAdapter.setUserGold(userGold);
                }
            }
        }
    }

    /**
     * Redraws the header, requests fresh data and rebuilds sections from state already held, so
     * stored data shows at once and updates as results arrive. refreshAdapters needs adapters,
     * headerAdapter and delegateAdapter from initView.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
        loadMineCounts();
        refreshAdapters();
    }

    /**
     * Becoming visible starts a load only when no navigation has been received yet; otherwise
     * onResume and pull-to-refresh keep the data current.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (navChilds == null || navChilds.isEmpty()) {
                loadMineCounts();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_mine_tab_main;
    }

    @Override
    protected void initData() {

    }

    /**
     * Shows cached state before network results arrive and also serves as the pull-to-refresh
     * handler. Cached navigation is handled like a REQ_NAV_LIFE result: a goods fetch for
     * FMSCBLOCK, ERP config for entries with erp "true", then a rebuild. Cached levels are ranked
     * against the stored growth value. Any exception in the cache part is logged, and
     * loadMineCounts still runs.
     */
    @Override
    protected void initListeners() {
        try {
            CacheManager mCacheManager = CacheManager.getInstance(getActivity());
            if (mCacheManager.contains("MINE_NAV_KEY")) {
                String cacheJson = (String) CacheManager.getInstance(getActivity()).get("MINE_NAV_KEY");
                NaviBarListEntity mineNavEntity = JsonUtils.fromJson(cacheJson, NaviBarListEntity.class);
                // A missing or empty cached list leaves navChilds untouched, so the previous
                // sections stay.
                if (null != mineNavEntity && mineNavEntity.getDatas().size() > 0) {
                    navChilds.clear();
                    List<NavChildsEntity> nList = mineNavEntity.getDatas();
                    for (NavChildsEntity navChildsEntity : nList) {
                        // Only the first child's category id is used to fetch goods; that result
                        // arrives as REQ_GOODS_LIST and triggers another rebuild.
                        if (CSS_FMSC_BLOCK.equalsIgnoreCase(navChildsEntity.getCss())) {
                            if (null != navChildsEntity.getChilds() && navChildsEntity.getChilds().size() > 0) {
                                if (!TextUtils.isEmpty(navChildsEntity.getChilds().get(0).getCategoryId())) {
                                    String categoryId = navChildsEntity.getChilds().get(0).getCategoryId();
                                    LogUtils.d("MineFragment ===categoryId:" + categoryId);
                                    mPresenter.loadGoodsList(categoryId);
                                }
                            }
                        }
                        if ("true".equalsIgnoreCase(navChildsEntity.getErp())) {
                            if (null != headerAdapter) {
                                headerAdapter.setERPConfig(navChildsEntity.getNativeParam());
                            }
                        }
                        // Every entry is kept in navChilds, FMSCBLOCK and ERP entries included.
                        navChilds.add(navChildsEntity);
                    }
                    refreshAdapters();
                }
            }
            // Growth value comes from the pref written by the 1004 handler, so the level shown
            // matches the last known score until a fresh one arrives.
            if (CacheManager.getInstance(getContext()).contains("LEVEL_SECTION_KEY")) {
                String cacheJson = (String) CacheManager.getInstance(getContext()).get("LEVEL_SECTION_KEY");
                levelResult = JsonUtils.fromJson(cacheJson, LevelResult.class);
                growthValue = SharedPrefsHelper.getIntPref(getContext(), "growthValue");

                LogUtils.d("cacheJson:" + cacheJson + ",mGrowthValue:" + growthValue);
                updateLevelRank(levelResult);
            }
        } catch (Exception e) {
            LogUtils.error("CacheException:" + e.getMessage());
        }
        loadMineCounts();
    }

    /**
     * Ends the pull-to-refresh animation after a 500 ms delay. Both the success and the error path
     * of REQ_NAV_LIFE call it, so the spinner closes whichever way that request ends.
     */
    private void finishRefresh() {
        if (refreshLayout != null)
            refreshLayout.finishRefresh(500);
    }

    /**
     * Clears the growth value and the stored user_level string, and resets the header's user
     * fields.
     */
    private void resetLevel() {
        growthValue = 0;
        SharedPrefsHelper.putAppPrefString("user_level", "0");
        if (null != headerAdapter) {
            headerAdapter.resetUserInfo();
        }
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(getContext());
    }

    /**
     * alphaScrollRange is the scroll distance in pixels over which the status bar background fades
     * in; scrollY is the running vertical offset summed from onScrolled deltas.
     */
    private int alphaScrollRange = 255, scrollY = 0;

    /**
     * Sets up the list once: pull-to-refresh reloads through initListeners, the header adapter is
     * built, and a first rebuild shows whatever navChilds already holds.
     */
    @Override
    protected void initView(View v) {
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                initListeners();
            }

            @Override
            public void onHeaderMoving(com.scwang.smartrefresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // Pulling the refresh header resets the running offset and makes the status bar
                // background fully transparent.
                scrollY = 0;
                setTitleBarAlpha(scrollY);
            }
        });
        layoutManager = new VirtualLayoutManager(getActivity());
        rvMain.setLayoutManager(layoutManager);
        ((DefaultItemAnimator) rvMain.getItemAnimator()).setSupportsChangeAnimations(false);
        // A pool of its own that keeps up to 10 recycled views of view type 0.
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rvMain.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        rvMain.setAdapter(delegateAdapter);
        // adapters must exist before refreshAdapters runs below, since that method clears and
        // refills this list.
        adapters = new LinkedList<>();
        rvMain.setNestedScrollingEnabled(false);

        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        // The header is created once and reused on every rebuild, so its counters survive;
        // refreshAdapters always puts it first.
        headerAdapter = new MineHeaderAdapter(getContext(), singleLayoutHelper, 1);

        refreshAdapters();

        rvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Sums deltas into an offset and maps it linearly onto 0 to 255. With a range of
                // 255 the alpha equals the offset, so scrollY 120 gives 120; at 300 the alpha
                // stays 255, and at or below 0 it is 0.
                scrollY = scrollY + dy;
                if (scrollY <= 0) {
                    setTitleBarAlpha(0);
                } else if (scrollY > 0 && scrollY <= alphaScrollRange) {
                    int alpha = (int) ((scrollY * 1.0f / alphaScrollRange) * 255);
                    setTitleBarAlpha(alpha);
                } else {
                    setTitleBarAlpha(255);
                }
            }
        });
    }

    /**
     * Sorts by sort value in ascending order. compare returns only the sign of the difference, so
     * for sorts 5 and 2 it returns 1 and the entry with 2 goes first. Collections.sort is stable,
     * so equal sort values keep their fetch order.
     */
    private void sortWelfares(List<WelfareEntity> welfareEntities) {
        Collections.sort(welfareEntities, new Comparator<WelfareEntity>() {
            public int compare(WelfareEntity o1, WelfareEntity o2) {
                int i = o1.getSort() - o2.getSort();
                if (i > 0) {
                    return 1;
                } else if (i < 0) {
                    return -1;
                }
                return 0;
            }
        });
    }

    /**
     * When the status bar has no background drawable, no alpha is applied.
     */
    private void setTitleBarAlpha(int alpha) {
        if (customStatusBar != null && customStatusBar.getBackground() != null) {
            customStatusBar.getBackground().setAlpha(alpha);
        }
    }

    /**
     * Rebuilds the whole section list from current state, in navChilds order, with the header
     * first. Some branches also start requests (welfare lists, plus tasks) whose results come back
     * through onDataLoaded, so one pass can lead to further updates. Sections with nothing to
     * show, such as empty goods or an empty welfare list, are left out.
     */
    private void refreshAdapters() {
        adapters.clear();
        adapters.add(headerAdapter);
        // Reset so that, after a pass without a welfare section, later welfare results do not
        // reinsert one.
        welfareIndex = -1;
        for (NavChildsEntity child : navChilds) {
            String css = child.getCss();
            // Each branch matches one css value ignoring case, and only the first matching branch
            // runs for an entry.
            if (CSS_GOODS_BANNER.equalsIgnoreCase(css)) {
                SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                BannerAdapter3 topBannerAdapter = new BannerAdapter3(getActivity(), singleLayoutHelper, 1, child, StatEventKeys.v720WdymggwClick);
                adapters.add(topBannerAdapter);
            } else if (CSS_COMMUNICATION.equalsIgnoreCase(css)) {
                SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                NavPagedAdapter navAdapter = new NavPagedAdapter(getActivity(), singleLayoutHelper, 1, child, true);
                adapters.add(navAdapter);
            } else if (CSS_FMSC_BLOCK.equalsIgnoreCase(css)) {
                // Only goods with productDesc "true" are shown, and the section is left out when
                // none match. For example, three goods with productDesc true, false, true give a
                // section of two.
                if (null != goodsDetails && goodsDetails.size() > 0) {
                    List<GoodsDetail> goodsDetailList = new ArrayList<>();
                    for (GoodsDetail detail : goodsDetails) {
                        if ("true".equalsIgnoreCase(detail.getProductDesc())) {
                            goodsDetailList.add(detail);
                        }
                    }
                    if (goodsDetailList.size() > 0) {
                        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                        Fmsc2GoodsAdapter goodsAdapter = new Fmsc2GoodsAdapter(getActivity(), singleLayoutHelper, 1, goodsDetailList, child);
                        adapters.add(goodsAdapter);
                    }
                }
            } else if (CSS_COMMUNICATION.equalsIgnoreCase(css)) {
                SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                NavPagedAdapter navAdapter = new NavPagedAdapter(getActivity(), singleLayoutHelper, 1, child, true);
                adapters.add(navAdapter);
            } else if (CSS_HKFL_WELFARE.equalsIgnoreCase(css)) {
                // Welfare items are built only for logged-in users; otherwise the HKFL entry adds
                // nothing.
                if (UserSession.getInstance().isLoggedIn()) {
                    navWelfares.clear();
                    List<NavChildsEntity> childs = child.getChilds();
                    if (null != childs && childs.size() > 0) {
                        for (NavChildsEntity navChildsEntity : childs) {
                            // 无跳转参数时按方案号请求福利列表
                            if (TextUtils.isEmpty(navChildsEntity.getNativeParam())) {
                                String schemeNo1 = navChildsEntity.getSchemeNo1();
                                String schemeNo = navChildsEntity.getSchemeNo();
                                mPresenter.loadWelfareList(schemeNo, schemeNo1);
                            } else {
                                // Entries with a native param become welfare items directly, and
                                // an item already in navWelfares is not added again.
                                WelfareEntity we = new WelfareEntity();
                                we.setJumpUrl(navChildsEntity.getNativeParam());
                                we.setPic(navChildsEntity.getNavPictureUri());
                                if (!navWelfares.contains(we))
                                    navWelfares.add(we);
                            }
                        }
                        // The adapter is created again on every pass. The last list fetched
                        // (promotionWelfares) is shown right away, then emptied so that this
                        // pass's fetches collect into it.
                        welfareList.clear();
                        SingleLayoutHelper minLayoutHelper = new SingleLayoutHelper();
                        welfareAdapter = new NumberWelfareHKFLAdapter(getActivity(), minLayoutHelper, 1, child.getNavName(), child.getTag());
                        welfareList.addAll(promotionWelfares);
                        promotionWelfares.clear();
                        welfareList.addAll(navWelfares);
                        welfareAdapter.setHKFLList(welfareList);
                        // The slot is recorded even when the list is empty, so a later welfare
                        // result can insert the section here once items arrive.
                        welfareIndex = adapters.size();
                        if (welfareList.size() > 0) {
                            adapters.add(welfareAdapter);
                        }
                    }
                }
            } else if (CSS_MY_WALLET.equalsIgnoreCase(css)) {
                // myWallet only passes its tag to the header and adds no section.
                headerAdapter.setMyWalletTag(child.getTag());
            } else if (CSS_BOTTOM_BANNER.equalsIgnoreCase(css)) {
                if (UserSession.getInstance().getBindBoxSize() == 0 || UserSession.getInstance().getUserEntity() == null || UserSession.getInstance().getUserEntity().getValueObject() == null || TextUtils.isEmpty(UserSession.getInstance().getUserEntity().getValueObject().getAuthToken())) {
                    SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                    List<NavChildsEntity> boxChilds = child.getChilds();
                    for (NavChildsEntity childsEntity : boxChilds) {
                        // Each child with css boxBanner adds one banner section.
                        if ("boxBanner".equalsIgnoreCase(childsEntity.getCss())) {
                            boxBannerAdapter = new BoxBannerAdapter(getActivity(), childsEntity, singleLayoutHelper, 1, StatEventKeys.v720WdymggwClick);
                            adapters.add(boxBannerAdapter);
                        }
                    }
                } else {
                    SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                    List<NavChildsEntity> boxChilds = child.getChilds();
                    for (NavChildsEntity childsEntity : boxChilds) {
                        // Each child with css boxDh adds one exchange section.
                        if ("boxDh".equalsIgnoreCase(childsEntity.getCss())) {
                            boxExchangeAdapter = new BoxExchangeAdapter(getActivity(), childsEntity, singleLayoutHelper, 1);
                            adapters.add(boxExchangeAdapter);
                        }
                    }
                }
            } else if (CSS_BOTTOM_PIC.equalsIgnoreCase(css)) {
                SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                BottomPicAdapter bottomPicAdapter = new BottomPicAdapter(getActivity(), child, singleLayoutHelper, 1, StatEventKeys.v720WdymggwClick);
                adapters.add(bottomPicAdapter);
            } else if (CSS_WX_LINK.equalsIgnoreCase(css)) {
                // WXLJJ adds no section. It drives the header's count, which is fetched for
                // logged-in users and shown as - otherwise.
                String wxTaskId = child.getTaskId();
                if (UserSession.getInstance().isLoggedIn()) {
                    mPresenter.loadPlusTaskList(wxTaskId);
                    headerAdapter.setSchemeNo(wxTaskId);
                } else {
                    headerAdapter.setWxCount("-");
                }
                headerAdapter.setNavChildsEntity(child);
            }
        }
        // The DelegateAdapter is cleared and given the new list, so sections from the previous
        // pass are dropped.
        delegateAdapter.clear();
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
        rvMain.getAdapter().notifyDataSetChanged();
    }

    /**
     * Routes each presenter result by flag. Header counters are set directly; navigation, goods
     * and box results rebuild the sections; welfare results update the welfare section in place.
     * Flags 1002 and 1022 are the ids passed to loadTaskList in loadMineCounts.
     */
    @Override
    public void onDataLoaded(Object bean, int flag) {
        //可提现金额
        if (flag == MinePresenter.REQ_COMMISSION_ACCOUNT) {
            CommissionAccountResult commissionAccountResult = (CommissionAccountResult) bean;
            // A missing result or an empty amount shows - instead of a number.
            if (commissionAccountResult == null || commissionAccountResult.getDatas() == null ||
                    TextUtils.isEmpty(commissionAccountResult.getDatas().getAbleWithdrawMoney())) {
                if (headerAdapter != null)
                    headerAdapter.setAbleWithdrawMoney("-");
            } else {
                if (headerAdapter != null)
                    headerAdapter.setAbleWithdrawMoney(commissionAccountResult.getDatas().getAbleWithdrawMoney());
            }
        } else if (flag == 1002) { //优惠券
            // Sums count over all entries; for counts 2, 0 and 3 the header shows 5. A missing or
            // empty list shows 0, while a failed request shows - through onLoadError.
            MyCouponResult myCouponResult = (MyCouponResult) bean;
            String couponCount = "0";
            if (myCouponResult != null && myCouponResult.getDatas() != null && myCouponResult.getDatas().getCountList() != null && !myCouponResult.getDatas().getCountList().isEmpty()) {
                int count = 0;
                for (int i = 0; i < myCouponResult.getDatas().getCountList().size(); i++) {
                    count = count + myCouponResult.getDatas().getCountList().get(i).getCount();
                }
                couponCount = count + "";
            }
            if (headerAdapter != null)
                headerAdapter.setCouponCount(couponCount);
        } else if (flag == 1022) {//支付优惠券
            // Same summing as flag 1002, applied to the payment coupon count.
            MyCouponResult myCouponResult = (MyCouponResult) bean;
            String couponCount = "0";
            if (myCouponResult != null && myCouponResult.getDatas() != null && myCouponResult.getDatas().getCountList() != null && !myCouponResult.getDatas().getCountList().isEmpty()) {
                int count = 0;
                for (int i = 0; i < myCouponResult.getDatas().getCountList().size(); i++) {
                    count = count + myCouponResult.getDatas().getCountList().get(i).getCount();
                }
                couponCount = count + "";
            }
            if (headerAdapter != null)
                headerAdapter.setPaymentCouponCount(couponCount);
        } else if (flag == MinePresenter.REQ_CARD_COUNTS) { //卡包数量
            // Shows the unused card count, or 0 when the result or its data is missing.
            GetMycardCountsResult getMycardCountsResult = (GetMycardCountsResult) bean;
            String unUseCount = "0";
            if (getMycardCountsResult != null && getMycardCountsResult.getDatas() != null) {
                unUseCount = getMycardCountsResult.getDatas().getUnUseCount() + "";
            }
            //我的卡包：可用数量
            if (headerAdapter != null)
                headerAdapter.setCardPackageCount(unUseCount);
        } else if (flag == 1004) { // vip成长值
            // Only code 0000 is accepted. The growth value is parsed, saved to the growthValue
            // pref for the next cached start, and ranked against the field's level ranges, then a
            // level fetch starts so the rank is redone against fresh ranges. A non-numeric value
            // throws before any assignment, is logged, and leaves earlier state unchanged.
            VIPUserInfoResult vipUserInfoResult = (VIPUserInfoResult) bean;
            if (null != vipUserInfoResult && "0000".equals(vipUserInfoResult.getCode())) {
                if (null != vipUserInfoResult.getData()) {
                    try {
                        growthValue = Integer.parseInt(vipUserInfoResult.getData().getGrowthValue());
                        SharedPrefsHelper.putIntPref(getContext(), "growthValue", growthValue);
                        updateLevelRank(levelResult);
                        mPresenter.loadLevelInfo(getActivity());
                    } catch (Exception e) {
                        LogUtils.error("成长值类型转换错误 msg：" + e.getMessage());
                    }
                }
            }
        } else if (MinePresenter.REQ_LEVEL_INFO == flag) { // 等级
            // The local result shadows the field, so fresh ranges re-rank the user while the field
            // keeps the cached copy used by the 1004 handler.
            LevelResult levelResult = (LevelResult) bean;
            if (levelResult != null)
                updateLevelRank(levelResult);
        } else if (MinePresenter.REQ_NAV_LIFE == flag) {// 导航配置
            // The refresh spinner closes before the payload is checked, so an empty config still
            // ends the refresh.
            finishRefresh();
            NaviBarListEntity naviBarListEntity = (NaviBarListEntity) bean;
            LogUtils.d("MineFragment ===naviBarListEntity:" + JsonUtils.toJson(naviBarListEntity));
            // A missing or empty config keeps the previous navChilds and sections.
            if (null != naviBarListEntity && naviBarListEntity.getDatas().size() > 0) {
                navChilds.clear();
                List<NavChildsEntity> nList = naviBarListEntity.getDatas();
                for (NavChildsEntity navChildsEntity : nList) {
                    if (CSS_FMSC_BLOCK.equalsIgnoreCase(navChildsEntity.getCss())) {
                        if (null != navChildsEntity.getChilds() && navChildsEntity.getChilds().size() > 0) {
                            if (!TextUtils.isEmpty(navChildsEntity.getChilds().get(0).getCategoryId())) {
                                String categoryId = navChildsEntity.getChilds().get(0).getCategoryId();
                                LogUtils.d("MineFragment ===categoryId:" + categoryId);
                                mPresenter.loadGoodsList(categoryId);
                            }
                        }
                    }
                    if ("true".equalsIgnoreCase(navChildsEntity.getErp())) {
                        if (null != headerAdapter) {
                            headerAdapter.setERPConfig(navChildsEntity.getNativeParam());
                        }
                    }
                    navChilds.add(navChildsEntity);
                }
                refreshAdapters();
            }
        } else if (MinePresenter.REQ_ORDER_LIST == flag) { //订单量
            UserCountOrderResult userCountOrderResult = (UserCountOrderResult) bean;
            if (headerAdapter != null) {
                headerAdapter.setUserCountOrderResult(userCountOrderResult);
            }
        } else if (MinePresenter.REQ_GOODS_LIST == flag) { //fmsc
            // Goods are replaced only when the result succeeds with at least one item; a rebuild
            // then shows the filtered FMSCBLOCK section.
            GoodsListResult goodsListResult = (GoodsListResult) bean;
            LogUtils.d("MineFragment ===GoodsListResult:" + JsonUtils.toJson(goodsListResult));
            if (goodsListResult.isSuccess()) {
                if (null != goodsListResult.getDatas() && goodsListResult.getDatas().size() > 0) {
                    goodsDetails.clear();
                    goodsDetails.addAll(goodsListResult.getDatas());
                    refreshAdapters();
                }
            }
        } else if (MinePresenter.REQ_WELFARE_LIST == flag) {// 福利列表
            // Each promotion and task item carries a JSON string with pic, androidJumpUrl and
            // sort; an item whose string fails to parse is logged and skipped.
            WelfareListResultBean welfareListResultBean = (WelfareListResultBean) bean;
            if (welfareListResultBean.getDatas() != null) {
                if (welfareListResultBean.getDatas().getPromotion() != null) {
                    List<WelfareListResultBean.Datas.Promotion> promotion = welfareListResultBean.getDatas().getPromotion();
                    for (WelfareListResultBean.Datas.Promotion promotionItem : promotion) {
                        try {
                            JSONObject jsonObject = new JSONObject(promotionItem.getCustomsList());
                            WelfareEntity welfareEntity = new WelfareEntity();
                            welfareEntity.setPic(JsonUtils2.optString(jsonObject, "pic"));
                            welfareEntity.setJumpUrl(JsonUtils2.optString(jsonObject, "androidJumpUrl"));
                            welfareEntity.setSort(JsonUtils2.optInt(jsonObject, "sort", 0));
                            // A promotion is kept only when none of its five balance strings
                            // equals "0"; a null balance passes, since equalsIgnoreCase returns
                            // false for null.
                            if (!"0".equalsIgnoreCase(promotionItem.getMonthBalance()) &&
                                    !"0".equalsIgnoreCase(promotionItem.getDayBalance()) &&
                                    !"0".equalsIgnoreCase(promotionItem.getTotalBalance()) &&
                                    !"0".equalsIgnoreCase(promotionItem.getWeekBalance()) &&
                                    !"0".equalsIgnoreCase(promotionItem.getTargetMonthBalance())) {
                                // An item already in promotionWelfares, by WelfareEntity's equals,
                                // is not added again.
                                if (!promotionWelfares.contains(welfareEntity)) {
                                    promotionWelfares.add(welfareEntity);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (welfareListResultBean.getDatas().getTask() != null) {
                    List<WelfareListResultBean.Datas.Task> task = welfareListResultBean.getDatas().getTask();
                    for (WelfareListResultBean.Datas.Task taskItem : task) {
                        try {
                            JSONObject jsonObject = new JSONObject(taskItem.getCustomsList());
                            WelfareEntity welfareEntity = new WelfareEntity();
                            welfareEntity.setPic(JsonUtils2.optString(jsonObject, "pic"));
                            welfareEntity.setJumpUrl(JsonUtils2.optString(jsonObject, "androidJumpUrl"));
                            welfareEntity.setSort(JsonUtils2.optInt(jsonObject, "sort", 0));
                            // Only the first entry of taskList is checked. A task with no
                            // entries is skipped.
                            if (taskItem.getTaskList() == null || taskItem.getTaskList().isEmpty()) {
                                continue;
                            }
                            TaskX taskX = taskItem.getTaskList().get(0);
                            // Same rule as for promotions, checked against the first task entry's
                            // balances and join-time limits.
                            if (!"0".equalsIgnoreCase(taskX.getMonthBalance()) &&
                                    !"0".equalsIgnoreCase(taskX.getDayBalance()) &&
                                    !"0".equalsIgnoreCase(taskX.getTotalBalance()) &&
                                    !"0".equalsIgnoreCase(taskX.getWeekBalance()) &&
                                    !"0".equalsIgnoreCase(taskX.getCanJoinTimes()) &&
                                    !"0".equalsIgnoreCase(taskX.getCanJoinTimesDay()) &&
                                    !"0".equalsIgnoreCase(taskX.getCanJoinTimesMonth()) &&
                                    !"0".equalsIgnoreCase(taskX.getCanJoinTimesMonth())) {
                                if (!promotionWelfares.contains(welfareEntity)) {
                                    promotionWelfares.add(welfareEntity);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Rebuilds the merged list: fetched items sorted by sort, followed by navWelfares.
            // promotionWelfares keeps growing across the fetches of one pass, so each result shows
            // everything gathered so far.
            welfareList.clear();
            sortWelfares(promotionWelfares);
            welfareList.addAll(promotionWelfares);
            welfareList.addAll(navWelfares);
            welfareAdapter.setHKFLList(welfareList);
            // An empty merged list takes the welfare section out of adapters. A non-empty one puts
            // it back at its place in the current pass.
            if (welfareList.size() < 1) {
                adapters.remove(welfareAdapter);
            } else if (welfareIndex >= 0 && !adapters.contains(welfareAdapter)) {
                adapters.add(welfareIndex, welfareAdapter);
            }
            // Only the section list is set again here, without the clear that refreshAdapters does
            // first.
            delegateAdapter.setAdapters(adapters);
            delegateAdapter.notifyDataSetChanged();
        } else if (MinePresenter.REQ_BIND_BOX == flag) {
            ListBindBoxResultEntity listBindBoxResultEntity = (ListBindBoxResultEntity) bean;
            // On a usable result, the box list and its ssid and sku lists are replaced and copied
            // to UserSession. The session's current ssid and sn code are filled from the first box
            // only when they are still empty, so values already set are not overwritten.
            if (listBindBoxResultEntity != null && listBindBoxResultEntity.isSuccess() && listBindBoxResultEntity.getDatas() != null) {
                boxDatas.clear();
                boxDatas.addAll(listBindBoxResultEntity.getDatas());

                boxSkuCodes.clear();
                boxSsids.clear();
                for (ListBindBoxResultEntity.DatasBean datasBean : boxDatas) {
                    boxSsids.add(datasBean.getModuleSsid());
                    boxSkuCodes.add(datasBean.getSkuCode());
                }
                UserSession.getInstance().setBoxListInfo(boxSsids);
                UserSession.getInstance().setBindBoxList(boxDatas);
                UserSession.getInstance().setBoxskuCodeList(boxSkuCodes);

                UserSession.getInstance().setBindBoxSize(boxDatas.size());
                if (UserSession.getInstance().getSsid().isEmpty() && !boxDatas.isEmpty()) {
                    UserSession.getInstance().setSsid(boxDatas.get(0).getModuleSsid());
                }
                if (UserSession.getInstance().getSnCode().isEmpty() && !boxDatas.isEmpty()) {
                    UserSession.getInstance().setSnCode(boxDatas.get(0).getModuleSn());
                }
            } else if (boxDatas.size() == 0) {
                UserSession.getInstance().setSsid("");
                UserSession.getInstance().setSnCode("");
                UserSession.getInstance().setNowMonthKnot("");
                UserSession.getInstance().setLastPgEndTime("");
                UserSession.getInstance().setBindBoxSize(0);
            }
            // Rebuilds so the bottomBanner entry picks banner or exchange from the new box size,
            // then posts a NullEvent to other subscribers.
            refreshAdapters();
            EventBus.getDefault().post(new NullEvent());
        } else if (MinePresenter.REQ_PLUS_TASK_LIST == flag) {
            // Shows the record count as the WX count; a null result leaves the previous value.
            PlusTaskListResultEntity resultEntity = (PlusTaskListResultEntity) bean;
            if (null != resultEntity)
                if (headerAdapter != null) {
                    headerAdapter.setWxCount(resultEntity.getRecordCount() + "");
                }
        }
    }

    /**
     * A failed counter shows -, and a failed navigation load only closes the refresh spinner and
     * keeps the sections. Other flags are ignored.
     */
    @Override
    public void onLoadError(Throwable e, int flag) {
        if (flag == 1002) {
            if (headerAdapter != null) {
                headerAdapter.setCouponCount("-");
            }
        } else if (flag == MinePresenter.REQ_CARD_COUNTS) {
            if (headerAdapter != null) {
                headerAdapter.setCardPackageCount("-");
            }
        } else if (flag == MinePresenter.REQ_NAV_LIFE) {
            finishRefresh();
        } else if (flag == 1022) {
            if (headerAdapter != null) {
                headerAdapter.setPaymentCouponCount("-");
            }
        } else if (flag == MinePresenter.REQ_PLUS_TASK_LIST) {
            if (headerAdapter != null) {
                headerAdapter.setWxCount("-");
            }
        }
    }

    /**
     * 更新等级，以及header部分VIP
     *
     * @param levelResult 等级信息
     */
    private void updateLevelRank(LevelResult levelResult) {
        // Ranks growthValue against the level ranges, stores the index in userLevel and the
        // user_level pref, and then passes it to the header. Missing or empty data returns without
        // touching any of them.
        if (levelResult == null || levelResult.getData() == null || levelResult.getData().size() <= 0)
            return; //给定数据，有效时执行后续工作
        int levelSize = levelResult.getData().size(); //获取等级的大小
        int len = (levelSize > levelIcons.length ? levelIcons.length : levelResult.getData().size()); //等级可以使用的给定长度
        boolean isLevelBelong = false;//成长值是否落在某一等级区间内
        // Written as 0 first, so the pref reads 0 unless a range below matches or growth exceeds
        // them all.
        SharedPrefsHelper.putAppPrefString("user_level", "0");
        int levelMax = 0;
        // Only the first four ranges are examined, matching the icon count; levelMax tracks the
        // largest maximum among them.
        for (int i = 0; i < len; i++) {  //对每一个等级进行分析
            int vipLevelMin = levelResult.getData().get(i).getMinGrowthValue(); //等级的最小成长值
            int vipLevelMax = levelResult.getData().get(i).getMaxGrowthValue(); //等级最大成长值
            if (levelMax <= vipLevelMax)
                levelMax = vipLevelMax;
            // Ranges include their minimum and exclude their maximum. With ranges [0,100),
            // [100,500), [500,2000) and [2000,5000), growth 300 gives level 1, and growth 100 also
            // gives level 1.
            if (growthValue >= vipLevelMin && growthValue < vipLevelMax) { //当成长值落在本级所在的等级的范围内
                isLevelBelong = true;
                userLevel = i; //当前等级所在等级
                SharedPrefsHelper.putAppPrefString("user_level", userLevel + "");
            }
        }
        // Growth at or above the largest maximum seen, such as 6000 against a top of 5000, takes
        // the last icon's index, 3, even when fewer than four ranges were supplied.
        if (levelMax <= growthValue && !isLevelBelong) {
            userLevel = levelIcons.length - 1;
            SharedPrefsHelper.putAppPrefString("user_level", userLevel + "");//超出上限时取最后一级
        }

        //adpater重新设置等级级数
        if (null != headerAdapter) {
            headerAdapter.setRank(userLevel);
        }
    }

    /**
     * Reads the stored LOGINEVENT JSON and reports a task event with id 102 when none is stored or
     * it belongs to a different user id.
     */
    private void checkLoginEvent() {
        String loginEventStr = SharedPrefsHelper.getStringPrefOrNull(getContext(), "LOGINEVENT");
        TasksEventsEntity loginEvent = JsonUtils.fromJson(loginEventStr, TasksEventsEntity.class);
        if (loginEvent == null || !loginEvent.getUserId().equals(UserSession.getInstance().userInfo.getUserId())) {
            TaskEventReporter.getInstance(getContext()).sendEvent(TrackingConstants.ACT_FORM_ID, 102);
        }
    }

    private void loadMineCounts() {
        // Navigation is always requested, under the same cache key that initListeners reads; the
        // remaining requests need a user entity, and each result arrives in onDataLoaded under its
        // own flag.
        mPresenter.loadNavLifeInfo("fzsAndroidMyChannels620", "MINE_NAV_KEY");
        if (UserSession.getInstance().getUserEntity() == null) {
            return;
        }

        mPresenter.loadMyCoupons();

        // Flag 1002 with the DR,JK filter and flag 1022 with the ZFJ filter; their results are
        // summed into the coupon and payment coupon counts.
        mPresenter.loadTaskList("0,4", "0,4", "DR,JK", 1002);

        mPresenter.loadTaskList("0,4", "0,4", "ZFJ", 1022);

        mPresenter.loadCardCounts();

        mPresenter.loadCommissionAccount();

        mPresenter.loadLevelInfo(getContext());

        mPresenter.loadOrderList();

        // The bound-box result decides which bottom banner the next rebuild shows.
        mPresenter.loadBindBoxList();

    }
}
