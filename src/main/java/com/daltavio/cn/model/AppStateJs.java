/*
 * Exposes methods that JavaScript in a LotteryActivity's web view can call. They queue a download,
 * report the download and install state of a batch of apps, install or open an app, read the
 * logged-in user's token and details, and ask the activity to show login or reload. checkState
 * does not return its answer: it parses the JSON on TaskExecutor and posts an
 * AppStateJsResultEvent on the default EventBus, so the host must subscribe to receive it.
 * download, checkState and install all look up and create software records through
 * SoftInfoFactory.
 */
package com.daltavio.cn.model;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import de.greenrobot.event.EventBus;

import com.daltavio.cn.FBSMarket.AppInfo;
import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.event.AppStateJsResultEvent;
import com.daltavio.cn.util.DeviceInfo;
import com.daltavio.cn.util.HttpUtil;
import com.daltavio.cn.util.NetworkUtils;
import com.daltavio.mine.async.TaskExecutor;
import com.daltavio.cn.login.LoginManager;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.ui.activity.LotteryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：提供给js调用的一组接口
 */
@SuppressWarnings("ALL")
public class AppStateJs {
    /**
     * Default bus that carries checkState results; the page receives them only through a
     * subscriber on this bus.
     */
    private EventBus eventBus;
    /**
     * Activity hosting the page; go2Login and reload skip their call when it is null.
     */
    private LotteryActivity context;

    public AppStateJs(LotteryActivity context) {
        this.context = context;
        eventBus = EventBus.getDefault();
    }

    /**
     * 根据应用id添加下载
     */
    @JavascriptInterface
    public boolean download(String softId, String packageName, String name, String icon) {
        // Builds a minimal record keyed by softId and package. The page's name and icon are filled
        // in only when SoftInfoFactory has no record for this id yet.
        FBSSoftInfo fbsSoftInfo = new FBSSoftInfo();
            fbsSoftInfo.setSoftId(softId);
            fbsSoftInfo.setServer_PackageName(packageName);
        if(SoftInfoFactory.getSoftInfoBySoftId(softId) == null) {
            fbsSoftInfo.setName(name);
            fbsSoftInfo.setOnline_ICON(icon);
        }
        // The factory decides which record is queued. The method returns true whatever the
        // download manager then does with the task.
        FBSSoftInfo softInfo = SoftInfoFactory.Create_SoftInfo(fbsSoftInfo);
        DownloadTaskManager.getInstance().addTask(softInfo);
        return true;
    }

    /**
     * Expects JSON shaped like {"apps":[{"softId":..,"packageName":..,"md5":..}]} and returns at
     * once, before any work is done. Null input, unparsable text or a missing "apps" array end
     * without posting any event.
     */
    @JavascriptInterface
    public void checkState(final String json) {
        Callable<Object> objectCallable = new Callable<Object>() {

            @Override
            public Object call() throws Exception {
                if (json != null) {
                    // 解析json字符串
                    JSONObject obj = HttpUtil.parseJson(json);
                    if (obj != null) {
                        // 待下载列表
                        List<FBSSoftInfo> waitingList = new ArrayList<FBSSoftInfo>();
                        // 待安装列表
                        List<FBSSoftInfo> willInstallList = new ArrayList<FBSSoftInfo>();
                        // 下载中列表
                        List<FBSSoftInfo> downloadingList = new ArrayList<FBSSoftInfo>();
                        try {
                            JSONArray array = obj.getJSONArray("apps");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject optObj = (JSONObject) array.opt(i);
                                String softId = NetworkUtils.getJsonString(optObj, "softId");
                                String packageName = NetworkUtils.getJsonString(optObj, "packageName");
                                String md5 = NetworkUtils.getJsonString(optObj, "md5");

                                // 判断当前应用所处的状态
                                FBSSoftInfo softInfo = null;
                                // An id the factory does not know gets a throwaway record whose
                                // status comes from checkInstalled on this device. A known id
                                // reuses the factory's record and its current status.
                                if (SoftInfoFactory.getSoftInfoBySoftId(softId) == null) {
                                    softInfo = new FBSSoftInfo();
                                    softInfo.setSoftId(softId);
                                    softInfo.setServer_PackageName(packageName);
                                    softInfo.setMD5(md5);
                                    softInfo.checkInstalled();
                                } else {
                                    softInfo = SoftInfoFactory.getSoftInfoBySoftId(softId);
                                }
                                // INSTALL_SUC and NEED_UPDATE count as ready to open; the four
                                // fetch and download states count as in progress.
                                // DOWNLOAD_SUCCESS, INSTALL_FAIL and INSTALLING count as waiting.
                                // An app with any other status appears in none of the lists.
                                if (softInfo.getStatus() == TaskStatus.INSTALL_SUC || softInfo.getStatus() == TaskStatus.NEED_UPDATE) {
                                    // 等待安装
                                    willInstallList.add(softInfo);
                                } else if (softInfo.getStatus() == TaskStatus.DOWNLOADING
                                        || softInfo.getStatus() == TaskStatus.WAITTING_FOR_DOWNLOAD
                                        || softInfo.getStatus() == TaskStatus.GETTINGDATA
                                        || softInfo.getStatus() == TaskStatus.GETDATASUC) {
                                    // 下载中
                                    downloadingList.add(softInfo);
                                } else if (softInfo.getStatus() == TaskStatus.DOWNLOAD_SUCCESS
                                        || softInfo.getStatus() == TaskStatus.INSTALL_FAIL
                                        || softInfo.getStatus() == TaskStatus.INSTALLING) {
                                    // 等待下载
                                    waitingList.add(softInfo);
                                }
                            }
                            // The event is posted from the worker thread, so with EventBus's
                            // default thread mode the subscribers also run on that thread.
                            String res = dataToJsonString(waitingList, willInstallList, downloadingList);
                            eventBus.post(new AppStateJsResultEvent(res));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return null;
            }
        };
        TaskExecutor.getInstance().submitCallable(objectCallable);

    }

    /**
     * Each app becomes {"softId","packageName"}. waitingList goes through downArr to
     * "appDownload", willInstallList through willOpenArr to "appInstall", and downloadingList
     * through waitArr to "appDownloading". For example, one app downloading gives
     * {"appDownload":[],"appDownloading":[{...}],"appInstall":[]}.
     */
    private String dataToJsonString(List<FBSSoftInfo> waitingList,
                                    List<FBSSoftInfo> willInstallList, List<FBSSoftInfo> downloadingList) {
        JSONObject root = new JSONObject();
        JSONArray downArr = new JSONArray();
        JSONArray willOpenArr = new JSONArray();
        JSONArray waitArr = new JSONArray();
        for (FBSSoftInfo info : waitingList) {
            JSONObject temp = new JSONObject();
            try {
                temp.put("softId", info.getSoftId());
                temp.put("packageName", info.getServer_PackageName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            downArr.put(temp);
        }
        for (FBSSoftInfo info : willInstallList) {
            JSONObject temp = new JSONObject();
            try {
                temp.put("softId", info.getSoftId());
                temp.put("packageName", info.getServer_PackageName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            willOpenArr.put(temp);
        }
        for (FBSSoftInfo info : downloadingList) {
            JSONObject temp = new JSONObject();
            try {
                temp.put("softId", info.getSoftId());
                temp.put("packageName", info.getServer_PackageName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            waitArr.put(temp);
        }
        try {
            root.put("appDownload", downArr);
            root.put("appDownloading", waitArr);
            root.put("appInstall", willOpenArr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root.toString();
    }

    /**
     * 安装选中的appId
     */
    @JavascriptInterface
    public void install(String softId) {
        // An id without a factory record is ignored with no feedback to the page.
        FBSSoftInfo appItemById = SoftInfoFactory.getSoftInfoBySoftId(softId);
        if (appItemById != null) {
            AppControls.Install(appItemById);
        }
    }

    /**
     * 打开选中的appId
     */
    @JavascriptInterface
    public void openApp(String softId) {
        // Unlike install, the id is passed to AppControls without any lookup.
        AppControls.Open(softId);
    }

    /**
     * Returns the logged-in user's auth token, or null when nobody is logged in.
     */
    @JavascriptInterface
    public String checkLoginUser() {
        if (LoginManager.GetInstance().getUserInfo() != null) {
            return LoginManager.GetInstance().getUserInfo().getmAuthToken();
        }
        return null;
    }

    /**
     * Returns a JSON string with token, imei, versionCode, clientVersionId and phoneNumber. When
     * nobody is logged in, token stays null, and org.json's put with a null value removes the key,
     * so "token" is absent.
     */
    @JavascriptInterface
    public String getUserInfo() {

        JSONObject object = new JSONObject();

        String token = null;
        String phoneNumber = "";
        // The phone number comes from the first non-empty source: getMobileNumber, then getMoblie,
        // then the user name if it is numeric and exactly 11 characters long. For example, a user
        // name of 12345678901 is used, while 1234567890 (10 digits) leaves the number empty.
        if (LoginManager.GetInstance().getUserInfo() != null) {
            token = LoginManager.GetInstance().getUserInfo().getmAuthToken();
            phoneNumber = LoginManager.GetInstance().getUserInfo().getMobileNumber();

            if (phoneNumber == null|| phoneNumber.length() == 0) {
                phoneNumber = LoginManager.GetInstance().getUserInfo().getMoblie();
            }
            if (TextUtils.isEmpty(phoneNumber)) {
                String userName = LoginManager.GetInstance().getUserInfo().getUserName();
                if (NetworkUtils.isNumeric(userName)) {
                    if(userName.length()==11)
                    {
                        phoneNumber = userName;
                    }
                }
            }
        }

        // Any failure is caught here, so the page gets whatever keys were put before the failing
        // step.
        try {
            object.put("token", token);
            object.put("imei", DeviceInfo.getInstance().getImei());
            object.put("versionCode", "" + AppInfo.getInstance().getVersionCode());
            object.put("clientVersionId", "2");

            // An empty number is always sent as "" rather than left out.
            if ( TextUtils.isEmpty(phoneNumber)) {
                phoneNumber = "";
            }
            object.put("phoneNumber", "" + phoneNumber);


        } catch (Throwable e) {
            e.printStackTrace();
        }

        return object.toString();

    }

    @JavascriptInterface
    public void go2Login() {
        // Bridge methods are invoked off the main thread, so this forward to the activity also
        // runs on that thread.
        if (context != null) {
            context.go2Login();
        }
    }

    @JavascriptInterface
    public void reload() {
        if (context != null) {
            context.reload();
        }
    }
}
