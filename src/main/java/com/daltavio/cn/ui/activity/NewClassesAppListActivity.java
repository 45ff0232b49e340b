/*
 * Shows a paged list of apps for one category taken from the launching intent, fetching 20 items
 * at a time from an offset equal to the number already fetched. requestPage replaces the request
 * object, binds its observable to onSoftListResult through the DataLoader and executes it. Each
 * result is appended to allSoftList and filtered into softList, which the adapter shares.
 * isLoading and hasMore decide whether load-more may start, and toggleProgress and the result
 * handler switch between the progress, list and empty-state views. Download events are mapped to a
 * row index and posted to a Handler, which refreshes that row.
 */
package com.daltavio.cn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.github.glomadrian.loadingballs.BallView;
import com.daltavio.cn.FBSMarket.AppInfo;
import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.base.log.LogUtils;
import com.daltavio.cn.model.TaskStatus;
import com.daltavio.cn.util.DataLoader;
import com.daltavio.cn.util.DensityUtils;
import com.daltavio.cn.request.SoftListRequest;
import com.daltavio.cn.model.DownloadListener;
import com.daltavio.cn.model.DownloadTaskManager;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.pojo.ResultBean.SoftListApiResultBean;
import com.daltavio.cn.ui.adapter.AppRecyclerAdapter;
import com.daltavio.cn.ui.base.AppViewHolder;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.ui.widget.DividerItemDecoration;
import com.daltavio.cn.ui.widget.FZSBGARefreshLayout;
import com.daltavio.cn.ui.widget.RefreshHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with DownloadTaskManager in onCreate and removed in onDestroy, and set as the refresh
 * layout's delegate for pull-down and load-more.
 */
public class NewClassesAppListActivity extends BaseActivity implements DownloadListener, FZSBGARefreshLayout.RefreshDelegate {

    private int categoryType;                                                   //当前应用分类的分类id
    private String categoryName;
    private SoftListRequest softListRequest;
    private FZSBGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Every item fetched so far, in server order. Its size is the offset for the next page, so
     * items hidden by the filter still advance paging.
     */
    private List<FBSSoftInfo> allSoftList = new ArrayList<FBSSoftInfo>();
    /**
     * The filtered view of allSoftList. The adapter is built on this same list, and the row
     * positions used in click and download handling index into it.
     */
    private List<FBSSoftInfo> softList = new ArrayList<FBSSoftInfo>();

    private AppRecyclerAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Set after each successful result by comparing the server's total count with
     * allSoftList.size().
     */
    private boolean hasMore;
    /**
     * True from requestPage until onSoftListResult runs; onLoadMore will not start another page
     * while it is set.
     */
    private boolean isLoading = false;

    private final DataLoader apiSender = new DataLoader(this);
    private BallView loadingBall;
    private TextView loadingText;
    private View contentContainer;
    private Button retryButton;
    private View progressContainer;
    private View backLayout;
    private TextView titleText;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
        progressContainer = findViewById(R.id.progress_container);
        progressContainer.setVisibility(View.VISIBLE);
        retryButton = (Button) progressContainer.findViewById(R.id.retry_btu);
        emptyText = (TextView) progressContainer.findViewById(R.id.empty_tv);
        // The category id defaults to 1 when the intent has no "type" extra, and it is sent as a
        // string with every page request.
        categoryType = getIntent().getIntExtra("type", 1);
        categoryName = getIntent().getStringExtra("name");
        softListRequest = new SoftListRequest();
        backLayout = findViewById(R.id.detailed_back_layout);
        backLayout.setOnClickListener(this::onBackClicked);
        loadingBall = (BallView) findViewById(R.id.loading);
        loadingText = (TextView) findViewById(R.id.loading_anim_text);
        loadingText.setText("" + DensityUtils.getLoadingText());
        contentContainer = findViewById(R.id.content_container);
        retryButton = (Button) findViewById(R.id.retry_btu);
        titleText = (TextView) findViewById(R.id.fbs_title_item_text);
        titleText.setText(categoryName);
        retryButton.setOnClickListener(this::onRetryClicked);
        contentContainer = findViewById(R.id.content_container);
        contentContainer.setOnClickListener(this::onContentClicked);
        initRecyclerView();
        // Paired with removeListenner in onDestroy.
        DownloadTaskManager.getInstance().addListenner(this);
        com.zhy.changeskin.SkinManager.getInstance().register(this);
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Retry asks for the next page after the items already held. On the empty-state screen, this
     * is how the "下一页" button moves past a page that was entirely filtered out.
     */
    private void onRetryClicked(View view) {
        toggleProgress(false);
        requestPage(allSoftList.size(), 20);
    }

    /**
     * Tapping the empty-state container does the same as the retry button.
     */
    private void onContentClicked(View view) {
        toggleProgress(false);
        requestPage(allSoftList.size(), 20);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes the current page request before the screen goes away.
        if (softListRequest != null) {
            softListRequest.unsubscribe();
        }
        com.zhy.changeskin.SkinManager.getInstance().unregister(this);
        DownloadTaskManager.getInstance().removeListenner(this);
    }

    /**
     * Disposes of the previous request and creates a fresh one bound to onSoftListResult.
     * requestPage calls this before setting the range, so each page goes out on a new request
     * object.
     */
    private void resetSoftListRequest() {
        softListRequest.unsubscribe();
        softListRequest.detach();
        softListRequest = null;
        softListRequest = new SoftListRequest();
        requestSoftList(softListRequest);
    }

    public void requestSoftList(SoftListRequest softListRequest) {
        // Clears earlier bindings first, so only the newest request's result is routed to
        // onSoftListResult.
        apiSender.clear();
        if (softListRequest != null) {
            apiSender.bind(softListRequest.getObservable(), this::onSoftListResult);
        }
    }

    /***
     * 请求到数据的回调
     */
    private void onSoftListResult(SoftListApiResultBean softListBean) {
        // Whatever the outcome, both refresh indicators are ended and the progress view is hidden
        // before the code chooses what to show.
        isLoading = false;
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        toggleProgress(true);
        // A null result counts as a failure. If rows are already visible, only a toast is shown;
        // otherwise the empty-state container explains the situation.
        if (softListBean == null) {//请求失败
            if (softList.size() > 0) {
                FBSApplication.getInstance().showToast("加载失败..");
            } else {
                try {
                    if (allSoftList != null && allSoftList.size() > 0) {
                        if (hasMore) {
                            emptyText.setText("本页数据全都安装啦");
                            retryButton.setText("下一页");
                        } else {
                            emptyText.setText("你已安装完此类数据");
                            retryButton.setVisibility(View.GONE);
                        }
                        contentContainer.setVisibility(View.VISIBLE);

                    } else {
                        retryButton.setText("刷新试试");
                        recyclerView.setVisibility(View.GONE);
                        contentContainer.setVisibility(View.VISIBLE);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (softListBean.getSoftList() != null) {
                allSoftList.addAll(softListBean.getSoftList());
                updateAdapterList(allSoftList);
            }
            // Example: with dataSize 45, hasMore is true after two pages of 20 (40 held), and
            // false once the third page brings allSoftList to 45.
            hasMore = softListBean.getDataSize() > allSoftList.size();
            // An empty softList next to a non-empty allSoftList means every loaded item was
            // filtered out. The retry button then offers the next page from allSoftList.size()
            // while the server has more, and is hidden once it has none.
            if (softList != null && softList.size() >= 1) {
                recyclerView.setVisibility(View.VISIBLE);
                contentContainer.setVisibility(View.GONE);
            } else {
                if (allSoftList != null && allSoftList.size() > 0) {
                    if (hasMore) {
                        emptyText.setText("本页数据全都安装啦");
                        retryButton.setText("下一页");
                    } else {
                        emptyText.setText("你已安装完此类数据");
                        retryButton.setVisibility(View.GONE);
                    }
                } else {
                    // Nothing has been fetched at all, so the network error text and a refresh
                    // button are shown.
                    emptyText.setText(getString(R.string.network_exception));
                    retryButton.setText("刷新试试");
                    recyclerView.setVisibility(View.GONE);
                    contentContainer.setVisibility(View.VISIBLE);
                }
                // Both sub-branches end with the list hidden and the empty-state container shown.
                recyclerView.setVisibility(View.GONE);
                contentContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initRecyclerView() {
        refreshLayout = (FZSBGARefreshLayout) findViewById(R.id.swipe_refresh_widget);
        recyclerView = (RecyclerView) findViewById(R.id.app_list);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives softList itself; updateAdapterList refills this list in place and
        // then passes it back through setData.
        adapter = new AppRecyclerAdapter(recyclerView, softList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::openAppDetail);
        // The screen starts in the loading state, and the first result switches it off.
        toggleProgress(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        //设置下拉刷新的代理
        refreshLayout.setDelegate(this);

        RefreshHolder refreshViewHolder = new RefreshHolder(this, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);

        // The first load is posted 20 ms later. allSoftList is still empty then, so it requests
        // from offset 0.
        refreshLayout.postDelayed(this::reloadSoftList, 20L);
    }

    /***
     * APP列表Item点击进入详情页
     */
    final void openAppDetail(View view, Object data, int position) {
        try {
            Intent intent = new Intent(this, AppDetailedActivity.class);
            // Passes the item as a serialized string built by Gson. Failures such as a stale
            // position are logged instead of opening the detail page.
            intent.putExtra("info", new com.google.gson.GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(softList.get(position)));
            // Status and version come from the filtered softList, so they match the row the
            // adapter showed at this position.
            intent.putExtra("status", softList.get(position).getStatus());
            intent.putExtra("version", softList.get(position).getVersion());
            startActivity(intent);
        } catch (Exception e) {
            LogUtils.e("" + e);
        }
    }

    /***
     * 从已加载的数量开始加载列表
     **/
    final void reloadSoftList() {
        // Despite the name, this value is an item offset, not a page number: after 40 items are
        // held, it requests 20 items starting at offset 40.
        int page = allSoftList.size();
        requestPage(page, 20);
    }

    private void requestPage(int startIndex, int pageSize) {
        // isLoading is set before the request goes out and is cleared in onSoftListResult.
        isLoading = true;
        resetSoftListRequest();
        softListRequest.setRange(startIndex, pageSize).setCategoryId("" + categoryType).execute();
    }

    @Override
    public void OnDownloadCallback(FBSSoftInfo reSoftInfo, int reOperationType, int rePercent, int reSpeed, String repath) {
        // Looks up the changed app by softId in the visible list. If no row matches, index stays 0
        // and the message targets the first row.
        if (softList.size() >= 1) {
            int index = 0;
            for (int i = 0; i < softList.size(); i++) {
                if (softList.get(i).getSoftId().equals(reSoftInfo.getSoftId())) {
                    index = i;
                    break;
                }
            }
            // The row update is handed to the Handler, so the view work runs on the thread that
            // created the Handler, which is the thread that constructed this activity.
            Message msg = new Message();
            msg.arg1 = index;
            handler.sendMessage(msg);
        }
    }

    //刷新下载状态发生变化的那一项
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Bounds are checked again because softList may have been rebuilt between posting and
            // handling the message.
            if (softList.size() >= 1 && adapter.getItemCount() > msg.arg1) {
                RecyclerView.ViewHolder itemViewHolder = recyclerView.findViewHolderForAdapterPosition(msg.arg1);
                // A view holder that is bound on screen is refreshed in place; a row that is off
                // screen is only marked changed, so it rebinds when shown.
                if (itemViewHolder != null) {
                    adapter.refreshItem((AppViewHolder) itemViewHolder, softList.get(msg.arg1));
                } else {
                    adapter.notifyItemChanged(msg.arg1);
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    /***
     * 正在加载或者已加载出数据
     */
    private void toggleProgress(boolean show) {
        // show=true means data has arrived. The progress view fades out once, and this step is
        // skipped if the view is already gone.
        if (show) {
            if (progressContainer.getVisibility() != View.GONE) {
                progressContainer.setVisibility(View.GONE);
                progressContainer.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
            }
        } else {
            // Loading state: hides both the list and the empty-state container, leaving only the
            // progress view with a fresh loading text.
            recyclerView.setVisibility(View.GONE);
            contentContainer.setVisibility(View.GONE);
            progressContainer.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
            progressContainer.setVisibility(View.VISIBLE);
            if(loadingText != null) {
                loadingText.setText("" + DensityUtils.getLoadingText());
            }
        }
    }

    @Override
    public void onBeginRefreshing(FZSBGARefreshLayout refreshLayout) {
        // Pull-down does not reload anything; the refresh indicator is ended straight away.
        runOnUiThread(() -> endRefreshing(refreshLayout));
    }

    private static void endRefreshing(FZSBGARefreshLayout refreshLayout) {
        refreshLayout.endRefreshing();
    }

    @Override
    public boolean onLoadMore(FZSBGARefreshLayout refreshLayout) {
        boolean isLoadingMore;
        // The next page starts only when the server reported more items and no request is pending.
        // Returning true keeps the load-more indicator running until onSoftListResult ends it.
        if (hasMore && !isLoading) {
            requestPage(allSoftList.size(), 20);
            isLoadingMore = true;
        } else {
            com.nispok.snackbar.SnackbarManager.show(com.nispok.snackbar.Snackbar.with((Context) this)
                    .duration(com.nispok.snackbar.Snackbar.SnackbarDuration.LENGTH_SHORT)
                    .text("没有更多应用了"));
            // With no request started, no result will arrive to end the indicator, so it is ended
            // here.
            refreshLayout.endLoadingMore();
            isLoadingMore = false;
        }
        return isLoadingMore;
    }

    /**
     * 更新adapter中的数据
     */
    public void updateAdapterList(List<FBSSoftInfo> softInfo) {
        List<FBSSoftInfo> list = new ArrayList<>();
        // Installed items (status 8) are hidden only while the hide-installed setting is on.
        // softList is rebuilt from scratch each time, so row positions can shift.
        if (AppInfo.getInstance().isHideInstalledApp()) {
            for (FBSSoftInfo fbsSoftInfo : softInfo) {
                if (fbsSoftInfo.getStatus() == TaskStatus.INSTALL_SUC) {
                    //去除安装完成的应用
                } else {
                    list.add(fbsSoftInfo);
                }
            }
            softList.clear();
            softList.addAll(list);
        } else {
            // The unfiltered branch copies allSoftList rather than the argument. The only caller
            // here passes allSoftList, so both give the same contents.
            softList.clear();
            softList.addAll(allSoftList);
        }
        adapter.setData(softList);
    }
}
