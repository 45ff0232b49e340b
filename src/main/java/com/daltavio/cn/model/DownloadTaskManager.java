/*
 * Tracks app downloads: each soft id maps to an FBSSoftInfo in mTaskMap and, while running, to a
 * DownloadTask executed on a two-thread pool. addTask creates and starts tasks. The tasks report
 * back through the CacheCallback methods, which set the info's status and pass it to every
 * DownloadListener, and pass the running count to every DownloadCountListenner. mTaskMap is
 * persisted by saveData and refilled from a cached map by setSoftCacheMap or readCacheList, each
 * entry announced with a CacheEvent. getDowningTaskMap splits the same entries into in-progress
 * and finished views, which the install-result and removal paths then edit. Only getDowningTaskMap
 * is synchronized; the maps and listener lists are plain collections.
 */
package com.daltavio.cn.model;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import com.daltavio.cn.FBSMarket.AppInfo;
import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.OrderSqlite.OrderRecorder;
import com.daltavio.cn.download.CacheCallback;
import com.daltavio.cn.download.DownloadTask;
import com.daltavio.cn.event.CacheEvent;
import com.daltavio.cn.event.UninstallEvent;
import com.daltavio.cn.util.DeviceInfo;
import com.daltavio.base.log.LogUtils;
import com.daltavio.cn.util.NetworkUtils;
import com.daltavio.cn.util.TopActivityHolder;
import com.daltavio.cn.pojo.DownloadTaskList;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadTaskManager implements CacheCallback {

    /**
     * Read once when the static executor below is built, so changing it later does not resize the
     * pool.
     */
    private static int httpThreadCount = 2;

    /**
     * Names each pool thread "FBShttp #1", "FBShttp #2" and so on from a shared counter, and gives
     * it priority 2, below the normal Thread priority of 5.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "FBShttp #" + mCount.getAndIncrement());
            thread.setPriority(2);
            return thread;
        }
    };

    /**
     * Shared by every manager instance: at most two DownloadTasks run at once, and later ones
     * queue until a thread frees up.
     */
    private static final Executor executor = Executors.newFixedThreadPool(httpThreadCount, sThreadFactory);

    /**
     * Created lazily by getInstance without locking; Destroy sets it back to null so the next call
     * builds a manager with empty maps, while the static executor is reused.
     */
    private static DownloadTaskManager sInstance;

    /**
     * Holder that saveData fills with mTaskMap and writes under the key "tasklist".
     */
    private DownloadTaskList taskList = new DownloadTaskList();
    /**
     * Number of tasks started by addTask and not yet ended; OnSuccess, OnFailure and
     * OnGetDataFailure decrement it but never below zero, and RemoveAll resets it to 0.
     */
    private int TaskCount = 0;
    private List<DownloadCountListenner> mCountListennerList = new ArrayList<>();
    /**
     * isRemind gates the low-storage dialog in OnFailure; isRemindShowing keeps showNoMemey from
     * opening it again while it is up.
     */
    boolean isRemind = true;
    boolean isRemindShowing = false;

    public static DownloadTaskManager getInstance() {
        if (sInstance == null) {
            sInstance = new DownloadTaskManager();
        }
        return sInstance;
    }

    private DownloadTaskManager() {
    }

    public void Init() {
    }

    public int getTaskCount() {
        return TaskCount;
    }

    /**
     * DownloadTask per soft id; an id can be here and in mTaskMap, or only in mTaskMap after its
     * task has been removed.
     */
    private Map<String, DownloadTask> DownloadTaskMap = new HashMap<String, DownloadTask>();

    private List<DownloadListener> ListenerList = new ArrayList<DownloadListener> ();

    /**
     * Null and duplicates are ignored, so each listener is called at most once per event.
     */
    public void addListenner(DownloadListener listenner) {
        if (listenner != null && !ListenerList.contains(listenner)) {
            ListenerList.add(listenner);
        }

    }

    public List<DownloadListener> getListennerList() {
        return  ListenerList;
    }

    public void removeListenner(DownloadListener listenner) {
        if (listenner != null && ListenerList.contains(listenner)) {
            ListenerList.remove(listenner);
        }
    }

    public void addCountListenner(DownloadCountListenner listenner) {
        if (listenner != null && !mCountListennerList.contains(listenner)) {
            mCountListennerList.add(listenner);
        }
    }

    public void removeCountListenner(DownloadCountListenner listenner) {
        if (listenner != null && mCountListennerList.contains(listenner)) {
            mCountListennerList.remove(listenner);
        }
    }

    /**
     * Passes the factory result to addTask, which runs the factory again on it and falls back to
     * its argument if that returns null.
     */
    public void addUpdateTask(FBSSoftInfo fbsSoftInfo) {

        FBSSoftInfo temp = SoftInfoFactory.Create_SoftInfo(fbsSoftInfo);

        addTask(temp);

    }

    public void addTask(FBSSoftInfo fbsSoftInfo) {
        // The analytics event is counted on every call, including calls stopped by the Wi-Fi
        // dialog below.
        MobclickAgent.onEvent(FBSApplication.getInstance(),"DOWNLOAD_BTU");
        // Off Wi-Fi in wifi-only mode the download waits for the warning dialog's "立即开启".
        if (!NetworkUtils.isWifiConnected() && AppInfo.getInstance().isWifiOnlyDownload()) {
            show(fbsSoftInfo);
            return;
        }
        // The factory may return null; the caller's object is then used as is.
        FBSSoftInfo temp = SoftInfoFactory.Create_SoftInfo(fbsSoftInfo);
        if (temp == null) {
            temp = fbsSoftInfo;
        }

        // An id that is already tracked keeps its earlier FBSSoftInfo in mTaskMap; the task below
        // works on temp.
        if (!mTaskMap.containsKey(temp.getSoftId())) {
            mTaskMap.put(temp.getSoftId(), temp);
        }

        // With a task already registered for this id, the info's status sets the old task's state:
        // not downloaded, cancelled, needing update or failed sets 2, while downloaded or
        // failed-install sets 3 and reruns OnSuccess. Only a task left in state 2, 4 or 1 is
        // replaced. Example: DOWNLOAD_FAIL gives 2 and a restart; DOWNLOAD_SUCCESS gives 3 and no
        // new task.
        if (DownloadTaskMap.containsKey(temp.getSoftId())) {
            DownloadTask oldtstk = DownloadTaskMap.get(temp.getSoftId());
            if (temp.getStatus() == TaskStatus.NOT_DOWNLOAD || temp.getStatus() == TaskStatus.DOWNLOAD_CANCEL ||
                    temp.getStatus() == TaskStatus.NEED_UPDATE || temp.getStatus() == TaskStatus.DOWNLOAD_FAIL) {
                oldtstk.setState(2);

            } else if (temp.getStatus() == TaskStatus.DOWNLOAD_SUCCESS || temp.getStatus() == TaskStatus.INSTALL_CANCEL || temp.getStatus() == TaskStatus.INSTALL_FAIL) {
                oldtstk.setState(3);
                OnSuccess(temp);
            }

            if (oldtstk.getState() == 2 || oldtstk.getState() == 4 || oldtstk.getState() == 1) {
                DownloadTaskMap.remove(temp.getSoftId());
                // Listeners hear WAITTING_FOR_DOWNLOAD before the task is queued, so the entry
                // shows as waiting even when both pool threads are busy.
                DownloadTask tstk = new DownloadTask(temp, this);
                temp.setStatus(TaskStatus.WAITTING_FOR_DOWNLOAD);
                for (int i = 0; i < ListenerList.size(); i++) {
                    ListenerList.get(i).OnDownloadCallback(temp, TaskStatus.WAITTING_FOR_DOWNLOAD, 0, -1, "");
                }
                DownloadTaskMap.put(temp.getSoftId(), tstk);
                tstk.executeOnExecutor(executor, temp, this);
                TaskCount++;
                for (DownloadCountListenner _listenner : mCountListennerList) {
                    _listenner.OnCount(TaskCount);
                }
            }

        } else {

            // First task for this id: the same start sequence as above, without any state check.
            DownloadTask tk = new DownloadTask(temp, this);
            temp.setStatus(TaskStatus.WAITTING_FOR_DOWNLOAD);
            for (int i = 0; i < ListenerList.size(); i++) {
                ListenerList.get(i).OnDownloadCallback(temp, TaskStatus.WAITTING_FOR_DOWNLOAD, 0, -1, "");
            }
            DownloadTaskMap.put(temp.getSoftId(), tk);
            tk.executeOnExecutor(executor, temp, this);
            TaskCount++;
            for (DownloadCountListenner _listenner : mCountListennerList) {
                _listenner.OnCount(TaskCount);
            }
        }

        // Persists mTaskMap after every call that got past the Wi-Fi check, even when no new task
        // was started.
        saveData();
    }

    /**
     * Does nothing when no task is registered for the id; the task stays in DownloadTaskMap either
     * way.
     */
    public void stop(FBSSoftInfo fbsSoftInfo) {
        if (DownloadTaskMap.containsKey(fbsSoftInfo.getSoftId())) {
            DownloadTaskMap.get(fbsSoftInfo.getSoftId()).stop();
        }

    }

    /**
     * Like stop, this acts only on a registered task and leaves its map entry in place.
     */
    public void cancel(FBSSoftInfo fbsSoftInfo) {
        if (DownloadTaskMap.containsKey(fbsSoftInfo.getSoftId())) {
            DownloadTaskMap.get(fbsSoftInfo.getSoftId()).cancel();
        }
    }

    /**
     * Asks the task to delete its data, passing isNeedDeleteFile through; the map entry is left
     * for the caller to remove.
     */
    private void delSoftFormDownloadTaskMap(FBSSoftInfo temp, boolean isNeedDeleteFile) {

        DownloadTask task = DownloadTaskMap.get(temp.getSoftId());
        if (task != null) {
            task.delete(isNeedDeleteFile);

        }

    }

    /**
     * Hands mTaskMap to taskList and writes taskList through the application's saveObject; addTask
     * and removeTask call it.
     */
    public void saveData() {
        if (taskList != null) {
            taskList.setTasklist(mTaskMap);
        }
        FBSApplication.getInstance().saveObject(taskList, "tasklist");
    }

    /**
     * Null input, or an id not in mTaskMap, is ignored. Otherwise the entry leaves mTaskMap, the
     * task deletes its data, and only then is the task removed from DownloadTaskMap and stopped.
     * The delete must come first because delSoftFormDownloadTaskMap finds the task through that
     * map. Nothing is saved here; removeTask saves.
     */
    public void removeSoft(FBSSoftInfo fbsSoftInfo, boolean isNeedDeleteFile) {

        if (mTaskMap == null || fbsSoftInfo == null || fbsSoftInfo.getSoftId() == null) {
            return;
        }
        if (mTaskMap.containsKey(fbsSoftInfo.getSoftId())) {
            mTaskMap.remove(fbsSoftInfo.getSoftId());
            delSoftFormDownloadTaskMap(fbsSoftInfo, isNeedDeleteFile);
            if (DownloadTaskMap == null) {
                return;
            }
            DownloadTask dt = DownloadTaskMap.remove(fbsSoftInfo.getSoftId());
            if (dt != null) {
                dt.stop();
            }
        }
    }

    /**
     * Keys are gathered first and removed in a second loop, because removing from the map while
     * iterating its key set would throw ConcurrentModificationException. Every task is stopped,
     * mTaskMap is emptied, and the count is reset to 0 and broadcast. Nothing is saved, and the
     * downing and downed views keep their entries.
     */
    public void RemoveAll() {
        Iterator iterator = DownloadTaskMap.keySet().iterator();
        List<String> mList = new ArrayList<>();

        while (iterator.hasNext()) {
            String updateId = (String) iterator.next();
            DownloadTaskMap.get(updateId).stop();
            mList.add(updateId);
        }
        for (int i = 0; i < mList.size(); i++) {
            DownloadTaskMap.remove(mList.get(i));
        }
        mTaskMap.clear();
        TaskCount = 0;
        for (DownloadCountListenner _listenner : mCountListennerList) {
            _listenner.OnCount(TaskCount);
        }
    }

    /**
     * A task that could not fetch its data ends here: GETDATAFAIL goes to listeners with progress
     * 0 and error code -1, and the count drops by one.
     */
    @Override
    public void OnGetDataFailure(FBSSoftInfo entity) {
        entity.setStatus(TaskStatus.GETDATAFAIL);
        for (int i = 0; i < ListenerList.size(); i++) {
            ListenerList.get(i).OnDownloadCallback(entity, TaskStatus.GETDATAFAIL, 0, -1, "");
        }

        if (TaskCount > 0) {
            TaskCount--;
        }

        for (DownloadCountListenner _listenner : mCountListennerList) {
            _listenner.OnCount(TaskCount);
        } 
    }

    /**
     * Only the status and the listeners change; the count stays as it was when the task started.
     */
    @Override
    public void OnGettingData(FBSSoftInfo entity) {
        entity.setStatus(TaskStatus.GETTINGDATA);
        for (int i = 0; i < ListenerList.size(); i++) {
            ListenerList.get(i).OnDownloadCallback(entity, TaskStatus.GETTINGDATA, 0, -1, "");
        }
    }

    /**
     * Called repeatedly while data arrives; progress is a percentage, and speed is stored on the
     * entity for listeners to read.
     */
    @Override
    public void OnProgress(FBSSoftInfo entity, int progress, long speed) {
        entity.setStatus(TaskStatus.DOWNLOADING);
        entity.setProgreePercent(progress);
        entity.setSpeed(speed);
        for (int i = 0; i < ListenerList.size(); i++) {
            ListenerList.get(i).OnDownloadCallback(entity, TaskStatus.DOWNLOADING, progress, -1, "");
        }
    }

    /**
     * Marks the entity downloaded at 100 percent, reloads its local info, registers it with
     * OfflineSoftManager, tells listeners, starts the install and lowers the count.
     */
    @Override
    public void OnSuccess(FBSSoftInfo entity) {
        entity.setStatus(TaskStatus.DOWNLOAD_SUCCESS);
        entity.setProgreePercent(100);
        entity.LoadLocalInfo();

        // Soft id "-100" skips the offline list. Otherwise addSoft gets up to four tries: a
        // failure at se 0, 1 or 2 sleeps 200 ms and increments se, and a fourth failure at se 3
        // breaks. That is at most 600 ms of sleep on the calling thread.
        if (!entity.getSoftId().equals("-100")) {
            int se = 0;
            while (!OfflineSoftManager.addSoft(entity)) {
                if(se >=3 ){
                    break;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                se++;
            }

        }
        for (int i = 0; i < ListenerList.size(); i++) {
            ListenerList.get(i).OnDownloadCallback(entity, TaskStatus.DOWNLOAD_SUCCESS, 100, -1, "");
        }
        AppControls.Install(entity);
        if (TaskCount > 0) {
            TaskCount--;
        }
        for (DownloadCountListenner _listenner : mCountListennerList) {
            _listenner.OnCount(TaskCount);
        }
    }

    /**
     * status_type 2 is treated as a cancel: DOWNLOAD_CANCEL is sent with the given error code and
     * message, the count is lowered, and no storage check runs. Any other value is a failure.
     */
    @Override
    public void OnFailure(FBSSoftInfo entity, int status_type, int errorcode, String message) {
        if(status_type == 2){
            entity.setStatus(TaskStatus.DOWNLOAD_CANCEL);
            for (int i = 0; i < ListenerList.size(); i++) {
                ListenerList.get(i).OnDownloadCallback(entity, TaskStatus.DOWNLOAD_CANCEL, 0, errorcode, message);
            }
            if (TaskCount > 0) {
                TaskCount--;
            }
            for (DownloadCountListenner _listenner : mCountListennerList) {
                _listenner.OnCount(TaskCount);
            }
            LogUtils.d("download",entity.getName()+"CANCEL:"+TaskCount);
           return;
        }

        // While reminders are on, an available size under 100 on the SD card path opens the
        // low-storage dialog; the failure is still reported below.
        if(isRemind && DeviceInfo.getInstance().getAvailableSize( DeviceInfo.getInstance().getSdCardPath(),2) <100){
            showNoMemey();
        }


        entity.setStatus(TaskStatus.DOWNLOAD_FAIL);
        for (int i = 0; i < ListenerList.size(); i++) {
            ListenerList.get(i).OnDownloadCallback(entity, TaskStatus.DOWNLOAD_FAIL, 0, errorcode, message);
        }
        if (TaskCount > 0) {
            TaskCount--;
        }
        for (DownloadCountListenner _listenner : mCountListennerList) {
            _listenner.OnCount(TaskCount);
        }
        LogUtils.d("download",entity.getName()+"DOWNLOAD_FAIL:"+TaskCount);

    }

    /**
     * Picks the status a deleted download should show. Installed stays INSTALL_SUC at 100; a
     * removed apk gives NOT_DOWNLOAD at 0; a kept downloaded or installing package goes back to
     * DOWNLOAD_SUCCESS at 100; anything else gives NOT_DOWNLOAD. Example: INSTALL_FAIL with
     * isDelApk false becomes DOWNLOAD_SUCCESS, and with isDelApk true becomes NOT_DOWNLOAD.
     * Listeners get progress 0 in every case.
     */
    @Override
    public void OnDelSoft(FBSSoftInfo entity, boolean isDelApk) {

        if(entity.getStatus() == TaskStatus.INSTALL_SUC){
            entity.setStatus(TaskStatus.INSTALL_SUC);
            entity.setProgreePercent(100);
        }else if(isDelApk) {
            entity.setStatus(TaskStatus.NOT_DOWNLOAD);
            entity.setProgreePercent(0);
        }else if (entity.getStatus() == TaskStatus.DOWNLOAD_SUCCESS ||entity.getStatus() == TaskStatus.INSTALL_FAIL ||entity.getStatus() == TaskStatus.INSTALL_CANCEL || entity.getStatus() == TaskStatus.INSTALLING) {
            entity.setStatus(TaskStatus.DOWNLOAD_SUCCESS);
            entity.setProgreePercent(100);
        } else {
            entity.setStatus(TaskStatus.NOT_DOWNLOAD);
            entity.setProgreePercent(0);
        }
        entity.setSpeed(0);
        for (int i = 0; i < ListenerList.size(); i++) {
            ListenerList.get(i).OnDownloadCallback(entity, entity.getStatus(), 0, -1, "");
        }
    }

    /**
     * On success, the entry moves from the in-progress view to the finished view, if
     * getDowningTaskMap had put it there. Listeners are told INSTALL_SUC, the apk may be deleted,
     * the package is dropped from the update list, and the install is recorded and reported to
     * GetRewardManager.
     */
    public void OnAppInstallResult(FBSSoftInfo fbsSoftInfo, boolean isInstallSuccess) {

        if (isInstallSuccess) {
            FBSSoftInfo getTask = mDowningTaskMap.remove(fbsSoftInfo.getSoftId());
            if (getTask != null) {
                mDownedTaskMap.put(getTask.getSoftId(), getTask);
            }
            for (int i = 0; i < ListenerList.size(); i++) {
                ListenerList.get(i).OnDownloadCallback(fbsSoftInfo, TaskStatus.INSTALL_SUC, 100, -1, "");
            }

            MobclickAgent.onEvent(FBSApplication.getMainActivity(),"INSTALL_SUC");
            //安装完成后删除apk
            if (AppInfo.getInstance().isAutoDeleteApk() ) {
                // The toast shows only when the file existed and delete returned true.
                File f = new File(fbsSoftInfo.getLocalPath());
                if ( f.exists() && f.delete()) {
                    Toast.makeText(FBSApplication.getInstance(),"安装包已自动删除",Toast.LENGTH_SHORT).show();
                }
            }

            OptimizationManager.getInstance().removeUpdateSoft(fbsSoftInfo.getServer_PackageName());

            // A successful install is recorded with a null package list; the failure path below
            // passes the installed package names.
            OrderRecorder recorder = new OrderRecorder(null);
            recorder.record(fbsSoftInfo, true);
            recorder.commit();

            GetRewardManager.getInstance().InstallSucSoft(fbsSoftInfo.getSoftId());
        } else {

            // Failure while an install was under way: the status becomes INSTALL_FAIL if the
            // package file is still present, otherwise NOT_DOWNLOAD. Either way an UninstallEvent
            // is posted.
            if(fbsSoftInfo.getStatus() == TaskStatus.INSTALLING || fbsSoftInfo.getStatus() == TaskStatus.INSTALL_SUC || fbsSoftInfo.getStatus() == TaskStatus.WATTING_FOR_INSTALL){
                if(fbsSoftInfo.checkExist()){
                    fbsSoftInfo.setStatus(TaskStatus.INSTALL_FAIL);
                }else{
                    fbsSoftInfo.setStatus(TaskStatus.NOT_DOWNLOAD);
                }
                EventBus.getDefault().post(new UninstallEvent(fbsSoftInfo,true));
                // If the package is in the installed map, the matching record is written with a
                // false flag, together with every non-null installed package name.
                Map<String,FBSSoftInfo> map = SoftManager.getInstance().getInstalled_PackageNameMap();
                if(map.containsKey(fbsSoftInfo.getLocal_PackageName())) {
                    FBSSoftInfo temp= map.get(fbsSoftInfo.getLocal_PackageName());
                    if(temp != null)
                    {
                        List<String> packageNameList = new ArrayList<>();
                        Iterator<String> iterator = map.keySet().iterator();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            if (key != null) {
                                packageNameList.add(key.toString());
                            }
                        }

                        OrderRecorder recorder = new OrderRecorder(packageNameList);
                        recorder.record(temp, false);
                        recorder.commit();
                    }
                }
            }else{
                // Any other status resets to NOT_DOWNLOAD.
                fbsSoftInfo.setStatus(TaskStatus.NOT_DOWNLOAD);
                EventBus.getDefault().post(new UninstallEvent(fbsSoftInfo,true));
            }

            // Both failure branches end by giving listeners the final status with progress 100.
            for (int i = 0; i < ListenerList.size(); i++) {
                ListenerList.get(i).OnDownloadCallback(fbsSoftInfo, fbsSoftInfo.getStatus(), 100, -1, "");
            }

        }

    }

    /**
     * Every tracked soft, keyed by soft id in insertion order; saveData persists this map and the
     * cache loaders refill it.
     */
    private LinkedHashMap<String, FBSSoftInfo> mTaskMap = new LinkedHashMap<>();

    /**
     * Views rebuilt from mTaskMap by getDowningTaskMap; they hold the same FBSSoftInfo objects as
     * mTaskMap.
     */
    private LinkedHashMap<String, FBSSoftInfo> mDowningTaskMap = new LinkedHashMap<>();
    private LinkedHashMap<String, FBSSoftInfo> mDownedTaskMap = new LinkedHashMap<>();

    /**
     * Returns the map field itself, so callers that edit it change what saveData writes.
     */
    public LinkedHashMap<String, FBSSoftInfo> getTaskMap() {
        return mTaskMap;
    }

    /**
     * 获取缓存的table
     **/
    public LinkedHashMap<String, CacheSoft> getSoftCacheMap() {
        // Copies ten fields of each entry into a CacheSoft, keeping keys and order. Fields not
        // listed here, such as the local package name and version code, are not carried over.
        LinkedHashMap<String, CacheSoft> mCacheMap = new LinkedHashMap<>();
        Iterator iter = mTaskMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            CacheSoft item = new CacheSoft();
            item.setSoftId(((FBSSoftInfo) entry.getValue()).getSoftId());
            item.setServer_FileSize(((FBSSoftInfo) entry.getValue()).getServer_FileSize());
            item.setMD5(((FBSSoftInfo) entry.getValue()).getMD5());
            item.setName(((FBSSoftInfo) entry.getValue()).getName());
            item.setProgreePercent(((FBSSoftInfo) entry.getValue()).getProgreePercent());
            item.setServer_PackageName(((FBSSoftInfo) entry.getValue()).getServer_PackageName());
            item.setStatus(((FBSSoftInfo) entry.getValue()).getStatus());
            item.setOnline_ICON(((FBSSoftInfo) entry.getValue()).getOnline_ICON());
            item.setTree_name(((FBSSoftInfo) entry.getValue()).getTree_name());
            item.setDownloadCount(((FBSSoftInfo) entry.getValue()).getDownloadCount());
            mCacheMap.put(item.getSoftId(), item);
        }
        return mCacheMap;
    }

    /**
     * The reverse of getSoftCacheMap; null or empty input is ignored. Each entry becomes a new
     * FBSSoftInfo in mTaskMap and is announced with a CacheEvent.
     */
    public void setSoftCacheMap(LinkedHashMap<String, CacheSoft> softCacheMap) {
        if (softCacheMap == null || softCacheMap.size() <= 0) {
            return;
        }

        Iterator iter = softCacheMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            FBSSoftInfo item = new FBSSoftInfo();
            item.setSoftId(((CacheSoft) entry.getValue()).getSoftId());
            item.setServer_FileSize(((CacheSoft) entry.getValue()).getServer_FileSize());
            item.setMD5(((CacheSoft) entry.getValue()).getMD5());
            item.setName(((CacheSoft) entry.getValue()).getName());
            item.setProgreePercent(((CacheSoft) entry.getValue()).getProgreePercent());
            item.setServer_PackageName(((CacheSoft) entry.getValue()).getServer_PackageName());

            // 下载中或获取数据中的任务恢复为暂停
            if(((CacheSoft) entry.getValue()).getStatus() == TaskStatus.DOWNLOADING || ((CacheSoft) entry.getValue()).getStatus() == TaskStatus.GETTINGDATA){
                // Example: a cached DOWNLOADING entry at 40 percent comes back as DOWNLOAD_CANCEL
                // at 40 percent.
                item.setStatus(TaskStatus.DOWNLOAD_CANCEL);
            }else{
                item.setStatus(((CacheSoft) entry.getValue()).getStatus());
            }

            item.setOnline_ICON(((CacheSoft) entry.getValue()).getOnline_ICON());
            item.setTree_name(((CacheSoft) entry.getValue()).getTree_name());
            item.setDownloadCount(((CacheSoft) entry.getValue()).getDownloadCount());
            // The factory's return value is not used here; item itself goes into the map.
            SoftInfoFactory.Create_SoftInfo(item);
            mTaskMap.put(item.getSoftId(), item);
            EventBus.getDefault().post(new CacheEvent(item,this));

        }
    }

    /**
     * Rebuilds entries from a cached map of FBSSoftInfo; null or empty input is ignored. The
     * factory gets only the id and the package names, and its result is then overlaid with the
     * cached fields.
     */
    public void readCacheList(LinkedHashMap<String, FBSSoftInfo> CacheMap) {
        if (CacheMap == null || CacheMap.size() <= 0) {
            return;
        }

        Iterator iter = CacheMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            FBSSoftInfo item = new FBSSoftInfo();
            item.setSoftId(((FBSSoftInfo) entry.getValue()).getSoftId());
            item.setServer_PackageName(((FBSSoftInfo) entry.getValue()).getServer_PackageName());
            item.setLocal_PackageName(((FBSSoftInfo) entry.getValue()).getLocal_PackageName());
            FBSSoftInfo softInfo = SoftInfoFactory.Create_SoftInfo(item);

            softInfo.setServer_FileSize(((FBSSoftInfo) entry.getValue()).getServer_FileSize());
            softInfo.setMD5(((FBSSoftInfo) entry.getValue()).getMD5());
            softInfo.setName(((FBSSoftInfo) entry.getValue()).getName());
            softInfo.setProgreePercent(((FBSSoftInfo) entry.getValue()).getProgreePercent());
            // Version: a factory result with version code -1 takes the cached code and update
            // flag; one older than the cached code takes only the update flag; an equal or newer
            // one keeps its own values.
            if(softInfo.getVersionCode() == -1 ){
                softInfo.setVersionCode(((FBSSoftInfo) entry.getValue()).getVersionCode());
                softInfo.setNeedUpdate(((FBSSoftInfo) entry.getValue()).isNeedUpdate());
            }else if( softInfo.getVersionCode() <((FBSSoftInfo) entry.getValue()).getVersionCode() ){
                softInfo.setNeedUpdate(((FBSSoftInfo) entry.getValue()).isNeedUpdate());
            }
            softInfo.setServer_PackageName(((FBSSoftInfo) entry.getValue()).getServer_PackageName());
            softInfo.setLocal_PackageName(((FBSSoftInfo) entry.getValue()).getLocal_PackageName());
            // Status: a result already downloaded or installed keeps its status. A cached running
            // download becomes DOWNLOAD_CANCEL, but only when the main activity exists. A cached
            // downloaded or installed entry keeps the result's status, and any other cached status
            // is copied.
            if(softInfo.getStatus() == TaskStatus.DOWNLOAD_SUCCESS || softInfo.getStatus() == TaskStatus.INSTALL_SUC){

            }else if(((FBSSoftInfo) entry.getValue()).getStatus() == TaskStatus.DOWNLOADING || ((FBSSoftInfo) entry.getValue()).getStatus() == TaskStatus.GETTINGDATA){

                if(FBSApplication.getMainActivity() != null){
                    LogUtils.e("lxp","设置暂停");
                    softInfo.setStatus(TaskStatus.DOWNLOAD_CANCEL);
                }
            }else if(((FBSSoftInfo) entry.getValue()).getStatus() == TaskStatus.DOWNLOAD_SUCCESS || ((FBSSoftInfo) entry.getValue()).getStatus() == TaskStatus.INSTALL_SUC){

            }else{
                softInfo.setStatus(((FBSSoftInfo) entry.getValue()).getStatus());
            }
            // This overrides the choice above: if the cached entry was not downloaded or installed
            // and an update is needed, the status becomes DOWNLOAD_CANCEL. Example: cached
            // DOWNLOAD_FAIL with needUpdate true ends as DOWNLOAD_CANCEL.
            if(((FBSSoftInfo) entry.getValue()).getStatus() != TaskStatus.DOWNLOAD_SUCCESS && ((FBSSoftInfo) entry.getValue()).getStatus() != TaskStatus.INSTALL_SUC && softInfo.isNeedUpdate()){
                softInfo.setStatus(TaskStatus.DOWNLOAD_CANCEL);
            }
            softInfo.setOnline_ICON(((FBSSoftInfo) entry.getValue()).getOnline_ICON());
            softInfo.setTree_name(((FBSSoftInfo) entry.getValue()).getTree_name());
            softInfo.setDownloadCount(((FBSSoftInfo) entry.getValue()).getDownloadCount());
            mTaskMap.put(softInfo.getSoftId(), softInfo);
            EventBus.getDefault().post(new CacheEvent(softInfo,this));
        }
    }

    /**
     * Registers an existing task without starting it, touching mTaskMap or changing the count.
     */
    public void addTask(DownloadTask tk, FBSSoftInfo item) {
        DownloadTaskMap.put(item.getSoftId(), tk);
    }

    /**
     * Empties and refills both views on every call, in mTaskMap order. Statuses from waiting
     * through failed go to the in-progress view; INSTALL_SUC goes there only if an update is
     * needed; every other status goes to the finished view. Example: INSTALL_SUC with needUpdate
     * false lands in mDownedTaskMap, while DOWNLOAD_FAIL lands in mDowningTaskMap.
     */
    public synchronized LinkedHashMap<String, FBSSoftInfo> getDowningTaskMap() {
        mDowningTaskMap.clear();
        mDownedTaskMap.clear();
        Iterator iter = mTaskMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            int status = ((FBSSoftInfo) entry.getValue()).getStatus();
            if (status == TaskStatus.WAITTING_FOR_DOWNLOAD || status == TaskStatus.DOWNLOADING || status == TaskStatus.GETTINGDATA || status == TaskStatus.NOT_DOWNLOAD || status == TaskStatus.DOWNLOAD_CANCEL || status == TaskStatus.DOWNLOAD_FAIL) {
                mDowningTaskMap.put((String) entry.getKey(), (FBSSoftInfo) entry.getValue());
            } else if (status == TaskStatus.INSTALL_SUC) {
                if (((FBSSoftInfo) entry.getValue()).isNeedUpdate()) {
                    mDowningTaskMap.put((String) entry.getKey(), (FBSSoftInfo) entry.getValue());
                } else {
                    mDownedTaskMap.put((String) entry.getKey(), (FBSSoftInfo) entry.getValue());
                }
            } else {
                mDownedTaskMap.put((String) entry.getKey(), (FBSSoftInfo) entry.getValue());
            }
        }
        return mDowningTaskMap;
    }

    /**
     * Size as of the last getDowningTaskMap call; it is 0 before the first call.
     */
    public int getDowningTaskMapSize() {
        return mDowningTaskMap.size();
    }

    /**
     * The finished view as built by the last getDowningTaskMap call, so call that first to get
     * current data.
     */
    public LinkedHashMap<String, FBSSoftInfo> getDownedTaskMap() {
        return mDownedTaskMap;
    }

    /**
     * Stops and clears everything through RemoveAll, empties the maps and count listeners, and
     * drops the singleton. The shared executor and the DownloadListener list are kept.
     */
    public void Destroy() {
        RemoveAll();
        mTaskMap.clear();
        DownloadTaskMap.clear();
        mDowningTaskMap.clear();
        mDownedTaskMap.clear();
        mCountListennerList.clear();
        sInstance = null;
    }

    /**
     * Removes the id from both views, then from mTaskMap and DownloadTaskMap through removeSoft,
     * and saves.
     */
    public void removeTask(FBSSoftInfo fbsSoftInfo, boolean isNeedDeleteFile) {
        if (mDownedTaskMap.containsKey(fbsSoftInfo.getSoftId())) {
            mDownedTaskMap.remove(fbsSoftInfo.getSoftId());
        }

        if (mDowningTaskMap.containsKey(fbsSoftInfo.getSoftId())) {
            mDowningTaskMap.remove(fbsSoftInfo.getSoftId());
        }

        removeSoft(fbsSoftInfo, isNeedDeleteFile);
        saveData();
    }

    /**
     * Calls addTask for each entry in order, so each one goes through the Wi-Fi check and may open
     * its own dialog.
     */
    public void addTaskList(LinkedHashMap<String, FBSSoftInfo> tasklist) {
        Iterator iter = tasklist.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            addTask((FBSSoftInfo) entry.getValue());
        }
    }

    /**
     * Asks whether to allow mobile data when off Wi-Fi in wifi-only mode. Confirming turns
     * wifi-only off first, so the repeated addTask passes its check instead of reopening this
     * dialog.
     */
    private void show(FBSSoftInfo soft){
        final Dialog mAlertDialog = new Dialog(TopActivityHolder.getInstance().getTopActivity(), R.style.DialogTranslucent);
        View dg = LayoutInflater.from(TopActivityHolder.getInstance().getTopActivity()).inflate(R.layout.dialog_style_white_no_title,null);
        mAlertDialog.setContentView(dg);

        // R.id.del_dialog_title receives the heading and R.id.del_dialog_size the message text.
        Button cancel =(Button) dg.findViewById(R.id.downlist_item_cancel);
        cancel.setText("取消");
        TextView title = (TextView) dg.findViewById(R.id.del_dialog_size);
        TextView del_size = (TextView) dg.findViewById(R.id.del_dialog_title);

        del_size.setText("提醒");
        title.setText("你现在处于仅使用WIFI下载模式，确定要在2G/3G/4G网络下使用吗？");

        Button sure = (Button) dg.findViewById(R.id.downlist_item_sure);
        sure.setText("立即开启");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppInfo.getInstance().setWifiOnlyDownload(false);
                addTask(soft);
                mAlertDialog.dismiss();
                FBSApplication.getInstance().showToast("仅使用WIFI下载模式已关闭，你可以使用2G/3G/4G网络下载了");
            }
        });

        cancel.setOnClickListener(v -> mAlertDialog.dismiss());
        mAlertDialog.show();
        // The width is set after show, to 70 percent of the display width; for example, a
        // 1080-pixel display gives 756.
        ViewGroup.LayoutParams linearParams =dg.getLayoutParams();
        linearParams.width = TopActivityHolder.getInstance().getTopActivity().getWindowManager().getDefaultDisplay().getWidth() * 7 / 10;
        dg.setLayoutParams(linearParams);
    }

    /**
     * Skipped while a dialog is marked as showing. The dialog is built on the top activity's UI
     * thread because Android views must be created there, and setCancelable(false) stops back and
     * outside touches from closing it.
     */
    private void showNoMemey(){
        if(!isRemindShowing) {
            TopActivityHolder.getInstance().getTopActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(TopActivityHolder.getInstance().getTopActivity());
                    builder.setTitle("提示");
                    builder.setMessage("您的磁盘空间不足");
                    // Any dismissal runs the dismiss listener below, which sets isRemind to false,
                    // so either button leaves reminders off.
                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isRemind = false;
                            dialog.dismiss();
                        }
                    });
                    builder.setNeutralButton("查看", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dismiss listener overwrites this true when dialog.dismiss runs
                            // below.
                            isRemind = true;
                            // Opens the clean-up activity named by this class string and closes
                            // the current top activity.
                            DownIntent intent = new DownIntent(FBSApplication.getMainActivity(), "com.daltavio.cn.RubbishCleanActivity");
                            intent.statrActivity();
                            TopActivityHolder.getInstance().getTopActivity().finish();
                            dialog.dismiss();
                        }
                    });
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            isRemindShowing = false;
                            isRemind = false;
                        }
                    });
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isRemindShowing = false;
                            isRemind = false;
                        }
                    });
                    builder.setCancelable(false);
                    builder.create().show();

                    // Set after show inside the UI-thread runnable, so the guard above sees it
                    // only once the runnable has run.
                    isRemindShowing = true;
                }
            });
        }
    }
}
