/*
 * Shows the essential apps grouped by category in a four-column grid. onCreate shows the progress
 * view and sets up the RecyclerView, which schedules the first request; requestPage replaces the
 * PageLoader, binds its observable to onDataLoaded through dataLoader and starts it. onDataLoaded
 * turns the first result entry's apps into header and app rows with groupByCategory, appends them
 * to items, the list shared with ListAdapter, and then shows either the list or the empty view,
 * whose click requests again. Download callbacks find a row by softId and refresh it through the
 * main-thread handler.
 */
package com.daltavio.cn.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.github.glomadrian.loadingballs.BallView;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.util.DataLoader;
import com.daltavio.cn.util.DensityUtils;
import com.daltavio.cn.request.PageLoader;
import com.daltavio.cn.model.DownloadListener;
import com.daltavio.cn.model.DownloadTaskManager;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.pojo.ResultBean.NecessaryResultBean;
import com.daltavio.cn.ui.adapter.ListAdapter;
import com.daltavio.cn.ui.adapter.ListItem;
import com.daltavio.cn.ui.base.BaseActivity;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class NecessaryListActivity extends BaseActivity implements DownloadListener {

    public static final String[] categoryNames = new String[]{"聊天通讯","影音图像","网络社区","系统安全","生活实用","地图导航","壁纸美化","书籍阅读","理财购物","学习办公","热门游戏"};
    /**
     * Parallel to categoryNames: the id at index i belongs to the name at the same index, e.g. id
     * 3 is 聊天通讯, so both arrays must keep the same length and order, which also sets the order of
     * the groups on screen.
     */
    public static final int[] categoryIds = new int[]{3,5,10,7,9,11,4,6,12,8,2};
    private BallView loadingBall;
    private TextView loadingText;

    private View contentContainer;

    private Button retryButton;

    private TextView titleText;

    private static final int PAGE_SIZE = 20;

    private RecyclerView appList;
    private View progressContainer;
    private ListAdapter adapter;

    private LinearLayoutManager layoutManager;

    private List<ListItem> items = new ArrayList<ListItem>();


    private final DataLoader dataLoader = new DataLoader(this);
    private PageLoader loader;

    private View backLayout;

    /**
     * Created on the main thread, so handleMessage runs there; msg.arg1 is the row index found in
     * OnDownloadCallback, and messages arriving while items is empty are dropped.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(items.size()<1)
                return;
            adapter.refreshItem(appList.findViewHolderForAdapterPosition(msg.arg1), items.get(msg.arg1).softInfo);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
        progressContainer = findViewById(R.id.progress_container);
        progressContainer.setVisibility(View.VISIBLE);
        retryButton = (Button) progressContainer.findViewById(R.id.retry_btu);

        loader = new PageLoader();

        backLayout = findViewById(R.id.detailed_back_layout);
        backLayout.setOnClickListener(this::closeOnClick);

        loadingBall = (BallView) findViewById(R.id.loading);
        loadingText = (TextView) findViewById(R.id.loading_anim_text);
        loadingText.setText(""+ DensityUtils.getLoadingText());

        contentContainer = findViewById(R.id.content_container);
        retryButton = (Button) findViewById(R.id.retry_btu);
        titleText = (TextView) findViewById(R.id.fbs_title_item_text);

        titleText.setText("必备");

        retryButton.setOnClickListener(this::reloadOnClick);
        contentContainer = findViewById(R.id.content_container);

        // contentContainer is the empty view shown when a load yields no rows; tapping it, like
        // the retry button, shows the progress view and asks for page 0 again.
        contentContainer.setOnClickListener(this::retryOnClick);

        initRecyclerView();

        // Registered here and removed in onDestroy, so download callbacks reach this activity only
        // while it exists.
        DownloadTaskManager.getInstance().addListenner(this);

        showLoading(false);
        SkinManager.getInstance().register(this);
    }

    private void closeOnClick(View v){
        finish();
    }

    private void reloadOnClick(View v){
        showLoading(false);
        requestPage(0, PAGE_SIZE);
    }

    private void retryOnClick(View v){
        showLoading(false);
        requestPage(0, PAGE_SIZE);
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
        if(loader != null){
            loader.unsubscribe();
        }
        SkinManager.getInstance().unregister(this);
        DownloadTaskManager.getInstance().removeListenner(this);
    }

    private void reloadLoader(){
        // The old loader is unsubscribed and detached before a fresh one is created, and
        // bindLoader clears dataLoader first, so onDataLoaded is bound only to the newest
        // request's observable.
        loader.unsubscribe();
        loader.detach();
        loader = null;
        loader = new PageLoader();
        bindLoader(loader);
    }

    public void bindLoader(final PageLoader l){
        dataLoader.clear();
        // A null loader leaves dataLoader cleared with nothing bound.
        if(l!=null)
            dataLoader.bind(l.getObservable(), this::onDataLoaded);
    }

    private void onDataLoaded(NecessaryResultBean necessaryResultBean){

        // Only the first entry of the result list is read, and an empty list adds no rows. New
        // rows are appended to items.
        if(necessaryResultBean != null && necessaryResultBean.getList() != null && !necessaryResultBean.getList().isEmpty() && necessaryResultBean.getList().get(0).getmSoftList() != null){
            items.addAll(groupByCategory(necessaryResultBean.getList().get(0).getmSoftList()));
            adapter.notifyDataSetChanged();
        }

        // The progress view is hidden whether or not rows were added; the checks below then show
        // the list when items holds any row, otherwise the empty view.
        showLoading(true);

        if(items == null || items.size()<1){
            appList.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
        }else{
            appList.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView(){
        appList = (RecyclerView) findViewById(R.id.app_list);

        layoutManager = new LinearLayoutManager(this);

        appList.setLayoutManager(layoutManager);
        appList.setItemAnimator(new DefaultItemAnimator());

        // This four-column vertical staggered grid replaces the LinearLayoutManager set above, so
        // it is the layout the list uses.
        appList.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));

        adapter = new ListAdapter(this,items);
        appList.setAdapter(adapter);

        // The first request is posted 100 ms later rather than run inside onCreate.
        appList.postDelayed(this::loadNextPage, 100);
    }

    final void loadNextPage(){
        requestPage(0, PAGE_SIZE);
    }
    
    private void requestPage(int index, int pageSize){
        reloadLoader();
        // setPage takes the page size first and the index second, so requestPage(0, 20) calls
        // setPage(20, 0); every caller here asks for index 0 with PAGE_SIZE.
        loader.setPage(pageSize, index).start();
    }

    @Override
    public void OnDownloadCallback(FBSSoftInfo softInfo, int status, int percent, int speed, String downUrl) {
        // Header rows carry no softInfo and are skipped; only the first row with a matching softId
        // is refreshed, its index handed to the handler so the view update runs on the main
        // thread.
        for(int i = 0;i<items.size();i++){
            if(items.get(i).softInfo!=null&&items.get(i).softInfo.getSoftId().equals(softInfo.getSoftId())){
                Message msg = new Message();
                msg.arg1 = i;
                handler.sendMessage(msg);
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showLoading(boolean show){
        if(show){
            // The fade-out plays only when the progress view is not already gone, so repeated
            // calls do not replay it.
            if(progressContainer.getVisibility() != View.GONE){
                progressContainer.setVisibility(View.GONE);
                progressContainer.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
            }
        }
        else{
            // Hiding both the list and the empty view leaves only the progress view, whose loading
            // text is refreshed on each call.
            appList.setVisibility(View.GONE);
            contentContainer.setVisibility(View.GONE);
            progressContainer.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
            progressContainer.setVisibility(View.VISIBLE);
            if(loadingText != null){
                loadingText.setText("" + DensityUtils.getLoadingText());
            }
        }
    }

    // view type 1 is a category header, 2 is an app entry
    private List<ListItem> groupByCategory(List<FBSSoftInfo> softInfos){
        // One group per fixed category is built first, each starting with its header row, so every
        // category header appears even with no apps. Each app is appended to the group whose rows
        // carry its tree_type; an unknown tree_type gets a new group at the end whose header name
        // is null, since categoryMap has no entry. Example: apps with tree_type 5, 99 and 5 give
        // 11 headers in categoryIds order with two app rows after the header for 5, then a header
        // for 99 and one app row, 15 rows in all.
        LinkedList<LinkedList<ListItem>> items = new LinkedList<LinkedList<ListItem>>();
        Map<String,String> categoryMap = new HashMap<String, String>();
        List<ListItem> radomItems = new ArrayList<ListItem>();
        for(int i = 0;i<categoryNames.length;i++){
            categoryMap.put(""+ categoryIds[i],categoryNames[i]);
            ListItem item = new ListItem();
            item.viewType = 1;
            item.categoryName = categoryNames[i];
            item.treeType = ""+categoryIds[i];
            LinkedList<ListItem> mList = new LinkedList<ListItem>();
            mList.add(item);
            items.add(mList);
        }
        for(FBSSoftInfo info : softInfos){
            if(items.size()<1){
                ListItem item = new ListItem();
                item.viewType = 1;
                item.categoryName = categoryMap.get(info.getTree_type());
                item.treeType = info.getTree_type();
                ListItem appItem = new ListItem();
                appItem.softInfo = info;
                appItem.viewType = 2;
                appItem.categoryName = categoryMap.get(info.getTree_type());
                appItem.treeType = info.getTree_type();

                LinkedList<ListItem> mList = new LinkedList<ListItem>();
                mList.add(item);
                mList.add(appItem);
                items.add(mList);

                continue;
            }
            boolean isNew = true;
            for(int i = 0;i< items.size();i++){
                for(int j = 0;j< items.get(i).size();j++){
                    if(items.get(i).get(j).treeType.equals(info.getTree_type())){
                        ListItem appItem = new ListItem();
                        appItem.softInfo = info;
                        appItem.viewType = 2;
                        appItem.categoryName = categoryMap.get(info.getTree_type());
                        appItem.treeType = info.getTree_type();
                        items.get(i).add(appItem);
                        isNew = false;
                        break;
                    }
                }
            }
            if(isNew){
                ListItem item = new ListItem();
                item.viewType = 1;
                item.categoryName = categoryMap.get(info.getTree_type());
                item.treeType = info.getTree_type();
                ListItem appItem = new ListItem();
                appItem.softInfo = info;
                appItem.viewType = 2;
                appItem.categoryName = categoryMap.get(info.getTree_type());
                appItem.treeType = info.getTree_type();
                LinkedList<ListItem> mList = new LinkedList<ListItem>();
                mList.add(item);
                mList.add(appItem);
                items.add(mList);
            }
        }
        // Groups are flattened in order, each header followed by its apps, into the list that
        // onDataLoaded appends to items.
        for(int i = 0;i < items.size();i++){
            for(int j = 0;j<items.get(i).size() ; j++){
                radomItems.add(items.get(i).get(j));
            }
        }
        return radomItems;
    }
}
