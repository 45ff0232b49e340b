/*
 * Builds the welfare page as a single RecyclerView whose sections come from a list of nav
 * children, where each child's css code picks the sub-adapter and layout helper for its section.
 * initListeners shows the progress overlay. loadCachedData then reads the cached banners and nav
 * list off the main thread before starting the network nav fetch and banner request. onDataLoaded,
 * onLoadError and the EventBus handlers for banners, goods and category id update the shared
 * fields navChilds, banners, goodsDetails, goodsNavType and categoryId. Each such change ends in
 * refreshAdapters, which discards the section list and rebuilds it from those fields, so initView
 * must have run first.
 */
package com.daltavio.appMarket.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.daltavio.appMarket.R;
import com.daltavio.base.BaseFragment;
import com.daltavio.base.entity.appMarket.GoodsDetail;
import com.daltavio.base.entity.base.BannerEntity;
import com.daltavio.base.entity.base.BannerItemEntity;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.entity.base.NaviBarListEntity;
import com.daltavio.base.event.BannerEvent;
import com.daltavio.base.event.TagEvent;
import com.daltavio.base.event.GoodsListEvent;
import com.daltavio.base.cache.CacheManager;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.adapter.GridSectionAdapter;
import com.daltavio.base.ui.adapter.FrmBannerAdapter;
import com.daltavio.base.ui.adapter.BannerImageAdapter;
import com.daltavio.base.ui.adapter.NavGridPagerAdapter;
import com.daltavio.base.ui.adapter.NavPagerAdapter2;
import com.daltavio.base.ui.adapter.ErrorStateAdapter;
import com.daltavio.base.ui.adapter.LifeNewsAdapter;
import com.daltavio.base.ui.adapter.NavGfwdfAdapter;
import com.daltavio.base.ui.adapter.NavGfwdfAdapter2;
import com.daltavio.base.ui.adapter.NavItemAdapter;
import com.daltavio.base.ui.adapter.NavVerticalAdapter;
import com.daltavio.base.ui.adapter.NavPicture41Adapter;
import com.daltavio.base.ui.adapter.NavPicture42Adapter;
import com.daltavio.base.ui.adapter.NavTopItemAdapter;
import com.daltavio.base.ui.adapter.NavVerticalAdapter2;
import com.daltavio.base.ui.adapter.NavProductAdapter;
import com.daltavio.base.ui.fragement.NavDataFetcher;
import com.daltavio.base.ui.widget.CustomStatusBar;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.BannerManager;
import com.daltavio.base.utils.GoodsListManager;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.fzslib.JniDefine;
import com.daltavio.fzslib.JniNative;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own IHttpCallBack, so the NavDataFetcher made in createPresenter reports nav results
 * to onDataLoaded and onLoadError.
 */
public class NewWellFareFragment extends BaseFragment<IHttpCallBack, NavDataFetcher> implements IHttpCallBack {

    /**
     * Views filled in by NewWellFareFragment_ViewBinding and set to null again by its unbind; the
     * overlay helpers null-check vProgress, vError and vProgressAndEmpty before using them.
     */
    @BindView(R.id.rvWelfare)
    RecyclerView rvWelfare;
    /**
     * Outer overlay that hideProgressAndEmpty hides and initView moves below the status bar.
     */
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

    private VirtualLayoutManager layoutManager;

    private DelegateAdapter delegateAdapter;

    /**
     * Section adapters handed to delegateAdapter. It is a LinkedList created in initView, then
     * cleared and refilled on each refreshAdapters, and its order is the on-screen order.
     */
    private List<DelegateAdapter.Adapter> adapters;

    /**
     * Nav children that define the sections. loadCachedData sets it from the cache, while
     * onDataLoaded sets it from the network only while it is still empty, so once filled it is not
     * replaced by later network data.
     */
    private List<NavChildsEntity> navChilds = new ArrayList<>();

    /**
     * Top banner items, filled from the cache on the io thread or from a BannerEvent; when empty,
     * refreshAdapters shows a BannerImageAdapter placeholder instead.
     */
    private ArrayList<BannerItemEntity> banners = new ArrayList<>();

    /**
     * Created once in initView and reused across rebuilds with the current banners; OnBannerEvent
     * uses its null state to tell whether the view exists yet.
     */
    private FrmBannerAdapter bannerAdapter;

    /**
     * State row for the goods area. It is created the first time an HPLBDH section has no goods
     * and then reused, so the empty, error or content state set on it carries over between
     * rebuilds.
     */
    private ErrorStateAdapter stateAdapter;

    // 导航栏目的 css 样式标识
    public static final String CSS_DBDHCD = "DBDHCD";
    public static final String CSS_SHTT = "SHTT";
    public static final String CSS_1GFWDH = "1GFWDH";
    public static final String CSS_2GFWDH = "2GFWDH";
    public static final String CSS_3GFWDH = "3GFWDH";
    public static final String CSS_4GFWDH1 = "4GFWDH1";
    public static final String CSS_4GFWDH2 = "4GFWDH2";
    public static final String CSS_4GFWDH3 = "4GFWDH3";
    public static final String CSS_5GFWDHJYS = "5GFWDHJYS";
    public static final String CSS_DBDHCD2 = "DBDHCD2";
    public static final String CSS_3GFWDH2 = "3GFWDH2";
    /**
     * Marks the goods-list section; loadCachedData and onDataLoaded also look for it to take
     * goodsNavType from that child.
     */
    public static final String CSS_HPLBDH = "HPLBDH";

    /**
     * Null until an HPLBDH child is found; goods events are matched against this value.
     */
    private String goodsNavType;
    /**
     * Goods shown under the HPLBDH section. Only a successful, non-empty GoodsListEvent replaces
     * them, so an empty or failed result leaves earlier goods in place.
     */
    private List<GoodsDetail> goodsDetails = new ArrayList<>();

    /**
     * The create block runs on Schedulers.io() and the subscriber runs on the main thread; the
     * block emits one value, either the parsed cached nav list or null.
     */
    private void loadCachedData() {
        Observable.create(subscriber -> {
            // Banners are read before the nav list is emitted, so the refreshAdapters call in
            // onNext already sees cached banners.
            if (CacheManager.getInstance(getActivity()).contains(BannerManager.AD_SLOT_FL[0])) {
                banners = BannerManager.toBannerItemsFromEntity(JsonUtils.fromJson((String) CacheManager.getInstance(getActivity()).get(BannerManager.AD_SLOT_FL[0]), BannerEntity.class));
                LogUtils.d("福利头部广告缓存");
            }

            // The same key is passed to fetchNavChildren when the network request starts.
            if (CacheManager.getInstance(getActivity()).contains("WELFARE_NAV_CACHE"))
                subscriber.onNext(JsonUtils.fromJson((String) CacheManager.getInstance(getActivity()).get("WELFARE_NAV_CACHE"), NaviBarListEntity.class));
            else
                subscriber.onNext(null);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Reached when reading or parsing the cache throws, or the cast in onNext fails.
                // This shows the data-error overlay without a retry button and still starts the
                // network fetch and banner request.
                showDataError();
                mPresenter.fetchNavChildren(JniNative.getInstance().getNaviId(JniDefine.WELFARE_NAVI), "WELFARE_NAV_CACHE");
                BannerManager.getInstance(getActivity()).requestBannerAndCache(BannerManager.AD_SLOT_FL[0], BannerManager.AD_SLOT_FL[1], BannerManager.AD_SLOT_FL[2], true);
            }

            @Override
            public void onNext(Object o) {
                // A null entity means there was no nav cache. The network fetch and banner request
                // below start in every case, so cached content shows first and network results
                // follow through onDataLoaded and OnBannerEvent.
                NaviBarListEntity entity = (NaviBarListEntity) o;
                mPresenter.fetchNavChildren(JniNative.getInstance().getNaviId(JniDefine.WELFARE_NAVI), "WELFARE_NAV_CACHE");
                BannerManager.getInstance(getActivity()).requestBannerAndCache(BannerManager.AD_SLOT_FL[0], BannerManager.AD_SLOT_FL[1], BannerManager.AD_SLOT_FL[2], true);
                // An empty or missing cached list skips the rebuild, so the progress overlay stays
                // until network data or an error arrives.
                if (entity != null && entity.getDatas() != null && entity.getDatas().size() != 0) {
                    navChilds = entity.getDatas();
                    // goodsNavType is taken from the goods-list child. loadGoodsList uses it, and
                    // OnGoodsListEvent matches against it.
                    for (NavChildsEntity child : entity.getDatas()) {
                        String css = child.getCss();
                        if (CSS_HPLBDH.equalsIgnoreCase(css)) {
                            goodsNavType = child.getGoodsNavType();
                            loadGoodsList();
                        }
                    }
                    refreshAdapters();
                }
            }
        });

    }

    /**
     * Puts the goods state row back to content and asks GoodsListManager for goods of
     * goodsNavType; the result comes back as a GoodsListEvent.
     */
    private void loadGoodsList() {
        if (stateAdapter != null)
            stateAdapter.showContent();
        GoodsListManager.getInstance(getActivity()).loadCategoryAndGoods(goodsNavType);
        LogUtils.d("devtag", "goodsNavType:" + goodsNavType);
    }

    /**
     * Bound to the overlay's retry button; it reruns the whole startup path: progress overlay,
     * then cache read, then network requests.
     */
    @OnClick(R.id.btn_retry)
    public void retryBtn() {
        initListeners();
    }

    /**
     * Set by a TagEvent tagged categoryId and passed to NavProductAdapter on the next rebuild;
     * setting it does not trigger a rebuild by itself.
     */
    private String categoryId = "";

    /**
     * Rebuilds every section from navChilds, banners and goodsDetails, with the banner row first
     * and then one block per child in nav order. A child whose css matches no constant adds
     * nothing. The count given to each sub-adapter is its item count, for example 2 for the
     * two-column 2GFWDH grid or goodsDetails.size() for the product list.
     */
    private void refreshAdapters() {
        adapters.clear();
        // Every rebuild hides the overlay, including one triggered while an error is showing.
        hideProgressAndEmpty();
        if (banners != null && banners.size() > 0) {
            bannerAdapter.setBanners(banners);
            adapters.add(bannerAdapter);
        } else {
            adapters.add(new BannerImageAdapter(getActivity(), new SingleLayoutHelper(), 1));
        }
        for (NavChildsEntity entity : navChilds) {
            String css = entity.getCss();
            if (CSS_DBDHCD.equalsIgnoreCase(css)) {
                SingleLayoutHelper helper = new SingleLayoutHelper();
                adapters.add(new NavPagerAdapter2(getActivity(), helper, 1, entity, true));
            } else if (CSS_SHTT.equalsIgnoreCase(css)) {
                MarginLayoutHelper helper = new SingleLayoutHelper();
                helper.setMarginTop(1);
                adapters.add(new LifeNewsAdapter(getActivity(), helper, 1, entity.getChilds()));
            } else if (CSS_1GFWDH.equalsIgnoreCase(css)) {
                MarginLayoutHelper helper = new SingleLayoutHelper();
                // AutoUtils percent-width sizing makes the 21 scale with screen width instead of
                // being a fixed pixel value.
                helper.setMarginTop(AutoUtils.getPercentWidthSize(21));
                adapters.add(new NavGfwdfAdapter(getActivity(), helper, 1, entity));
            } else if (CSS_2GFWDH.equalsIgnoreCase(css)) {
                GridLayoutHelper helper = new GridLayoutHelper(2);
                helper.setHGap(1);
                helper.setMarginTop(AutoUtils.getPercentWidthSize(21));
                adapters.add(new NavGfwdfAdapter2(getActivity(), helper, 2, entity));
            } else if (CSS_3GFWDH.equalsIgnoreCase(css)) {
                // 3GFWDH lays out 3 items in a one-plus-N arrangement.
                MarginLayoutHelper helper = new OnePlusNLayoutHelper();
                helper.setMarginTop(AutoUtils.getPercentWidthSize(21));
                adapters.add(new NavVerticalAdapter(getActivity(), helper, 3, entity));
            } else if (CSS_4GFWDH2.equalsIgnoreCase(css)) {
                MarginLayoutHelper helper = new SingleLayoutHelper();
                helper.setMarginTop(AutoUtils.getPercentWidthSize(21));
                adapters.add(new NavTopItemAdapter(getActivity(), helper, 1, entity));
                // The three-column picture grid is added only when there are at least two
                // children; with one child, only the NavTopItemAdapter row is added.
                if (entity.getChilds().size() > 1) {
                    GridLayoutHelper itemHelper = new GridLayoutHelper(3);
                    itemHelper.setHGap(1);
                    adapters.add(new NavPicture42Adapter(getActivity(), itemHelper, 3, entity));
                }
            } else if (CSS_4GFWDH3.equalsIgnoreCase(css)) {
                MarginLayoutHelper helper = new SingleLayoutHelper();
                helper.setMarginTop(AutoUtils.getPercentWidthSize(21));
                adapters.add(new NavTopItemAdapter(getActivity(), helper, 1, entity));
                if (entity.getChilds().size() > 1) {
                    GridLayoutHelper itemHelper = new GridLayoutHelper(3);
                    adapters.add(new NavVerticalAdapter2(getActivity(), itemHelper, 3, entity));
                }
            } else if (CSS_5GFWDHJYS.equalsIgnoreCase(css)) {
                SingleLayoutHelper helper = new SingleLayoutHelper();
                // A 5GFWDHJYS child with null children adds no section.
                if(entity != null && entity.getChilds() != null) {
                    adapters.add(new GridSectionAdapter(getActivity(), helper, 1, entity));
                }
            } else if (CSS_4GFWDH1.equalsIgnoreCase(css)) {
                MarginLayoutHelper helper = new SingleLayoutHelper();
                helper.setMarginTop(AutoUtils.getPercentWidthSize(21));
                adapters.add(new NavTopItemAdapter(getActivity(), helper, 1, entity));
                if (entity.getChilds().size() > 1) {
                    GridLayoutHelper itemHelper = new GridLayoutHelper(3);
                    adapters.add(new NavPicture41Adapter(getActivity(), itemHelper, 3, entity));
                }
            } else if (CSS_DBDHCD2.equalsIgnoreCase(css)) {
                SingleLayoutHelper helper = new SingleLayoutHelper();
                adapters.add(new NavGridPagerAdapter(getActivity(), helper, 1, entity));
            } else if (CSS_3GFWDH2.equalsIgnoreCase(css)) {
                MarginLayoutHelper helper = new SingleLayoutHelper();
                helper.setMarginTop(AutoUtils.getPercentWidthSize(21));
                adapters.add(new NavGfwdfAdapter(getActivity(), helper, 1, entity));
                if (entity.getChilds().size() > 1) {
                    GridLayoutHelper itemHelper = new GridLayoutHelper(2);
                    itemHelper.setHGap(1);
                    adapters.add(new NavItemAdapter(getActivity(), itemHelper, 2, entity));
                }
            } else if (CSS_HPLBDH.equalsIgnoreCase(css)) {
                MarginLayoutHelper helper = new SingleLayoutHelper();
                helper.setMarginTop(AutoUtils.getPercentWidthSize(21));
                adapters.add(new GridSectionAdapter(getActivity(), helper, 1, entity));
                // With goods, a one-column grid with 1px vertical gaps shows one row per item;
                // without goods, the shared stateAdapter row shows whatever state it currently
                // holds.
                if (goodsDetails != null && goodsDetails.size() > 0) {
                    GridLayoutHelper itemHelper = new GridLayoutHelper(1);
                    itemHelper.setMarginTop(1);
                    itemHelper.setVGap(1);
                    adapters.add(new NavProductAdapter(getActivity(), itemHelper, goodsDetails.size(), goodsDetails, categoryId));
                } else {
                    SingleLayoutHelper itemHelper = new SingleLayoutHelper();
                    itemHelper.setPaddingBottom(AutoUtils.getPercentWidthSize(60));
                    itemHelper.setBgColor(getResources().getColor(R.color.white));
                    // itemHelper takes effect only when the adapter is first built; later rebuilds
                    // reuse the adapter made with the first helper.
                    if (stateAdapter == null) {
                        stateAdapter = new ErrorStateAdapter(getActivity(), itemHelper, 1);
                    }
                    // The listener is set again on each rebuild, and its retry reloads only the
                    // goods, not the nav list.
                    stateAdapter.setOnBtnRetryListener(new ErrorStateAdapter.RetryListener() {
                        @Override
                        public void OnBtnRetry() {
                            loadGoodsList();
                        }
                    });
                    adapters.add(stateAdapter);
                }
            }
        }
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
        rvWelfare.getAdapter().notifyDataSetChanged();
    }

    /**
     * Only successful events for the first AD_SLOT_FL slot are used. Before initView has run, the
     * bannerAdapter check skips the rebuild, but the banners are kept for the first rebuild.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnBannerEvent(BannerEvent event) {
        if (event != null && BannerManager.AD_SLOT_FL[0].equals(event.getPos()) && event.isSuccess()) {
            if (event.getEntity() != null && event.getEntity().getValueObject() != null) {
                banners = BannerManager.toBannerItems(event.getEntity().getValueObject().getItems());
                if (bannerAdapter != null)
                    refreshAdapters();
            }
        }
    }

    /**
     * Only TagEvents tagged categoryId are used, and their object is cast to String.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGoodsListEvent(TagEvent tagEvent) {
        if ("categoryId".equals(tagEvent.getTag())) {
            categoryId = (String) tagEvent.getObject();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGoodsListEvent(GoodsListEvent event) {
        // Goods events that arrive before nav data has set goodsNavType are ignored.
        if (event != null && goodsNavType != null && goodsNavType.equals(event.getGoodsNavType())) {
            // Success with no data shows the empty state, success with data stores it, and failure
            // shows the network error. The rebuild afterwards picks product rows or the state row
            // based on goodsDetails.
            if (event.isSuccess()) {
                if (event.getEntity() == null || event.getEntity().getDatas() == null || event.getEntity().getDatas().size() <= 0) {
                    if (stateAdapter != null)
                        stateAdapter.showEmpty();
                } else {
                    goodsDetails = event.getEntity().getDatas();
                    if (stateAdapter != null)
                        stateAdapter.hideProgress();
                }
            } else {
                if (stateAdapter != null)
                    stateAdapter.showNetworkError();
            }
            refreshAdapters();
        }
    }

    /**
     * Shows the spinner part and hides the error part; it does not re-show vProgressAndEmpty after
     * hideProgressAndEmpty has hidden it.
     */
    public void showProgress() {

        if (vProgress != null) {
            vProgress.setVisibility(View.VISIBLE);
        }

        if (vError != null) {
            vError.setVisibility(View.GONE);
        }
    }

    /**
     * Network-error variant: unlike showDataError, it also makes the retry button visible.
     */
    public void showNetworkError() {
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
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

    /**
     * Leaves the retry button's visibility as it was, so a data error on first load has no button
     * unless a network error showed one earlier.
     */
    public void showDataError() {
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
    protected int getLayoutId() {
        return R.layout.frm_app_welfare_new;
    }

    @Override
    protected void initView(View view) {
        SingleLayoutHelper helper = new SingleLayoutHelper();
        bannerAdapter = new FrmBannerAdapter(getActivity(), helper, 1, banners);

        layoutManager = new VirtualLayoutManager(getActivity());
        // 初始化AdapterRecyclerView
        rvWelfare.setLayoutManager(layoutManager);

        ((DefaultItemAnimator) rvWelfare.getItemAnimator()).setSupportsChangeAnimations(false);

        // This RecyclerView gets its own pool that keeps up to 20 holders for each of view types 0
        // to 3; other types keep the pool's default limit.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rvWelfare.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);
        viewPool.setMaxRecycledViews(1, 20);
        viewPool.setMaxRecycledViews(2, 20);
        viewPool.setMaxRecycledViews(3, 20);
        // From KitKat on, the overlay's top margin grows by the status-bar height; for example, a
        // margin of 10 with a 24px status bar becomes 34.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = CustomStatusBar.resolveStatusBarHeight(getContext());
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vProgressAndEmpty.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + statusBarHeight, layoutParams.rightMargin, layoutParams.bottomMargin);
            vProgressAndEmpty.setLayoutParams(layoutParams);
        }
        // Passing false keeps view types separate per sub-adapter, rather than sharing holders
        // between adapters that report the same type.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        rvWelfare.setAdapter(delegateAdapter);
        // adapters is created only here, so refreshAdapters must not run before initView finishes.
        adapters = new LinkedList<>();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        showProgress();
        loadCachedData();
    }

    @Override
    protected NavDataFetcher createPresenter() {
        return new NavDataFetcher(getActivity());
    }

    @Override
    public void onDataLoaded(Object o, int cacheState) {
        if (o == null || ((NaviBarListEntity) o).getDatas() == null || ((NaviBarListEntity) o).getDatas().size() == 0) {
            if (navChilds == null || navChilds.size() == 0)
                showDataError();
            return;
        }
        for (NavChildsEntity child : ((NaviBarListEntity) o).getDatas()) {
            String css = child.getCss();
            if (CSS_HPLBDH.equalsIgnoreCase(css)) {
                goodsNavType = child.getGoodsNavType();
                loadGoodsList();
            }
        }
        if (navChilds == null || navChilds.size() == 0) {
            navChilds = ((NaviBarListEntity) o).getDatas();
            refreshAdapters();
        }
    }


    @Override
    public void onLoadError(Throwable throwable, int cacheState) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (navChilds.size() > 0)
                    refreshAdapters();
                else
                    showNetworkError();
                if (stateAdapter != null)
                    stateAdapter.showNetworkError();
            }
        });
    }

    public static final String TITLE_TAG_KEY = "titletag";

    /**
     * Stores titleTag in the fragment arguments under TITLE_TAG_KEY.
     */
    public static NewWellFareFragment newInstance(String titleTag) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_TAG_KEY, titleTag);
        NewWellFareFragment fragment = new NewWellFareFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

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
}
