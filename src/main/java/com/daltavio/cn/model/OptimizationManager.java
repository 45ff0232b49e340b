/*
 * Keeps two lists: the device's installed user apps and the apps the market server reports as
 * updatable. It notifies registered OnNeedUpdateListener objects with the updatable list. Init
 * starts GetDataTask, which calls getUpdateList(true) on the shared instance. getUpdateList fills
 * appList through getLoaclAppInfo when it is empty, queries the server in batches of 60 packages,
 * and builds FBSSoftInfo entries whose status is matched against DownloadTaskManager's task map.
 * removeUpdateSoft drops an entry once its package changes and refreshes that app in appList.
 * Separately, getApkList runs one ScanApkAsyncTask at a time to find .apk files on disk, and
 * clearMemory stops background processes and returns the available memory.
 */
package com.daltavio.cn.model;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Message;

import de.greenrobot.event.EventBus;

import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.event.CheckSoftUpdateFinishEvent;
import com.daltavio.cn.event.OnNeedUpdateListener;
import com.daltavio.cn.event.ScanerListener;
import com.daltavio.cn.helper.ClearProgress;
import com.daltavio.cn.util.TimeFormatter;
import com.daltavio.cn.util.HttpUtil;
import com.daltavio.cn.util.UrlConfig;
import com.daltavio.cn.login.LoginManager;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.data.RYCAPPInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 手机优化相关管理类,单例
 */
public class OptimizationManager
{

    /**
     * Created lazily by getInstance and cleared by destroy; getInstance tests and assigns it
     * without any locking.
     */
    private static OptimizationManager sInstance;

    /**
     * 更新链接
     */
    private String OPTIMIZATION_URL = "/app/appcheckupdate?authToken=&version=FBS&versionCode=&clientType=FBS&modelId=303";

    /**
     * App列表
     */
    private ArrayList<RYCAPPInfo> appList = new ArrayList<RYCAPPInfo>();
    /**
     * 更新列表
     */
    private ArrayList<FBSSoftInfo> updateList = new ArrayList<FBSSoftInfo>();
    /**
     * Set by the constructor to the application instance and replaced by the context passed to the
     * first Init call; labels, icons, system services and package lookups go through it.
     */
    private Context mContext;
    private OnNeedUpdateListener mListener = null;
    /**
     * Receives updateList in removeUpdateSoft and getUpdateList; addOnNeedUpdateListener keeps out
     * nulls and duplicates, so each listener is called once per notification.
     */
    private List<OnNeedUpdateListener> mListenerList = new ArrayList<OnNeedUpdateListener>();

    /**
     * 返回数据日期段
     */
    private final String JSON_DATE_SIZE = "dataSize";
    /**
     * 返回数据列表
     */
    private final String JSON_LIST = "list";
    /**
     * 返回数据ID
     */
    private final String JSON_ID = "id";
    /**
     * 返回数据名字
     */
    private final String JSON_NAME = "name";
    /**
     * 返回数据图标地址
     */
    private final String JSON_ICON_URL = "url";
    /**
     * 返回数据大小
     */
    private final String JSON_FILE_SIZE = "fileSize";
    /**
     * 返回下载次数
     */
    private final String JSON_DLTIMES = "dlTime";

    /**
     * 返回数据座
     */
    private final String JSON_SEAT = "seat";

    /**
     * 返回数据apk的包名
     */
    private final String JSON_APPMARK = "appIdMark";
    /**
     * 软件版本
     */
    private final String JSON_VERSION = "version";

    /**
     * 软件版本号
     */
    private final String JSON_VERSION_CODE = "versionCode";

    /**
     * 分类路径名
     */
    private final String JSON_TREE_NAME = "treePathName";

    /**
     * Set true by getApkList before a scan starts and cleared by the task after results are
     * published, both under the apkList lock; while it is true, getApkList attaches new listeners
     * to the running task instead of starting another scan.
     */
    private boolean isScaning = false;



    /**
     * One-shot background scan of the whole file system from the root; its Integer argument is not
     * read, and results reach callers only through apkList and the listeners.
     */
    public class ScanApkAsyncTask extends AsyncTask<Integer, String, List<String>>
    {

        /**
         * A copy-on-write list lets addListener and removeListener run on other threads while
         * doInBackground iterates it, without a ConcurrentModificationException.
         */
        private List<ScanerListener> listenerList = new CopyOnWriteArrayList<ScanerListener>();

        /**
         * A null listener is ignored, so a task can start with no listener at all.
         */
        public ScanApkAsyncTask(ScanerListener listener)
        {
            if (listener != null)
            {
                listenerList.add(listener);
            }
        }

        /**
         * Nulls and listeners already present are ignored, so one listener gets at most one
         * OnScanerFinish call from this task.
         */
        public void addListener(ScanerListener listener)
        {
            if (listener != null)
            {
                if (!listenerList.contains(listener))
                {
                    listenerList.add(listener);
                }
            }
        }

        public void removeListener(ScanerListener listener)
        {
            if (listener != null)
            {
                if (listenerList.contains(listener))
                {
                    listenerList.remove(listener);
                }
            }
        }

        /**
         * Walks from "/" into a local list first, so the shared list is untouched during the slow
         * walk. It then replaces apkList's contents, calls every listener and clears isScaning,
         * all inside one lock.
         */
        @Override
        protected List<String> doInBackground(Integer... params)
        {
            ArrayList<String> Scanlist = new ArrayList<String>();
            getApkFiles(new File("/"), Scanlist);

            // getApkList tests isScaning and attaches listeners under this same lock. A caller
            // therefore either joins before this block, and is notified here, or arrives after the
            // reset and starts a fresh scan; it can never attach to a task that has already
            // notified.
            synchronized (apkList)
            {
                apkList.clear();
                apkList.addAll(Scanlist);

                for (ScanerListener l : listenerList)
                {
                    // Listeners get the shared apkList itself, not a copy. They run on the worker
                    // thread, so any UI work must be posted, and getApkList callers block until
                    // every callback returns.
                    l.OnScanerFinish(apkList);
                }
                isScaning = false;
            }

            return Scanlist;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(List<String> result)
        {
            super.onPostExecute(result);
        }

    }

    /**
     * No synchronization: two threads calling this at the same time could each build an instance.
     */
    public static OptimizationManager getInstance()
    {

        if (null == sInstance)
        {
            sInstance = new OptimizationManager();
        }
        return sInstance;
    }

    private void end()
    {

    }

    /**
     * end does nothing, so destroy only drops the reference. The next getInstance builds a fresh
     * manager with empty lists and a new single-thread pool.
     */
    public static void destroy()
    {

        if (null != sInstance)
        {
            sInstance.end();
            sInstance = null;
        }
    }

    /**
     * mContext is still null when the constructor body runs, so it always starts as the
     * application instance. The service base address is prepended to the relative query once per
     * instance.
     */
    public OptimizationManager()
    {
        if (null == mContext)
        {
            mContext = FBSApplication.getInstance();
        }
        OPTIMIZATION_URL = "https://www.appmarket.example/market/api" + OPTIMIZATION_URL;
    }

    /**
     * Guards Init so the first data load runs at most once per instance.
     */
    private boolean isInited = false;

    /**
     * Only the first call stores the context and starts GetDataTask. At that point updateList is
     * still empty, so getUpdateList(true) skips the cache branch and queries the server.
     */
    public void Init(Context c)
    {
        if (!isInited)
        {
            isInited = true;
            this.mContext = c;
            new GetDataTask().execute();
        }
    }

    /**
     * Returns the live list, not a copy, so callers see later changes made by getLoaclAppInfo,
     * setAppList and removeUpdateSoft.
     */
    public ArrayList<RYCAPPInfo> getAppList()
    {
        return appList;
    }

    public void setAppList(List<RYCAPPInfo> list)
    {
        appList.clear();
        appList.addAll(list);
    }

    /**
     * Called with a package name. It removes the first updateList entry whose server package name
     * matches and, when a user is logged in, calls JiFenManager.loadData with the user's auth
     * token. It then replaces that app's appList entry with fresh package data and notifies
     * listeners. A null or empty updateList, or a null name, returns the list unchanged with no
     * notification.
     */
    public synchronized ArrayList<FBSSoftInfo> removeUpdateSoft(String pckname)
    {
        int i = 0;
        boolean flag = false;
        if (updateList == null || updateList.size() == 0)
            return updateList;
        if (pckname != null)
        {
            for (i = 0; i < updateList.size(); i++)
            {
                FBSSoftInfo temp = updateList.get(i);
                if (temp != null && temp.getServer_PackageName() != null
                        && temp.getServer_PackageName().equals(pckname))
                {
                    // Removing by index and breaking at once keeps the loop index valid; only the
                    // first match is removed.
                    updateList.remove(i);
                    if (LoginManager.GetInstance().isLogin())
                    {
                        JiFenManager.GetInstance().loadData(
                                "SJYY",
                                LoginManager.GetInstance().getUserInfo().getmAuthToken(), null);
                    }
                    flag = true;
                    break;
                }
            }
            if (flag)
            {
                if (appList != null)
                {
                    for (i = 0; i < appList.size(); i++)
                    {
                        RYCAPPInfo app = appList.get(i);
                        if (app != null)
                        {
                            String packageName = app.packageName;
                            if (packageName != null)
                            {
                                if (packageName.equals(pckname))
                                {
                                    appList.remove(i);
                                    break;
                                }

                            }
                        }
                    }
                }

                // getPckageInfo returns null if the package can no longer be read, so in that case
                // the app just disappears from appList. Otherwise the fresh entry is appended at
                // the end of the list, with isInstalled false as getPckageInfo sets it.
                RYCAPPInfo rycAppInfo = getPckageInfo(pckname);
                if (rycAppInfo != null)
                {
                    appList.add(rycAppInfo);
                }
            }
        }

        // Listeners are notified only when an entry was actually removed.
        if (flag && mListenerList != null)
        {
            for (i = 0; i < mListenerList.size(); i++)
            {
                mListenerList.get(i).OnNeedUpdate(updateList);
            }
        }
        return updateList;
    }

    /**
     * 获取需要更新的软件列表
     * 
     * @return 列表
     */
    public synchronized ArrayList<FBSSoftInfo> getUpdateList(boolean usecache)
    {

        // Runs the installed-app scan first when appList is empty, excluding this app's own
        // package, because the server query is built from appList.
        if (appList.size() == 0)
        {
            getLoaclAppInfo(true, false);
        }

        // Cache mode makes no network request. Listeners are notified first, and the status of
        // each cached entry is refreshed afterwards on that same list object.
        if (usecache && updateList.size() != 0)
        {
            // 缓存模式
            if (mListenerList != null)
            {
                for (int i = 0; i < mListenerList.size(); i++)
                {
                    mListenerList.get(i).OnNeedUpdate(updateList);
                }
            }
            for (int i = 0; i < updateList.size(); i++)
            {
                FBSSoftInfo info = updateList.get(i);
                // Status rule: an entry with no download task, or whose task reached INSTALL_SUC,
                // is NEED_UPDATE; otherwise it takes the task's current status.
                if (!DownloadTaskManager.getInstance().getTaskMap().containsKey(info.getSoftId()))
                {
                    info.setStatus(TaskStatus.NEED_UPDATE);
                }
                else
                {
                    FBSSoftInfo temp = DownloadTaskManager.getInstance().getTaskMap()
                            .get(info.getSoftId());
                    if (temp.getStatus() == TaskStatus.INSTALL_SUC)
                    {
                        info.setStatus(TaskStatus.NEED_UPDATE);
                    }
                    else
                    {
                        info.setStatus(temp.getStatus());
                    }
                }
            }
            return updateList;
        }
        else
        {
            // 取出列表
            updateList.clear();

            // Network mode: updateList was just cleared and is rebuilt from every server batch.
            int dataSize = appList.size();
            String BASE_ICON_URL = UrlConfig.getBaseUrl();
            // The query lists comma-separated "package|versionCode" pairs. For example, with 130
            // apps, requests go out after i = 59, 119 and 129, carrying batches of 60, 60 and 10
            // pairs.
            String url = OPTIMIZATION_URL + "&params=";

            for (int i = 0; i < dataSize; i++)
            {
                url = url + appList.get(i).packageName + "|" + appList.get(i).versionCode;
                // Appends a comma and moves on unless this pair closes a batch of 60 or ends the
                // list, so a batch never ends with a comma.
                if ((i + 1 == dataSize) || ((i + 1) % 60 == 0))
                {
                }
                else
                {
                    url = url + ",";
                    continue;
                }

                // 每60个应用或到列表末尾时请求一次
                if (((i + 1) % 60 == 0) || (i + 1 == dataSize))
                {
                    JSONArray list = null;
                    try
                    {

                        Response response = null;
                        // A synchronous call that blocks the calling thread; Android forbids
                        // network access on the main thread, so this branch must run in the
                        // background, as GetDataTask does.
                        response = OkHttpUtils.get().url(url).build().execute();
                        if (response != null)
                        {
                            list = HttpUtil.parseJsonArray(response.body().string());
                        }
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                        list = null;
                    }

                    // Any failed batch makes the whole method return null without notifying
                    // listeners. updateList then keeps only the entries from earlier batches.
                    if (list == null)
                    {
                        return null;
                    }

                    // Each array element is parsed on its own; an exception on one element, such
                    // as a missing required key, skips just that element through the catch below.
                    for (int j = 0; j < list.length(); j++)
                    {
                        FBSSoftInfo tempSoft = null;
                        try
                        {
                            tempSoft = new FBSSoftInfo();
                            JSONObject obj = (JSONObject) list.opt(j);
                            String softId = obj.getString(JSON_ID);
                            String softName = obj.getString(JSON_NAME);
                            String softSize = null;
                            if (obj.getString(JSON_FILE_SIZE) == "null")
                            {
                            }
                            else
                            {
                                // If reading the size as a string throws, the numeric value is
                                // used with an "M" suffix, for example 12 becomes "12M".
                                try
                                {
                                    softSize = obj.getString(JSON_FILE_SIZE);
                                }
                                catch (Exception e)
                                {

                                    softSize = String.valueOf(obj.getLong(JSON_FILE_SIZE)) + "M";
                                }
                            }
                            String apkMark = null;
                            int versionCode = -1;
                            // The package mark and versionCode are optional. If reading appIdMark
                            // throws, apkMark stays null and versionCode stays -1, because the
                            // second read is never reached.
                            try
                            {
                                apkMark = obj.getString(JSON_APPMARK);
                                versionCode = obj.getInt(JSON_VERSION_CODE);
                            }
                            catch (Exception e)
                            {

                            }

                            String dlTime = obj.getString(JSON_DLTIMES);
                            String iconURL = obj.getString(JSON_ICON_URL);
                            // The local named version holds treePathName and goes to setTree_name;
                            // the version key goes to setVersion.
                            String version = obj.getString(JSON_TREE_NAME);
                            String ver = obj.getString(JSON_VERSION);
                            int seat = obj.getInt(JSON_SEAT);

                            tempSoft.setSoftId(softId);
                            // The factory's result replaces tempSoft, so every setter below acts
                            // on the object it returns; the id is set first so the factory
                            // receives it.
                            tempSoft = SoftInfoFactory.Create_SoftInfo(tempSoft, 0);
                            tempSoft.setSeat(seat);
                            tempSoft.setName(softName);
                            // The server sends a relative icon path, which is joined to the
                            // configured base URL.
                            tempSoft.setOnline_ICON(BASE_ICON_URL + iconURL);
                            tempSoft.setServer_FileSize(softSize);
                            tempSoft.setDownloadCount(dlTime);
                            tempSoft.setServer_PackageName(apkMark);
                            tempSoft.setVersionCode(versionCode);
                            tempSoft.setTree_name(version);
                            tempSoft.setVersion(ver);

                            // Same rule as the cache branch for missing and INSTALL_SUC tasks; any
                            // other task state is left for checkInstalled to decide instead of
                            // copying the task's status.
                            if (!DownloadTaskManager.getInstance().getTaskMap()
                                    .containsKey(tempSoft.getSoftId()))
                            {
                                tempSoft.setStatus(TaskStatus.NEED_UPDATE);
                            }
                            else
                            {
                                FBSSoftInfo temp = DownloadTaskManager.getInstance().getTaskMap()
                                        .get(tempSoft.getSoftId());
                                if (temp.getStatus() == TaskStatus.INSTALL_SUC)
                                {
                                    tempSoft.setStatus(TaskStatus.NEED_UPDATE);
                                }
                                else
                                {
                                    tempSoft.checkInstalled();
                                }
                            }
                            // Every entry the server returns is marked as needing an update.
                            tempSoft.setNeedUpdate(true);
                            updateList.add(tempSoft);
                        }
                        catch (Exception e)
                        {
                            continue;
                        }

                    }

                    // Starts a fresh query for the next batch of 60.
                    url = OPTIMIZATION_URL + "&params=";
                    continue;
                }

            }

            // Listeners are notified even when no update was found, but the EventBus event is
            // posted only when at least one update exists.
            if (mListenerList != null)
            {
                for (int i = 0; i < mListenerList.size(); i++)
                {
                    mListenerList.get(i).OnNeedUpdate(updateList);
                }
            }
            if (updateList.size() > 0)
            {
                EventBus.getDefault().post(new CheckSoftUpdateFinishEvent());
            }

            return updateList;
        }

    }

    /**
     * Holds the result of the last file scan; also the lock that orders isScaning, the scan task's
     * listeners and the swap of results.
     */
    private List<String> apkList = new ArrayList<String>();

    /**
     * One worker thread, so scans started here never overlap, and they stay off AsyncTask's
     * default executor used by GetDataTask.
     */
    private Executor pool = Executors.newFixedThreadPool(1);

    /**
     * The most recent scan task; it is kept after finishing so removeScanerListener can still
     * reach it.
     */
    private ScanApkAsyncTask scanTask;

    /**
     * With isStart, it starts a scan if none is running, or otherwise adds the listener to the
     * running one. It always returns the shared apkList at once, which stays empty until the first
     * scan finishes and is then filled in place. Without isStart it just returns the current
     * results.
     */
    public List<String> getApkList(ScanerListener listener, boolean isStart)
    {
        if (isStart)
        {
            synchronized (apkList)
            {

            if (!isScaning)
            {
                isScaning = true;
                scanTask = new ScanApkAsyncTask(listener);
                try
                {
                    // executeOnExecutor exists only from API level 11; on older platforms the call
                    // throws, and the Throwable catch falls back to plain execute.
                    scanTask
                            .executeOnExecutor(pool, 0);
                }
                catch (Throwable e)
                {
                    scanTask.execute(0);
                }
            }
            else
            {
                if (scanTask != null)
                {
                    scanTask.addListener(listener);
                }
            }
            }
        }
        // The returned list is the live shared list, not a copy; the lock only covers fetching the
        // reference.
        synchronized (apkList)
        {
            return apkList;
        }
    }

    public int getNeedUpdateCount()
    {
        return (updateList != null) ? updateList.size() : 0;
    }

    public void addOnNeedUpdateListener(OnNeedUpdateListener listener)
    {
        if (listener != null)
        {
            if (!mListenerList.contains(listener))
            {
                mListenerList.add(listener);
            }
        }
    }

    public void removeOnNeedUpdateListener(OnNeedUpdateListener listener)
    {
        if (listener != null)
        {
            if (mListenerList.contains(listener))
            {
                mListenerList.remove(listener);
            }
        }
    }

    /**
     * Returns the cached list with no server request and no status refresh, unlike
     * getUpdateList(boolean).
     */
    public ArrayList<FBSSoftInfo> getUpdateList()
    {
        return updateList;
    }

    /**
     * ismyapp leaves out this app's own package, and ishaveuser leaves out packages whose names
     * contain a fixed substring; system apps are always dropped. Results are built in a local
     * list, then copied into appList under this object's lock, and appList itself is returned. A
     * failing package is logged and skipped; if the package query itself fails, appList ends up
     * empty.
     */
    public ArrayList<RYCAPPInfo> getLoaclAppInfo(boolean ismyapp,boolean ishaveuser)
    {
        List<PackageInfo> applist;
        ArrayList<RYCAPPInfo> applistinfo = new ArrayList<RYCAPPInfo>();
        try
        {
            applist = FBSApplication.getInstance().getPackageManager().getInstalledPackages(0);
            String myPackageName = FBSApplication.getInstance().getPackageName();
            for (int i = 0; i < applist.size(); i++)
            {
                try
                {
                    PackageInfo pInfoInfo = applist.get(i);
                    if (pInfoInfo != null && pInfoInfo.packageName != null
                            && pInfoInfo.applicationInfo != null)
                    {
                        // For example, with ismyapp false the test passes for every package,
                        // including this app's own.
                        if (!ismyapp||!pInfoInfo.packageName.equals(myPackageName))
                        {
                            if (!ishaveuser||!pInfoInfo.packageName.contains("phone580"))
                            {
                                if (!ishaveuser||!pInfoInfo.packageName.contains("phone580"))
                                {
                                RYCAPPInfo tempAppInfo = new RYCAPPInfo();
                                CharSequence name = pInfoInfo.applicationInfo
                                        .loadLabel(mContext.getPackageManager());
                                if (name != null)
                                {
                                    tempAppInfo.appName = name.toString();
                                }
                                else
                                {
                                    tempAppInfo.appName = "";
                                }

                                tempAppInfo.packageName = pInfoInfo.packageName;

                                tempAppInfo.versionName = pInfoInfo.versionName;
                                tempAppInfo.versionCode = pInfoInfo.versionCode;
                                if (pInfoInfo.applicationInfo.publicSourceDir != null)
                                {
                                    // The size is the APK file length in bytes; File.length gives
                                    // 0 when the file cannot be read.
                                    tempAppInfo.appSize = new File(
                                            pInfoInfo.applicationInfo.publicSourceDir).length();
                                }

                                tempAppInfo.appIcon = pInfoInfo.applicationInfo
                                        .loadIcon(mContext.getPackageManager());
                                tempAppInfo.apkPath = pInfoInfo.applicationInfo.sourceDir;
                                tempAppInfo.isOnsdcard = IsAppOnSDcardByPath(tempAppInfo.apkPath,
                                        tempAppInfo.packageName);
                                tempAppInfo.isInstalled = true;
                                // The system-app check comes only after the label and icon are
                                // loaded, so system apps are fully read and then dropped.
                                if ((pInfoInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
                                {
                                    applistinfo.add(tempAppInfo);
                                }
                            }
                        }
                    }

                    }
                }
                catch (Throwable e)
                {
                    e.printStackTrace();
                }

            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        // Uses the same monitor as the synchronized methods, so the swap cannot interleave with
        // getUpdateList or removeUpdateSoft. getUpdateList calls this while already holding the
        // lock, which Java allows because monitors are reentrant.
        synchronized (this)
        {
            appList.clear();
            appList.addAll(applistinfo);
        }
        return appList;
    }

    /**
     * The answer comes from the installed package's FLAG_EXTERNAL_STORAGE bit. apkPath is used
     * only when the package is not found, and then a path starting with "/mnt/asec/" counts as on
     * external storage. A null argument gives false.
     */
    public boolean IsAppOnSDcardByPath(String apkPath, String packageName)
    {
        boolean result = false;
        if (apkPath != null && packageName != null)
        {

            ApplicationInfo info = null;
            try
            {
                info = mContext.getPackageManager().getApplicationInfo(packageName, 0);
                if ((info.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0)
                {
                    result = true;
                }
                else
                {
                    result = false;
                }

            }
            catch (PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
                if (apkPath.startsWith("/mnt/asec/"))
                {
                    result = true;
                }
                else
                {
                    result = false;
                }
            }

        }
        else
        {
            result = false;
        }
        return result;
    }

    /**
     * Any failure, such as a package that is not installed, is logged and gives null, and callers
     * check for that. The entry is marked isInstalled false, unlike entries from getLoaclAppInfo.
     */
    public RYCAPPInfo getPckageInfo(String packageName)
    {
        RYCAPPInfo tempAppInfo = null;
        try
        {
            tempAppInfo = new RYCAPPInfo();
            PackageInfo pInfoInfo = mContext.getPackageManager().getPackageInfo(packageName, 0);
            tempAppInfo.appName = pInfoInfo.applicationInfo.loadLabel(
                    mContext.getPackageManager()).toString();
            tempAppInfo.packageName = pInfoInfo.packageName;
            tempAppInfo.versionName = pInfoInfo.versionName;
            tempAppInfo.versionCode = pInfoInfo.versionCode;
            tempAppInfo.appSize = new File(pInfoInfo.applicationInfo.publicSourceDir).length();
            tempAppInfo.appIcon = pInfoInfo.applicationInfo.loadIcon(mContext.getPackageManager());
            tempAppInfo.apkPath = pInfoInfo.applicationInfo.sourceDir;
            tempAppInfo.isOnsdcard = IsAppOnSDcardByPath(tempAppInfo.apkPath,
                    tempAppInfo.packageName);
            tempAppInfo.isInstalled = false;

        }
        catch (Throwable e)
        {
            e.printStackTrace();
            tempAppInfo = null;
        }
        return tempAppInfo;
    }

    /**
     * 获取本地卸载应用的信息
     * 
     * @return RYCAPPInfo 数组
     */
    public synchronized ArrayList<RYCAPPInfo> getLoaclUninstallAppInfo()
    {
        // GET_UNINSTALLED_PACKAGES also lists packages removed but with their data kept; system
        // apps are dropped. There is no per-entry catch, so an exception on any entry leaves this
        // method and no list is returned.
        ArrayList<RYCAPPInfo> uninstalllist = new ArrayList<RYCAPPInfo>();

        List<PackageInfo> applist = mContext.getPackageManager().getInstalledPackages(
                PackageManager.GET_UNINSTALLED_PACKAGES);
        for (int i = 0; i < applist.size(); i++)
        {
            PackageInfo pInfoInfo = applist.get(i);
            RYCAPPInfo tempAppInfo = new RYCAPPInfo();
            tempAppInfo.appName = pInfoInfo.applicationInfo.loadLabel(
                    mContext.getPackageManager()).toString();
            tempAppInfo.packageName = pInfoInfo.packageName;

            tempAppInfo.versionName = pInfoInfo.versionName;
            tempAppInfo.versionCode = pInfoInfo.versionCode;
            tempAppInfo.appSize = new File(pInfoInfo.applicationInfo.publicSourceDir).length();
            tempAppInfo.appIcon = pInfoInfo.applicationInfo.loadIcon(mContext.getPackageManager());
            tempAppInfo.apkPath = pInfoInfo.applicationInfo.sourceDir;
            tempAppInfo.isOnsdcard = IsAppOnSDcardByPath(tempAppInfo.apkPath,
                    tempAppInfo.packageName);
            if ((pInfoInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
            {
                uninstalllist.add(tempAppInfo);
            }
            // Set after the add, but the list holds the same object, so the flag still shows in
            // the result.
            tempAppInfo.isInstalled = false;
        }

        return uninstalllist;
    }

    /**
     * Reaches only the most recent scan task.
     */
    public void removeScanerListener(ScanerListener listener)
    {
        if (scanTask != null)
            scanTask.removeListener(listener);
    }

    /**
     * Depth-first walk that descends only into directories that are both readable and writable. It
     * keeps files whose names end in ".apk" in any letter case when they are readable and
     * writable, so "Game.APK" counts. listFiles gives null for unreadable directories, and those
     * are skipped.
     */
    private void getApkFiles(File path, List<String> list)
    {
        File[] files = path.listFiles();
        if (files != null)
        {
            for (File file : files)
            {
                if (file.isDirectory() && file.canRead() && file.canWrite())
                {
                    getApkFiles(file, list);
                }
                else if (file.getName().toLowerCase().endsWith(".apk") && file.canRead()
                        && file.canWrite())
                {
                    list.add(file.getPath());
                }
            }
        }
    }

    /**
     * Includes system apps and this app itself; the contains check removes duplicate names, at a
     * cost that grows with the square of the package count.
     */
    public List<String> getInstalledPckNameList()
    {
        List<PackageInfo> applist;
        List<String> pcknamelist = new ArrayList<String>();
        applist = FBSApplication.getInstance().getPackageManager().getInstalledPackages(0);
        String myPackageName = FBSApplication.getInstance().getPackageName();
        for (int i = 0; i < applist.size(); i++)
        {
            PackageInfo pInfoInfo = applist.get(i);
            if (!pcknamelist.contains(pInfoInfo.packageName))
            {
                pcknamelist.add(pInfoInfo.packageName);
            }
        }
        return pcknamelist;
    }

    /**
     * Same as getInstalledPckNameList but leaves out packages flagged FLAG_SYSTEM.
     */
    public List<String> getUserPckNameList()
    {
        List<PackageInfo> applist;
        List<String> pcknamelist = new ArrayList<String>();
        applist = FBSApplication.getInstance().getPackageManager().getInstalledPackages(0);
        String myPackageName = FBSApplication.getInstance().getPackageName();
        for (int i = 0; i < applist.size(); i++)
        {
            PackageInfo pInfoInfo = applist.get(i);
            if ((pInfoInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
            {
                if (!pcknamelist.contains(pInfoInfo.packageName))
                {
                    pcknamelist.add(pInfoInfo.packageName);
                }
            }
        }
        return pcknamelist;
    }

    /**
     * Flattens every running process's package list; a package hosted by several processes appears
     * once per process. A null process list gives an empty result.
     */
    public List<String> getRunningProcess()
    {
        List<String> processList = new ArrayList<String>();
        ActivityManager activityMgr = (ActivityManager)mContext
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> processes = activityMgr.getRunningAppProcesses();
        if (processes != null)
        {
            for (int i = 0; i < processes.size(); i++)
            {
                processList.addAll(Arrays.asList(processes.get(i).pkgList));
            }
        }

        return processList;
    }

    /**
     * Fills only the name and package fields; system apps are kept and only this app's own package
     * is left out.
     */
    public ArrayList<RYCAPPInfo> getAllAppInfo()
    {
        ArrayList<RYCAPPInfo> applistinfo = new ArrayList<RYCAPPInfo>();
        List<PackageInfo> applist = mContext.getPackageManager().getInstalledPackages(0);

        String myPackageName = mContext.getPackageName();
        for (int i = 0; i < applist.size(); i++)
        {
            PackageInfo pInfoInfo = applist.get(i);
            RYCAPPInfo tempAppInfo = new RYCAPPInfo();
            tempAppInfo.appName = pInfoInfo.applicationInfo
                    .loadLabel(mContext.getPackageManager()).toString();
            tempAppInfo.packageName = pInfoInfo.packageName;
            if (!pInfoInfo.packageName.equals(myPackageName))
            {
                applistinfo.add(tempAppInfo);
            }

        }
        return applistinfo;
    }

    /**
     * Stops background processes one by one, reporting progress through the handler. Cancelling
     * through progress.cancelled stops both loops, and the method then waits and returns
     * TimeFormatter.getAvailableMemory.
     */
    public float clearMemory(ClearProgress progress)
    {
        // Build.VERSION.SDK is the API level as a string; on level 8 or lower the older
        // restartPackage call is used.
        boolean useRestart = (Integer.parseInt(Build.VERSION.SDK) <= 8);

        ActivityManager am = (ActivityManager)mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();

        List<RYCAPPInfo> allAppList = getAllAppInfo();

        if (appProcesses != null)
        {
            Process sh = null;
            try
            {
                sh = Runtime.getRuntime().exec("su");
            }
            catch (IOException e1)
            {
                e1.printStackTrace();
            }

            for (int i = 0; i < appProcesses.size()
                    && (progress == null || !progress.cancelled); i++)
            {
                ActivityManager.RunningAppProcessInfo appProcess = appProcesses.get(i);
                String packageNameList[] = appProcess.pkgList;
                // Larger importance values mean less important, and IMPORTANCE_VISIBLE is 200, so
                // foreground and visible processes are skipped.
                if (appProcess.importance > 200)
                {
                    try
                    {
                        // Adds a pause of 100 ms for each qualifying process, so for example 20 of
                        // them add at least 2 s.
                        Thread.sleep(100);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    String appName = null;
                    // The label is found by matching the process name to a package name. A process
                    // whose name differs from its package falls back to the raw process name.
                    for (int j = 0; j < allAppList.size(); j++)
                    {
                        RYCAPPInfo appInfo = allAppList.get(j);
                        if (appInfo.packageName.equals(appProcess.processName))
                        {
                            appName = appInfo.appName;
                            break;
                        }
                    }
                    if (progress != null)
                    {
                        // Sent on progress.handler with what set to 3 and the display name as obj.
                        Message message = new Message();
                        message.what = 3;
                        if (appName == null)
                        {
                            message.obj = appProcess.processName;
                        }
                        else
                        {
                            message.obj = appName;
                        }

                        progress.handler.sendMessage(message);
                    }
                    for (int j = 0; j < packageNameList.length
                            && (progress == null || !progress.cancelled); j++)
                    {
                        String pkgName = packageNameList[j];

                        // This app's own package is never stopped.
                        if (!pkgName.equals(mContext.getPackageName()))
                        {

                            if (useRestart)
                            {

                                am.restartPackage(pkgName);

                            }
                            else
                            {
                                // The reflective forceStopPackage call runs after
                                // killBackgroundProcesses. Any failure there is silently ignored,
                                // leaving only the effect of killBackgroundProcesses.
                                am.killBackgroundProcesses(pkgName);
                                try
                                {
                                    // forceStopPackage 是隐藏方法,通过反射调用
                                    Class<?> activityManagerNative = Class
                                            .forName("android.app.ActivityManager");
                                    Method forceStopPackage = activityManagerNative.getMethod(
                                            "forceStopPackage", new Class[] {
                                                String.class
                                            });
                                    forceStopPackage.setAccessible(true);
                                    forceStopPackage.invoke(am, pkgName);
                                }
                                catch (Throwable e)
                                {
                                }

                            }
                            try
                            {

                                Runtime.getRuntime().exec(
                                        "adb shell am force-stop" + " " + pkgName);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                        }

                    }
                }

            }
            if (sh != null)
            {
                sh.destroy();
            }

        }
        try
        {
            // Waits 1.5 s so the memory reading is taken after the stop requests have had time to
            // take effect.
            Thread.sleep(1500);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return TimeFormatter.getAvailableMemory(mContext);
    }

    /**
     * Goes through getInstance rather than the outer instance, so after destroy it would build and
     * fill a new manager. Its result is dropped; the data reaches callers through the listeners.
     */
    class GetDataTask extends AsyncTask<String, String, String>
    {

        @Override
        protected String doInBackground(String... params)
        {

            OptimizationManager.getInstance().getUpdateList(true);
            return null;
        }

    }

}
