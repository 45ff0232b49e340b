/*
 * Downloads an update package on the IntentService worker thread and streams it to a file in the
 * download directory. Each intent carries a URL, a package id and, optionally, a ResultReceiver.
 * While copying, the whole-number percentage goes to a notification with id 0 and, when a receiver
 * is present, to that receiver as RESULT_PROGRESS; the File is attached once 100 is reached. At
 * the end the notification becomes a tap-to-install prompt, and any exception gives a failure
 * notification and RESULT_FAILED. updateProgress depends on notificationManager,
 * notificationBuilder and updatePkgId, which onHandleIntent sets before the download starts.
 */
package com.daltavio.cn.updatersdk;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.daltavio.cn.updatersdk.utils.HttpClient;
import com.daltavio.cn.updatersdk.utils.StorageUtils;
import com.daltavio.base.network.ServerSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.Request;

public class DownloadService extends IntentService {

    private static final String TAG = "DownloadService";
    /**
     * Each read pulls at most 10 KiB, so progress is checked at least once per 10 KiB written.
     */
    private static final int BUFFER_SIZE = 10 * 1024;
    /**
     * FZSUpdateChecker.DownloadReceiver compares resultCode against these two values, so they must
     * stay distinct.
     */
    public static final int RESULT_PROGRESS = 8344;
    public static final int RESULT_FAILED = 8345;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Last percentage passed to updateProgress; the download loop declares a local of the same
     * name that shadows it.
     */
    private int progress;
    private String updatePkgId;

    public DownloadService() {
        super("DownloadService");
    }

    /**
     * IntentService handles intents one at a time on a single worker thread, so a second download
     * request waits until this one returns.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);
        // Null when the download was started from the update notification's PendingIntent, which
        // adds no receiver; every send below checks for this.
        ResultReceiver receiver = intent.getParcelableExtra("receiver");

        String appName = this.getString(getApplicationInfo().labelRes);
        int icon = getApplicationInfo().icon;
        notificationBuilder.setContentTitle(appName).setSmallIcon(icon);
        String url = intent.getStringExtra("url");
        updatePkgId = intent.getStringExtra("UpdatePkgId");

        FileOutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            // Only the connection uses the rewritten URL; the file name further down is cut from
            // the URL as it arrived in the intent.
            URL downloadUrl = new URL(ServerSetting.rewrite(url));
            HttpURLConnection connection = (HttpURLConnection) downloadUrl.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoOutput(false);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "UTF-8");
            // the stream is saved as it comes: the package must not be sent compressed
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.connect();
            // HttpURLConnection reports -1 when the server sends no Content-Length, which drives
            // both the 0% fallback in the loop and the completion branch after it.
            long length = connection.getContentLength();
            inputStream = connection.getInputStream();
            File storagePath = StorageUtils.getDownloadDir(DownloadService.this);
            // Takes everything after the last slash, e.g. ".../pkg/app-2.apk" gives "app-2.apk"; a
            // URL without a slash gives lastIndexOf -1, so the whole string becomes the name.
            String filename = url.substring(url.lastIndexOf("/") + 1, url.length());
            File file = new File(storagePath, filename);
            // Removes an earlier copy of the same name before writing.
            if (file.exists()) {
                file.delete();
            }
            outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[BUFFER_SIZE];
            int bufferLength = 0;
            long total = 0;
            int toProgress = 0;
            while ((bufferLength = inputStream.read(buffer)) != -1) {
                total += bufferLength;
                outputStream.write(buffer, 0, bufferLength);
                // Multiplies before dividing, and in long arithmetic, so large files neither
                // overflow nor round to 0, e.g. 1,010,000 of 2,000,000 bytes gives 101,000,000 /
                // 2,000,000 = 50.
                int progress = length > 0 ? (int) (total * 100 / length) : 0;
                // Reports only when the integer percentage changes, so a large file yields about
                // 100 notifications and receiver messages instead of one per read.
                if (progress != toProgress) {
                    updateProgress(progress);
                    Bundle resultData = new Bundle();
                    resultData.putInt("progress", progress);
                    // The File rides only on the 100% message; DownloadReceiver treats that
                    // message as the signal to offer installation.
                    if (progress == 100) {
                        resultData.putSerializable("updateFile", file);
                    }
                    // started from the update notification there is no receiver
                    if (receiver != null) {
                        receiver.send(RESULT_PROGRESS, resultData);
                    }
                }
                // Remembers the value just computed so the next read is compared against it.
                toProgress = progress;
            }
            // without a length (a chunked answer) the file is whole once the stream ends
            if (length <= 0) {
                // updateProgress(100) also sends the completion report, so this branch covers both
                // the UI and the server when the length was unknown.
                updateProgress(100);
                Bundle resultData = new Bundle();
                resultData.putInt("progress", 100);
                resultData.putSerializable("updateFile", file);
                if (receiver != null) {
                    receiver.send(RESULT_PROGRESS, resultData);
                }
            }
            // setProgress(0, 0, false) removes the progress bar and leaves only the success text.
            notificationBuilder.setContentText(getString(R.string.download_success)).setProgress(0, 0, false);
            //跳转到安装页面
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            // Sets mode 644 on the file so other users, such as the package installer, can read
            // it; the process is started but not waited on.
            String[] command = {"chmod", "644", file.toString()};
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.start();

            installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // FLAG_UPDATE_CURRENT keeps request code 0 and replaces the earlier PendingIntent's
            // extras with this install intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, installIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(pendingIntent);
            Notification notification = notificationBuilder.build();

            // Assignment replaces any flags the builder set; FLAG_AUTO_CANCEL clears the
            // notification once it is tapped.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            // Uses id 0, the same id as the progress notifications, so the finished notice
            // replaces them.
            notificationManager.notify(0, notification);

        } catch (Exception e) {
            Log.e(TAG, "download apk file error", e);
            notificationBuilder.setContentText(getString(R.string.network_exception)).setProgress(0, 0, false);
            notificationManager.notify(0, notificationBuilder.build());
            if (receiver != null) {
                receiver.send(RESULT_FAILED, null);
            }
        } finally {
            // Both streams are closed separately, so a failure closing the output stream still
            // lets the input stream close.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Shows the percentage as text and as a determinate bar out of 100 on notification 0. The
     * content intent wraps an empty Intent, so tapping the progress notification opens nothing.
     */
    private void updateProgress(int progress) {
        this.progress = progress;
        Log.d("updater", "uodate:" + progress);
        notificationBuilder.setContentText(getString(R.string.download_progress, progress)).setProgress(100, progress, false);
        PendingIntent intent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(intent);
        notificationManager.notify(0, notificationBuilder.build());

        // At 100 it sends a completion report carrying the updatePkgId from the intent;
        // HttpClient.send does the request.
        if (progress == 100) {
            String url = "http://update.example/fbsapi/api/update/pubapi/notifyupdatefinished_new?" +
                    "userid=0" + "&" + "updatePkgId=" + updatePkgId + "&" +
                    "deviceid=88888888";
            Request request = new Request.Builder().url(url).build();
            HttpClient.send(request);
        }

    }
}
