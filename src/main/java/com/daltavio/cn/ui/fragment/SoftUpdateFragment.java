/*
 * Shows the apps that have updates and lets the user update all of them or cancel all of them.
 * onCreateView builds a header with an action button and a refresh area, plus a list view whose
 * adapter wraps softList, and registers the fragment for download callbacks; onActivityCreated
 * then shows the list view as content. LoadUpdateListTask loads the list on a one-thread executor,
 * started from onViewCreated or when the page becomes visible. Download callbacks post
 * RefreshRunnable to the UI thread, and refreshButtons sets the update-all button's label and
 * visibility from the item statuses.
 */
package com.daltavio.cn.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.model.TaskStatus;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.model.DownloadListener;
import com.daltavio.cn.model.DownloadTaskManager;
import com.daltavio.cn.ui.adapter.SoftUpdateAdapter;
import com.daltavio.cn.ui.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SoftUpdateFragment extends BaseFragment implements DownloadListener {
    private String pageName=SoftUpdateFragment.class.getSimpleName();
    List<FBSSoftInfo> softList = new ArrayList<FBSSoftInfo>();
    SoftUpdateAdapter adapter;

    private Executor executor = Executors.newFixedThreadPool(1);
    /**
     * Guards startDownload. Nothing in this class clears it, so each instance starts the load task
     * at most once, even though both onViewCreated and setUserVisibleHint call startDownload.
     */
    boolean downloading = false;

    final void startDownload(){
        if(!downloading){
            downloading = true;
            LoadUpdateListTask task = new LoadUpdateListTask(this, true);
            try{
                // Any Throwable here, such as a missing-method error on older platforms, falls
                // back to plain execute.
                task.executeOnExecutor(executor, 0);
            } catch(Throwable e){
                task.execute(0);
            }

        }
    }

    final void showWifiWarning(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle("提醒");
        builder.setMessage("你现在处于仅使用WIFI下载模式，确定要在2G/3G/4G网络下使用吗？");
        // Asks whether to download over mobile data while in Wi-Fi-only mode; each button's
        // handler receives this fragment.
        builder.setPositiveButton("立即开启", new WifiConfirmListener(this));

        builder.setNegativeButton("取消", new WifiCancelListener(this));

        builder.show();
    }


    @Override
    public void OnDownloadCallback(FBSSoftInfo info, int total, int mCurBytes,
            int status, String error) {
        // Callbacks that arrive before the list is filled are ignored.
        if(softList == null || softList.size() == 0){
            return;
        }
        // The callback can arrive off the UI thread or after the fragment is detached, so the
        // refresh is posted only while an activity exists.
        if(getActivity() != null){
            getActivity().runOnUiThread(new RefreshRunnable(this));
        }
    }

    View updateView;    // 列表和"一键更新"按钮所在的视图

    public void refreshButtons(){
        boolean hasActiveTask = false;
        for(FBSSoftInfo info : this.softList){
            int status = info.getStatus();
            // Any item in one of these six in-progress states turns the button into cancel-all
            // (全部取消); otherwise it reads 一键更新.
            if(status == TaskStatus.GETTINGDATA || status == TaskStatus.GETDATASUC || status == TaskStatus.DOWNLOADING || status == TaskStatus.INSTALLING || status == TaskStatus.WAITTING_FOR_DOWNLOAD || status == TaskStatus.WATTING_FOR_INSTALL){
                hasActiveTask = true;
                break;
            }
        }
        if(hasActiveTask){
            this.updateAllButton.setText("全部取消");
        } else {
            this.updateAllButton.setText("一键更新");
        }

        // The button is hidden only when every item is INSTALL_SUC, which includes an empty list;
        // for example, one INSTALL_SUC item and one DOWNLOADING item give a visible 全部取消 button.
        boolean allIgnored = true;
        for(FBSSoftInfo info : this.softList){
            if(info.getStatus() != TaskStatus.INSTALL_SUC){
                allIgnored = false;
                break;
            }
        }
        if(allIgnored){
            this.updateAllButton.setVisibility(View.GONE);
        } else {
            this.updateAllButton.setVisibility(View.VISIBLE);
        }
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    ImageView iconView;
    Button actionButton;
    private View refreshView;
    private View headerView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header is what this method returns; updateView is kept and shown as content in
        // onActivityCreated.
        headerView = inflater.inflate(R.layout.detail_update_header, null);
        this.actionButton = (Button) headerView.findViewById(R.id.update_all_btn);
        this.iconView = (ImageView) headerView.findViewById(R.id.update_all_icon);
        this.actionButton.setOnClickListener(new ActionButtonClickListener(this));
        this.refreshView = headerView.findViewById(R.id.update_all_layout);
        this.refreshView.setOnClickListener(new RefreshViewClickListener(this));
        //各个版本更新及其相关信息的布局
        updateView = inflater.inflate(R.layout.detail_update_list, null);
        this.updateAllButton = (Button) updateView.findViewById(R.id.btnAllUpdate);
        this.updateAllButton.setOnClickListener(new UpdateAllClickListener(this));
        // 更新列表
        this.listView = (ListView) updateView.findViewById(R.id.update_list_layout);

        adapter = new SoftUpdateAdapter(this.getActivity(), this.softList);
        this.listView.setAdapter(adapter);

        // Registered here and removed in onDestroyView, so callbacks stop when the view goes away.
        DownloadTaskManager.getInstance().addListenner(this);
        return headerView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showLoading(false);
        setContentView(updateView);
        if(this.isAdded()){
            this.setTitle(R.string.updates);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	super.onViewCreated(view, savedInstanceState);
        this.startDownload();
    }

    @Override
    public void onDestroy() {
        // After the base teardown the executor is shut down; the cast holds because
        // newFixedThreadPool returns an ExecutorService.
        super.onDestroy();
        ((ExecutorService) executor).shutdown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DownloadTaskManager.getInstance().removeListenner(this);
    }

    private ListView listView;      // 更新列表
    private Button updateAllButton; // 一键更新/全部取消
    @Override
    public void onResume() {
        super.onResume();
        // Umeng page timing starts here and ends in onPause.
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    	super.setUserVisibleHint(isVisibleToUser);
    	// Becoming visible also triggers the load; the downloading flag stops a second start.
    	if(isVisibleToUser)
    		startDownload();

    }
}
