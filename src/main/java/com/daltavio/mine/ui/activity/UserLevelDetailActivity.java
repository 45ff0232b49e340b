/*
 * Shows a paged list of growth-value records and switches between loading, error, empty and list
 * states. loadData shows progress and asks the presenter for the current page; results come back
 * through onDataLoaded or onLoadError. A successful page moves page to the server's next page and
 * appends non-zero records, and the swipe list's load-more listener requests further pages while
 * hasNextPage is true. Whether the result counts as the first page is judged by page == 1, which
 * holds only until the first successful load replaces it.
 */
package com.daltavio.mine.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.mine.UserLevelDetailResult;
import com.daltavio.base.entity.mine.VIPRecord;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.LoadMoreView;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.presenter.VipUserInfoPresenter;
import com.daltavio.mine.ui.adapter.GrowthValueAdapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own presenter callback, so load results arrive in onDataLoaded and onLoadError.
 */
public class UserLevelDetailActivity extends BaseActivity<IHttpCallBack, VipUserInfoPresenter> implements IHttpCallBack {
    @BindView(R2.id.recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R2.id.toolbar_title_tv)
    TextView toolbar_title;
    @BindView(R2.id.layout_NoData)
    AutoLinearLayout layout_NoData;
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
     * Draws the records list; it is refreshed with notifyDataSetChanged after each page is
     * appended.
     */
    private GrowthValueAdapter adapter;

    /**
     * Next page number to request; starts at 1 and is replaced by the server's nextPage after each
     * successful page, so page == 1 means no page has loaded yet.
     */
    private int page = 1;

    /**
     * Starts false, so a load-more trigger before any response ends loading instead of requesting.
     */
    private boolean hasNextPage = false;

    /**
     * Records from every loaded page in arrival order, with zero-value entries left out; handed to
     * the adapter when it is built.
     */
    private List<VIPRecord> records = new ArrayList<>();

    /**
     * Footer view that shows the list's load-more state.
     */
    private LoadMoreView loadMoreView;

    /**
     * The footer is attached before the adapter is set; loadMoreFinish(false, true) marks the list
     * as non-empty with more to come, so scrolling to the end fires loadMoreListener.
     */
    @Override
    protected void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new GrowthValueAdapter(records);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        loadMoreView = new LoadMoreView(this);
        recyclerView.addFooterView(loadMoreView);
        recyclerView.setLoadMoreView(loadMoreView);
        recyclerView.loadMoreFinish(false, true);
        recyclerView.setLoadMoreListener(loadMoreListener);

        recyclerView.setAdapter(adapter);
    }

    /**
     * Null checks keep these calls harmless once the view fields have been cleared.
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
     * The only state that makes the retry button visible; used when the first page fails to load.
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

    /**
     * Hides the whole progress/error overlay so the list or no-data layout shows.
     */
    public void hideProgressAndEmpty() {
        if (vProgressAndEmpty != null) {
            vProgressAndEmpty.setVisibility(View.GONE);
        }
    }

    //网络数据异常
    public void showNoData() {
        // Reuses the error panel with data-error icon and texts; the retry button's visibility is
        // not changed here.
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
        //请求网络数据
        showProgress();
        // Requests 15 records per page for the current page number, the same size the load-more
        // path uses.
        mPresenter.loadPage(page, 15);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_userleveldetail);
        super.onCreate(savedInstanceState);
        toolbar_title.setText(R.string.growth_detail);
    }

    /**
     * Requests the current page again; records already in the list are kept and new ones are
     * appended.
     */
    @OnClick(R2.id.btn_retry)
    public void retryBtn() {
        loadData();
    }

    @OnClick(R2.id.toolbar_back_layout)
    public void toolbarBack() {
        finish();
    }

    @Override
    protected VipUserInfoPresenter createPresenter() {
        return new VipUserInfoPresenter(this);
    }

    /**
     * Asks for the next page only when the last response said one exists; otherwise tells the list
     * there is no more data, which ends the loading footer.
     */
    private SwipeRecyclerView.LoadMoreListener loadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (hasNextPage) {
                mPresenter.loadPage(page, 15);
            } else {
                recyclerView.loadMoreFinish(false, false);
            }
        }
    };

    @Override
    public void onDataLoaded(Object data, int type) {
        LogUtils.d("setOnLoadListener:" + JsonUtils.toJson(data));
        // Only result type 1 is handled; results of other types are logged and ignored.
        if (1 == type) {
            UserLevelDetailResult userLevelDetailResult = (UserLevelDetailResult) data;
            // Code "0000" is treated as success; the null check on the result also guards the cast
            // of a null data object.
            if (userLevelDetailResult != null && "0000".equals(userLevelDetailResult.getCode())) {
                if (userLevelDetailResult != null && userLevelDetailResult.getData() != null && userLevelDetailResult.getData().getList() != null) {
                    // Only the first page hides the overlay, so load-more results leave the list
                    // as it is shown.
                    if (page == 1) {
                        hideProgressAndEmpty();
                    }
                    layout_NoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    page = userLevelDetailResult.getData().getNextPage();
                    // A missing hasNextPage value counts as false, which stops further loading.
                    hasNextPage = userLevelDetailResult.getData().getHasNextPage() != null ? userLevelDetailResult.getData().getHasNextPage() : false;
                    for (VIPRecord record : userLevelDetailResult.getData().getList()) {
                        // Records whose value is 0 are skipped; for example a page of 15 with 3
                        // zero entries adds 12 rows.
                        if (record.getValue() != 0) {
                            records.add(record);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Passing hasNextPage as the second argument keeps the footer ready for more
                    // loads or marks the list as finished.
                    if (hasNextPage) {
                        recyclerView.loadMoreFinish(false, true);
                    } else {
                        recyclerView.loadMoreFinish(false, false);
                    }
                } else {
                    // A success code with no list shows the no-data layout on the first page, or
                    // just ends load-more on later pages.
                    if (page == 1) {
                        hideProgressAndEmpty();
                        layout_NoData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        recyclerView.loadMoreFinish(false, false);
                    }
                }
            } else if (userLevelDetailResult != null && "4001".equals(userLevelDetailResult.getCode())) {
                // Code "4001" is handled like an empty result; here the overlay is hidden on later
                // pages too.
                hideProgressAndEmpty();
                if (page == 1) {
                    layout_NoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.loadMoreFinish(false, false);
                }
            } else {
                // Any other code, or a null result, shows the data-error panel regardless of the
                // page.
                showNoData();
            }
        }
    }

    @Override
    public void onLoadError(Throwable throwable, int type) {
        LogUtils.d("setOnLoadListener:" + throwable.toString());
        // A failed first page shows the network error with retry; a failed later page only stops
        // load-more and keeps the rows already shown.
        if (page == 1) {
            showNetworkError();
        } else {
            recyclerView.loadMoreFinish(false, false);
        }
    }
}
