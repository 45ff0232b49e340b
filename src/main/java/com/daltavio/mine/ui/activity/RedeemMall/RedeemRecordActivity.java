/*
 * Shows the user's redemption records as a paged list with pull-to-refresh, load-more at the
 * bottom, and progress, empty and network-error panels. loadData asks the presenter for a batch
 * that starts at the number of rows already held. The result comes back through onDataLoaded or
 * onLoadError, which either append rows or switch panels. The records list is shared with the
 * adapter, so each change to it is followed by notifyDataSetChanged. Refresh and the retry button
 * both clear the list first, so the next request starts again from offset zero.
 */
package com.daltavio.mine.ui.activity.RedeemMall;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.mine.RedeemRecordResultEntity;
import com.daltavio.base.ui.widget.LoadMoreView;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.statusbar.StatusBarUtils;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.redeem.RedeemRecordPresenter;
import com.daltavio.mine.ui.adapter.RedeemMall.RedeemRecordAdapter;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own IHttpCallBack: the presenter made in createPresenter delivers results to
 * onDataLoaded and onLoadError.
 */
public class RedeemRecordActivity extends BaseActivity<IHttpCallBack, RedeemRecordPresenter> implements IHttpCallBack {
    private RedeemRecordAdapter adapter;

    @BindView(R2.id.toolbar_title_tv)
    TextView toolbar_title;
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
    @BindView(R2.id.iv_progress_warning)
    ImageView iv_progress_warning;
    @BindView(R2.id.tv_empty)
    TextView tv_empty;
    @BindView(R2.id.tv_extra_tips)
    TextView tv_extra_tips;
    @BindView(R2.id.tv_check_network)
    TextView tv_check_network;
    @BindView(R2.id.btn_retry)
    Button btnRetry;


    /**
     * Rows loaded so far. It is the data set handed to the adapter and also the source of the
     * offset for the next request.
     */
    private List<RedeemRecordResultEntity.DatasBean> records = new ArrayList<>();
    /**
     * Holds the offset last sent. loadData overwrites it from records.size(), so resetting it to 0
     * elsewhere matters only together with clearing records.
     */
    private int pageIndex = 0;
    /**
     * Number of rows asked for per request, sent as a string with each query.
     */
    private int pageSize = 15;

    @Override
    protected void initViews() {

        toolbar_title.setText("兑换记录");
    }

    @Override
    protected void initListeners() {

        mRefreshLayout.setOnRefreshListener(refreshListener);

        // Looks the list up again by id and overwrites the bound field with the result before
        // configuring it.
        mRecyclerView = (SwipeRecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(RedeemRecordActivity.this));
        mRecyclerView.addItemDecoration(new com.yanzhenjie.recyclerview.widget.DefaultItemDecoration(ContextCompat.getColor(RedeemRecordActivity.this, R.color.common_line_gray)));
        LoadMoreView loadMoreView = new LoadMoreView(RedeemRecordActivity.this);
        mRecyclerView.addFooterView(loadMoreView);
        mRecyclerView.setLoadMoreView(loadMoreView);
        // The second argument reports that more data is expected, so the footer can fire
        // loadMoreListener when the user reaches the end.
        mRecyclerView.loadMoreFinish(false,true);
        mRecyclerView.setLoadMoreListener(loadMoreListener);

        // The adapter is given the same records list that onDataLoaded appends to and that refresh
        // and retry clear.
        adapter = new RedeemRecordAdapter(this,records);
        mRecyclerView.setAdapter(adapter);

    }

    public void showProgress() {
        if (vProgress != null) {
            vProgress.setVisibility(View.VISIBLE);
        }
        if (vError != null) {
            vError.setVisibility(View.GONE);
        }
    }


    public void showError() {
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
     * Reuses the error panel for the no-records state, with its own icon, text and text color.
     * btnRetry's visibility is left as it was.
     */
    public void showEmpty() {
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.ic_redeem_no_record);
            tv_empty.setText("暂无数据");
            tv_empty.setTextColor(Color.parseColor("#313131"));
        }
    }

    @Override
    protected void loadData() {
        // Sends the current row count as the offset, so requests page by rows rather than by page
        // number. With pageSize 15, after two full batches it asks for offset 30 and size 15.
        showProgress();
        pageIndex = records.size();
        mPresenter.queryRedeemRecords(pageIndex+"",pageSize +"");
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.act_redeem_record);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ending the page and pausing here pairs with the start and resume calls in onResume, so
        // each visible stretch is reported once.
        MobclickAgent.onPageEnd("RedeemRecordActivity");
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RedeemRecordActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * Starts over from offset zero by emptying the shared list and notifying the adapter before
     * reloading.
     */
    @OnClick(R2.id.btn_retry)
    public void retryBtn(){
        pageIndex = 0;
        records.clear();
        adapter.notifyDataSetChanged();
        loadData();
    }

    @OnClick(R2.id.toolbar_back_layout)
    public void  toolbarBack(){
        finish();
    }

    @Override
    protected RedeemRecordPresenter createPresenter() {
        return new RedeemRecordPresenter();
    }

    @Override
    public void onDataLoaded(Object result, int method) {
        // Stops the refresh spinner for every result, whether the request came from
        // pull-to-refresh, retry or load-more.
        mRefreshLayout.setRefreshing(false);
        RedeemRecordResultEntity resultEntity = (RedeemRecordResultEntity) result;
        if (resultEntity != null && resultEntity.getDatas() != null && resultEntity.getDatas().size() > 0) {
            hideProgressAndEmpty();
            List<RedeemRecordResultEntity.DatasBean> datas = resultEntity.getDatas();
            records.addAll(datas);
            adapter.notifyDataSetChanged();

            // Turns load-more off once the rows held equal the server's recordCount. With
            // recordCount 32 and pageSize 15, batches of 15, 15 and 2 bring the count to 32, and
            // the footer then reports no more data. If the count never matches exactly, load-more
            // stays on.
            if(resultEntity.getRecordCount() == records.size()){
                mRecyclerView.loadMoreFinish(false,false);
            }else{
                mRecyclerView.loadMoreFinish(false,true);
            }
        }

        else {
            // An empty page after some rows are loaded keeps those rows and ends load-more.
            if (records.size() == 0) {
                // An empty result with nothing loaded yet shows the no-records panel.
                showEmpty();
            } else {
                mRecyclerView.loadMoreFinish(false,false);
            }
        }
    }

    @Override
    public void onLoadError(Throwable ex, int method) {
        // With no rows, the full error panel with its retry button appears. Otherwise the loaded
        // rows stay, and load-more is left on so that reaching the end triggers another attempt.
        mRefreshLayout.setRefreshing(false);
        if (records.size() == 0) {
            showError();
        } else {
            mRecyclerView.loadMoreFinish(false,true);
        }
    }

    /**
     * Pull-to-refresh discards the loaded rows and reloads from offset zero.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            pageIndex = 0;
            records.clear();
            adapter.notifyDataSetChanged();
            loadData();
        }
    };

    /**
     * Fires when the end of the list is reached while load-more is on. loadData then continues
     * from the current row count.
     */
    private SwipeRecyclerView.LoadMoreListener loadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            loadData();
        }
    };
}
