/*
 * Shows a paged list of redeem-detail records for the window from DateUtils.getBefore3MonthDate()
 * to DateUtils.getCurrentDate(), loaded through RedeemDetailPresenter, which answers through
 * onDataLoaded and onLoadError. Pull-to-refresh and the retry button reset offset and rows and
 * load from the start. Reaching the list footer loads the next page from the current offset. rows
 * is the same list RedeemDetailAdapter displays, so it is only cleared and appended in place and
 * never replaced. Progress, error and empty states share one panel whose icon and texts are
 * rewritten by showError and showEmpty.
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

import com.chenenyu.router.annotation.Route;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.mine.RedeemDetailResultEntity;
import com.daltavio.base.ui.widget.LoadMoreView;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.DateUtils;
import com.daltavio.base.utils.statusbar.StatusBarUtils;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.redeem.RedeemDetailPresenter;
import com.daltavio.mine.ui.adapter.RedeemMall.RedeemDetailAdapter;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the router under the path "redeemDetail", so other code can open this screen by
 * that path.
 */
@Route("redeemDetail")
public class RedeemDetailActivity extends BaseActivity<IHttpCallBack, RedeemDetailPresenter> implements IHttpCallBack {

    /**
     * The annotated views are assigned by RedeemDetailActivity_ViewBinding, which looks up each id
     * in the layout and fails if one is missing.
     */
    @BindView(R2.id.toolbar_title_tv)
    TextView  toolbar_title;

    @BindView(R2.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R2.id.recycler_view)
    SwipeRecyclerView mRecyclerView;
    /**
     * hideProgressAndEmpty hides this panel as a whole once rows arrive, while vProgress and
     * vError are switched separately by the show methods.
     */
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
     * Built in initListeners over the rows list itself, so adding to or clearing rows changes what
     * it shows once it is notified.
     */
    private RedeemDetailAdapter adapter;
    /**
     * Only rows with a non-zero gold value are kept here, so its size can be smaller than offset.
     */
    private List<RedeemDetailResultEntity.DatasBean.RowsBean> rows = new ArrayList<>();
    /**
     * Advanced by the number of rows the server returned for each loaded page, and reset to 0
     * together with rows.
     */
    private int offset = 0;//请求第几条记录
    /**
     * Sent as a string on each request, so it sets how many rows every load asks the server for.
     */
    private int pageSize = 15;//每页请求大小

    @Override
    protected void initViews() {
        toolbar_title.setText("蜂蜜明细");
    }

    @Override
    protected void initListeners() {
        mRefreshLayout.setOnRefreshListener(refreshListener);

        mRecyclerView = (SwipeRecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new com.yanzhenjie.recyclerview.widget.DefaultItemDecoration(ContextCompat.getColor(this, R.color.common_line_gray)));
        // The same LoadMoreView is both the footer and the registered load-more view, so the
        // loading state appears at the end of the list.
        LoadMoreView loadMoreView = new LoadMoreView(this);
        mRecyclerView.addFooterView(loadMoreView);
        mRecyclerView.setLoadMoreView(loadMoreView);
        // Starts in the "more to load" state, so the first time the footer is reached
        // loadMoreListener runs.
        mRecyclerView.loadMoreFinish(false, true);
        mRecyclerView.setLoadMoreListener(loadMoreListener);
        // adapter must exist before a response or a refresh arrives, since onDataLoaded and the
        // refresh listener both call notifyDataSetChanged on it.
        adapter = new RedeemDetailAdapter(this, rows);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Called at the start of each load, whether first page, refresh, retry or next page.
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
     * The null checks skip the work once unbind has cleared the bound fields.
     */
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
     * Unlike showError, this sets the text colours itself and leaves btnRetry's visibility as it
     * was.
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
            tv_extra_tips.setVisibility(View.VISIBLE);
            tv_extra_tips.setText("不要让蜂蜜溜走，采蜜去~");
            tv_extra_tips.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    protected void loadData() {
        showProgress();
        // The next page starts after the rows already received. With 30 rows received, the request
        // goes out as offset "30", pageSize "15".
        // The date window is recomputed on each call, so it can shift between pages loaded at
        // different times.
        mPresenter.queryRedeemDetail(DateUtils.getBefore3MonthDate(), DateUtils.getCurrentDate(), offset + "", pageSize + "");
    }

    /**
     * The layout is set before super.onCreate, so it is already in place when the base class's
     * onCreate runs.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.act_redeem_detail);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end here pairs with the page start in onResume under the same name, so each visit
        // is timed.
        MobclickAgent.onPageEnd("RedeemDetailActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RedeemDetailActivity");
        MobclickAgent.onResume(this);
    }

    @OnClick(R2.id.btn_retry)
    public void retryBtn() {
        // Retry restarts from the first page, because offset and rows are reset.
        offset = 0;
        rows.clear();
        loadData();
    }

    @OnClick(R2.id.toolbar_back_layout)
    public void toolbarBack() {
        finish();
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            offset = 0;
            rows.clear();
            // The adapter is notified before the request goes out, so the old rows disappear at
            // once instead of staying until the response.
            adapter.notifyDataSetChanged();
            loadData();
        }
    };

    /**
     * Load-more goes through loadData as well. The position comes only from offset, with no
     * separate page counter.
     */
    private SwipeRecyclerView.LoadMoreListener loadMoreListener = () -> loadData();

    @Override
    protected RedeemDetailPresenter createPresenter() {
        return new RedeemDetailPresenter();
    }

    @Override
    public void onDataLoaded(Object data, int requestId) {
        mRefreshLayout.setRefreshing(false);
        // The cast has no type check, so the presenter must pass a RedeemDetailResultEntity or
        // null.
        RedeemDetailResultEntity entity = (RedeemDetailResultEntity) data;
        if (entity != null && entity.getDatas() != null && entity.getDatas().getRows() != null && entity.getDatas().getRows().size() > 0) {
            hideProgressAndEmpty();
            List<RedeemDetailResultEntity.DatasBean.RowsBean> entityRows = entity.getDatas().getRows();
            for (int i = 0; i < entityRows.size(); i++) {
                RedeemDetailResultEntity.DatasBean.RowsBean bean = entityRows.get(i);
                // Rows with a gold value of 0 are left out of the list but still counted in offset
                // below, so the next request starts after them; a page of 15 rows with 3 zeros
                // adds 12 to rows and 15 to offset.
                if (bean.getGoldValue() != 0) {
                    rows.add(bean);
                }
            }
            offset += entityRows.size();
            adapter.notifyDataSetChanged();
            // Called with (false, false) only when the received row count equals recordCount.
            // Otherwise it gets (false, true), as at setup.
            if (entity.getDatas().getExtInfo().getRecordCount() == offset) {
                mRecyclerView.loadMoreFinish(false, false);
            } else {
                mRecyclerView.loadMoreFinish(false, true);
            }
        } else {
            // An empty or missing page ends paging. The empty panel appears only if nothing was
            // loaded before, so earlier rows stay on screen.
            mRecyclerView.loadMoreFinish(false, false);
            if (rows.size() == 0) {
                showEmpty();
            }
        }
    }

    @Override
    public void onLoadError(Throwable e, int requestId) {
        mRefreshLayout.setRefreshing(false);
        // offset is not advanced on an error and the footer stays in the "more to load" state, so
        // reaching it again asks for the same page.
        mRecyclerView.loadMoreFinish(false, true);
        if (rows.size() == 0) {
            showError();
        }
    }
}
