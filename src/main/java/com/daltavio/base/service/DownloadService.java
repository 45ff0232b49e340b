/*
 * Downloads an update APK in the background and reports to the caller through a ResultReceiver
 * passed in the intent. onHandleIntent sets up the notification channel and builder, reads the
 * url, md5 and UpdatePkgId extras, and starts a FileDownloader task that writes to a file named
 * after the md5. The task listener maps progress to the notification and to MSG_PROGRESS messages.
 * On completion, or on error when the file on disk still matches the md5, it hands the file to
 * installApk; otherwise it deletes the file and sends MSG_ERROR. The notification builder,
 * manager, md5 and updatePkgId fields are shared between onHandleIntent, the listener and the two
 * helpers.
 */
package com.daltavio.base.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.daltavio.base.R;
import com.daltavio.base.event.FileEvent;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.FileAndBitmapUtils;
import com.daltavio.base.utils.FileUriHelper;
import com.daltavio.base.utils.StorageUtils;
import com.daltavio.base.utils.ToastHelper;
import com.daltavio.base.network.ServerSetting;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DownloadService extends IntentService {
    /**
     * Result codes sent through the ResultReceiver. MSG_PROGRESS carries an int progress and, once
     * the file is verified, the File under updateFile; MSG_PENDING carries taskId; MSG_ERROR sends
     * a null bundle.
     */
    public static final int MSG_PROGRESS = 8344;
    public static final int MSG_ERROR = 8345;
    public static final int MSG_PENDING = 8346;

    /**
     * Every notify call in this class reuses this id, so the progress, success and install states
     * replace one notification instead of stacking.
     */
    public static final int NOTIFICATION_ID = 0x1234;

    private static final int BUFFER_SIZE = 10 * 1024;

    private Notification notification;
    private NotificationManager notificationManager;
    private Notification.Builder notificationBuilder;

    // 通知栏消息id
    private static final String CHANNEL_ID = "downloadServiceId";
    // 通知栏消息名称
    private static final String CHANNEL_NAME = "downloadServiceChannel";

    // 回调接口更新的 MD5
    private String md5;

    /**
     * Copied from the UpdatePkgId extra and sent back in the report request built when progress
     * reaches 100.
     */
    private String updatePkgId;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // The manager, channel and builder are rebuilt on every intent and overwrite the fields,
        // so the listener and helpers use the ones from the latest intent.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // 发送消息通知
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.GREEN);
            mChannel.setShowBadge(true);
            // The channel has no sound, so repeated progress updates stay silent.
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
            notificationBuilder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            notificationBuilder = new Notification.Builder(this);
        }

        // Only the base look is set here; showProgress and installApk later add the progress text,
        // bar and tap intent to this same builder.
        notification = notificationBuilder
                .setContentTitle(getString(getApplicationInfo().labelRes))
                .setSmallIcon(R.drawable.notify_small_icon)
                .setLargeIcon(((BitmapDrawable) (getResources().getDrawable(R.drawable.notify_large_icon))).getBitmap())
                .setAutoCancel(true).build();

        // The receiver is required, because every listener callback calls send on it without a
        // null check.
        final ResultReceiver receiver = intent.getParcelableExtra("receiver");
        String url = intent.getStringExtra("url");

        md5 = intent.getStringExtra("md5");

        updatePkgId = intent.getStringExtra("UpdatePkgId");

        // 文件存放的位置
        final String filePath = StorageUtils.getVersionUpdateDirectory(this) + md5 + ".apk";

        // The URL passes through ServerSetting.rewrite first. The target file is the
        // version-update directory plus md5 plus .apk, so the md5 extra both names the file and
        // verifies it.
        FileDownloader.getImpl().create(ServerSetting.rewrite(url))
                .setPath(filePath)
                .setListener(new FileDownloadListener() {
                    // Last percentage reported, so repeated callbacks with the same truncated
                    // percent send nothing.
                    int lastProgress = 0;

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Bundle resultData = new Bundle();
                        resultData.putInt("taskId", task.getId());
                        receiver.send(MSG_PENDING, resultData);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // The percentage is truncated toward zero: 1536 of 2048 bytes gives 75,
                        // 2047 of 2048 gives 99, and only the full size yields 100.
                        int progress = (int) ((((float) soFarBytes) / totalBytes) * 100);
                        if (progress != lastProgress) {
                            showProgress(progress);
                            Bundle resultData = new Bundle();
                            resultData.putInt("progress", progress);
                            receiver.send(MSG_PROGRESS, resultData);
                        }
                        lastProgress = progress;
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        File file = new File(filePath);
                        // A file whose md5 differs from the expected value is removed so it is
                        // never offered for install; a failed delete is only logged.
                        if (!FileAndBitmapUtils.checkFileMd5(file, md5)) {
                            if (file.exists() && !file.delete()) {
                                LogUtils.d("file delete fail.");
                            }
                            receiver.send(MSG_ERROR, null);
                            ToastHelper.getInstance().showShortToast("下载失败");
                            return;
                        }
                        Bundle resultData = new Bundle();
                        resultData.putInt("progress", 100);
                        resultData.putSerializable("updateFile", file);
                        // The success message goes to the receiver before installApk runs, and the
                        // verified File travels under updateFile.
                        receiver.send(MSG_PROGRESS, resultData);

                        installApk(file);

                        // This runs after installApk has cleared the bar and set the install
                        // intent, so the final notification shows a full bar together with the
                        // success text and the tap-to-install intent.
                        notificationBuilder.setProgress(100, 100, false);
                        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // 任务失败时仍做 md5 校验，文件完整则尝试安装升级
                        File file = new File(filePath);
                        // An error still counts as success when the bytes on disk already match
                        // the md5, and the file is then installed. Unlike completed, this path
                        // leaves the notification bar as installApk set it.
                        if (file.exists() && FileAndBitmapUtils.checkFileMd5(file, md5)) {
                            Bundle resultData = new Bundle();
                            resultData.putSerializable("updateFile", file);
                            resultData.putInt("progress", 100);
                            receiver.send(MSG_PROGRESS, resultData);
                            installApk(file);
                        } else {
                            File f = new File(filePath);
                            if (f.exists() && !f.delete()) {
                                LogUtils.d("file delete fail.");
                            }
                            receiver.send(MSG_ERROR, null);
                            ToastHelper.getInstance().showShortToast("下载失败");
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
    }

    /**
     * Updates the shared notification with the percent text and the bar; its content intent wraps
     * an empty Intent.
     */
    private void showProgress(int progress) {
        notificationBuilder
                .setContentText(getString(R.string.download_progress, progress))
                .setProgress(100, progress, false);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());


        // Reached only from the progress callback when the truncated value changes to 100. Neither
        // completed nor error calls showProgress, so a download whose progress callbacks stop
        // below 100 sends no report.
        if (progress == 100) {

            // The query string is built by plain concatenation with a fixed userid of 0 and a
            // fixed deviceid; updatePkgId is inserted as received, so a missing extra appears as
            // the text null.
            String url = ApiUrls.getAutoUpdateNotifyPathUrl() + "userid=" + 0
                    + "&" + "updatePkgId=" + updatePkgId + "&" + "deviceid=" + "88888888";

            Request request = new Request.Builder().url(url).build();
            // Sent asynchronously on a fresh client carrying the ServerSetting interceptor. A
            // failure is ignored, and a response is only closed to release it.
            new OkHttpClient.Builder().addInterceptor(ServerSetting.interceptor()).build().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    response.close();
                }
            });
        }

    }

    /**
     * Prepares installation rather than starting it. Tapping the notification opens the package
     * installer on the file, and a FileEvent carrying true and the file is posted. Any exception
     * is logged and skips the remaining steps.
     */
    private void installApk(File file) {
        try {
            notificationBuilder
                    .setContentText(getString(R.string.download_success))
                    .setProgress(0, 0, false);

            Intent install = new Intent(Intent.ACTION_VIEW);
            // 修改文件权限
            String[] command = {"chmod", "644", file.toString()};
            // chmod runs as a separate process that is started but not waited for, so the
            // permission change may finish after the intent is built.
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.start();
            // Fills the install intent's data and the APK MIME type for the file before the intent
            // is wrapped in a PendingIntent.
            FileUriHelper.getInstance(this).setIntentDataAndType(
                    install,
                    "application/vnd.android.package-archive",
                    file,
                    true);

            PendingIntent pendingIntent = PendingIntent.getActivity(this,
                    0, install, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(pendingIntent);
            Notification n = notificationBuilder.build();
            // Assigning flags replaces every flag the builder set with FLAG_AUTO_CANCEL alone, so
            // the notification clears once tapped.
            n.flags = Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(NOTIFICATION_ID, n);

            EventBus.getDefault().post(new FileEvent(true, file));
        } catch (Exception e) {
            LogUtils.logError(Log.getStackTraceString(e));
        }

    }
}
