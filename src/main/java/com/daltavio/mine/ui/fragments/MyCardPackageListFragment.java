/*
 * Shows one tab of the user's card packages, selected by a status string from the arguments, as a
 * paged list with a load-more footer. initListeners asks CardPackagePresenter for the page in
 * page. The presenter calls back onDataLoaded or onLoadError, which append to cardPackages, move
 * page and hasMore forward, and switch between the list, empty, progress and error views. The
 * footer's listener, the retry button and a "usesuccess" EventBus message all call initListeners
 * again. The message first resets paging so the list reloads from page 1.
 */
package com.daltavio.mine.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavio.base.BaseFragment;
import com.daltavio.base.entity.mine.MyCardPackage;
import com.daltavio.base.entity.mine.MyCardPackageResult;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.LoadMoreView;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.presenter.CardPackagePresenter;
import com.daltavio.mine.ui.adapter.MyCardPackageAdapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCardPackageListFragment extends BaseFragment<IHttpCallBack, CardPackagePresenter> implements IHttpCallBack {
    /**
     * The status strings are both the argument values passed to newInstance and the keys that
     * choose the request code and the empty-state text.
     */
    public static final String TITLE_TAG = "titletag";
    public static final String STATUS_NOT_USED = "notUsed";
    public static final String STATUS_USED = "Used";
    public static final String STATUS_EXPIRED = "Expired";


    /**
     * Without a status argument the tab behaves as the not-used tab.
     */
    private String status = STATUS_NOT_USED;

    private List<MyCardPackage> cardPackages = new ArrayList<>();
    private MyCardPackageAdapter adapter;
    private LoadMoreView loadMoreView;

    /**
     * page is the next page to request, not the last one received. hasMore decides whether the
     * footer fetches again.
     */
    private int page = 1;
    private boolean hasMore = false;

    @BindView(R2.id.recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R2.id.layout_noData)
    AutoLinearLayout layout_noData;
    @BindView(R2.id.tv_describe)
    TextView tv_describe;
    @BindView(R2.id.vProgress)
    View vProgress;
    @BindView(R2.id.v_error)
    View vError;
    @BindView(R2.id.btn_retry)
    Button btnRetry;
    @BindView(R2.id.v_progress_and_empty)
    View vProgressAndEmpty;
    @BindView(R2.id.iv_progress_warning)
    ImageView iv_progress_warning;
    @BindView(R2.id.tv_check_network)
    TextView tv_check_network;
    @BindView(R2.id.tv_empty)
    TextView tv_empty;
    @BindView(R2.id.tv_extra_tips)
    TextView tv_extra_tips;

    /**
     * Only the local state is reset here. The adapter keeps showing the old list until the next
     * successful load calls setData.
     */
    private void resetPaging() {
        hasMore = false;
        page = 1;
        cardPackages.clear();
    }

    public static MyCardPackageListFragment newInstance(String param) {
        Bundle args = new Bundle();
        args.putString(TITLE_TAG, param);
        MyCardPackageListFragment fragment = new MyCardPackageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void showProgress() {
        if (vProgress != null) {
            vProgress.setVisibility(View.VISIBLE);
        }
        if (vError != null) {
            vError.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike showDataError, this also shows the retry button. showDataError leaves the button as
     * it was.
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate and unregistered in onDestroy, so the fragment receives events
        // for its whole lifetime, even while its view is gone.
        EventBus.getDefault().register(this);

        Bundle args = getArguments();

        if (args != null && args.containsKey(TITLE_TAG)) {
            // A status value that matches none of the constants is kept. It then requests code 0
            // and leaves the empty-state text unchanged.
            status = args.getString(TITLE_TAG).toString();
        }

        LogUtils.d("fragment ----------" + status);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        //刷新卡包数据
        if ("usesuccess".equals(event)) {
            LogUtils.d("MyCardPackage 重新刷新卡包数据");
            // Paging is reset before the reload, so page 1 is requested and the first-page
            // progress and empty handling apply.
            resetPaging();
            initListeners();
        }
    }

    @OnClick(R2.id.btn_retry)
    public void retryBtn() {
        initListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cardpackagelist;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // Status maps to the request code as follows: not used is 0, used is 1, expired is 3, and
        // anything else falls back to 0. Each request asks for 30 items.
        int sta = 0;
        if (STATUS_NOT_USED.equals(status)) {
            sta = 0;
        } else if (STATUS_USED.equals(status)) {
            sta = 1;
        } else if (STATUS_EXPIRED.equals(status)) {
            sta = 3;
        }
        // The full progress view is shown only for the first page. Later pages rely on the footer.
        if (page <= 1) {
            showProgress();
        }
        mPresenter.loadCardPackages(sta, page, 30);
    }

    public void updateEmptyState(){
        // The list is shown when at least one card is held. Otherwise the no-data layout is shown,
        // with a message chosen by status.
        if (cardPackages != null && cardPackages.size() > 0) {
            layout_noData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            layout_noData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            if (STATUS_NOT_USED.equals(status)) {
                tv_describe.setText(getString(R.string.cardPackage_noNotUseCar));
            } else if (STATUS_USED.equals(status)) {
                tv_describe.setText(getString(R.string.cardPackage_noUsedCar));
            } else if (STATUS_EXPIRED.equals(status)) {
                tv_describe.setText(getString(R.string.cardPackage_noExpiredCar));
            }
        }
    }

    @Override
    protected void initView(View view) {
        adapter = new MyCardPackageAdapter(status);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadMoreView = new LoadMoreView(getActivity());
        recyclerView.addFooterView(loadMoreView);
        recyclerView.setLoadMoreView(loadMoreView);
        // The list is first marked as not empty with more to load, so the footer can fire the
        // load-more listener.
        recyclerView.loadMoreFinish(false, true);
        recyclerView.setLoadMoreListener(loadMoreListener);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected CardPackagePresenter createPresenter() {
        return new CardPackagePresenter(getContext());
    }

    private SwipeRecyclerView.LoadMoreListener loadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // When the last response reported no further pages, the footer is closed without
            // making a request.
            if (hasMore) {
                initListeners();
            } else {
                recyclerView.loadMoreFinish(false, false);
            }
        }
    };

    public void hideProgressAndEmpty() {
        if (vProgressAndEmpty != null) {
            vProgressAndEmpty.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDataLoaded(Object obj, int companionId) {
        MyCardPackageResult result = (MyCardPackageResult) obj;
        if (obj != null && "SUCCESS".equals(result.getResult())) {
            LogUtils.d("MyCardPackageResult onSuccess:" + JsonUtils.toJson(obj));
            if (result.getDatas() != null) {
                if (page == 1) {
                    hideProgressAndEmpty();
                }
                // The next page and hasMore come from the server's counters. For example, currPage
                // 2 of totalPage 3 sets page to 3 with hasMore true, and currPage 3 of 3 sets page
                // to 4 with hasMore false.
                page = result.getCurrPage() + 1;
                hasMore = result.getCurrPage() < result.getTotalPage();
                // Each page is appended to the same list, and the adapter is handed that
                // accumulated list.
                cardPackages.addAll(result.getDatas());
                adapter.setData(cardPackages);
                updateEmptyState();
                if (hasMore) {
                    recyclerView.loadMoreFinish(false, true);
                } else {
                    recyclerView.loadMoreFinish(false, false);
                }
            } else {
                // A successful response without data shows the empty state on the first page. On
                // later pages it only closes the footer.
                if (page == 1) {
                    hideProgressAndEmpty();
                    updateEmptyState();
                } else {
                    recyclerView.loadMoreFinish(false, false);
                }
            }
        } else if (result != null && "4001".equals(result.getErrorCode())) {
            hideProgressAndEmpty();
            if (page == 1) {
                updateEmptyState();
            } else {
                recyclerView.loadMoreFinish(false, false);
            }
        } else {
            // Any other failure, including a null response, replaces the view with the data-error
            // panel, whatever the page.
            showDataError();
        }
    }

    @Override
    public void onLoadError(Throwable t, int companionId) {
        // A failed first page shows the network-error panel with retry. A failed later page only
        // closes the footer, and the cards already loaded stay on screen.
        if (page == 1) {
            showNetworkError();
        } else {
            recyclerView.loadMoreFinish(false, false);
        }
    }

}
