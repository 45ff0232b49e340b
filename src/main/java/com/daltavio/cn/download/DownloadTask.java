/*
 * Streams one app's apk over HTTP with the shared OkHttpUtils client into the download folder as
 * <softId>.apk, and reports each step to the CacheCallback from the background thread. Other
 * threads steer a running download only through state: stop() and cancel() change it, and the copy
 * loop checks it before writing each chunk. A finished download stores the file path in the soft
 * info and ends in STATE_DONE, while a failure ends in STATE_FAILED and is reported through
 * OnGetDataFailure or OnFailure.
 */
package com.daltavio.cn.download;

import android.os.AsyncTask;

import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.util.NetworkUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one app's apk into the market's download folder. The address comes from the soft
 * info, or from the server when the info has none yet. States: 0 running, 1 cancelled, 2 stopped
 * (can be started again), 3 done, 4 failed.
 */
public class DownloadTask extends AsyncTask<Object, Integer, Void> {

    public static final int STATE_RUNNING = 0;
    public static final int STATE_CANCELLED = 1;
    public static final int STATE_STOPPED = 2;
    public static final int STATE_DONE = 3;
    public static final int STATE_FAILED = 4;

    private final FBSSoftInfo info;
    private final CacheCallback callback;
    /**
     * Volatile because stop() and cancel() run on other threads while doInBackground reads it once
     * per chunk; without it the loop might not see the change.
     */
    private volatile int state = STATE_RUNNING;
    private int downloadType = 1;
    private File file;

    public DownloadTask(FBSSoftInfo info, CacheCallback callback) {
        this.info = info;
        this.callback = callback;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** 1 for a new app, 2 for an update of an installed one. */
    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    /**
     * Only a running task moves to stopped, so a done, failed or cancelled state is never
     * overwritten; cancel() keeps the same rule.
     */
    public void stop() {
        if (state == STATE_RUNNING) {
            state = STATE_STOPPED;
        }
    }

    public void cancel() {
        if (state == STATE_RUNNING) {
            state = STATE_CANCELLED;
        }
    }

    /** Stops the download and, when asked, removes the downloaded file; tells the callback. */
    public void delete(boolean deleteFile) {
        stop();
        if (deleteFile) {
            // file is still null when the task never ran, so the path is rebuilt; targetFile()
            // gives the same path for the same soft id.
            File target = file != null ? file : targetFile();
            if (target.exists()) {
                target.delete();
            }
        }
        callback.OnDelSoft(info, deleteFile);
    }

    private File targetFile() {
        File dir = new File(NetworkUtils.getStoragePath(FBSApplication.getInstance()), "download");
        dir.mkdirs();
        return new File(dir, info.getSoftId() + ".apk");
    }

    @Override
    protected Void doInBackground(Object... params) {
        callback.OnGettingData(info);
        // Gives up before any network call only when there is no address and the server data flag
        // is false; with the flag set, the request goes ahead with the address as it is.
        if ((info.getAPK_URL() == null || info.getAPK_URL().length() == 0) && !info.getServerData()) {
            state = STATE_FAILED;
            callback.OnGetDataFailure(info);
            return null;
        }
        file = targetFile();
        try {
            Response response = OkHttpUtils.getOkHttpClient().newCall(new Request.Builder().url(info.getAPK_URL()).build()).execute();
            try {
                if (!response.isSuccessful() || response.body() == null) {
                    state = STATE_FAILED;
                    callback.OnFailure(info, 1, response.code(), response.message());
                    return null;
                }
                // contentLength() is -1 when the server sends no length, so percent then stays 0
                // and OnProgress fires only once, on the first chunk.
                long total = response.body().contentLength();
                long done = 0;
                long start = System.currentTimeMillis();
                int lastPercent = -1;
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        // A stop or cancel takes effect between chunks: the chunk just read is
                        // dropped, state keeps the value stop() or cancel() set, and the partly
                        // written file stays on disk for delete().
                        if (state != STATE_RUNNING) {
                            callback.OnFailure(info, 2, 0, "stopped");
                            return null;
                        }
                        out.write(buffer, 0, read);
                        done += read;
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            // Average bytes per second since the start, with a floor of 1 ms so a
                            // fast first chunk never divides by zero. Example: 512,000 bytes after
                            // 2,000 ms gives 256,000.
                            long millis = Math.max(1, System.currentTimeMillis() - start);
                            callback.OnProgress(info, percent, done * 1000 / millis);
                        }
                    }
                } finally {
                    out.close();
                }
            } finally {
                response.close();
            }
        } catch (Exception e) {
            state = STATE_FAILED;
            callback.OnFailure(info, 1, -1, String.valueOf(e.getMessage()));
            return null;
        }
        info.setLocalPath(file.getPath());
        state = STATE_DONE;
        callback.OnSuccess(info);
        return null;
    }
}
