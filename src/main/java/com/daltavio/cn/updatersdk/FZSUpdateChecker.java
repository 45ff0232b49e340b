/*
 * Runs an in-app update check as a headless support fragment. Attaching it checks the required
 * settings and queries the update server, whose JSON is mapped to UpdateVersionResultBean. The
 * first entry's file path points to an XML description, and parseUpdateXml builds the APK URL and
 * release notes from it. A dialog or, for optional updates in force mode, a notification then
 * offers the download. DownloadService does the download and reports to a DownloadReceiver, which
 * stores the File in updateFile at 100% and calls notifyReady to offer installation. Network
 * callbacks run off the main thread, so most UI work is posted with runOnUiThread, and each
 * callback returns at once if the fragment is detached.
 */
package com.daltavio.cn.updatersdk;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.daltavio.cn.updatersdk.pojo.UpdateVersionResultBean;
import com.daltavio.cn.updatersdk.utils.HttpClient;
import com.daltavio.cn.updatersdk.utils.StorageUtils;
import com.daltavio.cn.updatersdk.utils.XmlNode;
import com.daltavio.cn.updatersdk.widget.DialogBuilder;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.xml.sax.SAXException;

public class FZSUpdateChecker extends Fragment {

    private static final String TAG = FZSUpdateChecker.class.getSimpleName();
    private FragmentActivity activity;
    private String updateUrl;
    private String clientVersionId;
    private String versionCode;
    /**
     * These defaults are sent as query parameters by checkVersion unless a setter replaces them.
     */
    private String likeItFlag = "1";
    private String likeItExtra = "1";
    private String regionId = "0";
    private String channelId = "0";
    private String userId = "0";
    /**
     * When true, checkVersion shows no loading dialog and no toasts appear, but update, download
     * and install dialogs are still shown.
     */
    private boolean silentMode = false;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Set only by DownloadReceiver when the download reaches 100%, and read by installApk.
     */
    private File updateFile;
    private static final int MODE_NORMAL = 1;
    private static final int MODE_FORCE = 2;
    /**
     * Fixed in onAttach from forceMode; parseUpdateXml uses it to choose between a dialog and a
     * notification for optional updates.
     */
    private int mode;
    private AlertDialog loadingDialog;
    private AlertDialog downloadDialog;
    private boolean forceMode = false;
    /**
     * Comes from the server entry in parseUpdateXml ("1", any case, means forced). A forced update
     * has no negative button and a non-cancellable download dialog, and the activity finishes
     * after install starts.
     */
    private boolean forceUpdate = true;
    /**
     * Taken from the first version entry in parseUpdateXml and passed to DownloadService, which
     * puts it in the completion report.
     */
    private String updatePkgId;

    public FZSUpdateChecker() {
    }

    /**
     * Setters return this for chaining. They must run before onAttach reads the fields; on the
     * fragment from showUpdateChecker they do, because commit() only schedules the transaction.
     */
    public FZSUpdateChecker setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
        return this;
    }

    public FZSUpdateChecker setVersionCode(String versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public FZSUpdateChecker setLikeItFlag(String likeItFlag) {
        this.likeItFlag = likeItFlag;
        return this;
    }

    public FZSUpdateChecker setLikeItExtra(String likeItExtra) {
        this.likeItExtra = likeItExtra;
        return this;
    }

    public FZSUpdateChecker setRegionId(String regionId) {
        this.regionId = regionId;
        return this;
    }

    public FZSUpdateChecker setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public FZSUpdateChecker setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public FZSUpdateChecker setClientVersionId(String clientVersionId) {
        this.clientVersionId = clientVersionId;
        return this;
    }

    public FZSUpdateChecker setSilent(boolean silentMode) {
        this.silentMode = silentMode;
        return this;
    }

    public FZSUpdateChecker setForceMode(boolean forceMode) {
        this.forceMode = forceMode;
        return this;
    }

    // Adds the checker as a headless fragment to the given activity
    public static FZSUpdateChecker showUpdateChecker(FragmentActivity activity) {
        FZSUpdateChecker updateFragment = new FZSUpdateChecker();
        if (activity == null || activity.isFinishing()) {
            return updateFragment;
        }
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.add(updateFragment, null).commit();
        return updateFragment;
    }

    /**
     * Runs on the OkHttp callback thread. A null bean ends quietly except for a toast, an empty
     * list reports that no update exists, and otherwise the XML at the first entry's file path is
     * fetched.
     */
    private void onVersionResult(final UpdateVersionResultBean bean) {
        if (bean == null) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (!silentMode) {
                getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show());
                return;
            }
            return;
        }
        if (bean.getList() == null || bean.getList().size() <= 0) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (!silentMode){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                    Toast.makeText(getActivity(), getString(R.string.app_no_new_update), Toast.LENGTH_SHORT).show();
                        }
                    });
            }
        } else {
            // Only the first list entry is used; later entries are ignored here and in
            // parseUpdateXml.
            final String url = "" + bean.getList().get(0).getFilePath();
            HttpClient.enqueue(new Request.Builder()
                    .url(url)
                    .build(), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (getActivity() == null) { // the user left the screen: the checker is detached
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            if (!silentMode) {
                                Toast.makeText(getActivity(), getString(R.string.app_no_new_update), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (getActivity() == null) { // the user left the screen: the checker is detached
                        return;
                    }
                    if (response.isSuccessful()) {

                        try {
                            String string = response.body().string();
                            // parseUpdateXml still runs on the callback thread and posts its own
                            // UI work to the main thread.
                            parseUpdateXml(string, url, bean);

                        } catch (IndexOutOfBoundsException i) {
                            i.printStackTrace();
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            if (!silentMode) {
                                Toast.makeText(getActivity(), getString(R.string.app_no_new_update), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                if (!silentMode) {
                                    Toast.makeText(getActivity(), getString(R.string.app_no_new_update), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }
            });

        }

    }

    /**
     * onAttach runs before onCreate, so the check starts before notificationBuilder exists. That
     * order works because the builder is used only by installNotificationFlag, after a download
     * finishes. If updateUrl, clientVersionId or versionCode is empty, the fragment stays attached
     * but never checks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;
        // forceMode is read only here, so calling setForceMode after attach has no effect.
        if (forceMode) {
            mode = MODE_FORCE;
        } else {
            mode = MODE_NORMAL;
        }
        if (TextUtils.isEmpty(updateUrl) || TextUtils.isEmpty(clientVersionId) || TextUtils.isEmpty(versionCode)) {
            Log.e(TAG, "升级SDK初始化失败，必填参数值不能为空...");
            return;
        }
        if (!getActivity().isFinishing()) {//活动必须存活
            checkVersion();
        }
    }

    /**
     * Prepares the "download finished" notification with the app's label and icon;
     * installNotificationFlag posts it later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(getActivity());

        String appName = getString(getContext().getApplicationInfo().labelRes);
        int icon = getContext().getApplicationInfo().icon;
        notificationBuilder.setContentTitle(appName).setSmallIcon(icon);
        notificationBuilder.setContentText(getString(R.string.download_success)).setProgress(0, 0, false);

    }

    /**
     * Shows the loading spinner unless silent, then sends the version query. The spinner is
     * dismissed before show, so a repeat call reuses one dialog instead of stacking.
     */
    private void checkVersion() {
        if (!silentMode) {
            if (loadingDialog == null) {
                loadingDialog = new SpotsDialog(getActivity(), "正在检测新版本..");
            }
            loadingDialog.dismiss();
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }
        // updateUrl must already contain a query string, since parameters are appended with "&"
        // directly. likeItFlag and likeItExtra are joined into one value; the defaults give
        // "ilikeit=11". No value is URL-encoded.
        String url = "" + updateUrl + "&versioncode=" + versionCode +
                "&clientVersionId=" + clientVersionId +
                "&ilikeit=" + likeItFlag + "" + likeItExtra +
                "&regionId=" + regionId +
                "&channelId=" + channelId +
                "&userid=" + userId;
        final Request request = new Request.Builder()
                .url(url)
                .build();
        // A transport failure shows network_exception. A non-2xx status or a JSON parse, mapping
        // or read error shows app_cannot_check_update. A parsed bean goes on to onVersionResult on
        // the same callback thread.
        HttpClient.enqueue(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() == null) { // the user left the screen: the checker is detached
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        if (!silentMode) {
                            Toast.makeText(getActivity(), getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (getActivity() == null) { // the user left the screen: the checker is detached
                    return;
                }
                if (response.isSuccessful()) {
                    ObjectMapper objectMapper = new ObjectMapper();
                    try {
                        // Jackson reads straight from the body's character stream, so the whole
                        // body is never held as a String.
                        UpdateVersionResultBean bean = objectMapper.readValue(response.body().charStream(), UpdateVersionResultBean.class);

                        onVersionResult(bean);
                    } catch (JsonParseException e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                if (!silentMode) {
                                    Toast.makeText(getActivity(), getString(R.string.app_cannot_check_update), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        e.printStackTrace();
                    } catch (JsonMappingException e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                if (!silentMode) {
                                    Toast.makeText(getActivity(), getString(R.string.app_cannot_check_update), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        e.printStackTrace();
                    } catch (IOException e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                if (!silentMode) {
                                    Toast.makeText(getActivity(), getString(R.string.app_cannot_check_update), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        e.printStackTrace();
                    }
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            if (!silentMode) {
                                Toast.makeText(getActivity(), getString(R.string.app_cannot_check_update), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });

    }


    /**
     * The dialog cannot be dismissed with Back. The positive button closes it and starts the
     * download, unless StorageUtils.getAvailableSpace reports less than 20, in which case a toast
     * appears instead. The negative button exists only for optional updates.
     */
    public void showUpdateDialog(String info, final String url, String versionName) {

        final DialogBuilder dialog = new DialogBuilder(getActivity());
        dialog.setTitle("" + versionName)
                .setCancelable(false)
                .setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (StorageUtils.getAvailableSpace() < 20) {
                            Toast.makeText(getActivity(), "手机内存不足，请注意清理后重试", Toast.LENGTH_SHORT).show();
                        } else {
                            startDownload(url);
                        }
                    }
                }).setMessage(info);
        if (!forceUpdate) {
            dialog.setNegativeButton("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
        // Applied after show(); together with setCancelable(false) this leaves a forced update
        // with only the download button.
        if (forceUpdate) {
            dialog.setCanceledOnTouchOutside(false);
        }

    }

    /**
     * Called from DownloadReceiver on the main-thread Handler once the File has arrived. It first
     * replaces notification 0 with the finished notice, then offers installation; for forced
     * updates, confirming also finishes the host activity.
     */
    private void notifyReady() {
        installNotificationFlag();
        final DialogBuilder dialog = new DialogBuilder(getActivity());
        dialog.setTitle("")
                .setCancelable(false)
                .setMessage("新版本已准备完成，火速体验吧!")
                .setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        installApk();
                        dialog.dismiss();
                        if (forceUpdate) {
                            getActivity().finish();
                        }
                    }
                });
        if (!forceUpdate) {
            dialog.setNegativeButton("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        dialog.show();

        if (forceUpdate) {
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Used in force mode for optional updates. Tapping starts DownloadService through a
     * PendingIntent without a receiver, so no progress dialog or notifyReady follows;
     * DownloadService's own finished notification offers the install. It shares notification id 0
     * with DownloadService, so each replaces the other.
     */
    private void showUpdateNotification(String updateMessage, String url, String versionName) {
        Intent updateIntent = new Intent(activity, DownloadService.class);
        updateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        updateIntent.putExtra("url", url);
        updateIntent.putExtra("UpdatePkgId", updatePkgId);
        PendingIntent pendingIntent = PendingIntent.getService(activity, 0, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        int icon = activity.getApplicationInfo().icon;
        Notification notification =
                new NotificationCompat.Builder(activity)
                        .setTicker(getString(R.string.newUpdateAvailable) + versionName)
                        .setContentTitle(getString(R.string.newUpdateAvailable) + versionName)
                        .setContentText(updateMessage)
                        .setSmallIcon(icon)
                        .setContentIntent(pendingIntent)
                        .build();

        notification.flags = Notification.FLAG_AUTO_CANCEL;
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(0, notification);
    }

    /**
     * Expects package elements and reads the first one's name, a size child, and the increased and
     * majorization texts. A name without ".apk" means no update, and an empty size returns without
     * further UI.
     */
    private void parseUpdateXml(String string, String url, UpdateVersionResultBean bean) {
        try {
            if (string != null) {
                XmlNode node = new XmlNode(string);
                List<XmlNode> listConfig = node.getChildren("package");
                final String fileName = listConfig.get(0).getChild("name").getText();
                if (!fileName.contains(".apk")) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            if (!silentMode) {
                                Toast.makeText(getActivity(), getString(R.string.app_no_new_update), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    return;
                }
                final String packageSize = listConfig.get(0).getChild("").getText();
                String increased = listConfig.get(0).getChild("increased").getText();
                if (increased != null) {
                    increased = increased.replaceAll("", "\r\n");
                }

                String majorization = listConfig.get(0).getChild("majorization").getText();
                if (majorization != null) {
                    majorization = majorization.replaceAll("", "\r\n");
                }

                // The APK sits next to the XML, e.g. ".../v2/configuration.xml" with name
                // "app.apk" gives ".../v2/app.apk"; a URL without "configuration.xml" stays
                // unchanged.
                final String apkPath = url.replace("configuration.xml", fileName);
                if (packageSize == null || apkPath == null || packageSize.isEmpty() || apkPath.isEmpty()) {
                    return;
                }

                // Release notes shown in the dialog or notification: the majorization text
                // followed by the increased text.
                final String updateMessage = "" + majorization + "" + increased;
                final String version = bean.getList().get(0).getPackageVersion();
                updatePkgId = "" + bean.getList().get(0).getId();

                if (bean.getList().get(0).getForceUpdate().equalsIgnoreCase("1")) {
                    forceUpdate = true;
                } else {
                    forceUpdate = false;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // MODE_FORCE with a forced update shows the dialog, MODE_FORCE with an
                        // optional update posts a notification, and MODE_NORMAL always shows the
                        // dialog.
                        if (mode == MODE_FORCE) {
                            if (forceUpdate) {
                                showUpdateDialog(updateMessage, apkPath, version);
                            } else {
                                showUpdateNotification(updateMessage, apkPath, version);
                            }
                        } else if (mode == MODE_NORMAL) {
                            showUpdateDialog(updateMessage, apkPath, version);
                        }
                    }
                });


            }
        } catch (SAXException e) {
            e.printStackTrace();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    if (!silentMode) {
                        Toast.makeText(getActivity(), getString(R.string.app_no_new_update), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    if (!silentMode) {
                        Toast.makeText(getActivity(), getString(R.string.app_no_new_update), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Starts the service with the application context, so the download does not hold the activity.
     * The Handler is created here on the main thread, so DownloadReceiver callbacks run there too.
     * Forced updates also get a spinner that cannot be cancelled until the receiver dismisses it.
     */
    private void startDownload(String url) {
        Intent intent = new Intent(getActivity().getApplicationContext(), DownloadService.class);
        intent.putExtra("url", url);
        intent.putExtra("UpdatePkgId", updatePkgId);
        intent.putExtra("receiver", new DownloadReceiver(new Handler()));
        getActivity().startService(intent);

        if (forceUpdate) {
            if (downloadDialog == null) {
                downloadDialog = new SpotsDialog(getActivity(), "正在下载更新包..");
            }
            downloadDialog.show();
            downloadDialog.setCancelable(false);
        }


    }

    /**
     * Opens the downloaded APK as a file Uri with the package-archive MIME type. If no File has
     * arrived yet, it shows a toast instead.
     */
    private void installApk() {
        if (updateFile == null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), "下载文件出错", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        Uri uri = Uri.fromFile(updateFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Both view destruction and detach dismiss the loading spinner, so it does not outlive the
     * screen.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * An inner class so it can set updateFile and call notifyReady on the fragment that started
     * the download. A failure dismisses the download spinner and shows a toast only while
     * attached. Other codes are ignored, and progress below 100 is only logged.
     */
    private class DownloadReceiver extends ResultReceiver {

        public DownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            if (resultCode == DownloadService.RESULT_FAILED) {
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "下载文件出错", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            if (resultCode != DownloadService.RESULT_PROGRESS) {
                return;
            }
            int progress = resultData.getInt("progress");
            Log.e("updater", progress + "：progress");
            if (progress == 100) {
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
                updateFile = (File) resultData.getSerializable("updateFile");
                notifyReady();
            }
        }
    }

    /**
     * Posts the builder set up in onCreate as notification 0, replacing DownloadService's
     * notification; auto-cancel clears it when tapped.
     */
    private void installNotificationFlag() {

        Notification notification = notificationBuilder.build();

        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(0, notification);
    }
}
