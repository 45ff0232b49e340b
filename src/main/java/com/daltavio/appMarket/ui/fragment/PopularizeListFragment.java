/*
 * Shows one of three paged lists (tasks, popularize entries or commissions), chosen by the type
 * passed to newInstance, in a pull-to-refresh RecyclerView with a load-more footer. initData reads
 * the type and status code from the arguments, initView builds the matching adapter over its
 * backing list, and initListeners sends the page request to the presenter. The presenter answers
 * through the show* callback or the failure callback for that type, and each callback acts only
 * when fragmentType matches. Those callbacks fill the list or switch the overlay between progress,
 * network-error and empty states, and they set isLoadComplete when a request ends.
 */
package com.daltavio.appMarket.ui.fragment;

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

import com.daltavio.appMarket.R;
import com.daltavio.appMarket.iview.PopularizeView;
import com.daltavio.appMarket.presenter.CommissionListPresenter;
import com.daltavio.appMarket.ui.adapter.CommissionAdapter;
import com.daltavio.appMarket.ui.adapter.PopularizeListAdapter;
import com.daltavio.appMarket.ui.adapter.PopularizeTaskAdapter;
import com.daltavio.base.BaseFragment;
import com.daltavio.base.entity.appMarket.CommissionData;
import com.daltavio.base.entity.appMarket.PopularizeListResultEntity;
import com.daltavio.base.entity.appMarket.QueryTaskIndetailsResultEntiy;
import com.daltavio.base.entity.appMarket.TaokeCommissionListResultBean;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.LoadMoreView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PopularizeListFragment extends BaseFragment<PopularizeView, CommissionListPresenter> implements PopularizeView {

    /**
     * Backing lists for the three adapters; each adapter is built over the same list object in
     * initView, so clear/addAll followed by notifyDataSetChanged is how rows change on screen.
     */
    private List<PopularizeListResultEntity.DatasBeanX.DatasBean> popularizeList = new ArrayList<>();

    private List<QueryTaskIndetailsResultEntiy.DatasBeanX.DatasBean> taskList = new ArrayList<>();

    private List<CommissionData> commissionList = new ArrayList<>();

    private PopularizeListAdapter popularizeAdapter;

    private PopularizeTaskAdapter taskAdapter;

    private CommissionAdapter commissionAdapter;

    /**
     * Read from the arguments and passed unchanged to every presenter load call.
     */
    private int statusCode;

    /**
     * Defaults to TYPE_POPULARIZE until initData overwrites it, and it must be set before initView
     * because it picks which adapter exists; the show* and failure callbacks of other types
     * dereference adapters that are never created.
     */
    private int fragmentType = 2;
    /**
     * One-based page number: reset to 1 on refresh, incremented before a load-more request and
     * decremented again if that request fails, so the failed page is requested again next time.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * True when the next request replaces the list (refresh or retry), false when it appends the
     * next page.
     */
    private boolean isRefresh = true;
    /**
     * True only while hideLoading's network-error panel is showing; setUserVisibleHint uses it to
     * reload automatically.
     */
    private boolean isEmptyState;
    /**
     * Cleared when a request starts and set when the matching result or failure callback runs, so
     * an automatic retry never overlaps a request still in flight.
     */
    private boolean isLoadComplete;

    // Fragment types selecting which list this fragment shows
    public static int TYPE_TASK = 1;
    public static int TYPE_POPULARIZE = 2;
    public static int TYPE_COMMISSION = 3;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    SwipeRecyclerView mRecyclerView;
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

    private LoadMoreView loadMoreView;

    /**
     * Pull-to-refresh reloads from page 1.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            isRefresh = true;
            initListeners();
        }
    };

    /**
     * Reaching the footer appends the next page.
     */
    private SwipeRecyclerView.LoadMoreListener loadMoreListener =
            () -> {
                isRefresh = false;
                initListeners();
            };

    @Override
    public void showLoading() {
        if (vProgress != null) {
            vProgress.setVisibility(View.VISIBLE);
        }

        if (vError != null) {
            vError.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        isEmptyState = true;
        if (vProgressAndEmpty != null) {
            vProgressAndEmpty.setVisibility(View.VISIBLE);
        }

        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }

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
     * Hides the whole progress/error overlay so the list shows; called whenever a response carries
     * at least one item.
     */
    public void showContent() {
        isEmptyState = false;
        if (vProgressAndEmpty != null) {
            vProgressAndEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onComplete() {
        isEmptyState = false;
        if (vProgressAndEmpty != null) {
            vProgressAndEmpty.setVisibility(View.VISIBLE);
        }

        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }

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
    }

    @OnClick(R.id.btn_retry)
    public void retryBtn() {
        if (fragmentType == TYPE_TASK) {
            taskList.clear();
            taskAdapter.notifyDataSetChanged();
        } else if (fragmentType == TYPE_POPULARIZE) {
            popularizeList.clear();
            popularizeAdapter.notifyDataSetChanged();
        } else if (fragmentType == TYPE_COMMISSION) {
            commissionAdapter.notifyDataSetChanged();
        }
        isRefresh = true;
        initListeners();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isEmptyState && isLoadComplete) {
            retryBtn();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_popularize_list;
    }

    @Override
    public void onWarning(Throwable throwable) {
        if (fragmentType == TYPE_TASK) {
            mRefreshLayout.setRefreshing(false);
            if (taskList.size() == 0) {
                hideLoading();
            }
            if (!isRefresh) {
                pageIndex--;
                mRecyclerView.loadMoreFinish(false, true);
            }
            isLoadComplete = true;
        }
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            statusCode = bundle.getInt("statusCode");
            fragmentType = bundle.getInt("FragmentType");
            LogUtils.d("topic", "statusCode:" + statusCode);
        }
    }

    @Override
    protected void initListeners() {
        isLoadComplete = false;
        showLoading();
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        if (fragmentType == TYPE_TASK) {
            mPresenter.loadTaskDetails(isRefresh, statusCode, pageIndex, pageSize);

        } else if (fragmentType == TYPE_POPULARIZE) {
            mPresenter.loadPopularizeList(isRefresh, statusCode, pageIndex, pageSize);

        } else if (fragmentType == TYPE_COMMISSION) {
            mPresenter.loadTaokeCommissionList(isRefresh, statusCode, pageIndex, pageSize);
        }
    }

    /**
     * Creates the fragment with the status filter and one of the TYPE_* values stored in its
     * arguments for initData.
     */
    public static PopularizeListFragment newInstance(int state, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("statusCode", state);
        bundle.putInt("FragmentType", type);
        PopularizeListFragment fragment = new PopularizeListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected CommissionListPresenter createPresenter() {
        return new CommissionListPresenter(getActivity());
    }

    @Override
    public void showPopularizeList(PopularizeListResultEntity popularizelistResultEntity, boolean refresh) {
        if (fragmentType == TYPE_POPULARIZE) {
            mRefreshLayout.setRefreshing(false);
            if (refresh) {
                popularizeList.clear();
                popularizeAdapter.notifyDataSetChanged();
            }

            // A response counts as content only if it is non-null, successful and has a non-empty
            // nested list; anything else falls through to the empty check below.
            if (popularizelistResultEntity != null && popularizelistResultEntity.isSuccess()
                    && popularizelistResultEntity.getDatas() != null && popularizelistResultEntity.getDatas().getDatas() != null
                    && popularizelistResultEntity.getDatas().getDatas().size() > 0) {
                showContent();
                List<PopularizeListResultEntity.DatasBeanX.DatasBean> data = popularizelistResultEntity.getDatas().getDatas();
                popularizeList.addAll(data);
                LogUtils.d("topic", "popularizeListSize:" + popularizeList.size());
                popularizeAdapter.notifyDataSetChanged();
                // Compares the current page with the server's page count, e.g. pages = 3: after
                // page 2 the footer still offers more, and after page 3 loading stops.
                if (pageIndex >= popularizelistResultEntity.getDatas().getPages()) {
                    mRecyclerView.loadMoreFinish(false, false);
                } else {
                    mRecyclerView.loadMoreFinish(false, true);
                }
            } else if (popularizeList.size() == 0) {
                onComplete();
            }
            isLoadComplete = true;
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        if (fragmentType == TYPE_COMMISSION) {
            mRefreshLayout.setRefreshing(false);
            if (commissionList.size() == 0) {
                hideLoading();
            }
            if (!isRefresh) {
                pageIndex--;
                mRecyclerView.loadMoreFinish(false, true);
            }
            isLoadComplete = true;
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (fragmentType == TYPE_POPULARIZE) {
            mRefreshLayout.setRefreshing(false);
            if (popularizeList.size() == 0) {
                hideLoading();
            }
            if (!isRefresh) {
                pageIndex--;
                mRecyclerView.loadMoreFinish(false, true);
            }
            isLoadComplete = true;
        }
    }

    @Override
    public void showTaskDetails(QueryTaskIndetailsResultEntiy queryTaskIndetailsResultEntiy, boolean refresh) {
        if (fragmentType == TYPE_TASK) {
            mRefreshLayout.setRefreshing(false);
            if (refresh) {
                taskList.clear();
                taskAdapter.notifyDataSetChanged();
            }
            if (queryTaskIndetailsResultEntiy != null && queryTaskIndetailsResultEntiy.isSuccess()
                    && queryTaskIndetailsResultEntiy.getDatas() != null && queryTaskIndetailsResultEntiy.getDatas().getDatas() != null
                    && queryTaskIndetailsResultEntiy.getDatas().getDatas().size() > 0) {
                showContent();
                List<QueryTaskIndetailsResultEntiy.DatasBeanX.DatasBean> data = queryTaskIndetailsResultEntiy.getDatas().getDatas();
                taskList.addAll(data);
                taskAdapter.notifyDataSetChanged();
                if (pageIndex >= queryTaskIndetailsResultEntiy.getDatas().getPages()) {
                    mRecyclerView.loadMoreFinish(false, false);
                } else {
                    mRecyclerView.loadMoreFinish(false, true);
                }
            } else if (taskList.size() == 0) {
                onComplete();
            }
            isLoadComplete = true;
        }
    }

    @Override
    protected void initView(View rootView) {
        mRefreshLayout.setOnRefreshListener(refreshListener);

        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadMoreView = new LoadMoreView(getActivity());
        mRecyclerView.addFooterView(loadMoreView);
        mRecyclerView.setLoadMoreView(loadMoreView);
        // Marks the list as having more data from the start so the first scroll to the footer
        // fires loadMoreListener.
        mRecyclerView.loadMoreFinish(false, true);
        mRecyclerView.setLoadMoreListener(loadMoreListener);
        if (fragmentType == TYPE_TASK) {
            taskAdapter = new PopularizeTaskAdapter(getActivity(), taskList);
            mRecyclerView.setAdapter(taskAdapter);
        } else if (fragmentType == TYPE_POPULARIZE) {
            popularizeAdapter = new PopularizeListAdapter(getActivity(), popularizeList);
            mRecyclerView.setAdapter(popularizeAdapter);
        } else if (fragmentType == TYPE_COMMISSION) {
            commissionAdapter = new CommissionAdapter(getActivity(), commissionList);
            mRecyclerView.setAdapter(commissionAdapter);
        }
    }

    @Override
    public void showCommissionList(TaokeCommissionListResultBean taokeCommissionListResultBean, boolean refresh) {
        if (fragmentType == TYPE_COMMISSION) {
            mRefreshLayout.setRefreshing(false);
            if (refresh) {
                commissionList.clear();
                commissionAdapter.notifyDataSetChanged();
            }

            if (taokeCommissionListResultBean != null && taokeCommissionListResultBean.getSuccess()
                    && taokeCommissionListResultBean.getDatas() != null && taokeCommissionListResultBean.getDatas().getDatas() != null
                    && taokeCommissionListResultBean.getDatas().getDatas().size() > 0) {
                showContent();
                List<CommissionData> data = taokeCommissionListResultBean.getDatas().getDatas();
                commissionList.addAll(data);
                commissionAdapter.notifyDataSetChanged();
                if (pageIndex >= taokeCommissionListResultBean.getDatas().getPages()) {
                    mRecyclerView.loadMoreFinish(false, false);
                } else {
                    mRecyclerView.loadMoreFinish(false, true);
                }
            } else if (commissionList.size() == 0) {
                onComplete();
            }
            isLoadComplete = true;
        }
    }
}
