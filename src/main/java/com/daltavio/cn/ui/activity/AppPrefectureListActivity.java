/*
 * Shows a paged list of apps for one category, whose type and title come from the launching
 * intent. Each page request replaces the SoftListLoader, binds its result to the DataLoader queue,
 * and starts the load at offset softList.size(). onSoftListLoaded appends the result to softList,
 * rebuilds visibleSoftList (leaving out installed apps when that setting is on) and shows either
 * the list or an empty/retry view. Load-more fetches further pages while hasMore is set and no
 * request is running. Download callbacks post the matching row position to a main-thread Handler
 * that refreshes that row. The activity registers with DownloadTaskManager and SkinManager in
 * onCreate and unregisters in onDestroy.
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
import com.daltavio.cn.model.TaskStatus;
import com.daltavio.cn.request.SoftListLoader;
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
import com.daltavio.base.log.LogUtils;
import com.daltavio.cn.util.DataLoader;
import com.daltavio.cn.util.DensityUtils;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.List;

public class AppPrefectureListActivity extends BaseActivity implements DownloadListener, FZSBGARefreshLayout.RefreshDelegate {

    private View backLayout;
    /**
     * Category read from the intent extra "type" (default 1); it is passed to the loader as a
     * string.
     */
    private int type;
    private String appName;
    private TextView titleText;


    private View progressContainer;

    private TextView emptyText;
    private Button retryButton;
    private AppRecyclerAdapter adapter;
    private RecyclerView appList;
    private FZSBGARefreshLayout refreshLayout;
    /**
     * Every item loaded so far across pages; its size is the first argument of the next setPage
     * call.
     */
    private List<FBSSoftInfo> softList = new ArrayList<>();
    /**
     * Filtered items actually shown; the adapter is built on this same list instance, so it is
     * cleared and refilled rather than replaced.
     */
    private List<FBSSoftInfo> visibleSoftList = new ArrayList<>();

    private LinearLayoutManager layoutManager;

    private View contentContainer;
    private BallView loadingBall;
    private TextView loadingAnimText;

    /**
     * Set from each response: true while the server's dataSize exceeds the number of items loaded.
     */
    private boolean hasMore;
    /**
     * True from the start of a request until its result arrives; onLoadMore checks it so two page
     * requests cannot overlap.
     */
    private boolean loading = false;
    private SoftListLoader softListLoader;


    /**
     * Cleared before each bind so that only the newest loader's observable is delivered to
     * onSoftListLoaded.
     */
    private final DataLoader requestQueue = new DataLoader(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_progress);

        progressContainer = findViewById(R.id.progress_container);
        // The progress view starts visible; showLoading(true) fades it out once the first result
        // arrives.
        progressContainer.setVisibility(View.VISIBLE);
        //这里获取refresh button 和  empty text
        retryButton = (Button) progressContainer.findViewById(R.id.retry_btu);
        emptyText = (TextView) progressContainer.findViewById(R.id.empty_tv);

        type = getIntent().getIntExtra("type", 1);
        appName = getIntent().getStringExtra("name");


        softListLoader = new SoftListLoader();


        backLayout = findViewById(R.id.detailed_back_layout);
        backLayout.setOnClickListener(this::onBackClick);

        loadingBall = (BallView) findViewById(R.id.loading);

        loadingAnimText = (TextView) findViewById(R.id.loading_anim_text);
        loadingAnimText.setText(DensityUtils.getLoadingText() + "");

        contentContainer = findViewById(R.id.content_container);

        retryButton = (Button) findViewById(R.id.retry_btu);

        // 标题
        titleText = (TextView) findViewById(R.id.fbs_title_item_text);
        titleText.setText(appName);

        retryButton.setOnClickListener(this::onRetryClick);

        contentContainer = findViewById(R.id.content_container);
        // Tapping the empty-state area requests again from the current offset, keeping items
        // already loaded.
        contentContainer.setOnClickListener(this::onEmptyRetryClick);

        // Must run after progressContainer and contentContainer are found, because initViews calls
        // showLoading, which uses both.
        initViews();


        // The listener is removed in onDestroy; until then OnDownloadCallback may fire for any
        // download.
        DownloadTaskManager.getInstance().addListenner(AppPrefectureListActivity.this);
        SkinManager.getInstance().register(this);
    }

    private void onBackClick(View v) {
        this.finish();
    }

    private void onRetryClick(View v) {
        showLoading(false);
        // The offset is the loaded count, so a retry after an empty page moves on to the next page
        // instead of repeating the first.
        requestSoftPage(softList.size(), 20);
    }

    private void onEmptyRetryClick(View v) {
        showLoading(false);
        requestSoftPage(softList.size(), 20);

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
        if (softListLoader != null) {
            // Unsubscribes the current loader when the activity is destroyed.
            softListLoader.unsubscribe();
        }
        SkinManager.getInstance().unregister(this);
        DownloadTaskManager.getInstance().removeListenner(AppPrefectureListActivity.this);
    }

    /**
     * Runs before every page request: it unsubscribes and detaches the old loader, then binds a
     * new one, so only one loader's result is ever handled.
     */
    private void recreateLoader() {
        softListLoader.unsubscribe();
        softListLoader.detach();
        softListLoader = null;
        softListLoader = new SoftListLoader();
        loadSoftList(softListLoader);
    }

    public void loadSoftList(SoftListLoader loader) {
        // Clearing first drops any earlier binding; with a null loader the queue is only cleared.
        requestQueue.clear();
        if (loader != null) {
            requestQueue.bind(loader.getObservable(), resultBean -> onSoftListLoaded(resultBean));
        }

    }

    /**
     * A null result is treated as a failure. Both refresh indicators are stopped and the progress
     * view hidden before either branch runs.
     */
    private void onSoftListLoaded(SoftListApiResultBean resultBean) {
        loading = false;
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        showLoading(true);
        if (resultBean == null) {
            // If rows are already on screen, a failed page only shows a toast and leaves the list
            // as it is.
            if (visibleSoftList.size() > 0) {
                FBSApplication.getInstance().showToast("加载失败..");
            } else {
                try {
                    // Items were loaded but all are hidden as installed: with more pages left, the
                    // retry button becomes "next page"; otherwise it is hidden.
                    if (softList != null && softList.size() > 0) {
                        if (hasMore) {
                            emptyText.setText("本页数据全都安装啦");
                            retryButton.setText("下一页");
                        } else {
                            emptyText.setText("你已安装完此类数据");
                            retryButton.setVisibility(View.GONE);
                        }
                        appList.setVisibility(View.GONE);
                        contentContainer.setVisibility(View.VISIBLE);
                    } else {
                        retryButton.setText("刷新试试");
                        appList.setVisibility(View.GONE);
                        contentContainer.setVisibility(View.VISIBLE);
                    }
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }

            }
        } else {
            if (resultBean.getSoftList() != null) {
                softList.addAll(resultBean.getSoftList());
                updateSoftList(this.softList);
            }
            // Example: dataSize 45 with two pages of 20 loaded gives 45 > 40, so hasMore is true;
            // after the third page, 45 > 45 is false.
            hasMore = resultBean.getDataSize() > this.softList.size();
            // Nothing survived the installed filter, or nothing came back.
            if (visibleSoftList == null || visibleSoftList.size() < 1) {
                if (softList != null && softList.size() > 0) {
                    if (hasMore) {
                        emptyText.setText("本页数据全都安装啦");
                        retryButton.setText("下一页");
                    } else {
                        emptyText.setText("你已安装完此类数据");
                        retryButton.setVisibility(View.GONE);
                    }
                } else {
                    emptyText.setText(getString(R.string.network_exception));
                    retryButton.setText("刷新试试");
                    appList.setVisibility(View.GONE);
                    contentContainer.setVisibility(View.VISIBLE);
                }
                // This runs for both branches above, so the empty view replaces the list whenever
                // nothing is visible.
                appList.setVisibility(View.GONE);
                contentContainer.setVisibility(View.VISIBLE);

            } else {
                appList.setVisibility(View.VISIBLE);
                contentContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the list on visibleSoftList and shows the progress view. It then sets this activity
     * as the refresh delegate and schedules the first page load.
     */
    private void initViews() {
        refreshLayout = (FZSBGARefreshLayout) findViewById(R.id.swipe_refresh_widget);
        appList = (RecyclerView) findViewById(R.id.app_list);
        layoutManager = new LinearLayoutManager(this);
        appList.setLayoutManager(layoutManager);
        adapter = new AppRecyclerAdapter(appList, visibleSoftList);
        appList.setAdapter(adapter);
        adapter.setOnItemClickListener(this::openAppDetail);
        showLoading(false);
        appList.addItemDecoration(new DividerItemDecoration(this, 1));
        refreshLayout.setDelegate(this);

        // 為下拉刷新視圖添加自定義的 View,若使用默認提供的視圖,請注釋一行代碼
        RefreshHolder refreshHolder = new RefreshHolder(this, true);
        refreshLayout.setRefreshViewHolder(refreshHolder);

        // 触发自动刷新
        refreshLayout.postDelayed(this::loadNextPage, 20);


    }


    final void openAppDetail(View v, Object object, int i) {
        try {
            Intent intent = new Intent(this, AppDetailedActivity.class);
            intent.putExtra("info", new com.google.gson.GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(visibleSoftList.get(i)));
            intent.putExtra("status", visibleSoftList.get(i).getStatus());
            intent.putExtra("version", visibleSoftList.get(i).getVersion());
            startActivity(intent);
        } catch (Exception ex) {
            LogUtils.e(ex + "");
        }

    }

    final void loadNextPage() {
        // Pages of 20 items, starting after the last loaded item.
        requestSoftPage(softList.size(), 20);
    }

    private void requestSoftPage(int pageIndex, int pageSize) {
        // The flag is set before the loader is recreated, so a load-more during setup is refused.
        loading = true;
        recreateLoader();
        // The new loader is already bound by recreateLoader, so the subscription exists before
        // load() starts the request.
        softListLoader.setPage(pageIndex, pageSize).setType(type + "").load();

    }

    /**
     * Only the row position is sent; the row later reads status and progress from its own item.
     * The Handler was created on the activity's thread, so callbacks from any thread are handled
     * there.
     */
    @Override
    public void OnDownloadCallback(FBSSoftInfo softInfo, int status, int progress, int speed, String failMsg) {
        if (visibleSoftList.size() >= 1) {
            // 找到对应的位置，找不到时为0
            int position = 0;
            for (int i = 0; i < visibleSoftList.size(); i++) {
                if (visibleSoftList.get(i).getSoftId().equals(softInfo.getSoftId())) {
                    position = i;
                    break;
                }
            }
            Message message = new Message();
            message.arg1 = position;
            updateHandler.sendMessage(message);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * true: fades out the progress view, only if it is not already gone. false: hides the list and
     * empty view, fades the progress view in and picks new loading text.
     */
    private void showLoading(boolean toogle) {
        if (toogle) {
            if (progressContainer.getVisibility() != View.GONE) {
                progressContainer.setVisibility(View.GONE);
                progressContainer.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
            }
        } else {
            //当前要显示进度条
            appList.setVisibility(View.GONE);
            contentContainer.setVisibility(View.GONE);
            progressContainer.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
            progressContainer.setVisibility(View.VISIBLE);
            if (loadingAnimText != null) {
                loadingAnimText.setText(DensityUtils.getLoadingText() + "");
            }

        }
    }

    /**
     * 结束下拉刷新
     */
    @Override
    public void onBeginRefreshing(FZSBGARefreshLayout refreshLayout) {
        // Pulling down does not reload; it only ends the refresh animation on the UI thread.
        runOnUiThread(() -> endRefresh(refreshLayout));
    }

    private static void endRefresh(FZSBGARefreshLayout refreshLayout) {
        refreshLayout.endRefreshing();
    }

    /**
     * 执行加载,true表示有更多
     */
    @Override
    public boolean onLoadMore(FZSBGARefreshLayout refreshLayout) {
        // Returning true keeps the load-more indicator running until onSoftListLoaded ends it. The
        // false path ends it here after the snackbar.
        if (hasMore && !loading) {
            loadNextPage();
            return true;
        }
        com.nispok.snackbar.SnackbarManager.show(com.nispok.snackbar.Snackbar.with((Context) this)
                .duration(com.nispok.snackbar.Snackbar.SnackbarDuration.LENGTH_SHORT)
                .text("没有更多应用了"));
        refreshLayout.endLoadingMore();

        return false;
    }

    public void updateSoftList(List<FBSSoftInfo> softList) {
        List<FBSSoftInfo> temSoftList = new ArrayList<>();

        // With the hide-installed setting on, items with status 8 are hidden; otherwise the full
        // list is shown. The only caller passes this.softList, so both branches read the same list.
        if (AppInfo.getInstance().isHideInstalledApp()) {
            for (FBSSoftInfo item : softList) {
                if (item.getStatus() != TaskStatus.INSTALL_SUC) {
                    temSoftList.add(item);
                }
            }
            visibleSoftList.clear();
            visibleSoftList.addAll(temSoftList);
        } else {
            visibleSoftList.clear();
            visibleSoftList.addAll(this.softList);
        }
        // Hands the adapter the same list instance after its contents have been replaced.
        adapter.setData(visibleSoftList);
    }

    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops messages whose position is out of range because the list shrank after the
            // message was sent.
            if (visibleSoftList.size() < 1 || adapter.getItemCount() <= msg.arg1) {
                return;
            }
            AppViewHolder itemView = (AppViewHolder) appList.findViewHolderForAdapterPosition(msg.arg1);

            // A null holder means the row is off screen, so the adapter is notified and binds it
            // when it appears; a visible row is updated in place.
            if (itemView == null) {
                adapter.notifyItemChanged(msg.arg1);
            } else {
                adapter.refreshItem(itemView, visibleSoftList.get(msg.arg1));
            }
        }
    };
}
