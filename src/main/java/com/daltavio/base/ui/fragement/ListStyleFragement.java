/*
 * Shows one navigation category as a vertical list of cards, built with vlayout's DelegateAdapter.
 * initListeners shows the progress view and calls loadCachedData. That method reads the JSON
 * cached under cacheKey on an io thread, then on the main thread starts
 * mPresenter.fetchNavChildren and draws the cached list at once if it is non-empty. onDataLoaded
 * replaces navChilds with fresh non-empty data and redraws, while onLoadError switches to the
 * network error view with a retry button. navChilds, adapters and the single DelegateAdapter are
 * shared state, and initView must create the last two before any data is drawn.
 */
package com.daltavio.base.ui.fragement;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.daltavio.base.R;
import com.daltavio.base.BaseFragment;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.entity.base.NaviBarListEntity;
import com.daltavio.base.cache.CacheManager;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.adapter.NavGfwdfSecondAdapter;
import com.daltavio.base.ui.adapter.NavPicture41Adapter;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.JsonUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述:导航列表类型的fragement
 */
public class ListStyleFragement extends BaseFragment<IHttpCallBack, NavDataFetcher> implements IHttpCallBack {


    @BindView(R.id.frg_RecyclerView)
    RecyclerView recyclerView;
    /**
     * Argument keys that newInstance writes and onCreate reads back, so both sides must use the
     * same constants.
     */
    private static final String NAV_ID_KEY = "NavID";
    private static final String CACHE_KEY_KEY = "CacheKey";


    /**
     * Card style codes compared case-insensitively with NavChildsEntity.getCss() in
     * rebuildAdapters. An entry with any other code gets no adapter and draws nothing.
     */
    public final static String SINGLE_CARD_Ccss = "1GFWDH2";

    public final static String GRID_CARD_CSS = "4GFWDH4";


    /**
     * Entries currently on screen. Cached or fetched data replaces this list wholesale instead of
     * merging into it, and onDataLoaded checks whether it is empty to decide if an empty result
     * should show the data error view.
     */
    private List<NavChildsEntity> navChilds = new ArrayList<>();
    //缓存
    private String cacheKey = "";
    //分类ID
    private String navId = "";
    /**
     * The one DelegateAdapter attached to the RecyclerView. adapters holds the sub-adapters
     * rebuilt from navChilds and handed to it; both are created in initView.
     */
    private DelegateAdapter adapter;
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Views of the shared progress/empty/error layout. The show methods check them for null
     * because unbind sets them to null.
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





    private void loadCachedData() {
        //异步加载缓存到Navlist，组件将根据navlist来创建布局视图组件

        rx.Observable.create(new rx.Observable.OnSubscribe<NaviBarListEntity>() {
            @Override
            public void call(Subscriber<? super NaviBarListEntity> subscriber) {
                NaviBarListEntity naviBarListEntity = null;
                // A missing key still emits null rather than nothing, so the main-thread
                // subscriber runs and starts the network fetch.
                if (CacheManager.getInstance(getActivity()).contains(cacheKey)) {
                    String json = (String) CacheManager.getInstance(getActivity()).get(cacheKey);
                    naviBarListEntity = JsonUtils.fromJson(json, NaviBarListEntity.class);
                    subscriber.onNext(naviBarListEntity);
                } else {
                    subscriber.onNext(null);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NaviBarListEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.error(Log.getStackTraceString(e));
                        // A cache read or JSON parse failure is logged and then treated like an
                        // empty cache, so the fetch is still started.
                        onNext(null);
                    }

                    @Override
                    public void onNext(NaviBarListEntity naviBarListEntity) {
                        try {
                            //如果有缓存则先展示缓存中的内容，缓存在同步过来之前，知道该fragement需要展示的数据内容是个空列表
                            mPresenter.fetchNavChildren(navId, cacheKey);
                            // The fetch starts before the cached list is drawn, so the result can
                            // later replace it in onDataLoaded. An absent or empty cache leaves
                            // the progress view up until that result comes.
                            if (naviBarListEntity != null&&naviBarListEntity.getDatas()!=null&&naviBarListEntity.getDatas().size()>0) {
                                navChilds.clear();
                                navChilds = naviBarListEntity.getDatas();
                                rebuildAdapters();
                            }


                        } catch (Throwable e) {
                            // Failures while starting the fetch or drawing are only logged, so the
                            // screen can stay in the loading state.
                            LogUtils.error(Log.getStackTraceString(e));
                        }
                    }
                });


    }


    /**
     * Each entry yields one or two sub-adapters. 1GFWDH2 gives a single card with bottom margin
     * 21. 4GFWDH4 gives a single card and, if it has more than one child, a 3-column grid adapter
     * for the same entity that carries the margin. For example, [1GFWDH2, 4GFWDH4 with 4 childs,
     * 4GFWDH4 with 1 child] gives four sub-adapters: card, card, grid, card.
     */
    private void rebuildAdapters() {
        //情况起原来的列表，根据新的navlist来创建组件
        adapters.clear();
        // Hiding the container here means every redraw clears the loading view, even when no entry
        // matches a known style.
        hideProgressAndEmpty();

        //首先隐藏首次加载的进度条
        for (int i = 0; i < navChilds.size(); i++) {
            NavChildsEntity navChildsEntity = navChilds.get(i);

            String css = navChildsEntity.getCss();
            if (SINGLE_CARD_Ccss.equalsIgnoreCase(css)) {
                MarginLayoutHelper marginLayoutHelper = new SingleLayoutHelper();
                marginLayoutHelper.setMarginBottom(21);
                adapters.add(new NavGfwdfSecondAdapter(getActivity(), marginLayoutHelper, 1, navChildsEntity));
            }
            else if (GRID_CARD_CSS.equalsIgnoreCase(css)) {
                MarginLayoutHelper marginLayoutHelper = new SingleLayoutHelper();
                adapters.add(new NavGfwdfSecondAdapter(getActivity(), marginLayoutHelper, 1, navChildsEntity));

                // With one child or none, the grid is left out and the single card gets no bottom
                // margin.
                if(navChildsEntity.getChilds().size()>1) {
                    MarginLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
                    gridLayoutHelper.setMarginBottom(21);
                    adapters.add(new NavPicture41Adapter(getActivity(), gridLayoutHelper, 3, navChildsEntity));
                }
            }
        }
        // setAdapters swaps in the new sub-adapter list, and notifyDataSetChanged redraws the
        // whole RecyclerView.
        adapter.setAdapters(adapters);
        adapter.notifyDataSetChanged();
    }


    public void hideProgressAndEmpty() {
        if (vProgressAndEmpty != null) {
            this.vProgressAndEmpty.setVisibility(View.GONE);
        }
    }

    //展示数据异常的情况
    public void showDataError() {
        // Shows the no-data icon and texts but leaves the retry button as it was; only
        // showNetworkError reveals it.
        if (vProgress != null) {
            this.vProgress.setVisibility(View.GONE);
        }
        if (vError != null) {
            this.vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon);
            tv_empty.setText(getString(R.string.app_data_exception));
            tv_extra_tips.setText(getString(R.string.app_data_exception_description));
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys leave navId and cacheKey as empty strings.
        Bundle bundle = getArguments();

        if (bundle != null) {
            if (bundle.containsKey(NAV_ID_KEY)) {
                navId = bundle.getString(NAV_ID_KEY).toString();
            }
            if (bundle.containsKey(CACHE_KEY_KEY)) {
                cacheKey = bundle.getString(CACHE_KEY_KEY).toString();
            }
        }
    }

    @OnClick(R.id.btn_retry)
    public void retryBtn() {
        // Retry repeats the whole load: show progress, reread the cache, then fetch again.
        initListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_style;
    }

    @Override
    protected void initListeners() {

        // Progress goes up first so it covers the wait for the cache read and the fetch.
        showLoading();
        loadCachedData();
    }

    /**
     * Values go into the arguments Bundle, which Android keeps across fragment recreation, and
     * onCreate reads them back.
     */
    public static ListStyleFragement newInstance(String nid, String cashKey) {
        Bundle bundle = new Bundle();
        bundle.putString(NAV_ID_KEY, nid);
        bundle.putString(CACHE_KEY_KEY, cashKey);
        ListStyleFragement fragement = new ListStyleFragement();
        fragement.setArguments(bundle);
        return fragement;
    }


    public void showLoading() {
        if (vProgress != null)
            this.vProgress.setVisibility(View.VISIBLE);
        if (vError != null)
            this.vError.setVisibility(View.GONE);
    }

    public void showNetworkError() {
        if (vProgress != null)
            this.vProgress.setVisibility(View.GONE);
        if (vError != null) {
            this.vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon);
            tv_empty.setText(getString(R.string.app_network_exception));
            tv_extra_tips.setText(getString(R.string.app_network_exception_description));
            btnRetry.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected NavDataFetcher createPresenter() {
        return new NavDataFetcher(getActivity());
    }


    @Override
    protected void initView(View view) {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Allows up to 20 recycled views for each of item view types 0 to 3, in a pool used only
        // by this RecyclerView.
        for (int i = 0; i < 4; i++) {
            viewPool.setMaxRecycledViews(i, 20);
        }

        // Retry stays hidden until showNetworkError reveals it.
        btnRetry.setVisibility(View.GONE);

        adapter = new DelegateAdapter(virtualLayoutManager, false);
        recyclerView.setAdapter(adapter);

        adapters = new LinkedList<DelegateAdapter.Adapter>();
    }

    @Override
    public void onDataLoaded(Object data, int requestCode) {
        // Non-empty fresh data replaces navChilds and is drawn. Null or empty data shows the data
        // error only when nothing is drawn yet, so cached cards stay visible when the fetch
        // returns nothing. requestCode is not read.
        if (data != null) {
            NaviBarListEntity newNavChildest = (NaviBarListEntity) data;
            if (newNavChildest.getDatas() != null && newNavChildest.getDatas().size() != 0) {
                if (data != null || newNavChildest.getDatas() == null) {
                    navChilds.clear();
                    navChilds = newNavChildest.getDatas();
                    rebuildAdapters();
                }
                return;
            }
        }
        if (navChilds == null || navChilds.size() == 0) {
            showDataError();
        }
    }

    @Override
    public void onLoadError(Throwable throwable, int requestCode) {

        // runOnUiThread applies the view change on the main thread, running it at once if already
        // there.
        getActivity().runOnUiThread(() -> showNetworkError());

    }


}
