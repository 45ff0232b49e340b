/*
 * Runs the in-app update flow from one shared instance: it asks the server for a newer version,
 * fetches the configuration XML the reply points to, parses it and shows an update dialog.
 * Confirming starts DownloadService with a DownloadReceiver, whose progress, failure and task-id
 * results drive the progress dialog, a retry prompt or the install dialog. Installing checks the
 * unknown-sources permission on Android O and later, and a forced update then closes all
 * activities. The fields carry state between these steps, so checkUpdate must run first, because
 * it sets the context that every dialog casts to BaseActivity. Activity results arrive through
 * EventBus.
 */
package com.daltavio.base.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.liulishuo.filedownloader.FileDownloader;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.base.OnActivityResultEvent;
import com.daltavio.base.entity.base.UpdateResultEntity;
import com.daltavio.base.entity.base.VersionUpdateEntity;
import com.daltavio.base.event.UpdateDialogEvent;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.service.DownloadService;
import com.daltavio.base.ui.widget.ForceUpdateDialog;
import com.daltavio.base.ui.widget.InstallApkDialog;
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower;
import com.daltavio.base.ui.widget.UpdateDialogFragment;
import com.daltavio.base.utils.Interface.UpdateListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CheckUpdateManager implements UpdateListener{

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private volatile static CheckUpdateManager instance;
    /**
     * 升级的文件的ID
     */
    private String updatePkgId;
    /**
     * Set in the flatMap step and read by the next map step, which needs the server reply
     * alongside the downloaded XML.
     */
    private VersionUpdateEntity versionEntity;
    /**
     * The "checking" spinner, created only when the check is not silent; showResultDialog or
     * finishCheck dismisses it.
     */
    private ACProgressFlower progressDialog;
    /**
     * The last update dialog shown; showInstallDialog dismisses it and isUpdateDialogShowing
     * reports on it.
     */
    private UpdateDialogFragment updateDialog;
    private InstallApkDialog installDialog;
    /**
     * Fetched lazily in onCancel from the stored context.
     */
    private NotificationManager notificationManager;

    /**
     * Stays null until the receiver reports a finished download; openApkInstaller shows an error
     * toast while it is null.
     */
    private File apkFile;
    /**
     * Cached by showResultDialog so a failed download or an overlay-permission result can show the
     * same dialog again.
     */
    private UpdateResultEntity updateResult;
    /**
     * Taken from the latest checkUpdate call and cast to BaseActivity whenever a dialog is shown,
     * so it must be a BaseActivity.
     */
    private Context context;
    /**
     * Filled by parseUpdateResult and handed to DownloadService in startDownload.
     */
    private String newMd5;
    /**
     * Passed unchanged as the update-type argument of the check request.
     */
    private int updateType = 1;


    /**
     * 用于相关业务逻辑判断: 是否正在 下载
     */
    private boolean downloading = false;
    /**
     * 用于相关业务逻辑判断: 是否 强制更新
     */
    private boolean forceUpdate = false;
    /**
     * 用于相关业务逻辑判断: 是否 静默检查(不显示检测框和提示)
     */
    private boolean silent = true;
    /**
     * 用于相关业务逻辑判断: 下载任务Id
     */
    private int downloadTaskId = 0;
    /**
     * 强制更新时的下载进度框
     */
    private ForceUpdateDialog forceUpdateDialog;

    @SuppressLint("ParcelCreator")
    private class DownloadReceiver extends ResultReceiver {
        public DownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);

            // Code 8344 carries a "progress" int. The force-update dialog is updated only while it
            // is showing, and a value of 100 also counts as completion.
            if (8344 == resultCode) { // 更新进度
                    int progress = resultData.getInt("progress");
                    if(forceUpdateDialog!=null && forceUpdateDialog.getDialog() != null && forceUpdateDialog.getDialog().isShowing()) {
                        forceUpdateDialog.setProgress(progress);
                    }
                if (progress == 100) { // 下载完毕
                    if(forceUpdateDialog!=null && forceUpdateDialog.getDialog() != null && forceUpdateDialog.getDialog().isShowing()) {//进度条正在显示,先隐藏掉
                        forceUpdateDialog.dismiss();
                    }

                    // The finished file comes back as the serializable "updateFile" extra and is
                    // kept for openApkInstaller.
                    apkFile = (File) resultData.getSerializable("updateFile");
                    showInstallDialog();
                }
            } else if (8345 == resultCode) { // 下载失败
                if(forceUpdateDialog!=null && forceUpdateDialog.getDialog() != null && forceUpdateDialog.getDialog().isShowing()) {//进度条正在显示,先隐藏掉
                    forceUpdateDialog.dismiss();
                }
                showUpdateDialog(); // 重新弹框让用户确认是否重新下载
            } else if (8346 == resultCode) { // 下载任务ID
                // Code 8346 reports the downloader task id; onCancel needs it to pause the task.
                downloadTaskId = resultData.getInt("taskId");
            }
        }
    }

    public static CheckUpdateManager getInstance() {
        if (instance == null) {
            synchronized (CheckUpdateManager.class) {
                if (instance == null) {
                    instance = new CheckUpdateManager();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor runs only once per process, so after onDestroy unregisters it, later
     * getInstance calls return an instance that no longer receives events.
     */
    private CheckUpdateManager() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * silent=true skips the spinner and the result toasts and sends 0 as the second request
     * argument; otherwise it sends 1.
     */
    public void checkUpdate(final Context context, boolean isSilent) {
        this.context = context;
        this.silent = isSilent;
        if (!silent) {
            showCheckingDialog();
        }
        // Stays 0 when there is no user or when any getter in the chain throws.
        int userId = 0;
        try {
            if (UserSession.getInstance().getUserEntity() != null && UserSession.getInstance().getUserEntity().getValueObject() != null) {
                userId = UserSession.getInstance().getUserEntity().getValueObject().getUserInfo().getExUserInfo().getOperUserId();

            }
        } catch (Exception e) {
            // 取不到用户信息时按 0 处理
        }


        // The check request runs on the io scheduler. flatMap then fetches the file at the reply's
        // path, map parses it, and only the result is moved to the main thread. A null result and
        // an error both end in the same "already latest" message.
        ApiCallHelper.checkUpdate("",silent == true?0:1, updateType, userId, "", DeviceUtil.getVersionCode(context))            //通过版本控制接口判断是否需要更新
                         .subscribeOn(Schedulers.io())
                         .flatMap(new Func1<VersionUpdateEntity, Observable<ResponseBody>>() {
                             @Override
                             public Observable<ResponseBody> call(VersionUpdateEntity entity) {
                                 versionEntity = entity;
                                 return ApiCallHelper.getVersionUpdateInfo(entity.getData().getFilePath());
                             }
                         })
                         .map(new Func1<ResponseBody, UpdateResultEntity>() {
                             @Override
                             public UpdateResultEntity call(ResponseBody responseBody) {
                                 String xmlContent = null;
                                 try {
                                     // If reading fails, xmlContent stays null, parseUpdateResult
                                     // returns null and onNext reports no update.
                                     xmlContent = responseBody.string();
                                 } catch (IOException e) {
                                     LogUtils.c(Log.getStackTraceString(e));
                                 }
                                 return parseUpdateResult(xmlContent, versionEntity);
                             }
                         })
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribe(new Subscriber<UpdateResultEntity>() {
                             @Override
                             public void onNext(UpdateResultEntity result) {
                                 if (result != null) {
                                     showResultDialog(result);
                                 } else {
                                     finishCheck("当前已是最新版本");
                                 }
                             }

                             @Override
                             public void onCompleted() {
                                 LogUtils.d("checkUpdate onCompleted");
                             }

                             @Override
                             public void onError(Throwable e) {
                                 finishCheck("当前已是最新版本");
                             }
                         });
    }

    /**
     * Runs on the main thread for each OnActivityResultEvent; the request codes match the
     * startActivityForResult calls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResult(OnActivityResultEvent event) {
        LogUtils.d("onActivityResult");
        if (event == null) {
            return;
        }

        switch (event.getRequestCode()) {
            // Code 111 comes back from openUnknownSourcesSettings. The installer opens only if the
            // permission is now granted; otherwise nothing happens.
            case 111:// 未知应用安装的权限
                // 延时后再检查是否已允许安装
                new Handler().postDelayed(() -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                            context.getPackageManager().canRequestPackageInstalls()) {
                            openApkInstaller();
                    }
                }, 1000);
                break;
            // On API 23 and later, after the delay, a refused overlay permission shows the update
            // dialog again and a granted one starts the download with the progress dialog. Below
            // 23 it does nothing.
            case 113:// 悬浮窗权限
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (!Settings.canDrawOverlays(context)) {
                                if (updateResult != null && updateResult.getNewApkUrl() != null) {
                                    showResultDialog(updateResult);//拒绝允许显示悬浮窗，则直接显示更新弹窗
                                }
                            } else {
                                if (updateResult != null && updateResult.getNewApkUrl() != null) {
                                    showForceUpdateDialog(updateResult.getNewApkUrl());//允许显示悬浮窗，则显示下载进度框
                                }
                            }
                        }
                    }
                }, 1000);
                break;
            default:
        }
    }

    @Override
    public void onCancel() {
        // Notification id 4660 is cleared on every cancel, but the download is paused and the flag
        // reset only once a task id has been reported.
        if (notificationManager == null && context != null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (notificationManager != null) {
            notificationManager.cancel(4660); // 清除通知
        }
        if (downloadTaskId != 0) {
            FileDownloader.getImpl().pause(downloadTaskId);
            downloading = false;
        }
    }


    /**
     * Must be called for the singleton to stop receiving activity-result events.
     */
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Called by InstallApkDialog through the listener set in showInstallDialog.
     */
    @Override
    public void onInstall() {
        startInstall();
    }

    /**
     * While already downloading, a forced update shows the progress dialog again (its
     * startDownload call does nothing), and every case shows the "downloading" toast through
     * finishCheck. Otherwise a forced update downloads behind the progress dialog and a normal one
     * downloads in the background.
     */
    private void dispatchDownload(String url) {
        if (downloading) {  // 下载过程中重复点击"立即更新"
            if (forceUpdate) { // 强制更新直接弹显示进度条并下载
                showForceUpdateDialog(url);
            }
            finishCheck("更新包正在下载...");
        } else {
            // 强制更新显示进度条并下载
            if (forceUpdate) {
                showForceUpdateDialog(url);
            } else {
                //非强制更新直接退出弹窗下载
                startDownload(url);
            }
        }
    }

    /**
     * <p>描述: 弹更新框</p>
     */
    private void showUpdateDialog() {
        // Called after a failed download. It clears the flag so the next confirmation can start
        // again, and it differs from showResultDialog only in passing true as the final dialog
        // argument.
        downloading = false; // 此时更新未下载完成
        if (updateResult != null) {
            updateDialog = UpdateDialogFragment.newInstance(updateResult.getmIncreased() + updateResult.getUpdateContent(), updateResult.getNewVersion(), updateResult.getNewApkUrl(), updateResult.getSize(), updateResult.isForcedUpdate(), true);
            updateDialog.setOnUpdateBtnListener(this);
            updateDialog.show(((BaseActivity) context).getSupportFragmentManager(), "UpdateDialog");
        } else {//弹窗更新
            ToastHelper.getInstance().showShortToast("");
        }
    }

    private void showCheckingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // The spinner is built on the current top activity, not on the stored context, and is
        // skipped when that activity is missing or finishing.
        Activity topActivity = AppManager.getAppManager().getTopActivity();

        if (topActivity == null || topActivity.isFinishing()) { // 防止闪退
            return;
        }

        progressDialog = new ACProgressFlower.Builder(AppManager.getAppManager().getTopActivity())
                .direction(100)
                .themeColor(Color.WHITE)
                .textSize(AutoUtils.getPercentWidthSize(45))
                .petalThickness(AutoUtils.getPercentWidthSize(9))
                .textMarginTop(AutoUtils.getPercentWidthSize(40))
                .text("正在检测更新...")
                .textSize(37)
                .fadeColor(Color.DKGRAY)
                .build();
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openUnknownSourcesSettings() {
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        ((BaseActivity) context).startActivityForResult(intent, 111);
    }

    private void startInstall() {

        // Below Android O no per-app install permission exists, so the installer opens at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            openApkInstaller();
            return;
        }

        if (context.getPackageManager().canRequestPackageInstalls()) {
            openApkInstaller();
        } else {
            openUnknownSourcesSettings();
        }
    }

    private void openApkInstaller() {
        if (apkFile == null) {
            ToastHelper.getInstance().showShortToast("下载文件出错");
            return;
        }
        // NEW_TASK is added and the installer is started from the top activity; nothing happens if
        // there is none.
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        FileUriHelper.getInstance(context).setIntentDataAndType(install, "application/vnd.android.package-archive", apkFile, true);

        Activity topActivity = AppManager.getAppManager().getTopActivity();

        if (topActivity == null) {
            return;
        }

        AppManager.getAppManager().getTopActivity().startActivity(install);

        // 此时应该已经不需要再继续显示下载更新界面了,全部隐藏即可
        if (installDialog != null && installDialog.getDialog() != null && installDialog.getDialog().isShowing()) {
            installDialog.dismiss();
        }

        // For a forced update, all activities are closed and the app exits after the installer
        // starts, so the old version does not keep running.
        if (forceUpdate) {
            try {
                AppManager.getAppManager().finishAllActivities();
            } catch (Exception e) {
                LogUtils.c(Log.getStackTraceString(e));
            }
            AppManager.getAppManager().exitApp();
        }
    }

    private void showInstallDialog() {
        // 此时应该已经不需要再继续显示下载更新界面了,全部隐藏即可
        if (updateDialog != null && updateDialog.getDialog() != null && updateDialog.getDialog().isShowing()) {
            updateDialog.dismiss();
        }

        // The download is over at this point, so the flag is cleared before the install dialog
        // (forced or not) is shown.
        downloading = false;
        installDialog = InstallApkDialog.newInstance(forceUpdate);
        installDialog.setOnInstallListener(this);
        installDialog.show(((BaseActivity) context).getSupportFragmentManager(), "InstallApkDialog");
    }

    /**
     * Returns null for missing input, an apk name without ".apk", an empty MD5 or URL, or any
     * Throwable, such as a missing "package" node making get(0) throw. As side effects it sets
     * newMd5, updatePkgId and forceUpdate. It runs inside the Rx chain, before the switch to the
     * main thread.
     */
    private UpdateResultEntity parseUpdateResult(String xmlContent, VersionUpdateEntity versionEntity) {
        if (xmlContent == null || versionEntity == null || versionEntity.getData() == null || versionEntity.getData().getFilePath() == null) {
            return null;
        }
        try {
            UpdateResultEntity newResult = null;
            XmlParser parser = new XmlParser(xmlContent);
            List<XmlParser> nlPackage = parser.getNodes("package");
            String apkName = nlPackage.get(0).getNode("name").getText();// 安装包名字
            // Only the first package node is read.
            if (apkName.contains(".apk")) { // 包含apk文件名字才往下继续走
                String newMD5 = nlPackage.get(0).getNode("").getText(); // 安装包md5值
                newMd5 = newMD5;
                String  temp = nlPackage.get(0).getNode("increased").getText(); //更新的项
                String  increased = temp == null ? temp : temp.replaceAll("", "\r\n");
                temp = nlPackage.get(0).getNode("majorization").getText(); //优化的项
                String  majorization = temp == null ? temp : temp.replaceAll("", "\r\n");
                temp = nlPackage.get(0).getNode("size").getText();//大小
                String  size = temp == null ? temp : temp.replaceAll("", "\r\n");
                // The raw text is parsed as a byte count and formatted with 2 decimals; a
                // non-numeric size becomes an empty string instead of failing the parse.
                if (size != null) {
                    try {
                        long sizeNum = Long.parseLong(temp);
                        size = String.valueOf(FileSizeFormatter.convertByteUnit(sizeNum, 2));
                    } catch (NumberFormatException e) {
                        size = "";
                        LogUtils.c(Log.getStackTraceString(e));
                    }
                }

                // The apk sits next to the configuration file: "dir/configuration.xml" with name
                // "app.apk" gives "dir/app.apk".
                String url = versionEntity.getData().getFilePath().replace("configuration.xml", apkName);//设置完整URL
                if (newMD5 != null && url != null && !newMD5.isEmpty() && !url.isEmpty()) {
                    String updateVersion = versionEntity.getData().getPackageVersion();
                    updatePkgId = versionEntity.getData().getId() + "";
                    // Only "1" (any case) means forced; any other value, including null, gives a
                    // normal update.
                    if ("1".equalsIgnoreCase(versionEntity.getData().getForceUpdate())) {
                        //该版本是否强制更新1：强制更新
                        forceUpdate = true;
                    } else {
                        forceUpdate = false;
                    }
                    String serialNo = versionEntity.getData().getSerialNo();
                    newResult = new UpdateResultEntity(majorization, increased, updateVersion, url, serialNo);
                    newResult.setNewMD5(newMD5);
                    newResult.setIsForcedUpdate(forceUpdate);
                    newResult.setmUpdatePkgId(updatePkgId);
                    newResult.setSize(size);
                }else{
                    return null;
                }
            }
            return newResult;
        } catch (Throwable ex) {
            LogUtils.c(Log.getStackTraceString(ex));
        }
        return null;
    }

    private void showResultDialog(UpdateResultEntity newResult) {
        updateResult = newResult; // 缓存更新结果
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The dialog text is the added items followed by the update content.
        updateDialog = UpdateDialogFragment.newInstance(newResult.getmIncreased() + newResult.getUpdateContent(), newResult.getNewVersion(), newResult.getNewApkUrl(), newResult.getSize(), newResult.isForcedUpdate(), false);

        updateDialog.setOnUpdateBtnListener(CheckUpdateManager.this);
        updateDialog.show(((BaseActivity) context).getSupportFragmentManager(), "UpdateDialog");
    }

    private void finishCheck(String msg) {
        // Dialog and toast work happens only on the main thread, but the event is posted from
        // whichever thread calls this, even during silent checks.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (!silent) {
                ToastHelper.getInstance().showShortToast(msg);
            }
        }
        EventBus.getDefault().post(new UpdateDialogEvent(true));
    }

    /**
     * 真正发起下载请求
     *
     * @param url
     */
    private void startDownload(String url) {
        // Stops duplicate downloads. The flag is cleared again by showUpdateDialog,
        // showInstallDialog and onCancel (once a task id is known).
        if (!downloading) {
            downloading = true;
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra("url", url);
            intent.putExtra("", newMd5);
            intent.putExtra("UpdatePkgId", updatePkgId);
            intent.putExtra("receiver", new DownloadReceiver(new Handler()));
            context.startService(intent);
        }
    }

    /**
     * 显示更新对话框(强制更新)
     */
    private void showForceUpdateDialog(final String url) {
        // Starts the download before the dialog exists; DownloadReceiver updates progress only
        // once the dialog is showing.
        startDownload(url);//强制更新立即开始下载
        forceUpdateDialog = new ForceUpdateDialog();
        forceUpdateDialog.show(((BaseActivity) context).getSupportFragmentManager(), "ForceUpdateDialog");
        forceUpdateDialog.setProgress(0);//设置进度
    }

    /**
     * <p>描述: 更新dialog回调</p>
     */
    @Override
    public void onResult(String newApkUrl) {
        // Called by UpdateDialogFragment with the apk URL the dialog was given.
        dispatchDownload(newApkUrl);
    }

    public boolean isUpdateDialogShowing(){
        // Returns false if no dialog was made or its Dialog is not yet created.
        if(updateDialog != null && updateDialog.getDialog() != null){
            return updateDialog.getDialog().isShowing();
        }
        return false;
    }
}
