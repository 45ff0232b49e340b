/*
 * Shows a paged list of orders for one status, with pull-to-refresh, load-more paging and an
 * overlay that switches between loading, empty and network-error states. Each request goes through
 * initListeners, which asks the presenter for the first page when refreshing is true, and
 * otherwise for the page that starts at the current order count. Replies arrive in onOrderList or
 * onError, which update the shared orders list, the load-more footer and the overlay. Order
 * actions started from the adapter show a blocking spinner. An EventBus OrderEvent later dismisses
 * it and either updates the matching row or reloads this list.
 */
package com.daltavio.mine.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.daltavio.base.BaseFragment;
import com.daltavio.base.entity.mine.OrderListResultEntity;
import com.daltavio.base.event.OrderEvent;
import com.daltavio.base.ui.widget.LoadMoreView;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.presenter.OrderListPresenter;
import com.daltavio.mine.ui.adapter.OrderListAdapter;
import com.daltavio.mine.view.OrderListView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseFragment<OrderListView, OrderListPresenter> implements OrderListView, OrderListAdapter.OnYesClickListener {
    @BindView(R2.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R2.id.recycler_view)
    SwipeRecyclerView mRecyclerView;
    @BindView(R2.id.layout_progess)
    View vProgressAndEmpty;
    @BindView(R2.id.ll_progress_container)
    View vProgress;
    @BindView(R2.id.fl_content_container)
    View vError;
    //提示图标
    @BindView(R2.id.iv_progress_warning)
    ImageView iv_progress_warning;
    //无数据，或者错误提示文字
    @BindView(R2.id.tv_empty)
    TextView tv_empty;
    //无数据时候的附加提示
    @BindView(R2.id.tv_extra_tips)
    TextView tv_extra_tips;
    //网络异常
    @BindView(R2.id.tv_check_network)
    TextView tv_check_network;
    //重新请求的按钮
    @BindView(R2.id.btn_retry)
    Button btnRetry;


    /**
     * The null checks cover calls that arrive after unbind, when every bound view has been reset
     * to null.
     */
    @Override
    public void showLoading() {
        if (vProgress != null) vProgress.setVisibility(View.VISIBLE);
        if (vError != null) vError.setVisibility(View.GONE);
    }

    /**
     * Called from onError when no orders are shown. Puts the overlay into the network-error state
     * and sets isError, which setUserVisibleHint reads to retry when the tab is shown again. The
     * inner views are not null-checked because unbind clears them together with vError.
     */
    @Override
    public void hideLoading() {
        isError = true;
        if (vProgressAndEmpty != null) vProgressAndEmpty.setVisibility(View.VISIBLE);
        if (vProgress != null) vProgress.setVisibility(View.GONE);
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon);
            tv_empty.setText(getString(R.string.app_network_exception));
            tv_extra_tips.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.VISIBLE);
            tv_extra_tips.setText(getString(R.string.app_network_exception_description));
            btnRetry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty state: shows the empty icon and text, hides the retry button, and clears isError so
     * that becoming visible does not trigger a retry.
     */
    @Override
    public void onLoadComplete() {
        isError = false;
        if (vProgressAndEmpty != null) vProgressAndEmpty.setVisibility(View.VISIBLE);
        if (vProgress != null) vProgress.setVisibility(View.GONE);
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.ic_order_empty);
            tv_empty.setText("暂无记录");
            tv_empty.setTextColor(Color.parseColor("#313131"));
            tv_extra_tips.setVisibility(View.GONE);
            btnRetry.setVisibility(View.GONE);
        }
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

    private LoadMoreView loadMoreView;
    private List<OrderListResultEntity.DatasBean> orders = new ArrayList<>();
    private OrderListAdapter orderAdapter;
    private String statusCode;
    /**
     * Index of the first order asked for when paging; it is recomputed from orders.size() before
     * each load-more request.
     */
    private int offset = 0;
    private int pageSize = 15;
    /**
     * True when the next reply replaces the list, false when it appends a page.
     */
    private boolean refreshing = true;
    private boolean isError;
    /**
     * False while a request is in flight and true once onOrderList or onError has run.
     */
    private boolean isDataLoaded;
    /**
     * Created lazily by showProgress and reused for every order action.
     */
    private KProgressHUD progressHud;

    /**
     * Registered in onCreate. The spinner is always dismissed, even when the event reports
     * failure. If the event's list status matches this fragment's, the row is updated in place;
     * for TO_BE_PAY the fixed value 2 is passed instead of the event's operate type. Otherwise the
     * list reloads from the first page. For example, an event from a TO_BE_PAY list that reaches a
     * fragment with another status reloads that fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnOrderOperateEvent(OrderEvent event) {
        dismissProgress();
        if (event != null && event.isSuccess()) {
            if(event.getListStatusCode().equals(statusCode)) {
                if("TO_BE_PAY".equals(statusCode)){
                    if(orderAdapter != null){
                        orderAdapter.updateOrderStatus(event.getOrderNo(), 2);
                    }
                }else{
                    if(orderAdapter != null) {
                        orderAdapter.updateOrderStatus(event.getOrderNo(), event.getOrderOperateType());
                    }
                }
                // If no orders are left after the update, the empty state is shown.
                if(orders.size() == 0) {
                    onLoadComplete();
                }
            }else{
                refreshing = true;
                orders.clear();
                initListeners();
            }
        }
    }

    private void dismissProgress(){
        if(progressHud != null){
            progressHud.dismiss();
        }
    }

    @Override
    public void onYesClick() {
        showProgress();
    }

    /**
     * The spinner cannot be cancelled, so it stays up until an OrderEvent calls dismissProgress.
     */
    private void showProgress() {
        if(progressHud == null){
            progressHud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在请求..")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.0f);
        }
        progressHud.show();
    }

    /**
     * Clears the rows and notifies the adapter before reloading, so stale orders disappear at
     * once. This assumes initView has already created orderAdapter.
     */
    @OnClick(R2.id.btn_retry)
    public void retryBtn(){
        orders.clear();
        orderAdapter.notifyDataSetChanged();
        refreshing = true;
        initListeners();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Retries only when the last reply was an error and no request is pending, so switching
        // tabs during a load does not send a second request.
        if(isVisibleToUser && isError && isDataLoaded) {
            retryBtn();
        }
    }

    /**
     * Load-more appends a page: clearing refreshing makes initListeners use the current order
     * count as the offset.
     */
    private SwipeRecyclerView.LoadMoreListener loadMoreListener = () -> {
        refreshing = false;
        initListeners();
    };

    public static OrderListFragment newInstance(String statusCode) {
        Bundle args = new Bundle();
        args.putString("statusCode", statusCode);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout.setOnRefreshListener(refreshListener);
        // The adapter is given statusCode as it stands when this runs.
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadMoreView = new LoadMoreView(getActivity());
        mRecyclerView.addFooterView(loadMoreView);
        mRecyclerView.setLoadMoreView(loadMoreView);                             // 设置加载更多的View。
        // Starts with the footer marked as not empty with more data available, so scrolling to it
        // can call loadMoreListener.
        mRecyclerView.loadMoreFinish(false, true);
        mRecyclerView.setLoadMoreListener(loadMoreListener);
        orderAdapter = new OrderListAdapter(getActivity(), orders, statusCode);
        orderAdapter.setYesOnclickCallBack(this);
        mRecyclerView.setAdapter(orderAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {
            statusCode = args.getString("statusCode");
        }
    }

    /**
     * Always asks for the first page at offset "0", whatever refreshing is.
     */
    public void requestOrders() {
        if(mPresenter != null){
            isDataLoaded = false;
            mPresenter.loadOrderList(refreshing, statusCode, "0", pageSize+"");
        }
    }

    /**
     * Offset and page size are sent as strings. For example, with 30 orders loaded, a load-more
     * request sends offset "30" and size "15".
     */
    @Override
    protected void initListeners() {
        isDataLoaded = false;
        showLoading();
        if (refreshing) {
            mPresenter.loadOrderList(refreshing, statusCode, "0", pageSize+"");
        } else {
            offset = orders.size();
            mPresenter.loadOrderList(refreshing, statusCode, "" + offset, pageSize+"");
        }
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshing = true;
            initListeners();
        }
    };

    /**
     * A refresh clears orders before new ones are added, so a page never mixes with stale data.
     * For example, with recordCount 32, the pages bring the count to 15, 30 and then 32; the last
     * one equals recordCount and turns off load-more.
     */
    @Override
    public void onOrderList(OrderListResultEntity entity, boolean refresh) {
        mRefreshLayout.setRefreshing(false);
        if (refresh) {
            offset = 0;
            orders.clear();
        }
        if (entity != null && entity.getDatas() != null && entity.getDatas().size() > 0) {
            onRefreshComplete();
            List<OrderListResultEntity.DatasBean> ordersTemp = entity.getDatas();
            orders.addAll(ordersTemp);
            orderAdapter.setData(orders);
            if (orders.size() == entity.getRecordCount()) {
                mRecyclerView.loadMoreFinish(false, false);
            } else {
                mRecyclerView.loadMoreFinish(false, true);
            }
        } else {
            mRecyclerView.loadMoreFinish(false, false);
            if(orders.size() == 0){
                onLoadComplete();
            }
        }
        // Set last, so setUserVisibleHint sees the request as finished only after isError has been
        // updated.
        isDataLoaded = true;
    }

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter(getActivity());
    }

    /**
     * Hides the whole overlay and clears isError once a page with data arrives.
     */
    @Override
    public void onRefreshComplete() {
        isError = false;
        if (vProgressAndEmpty != null) vProgressAndEmpty.setVisibility(View.GONE);
    }

    /**
     * Orders already shown stay visible; the error overlay appears only when the list is empty.
     */
    @Override
    public void onError(Throwable e) {
        mRefreshLayout.setRefreshing(false);
        mRecyclerView.loadMoreFinish(false, false);
        if(orders.size() == 0){
            hideLoading();
        }
        isDataLoaded = true;
    }
}
