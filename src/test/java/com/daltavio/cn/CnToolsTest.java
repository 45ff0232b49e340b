/*
 * Robolectric tests of the older market's tools: the settings' manual update check and the home's
 * silent one, DownloadService's package download, the cleaner started from the manage grid, batch
 * install, contacts backup and app downloads. Most tests open their screen through CnSupport
 * against the StandIn server. The update and download tests instead start a local JDK HttpServer
 * or a raw socket, point the fzs.server system property at it for the length of the test, and
 * restore the old value and stop the server in finally. The update-check tests step the main
 * looper one task at a time rather than idling it. DownloadService runs through
 * buildIntentService().handleIntent(), so each download has ended before the assertions.
 */
package com.daltavio.cn;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltavio.Screens;
import com.daltavio.StandIn;
import com.daltavio.cn.FBSMarket.AppInfo;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.model.DownloadTaskManager;
import com.daltavio.cn.model.OptimizationManager;
import com.daltavio.cn.ui.activity.DownloadTaskActivity;
import com.daltavio.cn.ui.activity.GameTopActivity;
import com.daltavio.cn.ui.activity.BackupContactsActivity;
import com.daltavio.cn.ui.activity.CapacityActivity;
import com.daltavio.cn.ui.activity.MainActivity;
import com.daltavio.cn.ui.activity.SettingActivity;
import com.daltavio.cn.ui.activity.SuperCleanActivity;
import com.daltavio.cn.ui.fragment.ManageFragment;
import com.daltavio.cn.updatersdk.DownloadService;
import com.daltavio.cn.updatersdk.utils.StorageUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's update check, its downloads and its contacts backup, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CnToolsTest {

    /** The update check asks the update server and says the installed version is the latest. */
    @Test
    public void updateCheckFindsNoNewerVersion() throws Exception {
        // The check starts from the settings screen's version row.
        SettingActivity setting = CnSupport.open("SettingActivity");
        setting.findViewById(R.id.setting_check_version).performClick();
        // The wait ends on any toast, and the assertion then checks its text.
        CnSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    /** An update server that answers null still ends the manual check with its toast, shown on the screen's thread. */
    @Test
    public void updateCheckAnsweredNullShowsItsToast() throws Exception {
        SettingActivity setting = CnSupport.open("SettingActivity");
        // Port 0 takes a free port, which is read back when fzs.server is pointed at the server.
        HttpServer nullServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The body is the four bytes "null", matching the declared length of 4.
        nullServer.createContext("/", x -> { x.sendResponseHeaders(200, 4); x.getResponseBody().write("null".getBytes()); x.close(); });
        nullServer.start();
        // The previous value is kept so that the finally block can point the app back at the
        // StandIn server.
        String standIn = System.getProperty("fzs.server");
        System.setProperty("fzs.server", "http://127.0.0.1:" + nullServer.getAddress().getPort());
        try {
            setting.findViewById(R.id.setting_check_version).performClick();
            CnSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        } finally {
            System.setProperty("fzs.server", standIn);
            nullServer.stop(0);
        }
        // The test expects the toast to appear with empty text.
        assertEquals("", ShadowToast.getTextOfLatestToast());
    }

    /** An update server that answers an error status ends the manual check: the loading dialog closes and the toast says so. */
    @Test
    public void updateCheckAnsweredWithAnErrorStatusEnds() throws Exception {
        SettingActivity setting = CnSupport.open("SettingActivity");
        HttpServer failingServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A length of -1 tells the JDK server to send no body, so the client sees only the 500
        // status.
        failingServer.createContext("/", x -> { x.sendResponseHeaders(500, -1); x.close(); });
        failingServer.start();
        String standIn = System.getProperty("fzs.server");
        System.setProperty("fzs.server", "http://127.0.0.1:" + failingServer.getAddress().getPort());
        try {
            setting.findViewById(R.id.setting_check_version).performClick();
            // one task at a time: while the loading dialog spins, idling the looper never ends
            for (long end = System.currentTimeMillis() + 15000; ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
                // Each pass runs one queued task and then sleeps 20 ms to give the request thread
                // time; the loop stops at the first toast or after 15 seconds.
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        } finally {
            System.setProperty("fzs.server", standIn);
            failingServer.stop(0);
        }
        assertEquals(setting.getString(R.string.app_cannot_check_update), ShadowToast.getTextOfLatestToast());
        // The latest dialog is the loading dialog the check showed, and it must be closed by now.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The home's silent update check, answered after the user checked by hand in the settings, stays silent: the user gets one answer, the manual one. */
    @Test
    public void silentCheckStaysSilentAfterAManualCheck() throws Exception {
        StandIn.start();
        // The home is set up first, and its start is what sends the silent update request.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // asked falls to zero when the home's request arrives; answerHome keeps that request
        // waiting until the manual check has shown its toast.
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch answerHome = new CountDownLatch(1);
        HttpServer updateServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // With the default executor the server handles one exchange at a time, so the manual
        // request would queue behind the blocked home request; a thread pool serves it at once.
        updateServer.setExecutor(Executors.newCachedThreadPool());
        updateServer.createContext("/", x -> {
            // Only the first checkupdate_new request is held back; later requests, including the
            // manual check, and any other paths are answered at once.
            if (x.getRequestURI().getPath().endsWith("/checkupdate_new") && asked.getCount() > 0) {
                asked.countDown();
                try {
                    answerHome.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            // An empty list is the answer that means there is no newer version.
            byte[] none = "{\"list\":[]}".getBytes();
            x.sendResponseHeaders(200, none.length);
            x.getResponseBody().write(none);
            x.close();
        });
        updateServer.start();
        String standIn = System.getProperty("fzs.server");
        System.setProperty("fzs.server", "http://127.0.0.1:" + updateServer.getAddress().getPort());
        // This is the text the manual check is expected to show.
        String latest = home.get().getString(R.string.app_no_new_update);
        try {
            // One simulated second lets the home's posted work run and send its request; the await
            // then fails the test if no request arrives within 15 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(asked.await(15, TimeUnit.SECONDS));
            // The settings screen is opened while the home's request is still held.
            SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
            setting.findViewById(R.id.setting_check_version).performClick();
            // one task at a time: while the loading dialog spins, idling the looper never ends
            for (long end = System.currentTimeMillis() + 15000; ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            // The home's answer is released only after the manual toast, so it arrives after the
            // user's own check.
            answerHome.countDown();
            // For three seconds the loop keeps running single tasks, so that the home's late
            // answer is received and handled before the count is checked.
            for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        } finally {
            System.setProperty("fzs.server", standIn);
            updateServer.stop(0);
            OptimizationManager.destroy(); // the home's start bound it to this test's application: the next test is a new process
        }
        // A second toast from the silent check would make this count 2.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(latest, ShadowToast.getTextOfLatestToast());
    }

    /** The user leaves the settings while the update check still waits for its answer: the answer, come later, crashes nothing. */
    @Test
    public void updateCheckAnsweredAfterTheUserLeftCrashesNothing() throws Exception {
        StandIn.start();
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch left = new CountDownLatch(1);
        HttpServer slowServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slowServer.createContext("/", x -> {
            // Every request is counted as asked and then held until the screen has been destroyed.
            asked.countDown();
            try {
                left.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] none = "{\"list\":[]}".getBytes();
            x.sendResponseHeaders(200, none.length);
            x.getResponseBody().write(none);
            x.close();
        });
        slowServer.start();
        String standIn = System.getProperty("fzs.server");
        System.setProperty("fzs.server", "http://127.0.0.1:" + slowServer.getAddress().getPort());
        // The default handler catches exceptions thrown on any thread that has no handler of its
        // own, and the old one is restored in finally.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] crash = new Throwable[1];
        // Only the first uncaught exception is needed; any exception makes the test fail.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            controller.get().findViewById(R.id.setting_check_version).performClick();
            // one task at a time: while the loading dialog spins, idling the looper never ends
            for (long end = System.currentTimeMillis() + 15000; asked.getCount() > 0 && System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            // The screen goes all the way to destroy before the answer is released.
            controller.pause().stop().destroy();
            left.countDown();
            // The answer gets up to three seconds to arrive and be handled, and the loop stops
            // early as soon as a crash is caught.
            for (long end = System.currentTimeMillis() + 3000; crash[0] == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
            System.setProperty("fzs.server", standIn);
            slowServer.stop(0);
        }
        assertNull(crash[0]);
    }

    /** The update service saves the package it downloads under the package's own name. */
    @Test
    public void updateServiceSavesThePackage() throws Exception {
        StandIn.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class)
                .putExtra("url", "https://www.mallsite.example/fzsUpgrateApi/package/760/FBSMarket_7.6.0.apk");
        // handleIntent runs the service's work on the test thread, so the file is complete when it
        // returns.
        Robolectric.buildIntentService(DownloadService.class, intent).create().handleIntent();
        // The expected name is the last path segment of the url extra.
        File apk = new File(StorageUtils.getDownloadDir(RuntimeEnvironment.getApplication()), "FBSMarket_7.6.0.apk");
        assertTrue(apk.isFile() && apk.length() > 0);
    }

    /** A package sent without its length (chunked) is still handed on as done, with its file. */
    @Test
    public void updateServiceHandsOnAPackageSentWithoutItsLength() throws Exception {
        StandIn.start();
        HttpServer chunkedServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A length of 0 makes the JDK server send a chunked body with no Content-Length; the body
        // is 30000 zero bytes.
        chunkedServer.createContext("/", x -> { x.sendResponseHeaders(200, 0); x.getResponseBody().write(new byte[30000]); x.close(); });
        chunkedServer.start();
        String standIn = System.getProperty("fzs.server");
        System.setProperty("fzs.server", "http://127.0.0.1:" + chunkedServer.getAddress().getPort());
        // A one-element array lets the receiver's callback store the last bundle it gets.
        Bundle[] last = new Bundle[1];
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class)
                    .putExtra("url", "https://www.mallsite.example/fzsUpgrateApi/package/761/FBSMarket_7.6.1.apk")
                    .putExtra("receiver", new ResultReceiver(null) {
                        @Override
                        protected void onReceiveResult(int resultCode, Bundle resultData) {
                            last[0] = resultData;
                        }
                    });
            Robolectric.buildIntentService(DownloadService.class, intent).create().handleIntent();
        } finally {
            System.setProperty("fzs.server", standIn);
            chunkedServer.stop(0);
        }
        // With no length sent, the last report must still be progress 100, with the whole
        // 30000-byte file.
        assertEquals(100, last[0].getInt("progress"));
        assertEquals(30000, ((File) last[0].getSerializable("updateFile")).length());
    }

    /** A server that compresses what the client accepts compressed still gets the package saved as it is. */
    @Test
    public void updateServiceSavesThePackageUncompressed() throws Exception {
        StandIn.start();
        HttpServer gzipServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gzipServer.createContext("/", x -> {
            String accepted = x.getRequestHeaders().getFirst("Accept-Encoding");
            // The body is compressed only when the request advertises gzip; otherwise the same
            // 30000 bytes are sent plainly with their length.
            if (accepted != null && accepted.contains("gzip")) {
                x.getResponseHeaders().set("Content-Encoding", "gzip");
                x.sendResponseHeaders(200, 0);
                try (GZIPOutputStream body = new GZIPOutputStream(x.getResponseBody())) {
                    body.write(new byte[30000]);
                }
            } else {
                x.sendResponseHeaders(200, 30000);
                x.getResponseBody().write(new byte[30000]);
            }
            x.close();
        });
        gzipServer.start();
        String standIn = System.getProperty("fzs.server");
        System.setProperty("fzs.server", "http://127.0.0.1:" + gzipServer.getAddress().getPort());
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class)
                    .putExtra("url", "https://www.mallsite.example/fzsUpgrateApi/package/762/FBSMarket_7.6.2.apk");
            Robolectric.buildIntentService(DownloadService.class, intent).create().handleIntent();
        } finally {
            System.setProperty("fzs.server", standIn);
            gzipServer.stop(0);
        }
        // The saved file must hold the 30000 decompressed bytes, not the compressed stream.
        assertEquals(30000, new File(StorageUtils.getDownloadDir(RuntimeEnvironment.getApplication()), "FBSMarket_7.6.2.apk").length());
    }

    /** A download whose connection drops half way is reported failed: the update checker hears of it, and the notification no longer shows the progress. */
    @Test
    public void updateServiceReportsADroppedDownload() throws Exception {
        StandIn.start();
        // A raw socket gives control over the bytes on the wire; the backlog is 1 because only one
        // connection is expected.
        ServerSocket droppingServer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (Socket connection = droppingServer.accept()) {
                // The request is read once and not parsed, since the reply does not depend on it.
                connection.getInputStream().read(new byte[8192]);
                // The chunk header 2710 is hexadecimal for 10000, which announces one chunk of
                // 10000 bytes.
                connection.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n2710\r\n".getBytes());
                // The chunk's bytes are sent, and try-with-resources then closes the socket
                // without the closing zero-length chunk, so the body ends before it is complete.
                connection.getOutputStream().write(new byte[10000]);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
        String standIn = System.getProperty("fzs.server");
        System.setProperty("fzs.server", "http://127.0.0.1:" + droppingServer.getLocalPort());
        int[] result = new int[1];
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class)
                    .putExtra("url", "https://www.mallsite.example/fzsUpgrateApi/package/761/FBSMarket_7.6.1.apk")
                    .putExtra("receiver", new ResultReceiver(null) {
                        @Override
                        protected void onReceiveResult(int resultCode, Bundle resultData) {
                            // Only the result code is kept; the last code delivered must be
                            // RESULT_FAILED.
                            result[0] = resultCode;
                        }
                    });
            Robolectric.buildIntentService(DownloadService.class, intent).create().handleIntent();
        } finally {
            System.setProperty("fzs.server", standIn);
            droppingServer.close();
        }
        assertEquals(DownloadService.RESULT_FAILED, result[0]);
        // The notification with id 0 is the download's notification, and its text must now be the
        // network error instead of a progress figure.
        Notification shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_exception), shown.extras.getString(Notification.EXTRA_TEXT));
    }

    /** 一键加速 stops the background processes, and SuperClean shows what it closed and cleaned. */
    @Test
    public void superCleanShowsWhatTheCleanFound() throws Exception {
        // ManageFragment is hosted in a plain FragmentActivity, and commitNow adds it at once so
        // its grid can be found.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ManageFragment()).commitNow();
        GridView grid = host.findViewById(R.id.manage_grid);
        // The click goes to the grid item at position 5, with id 5.
        grid.performItemClick(null, 5, 5);
        // peek leaves the Intent in place, so getNextStartedActivity below still returns it.
        CnSupport.waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);

        SuperCleanActivity clean = CnSupport.start(shadowOf(host).getNextStartedActivity());
        String shown = Screens.texts(clean.getWindow().getDecorView());
        // Both counts must read 0, and no value may be shown as the text "null".
        assertTrue(shown, shown.contains("0个后台进程") && shown.contains("0件垃圾文件") && !shown.contains("null"));
    }

    /** The batch install screen stops loading once the offered apps arrive and lists them with the install bar. */
    @Test
    public void batchInstallStopsLoadingAndListsTheApps() throws Exception {
        CapacityActivity capacity = CnSupport.open("CapacityActivity");
        ListView list = capacity.findViewById(android.R.id.list);
        // The apps arrive on another thread; the wait ends once the adapter has a row.
        CnSupport.waitUntil(() -> list.getAdapter().getCount() > 0);
        assertFalse(capacity.findViewById(R.id.loading_anim_text).isShown());
        assertTrue(capacity.findViewById(R.id.batch_install).isShown());
        // The test expects exactly the two apps the server offers.
        assertEquals(2, list.getAdapter().getCount());
    }

    /** Back on the batch install screen after leaving it, the user finds the same apps, with the one deselected still deselected. */
    @Test
    public void batchInstallKeepsTheListAndSelectionOnReturn() throws Exception {
        StandIn.start();
        ActivityController<CapacityActivity> controller = Robolectric.buildActivity(CapacityActivity.class).setup();
        ListView list = controller.get().findViewById(android.R.id.list);
        CnSupport.waitUntil(() -> list.getAdapter().getCount() > 0);
        // Clicking the first row deselects its app.
        list.getAdapter().getView(0, null, list).performClick();

        // The screen is left and reopened on the same activity, and the same ListView is checked
        // afterwards.
        controller.pause().stop().restart().start().resume();
        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convertView builds a fresh row, so the checkbox shows the adapter's
        // kept state rather than that of the clicked view.
        assertFalse(((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.app_select_btn)).isChecked());
        assertTrue(((CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.app_select_btn)).isChecked());
    }

    /** The contacts backup screen shows the cloud backup the server holds. */
    @Test
    public void backupShowsTheCloudBackup() throws Exception {
        BackupContactsActivity backup = CnSupport.open("BackupContactsActivity");
        TextView cloudCount = backup.findViewById(R.id.ryc_setting_backup_cloud_count);
        // The cloud count is filled in from the server's answer on another thread.
        CnSupport.waitUntil(() -> "2".equals(cloudCount.getText().toString()));
        assertEquals("2", cloudCount.getText().toString());
        String shown = com.daltavio.Screens.texts(backup.getWindow().getDecorView());
        // The backup time label must be on screen along with the count.
        assertTrue(shown, shown.contains("最近备份时间："));
    }

    /** A tapped download ends as a task of the download manager, listed ready to install. */
    @Test
    public void downloadedAppIsListedReadyToInstall() throws Exception {
        GameTopActivity top = CnSupport.open("GameTopActivity");
        CnSupport.waitUntil(() -> CnCatalogueTest.names(top).contains("消消乐"));
        ListView list = top.findViewById(R.id.fragment_list);
        // The action button of row 0, the first ranked game (id 6001), starts its download.
        list.getAdapter().getView(0, null, list).findViewById(R.id.app_item_action).performClick();
        // A finished download shows up in getDownedTaskMap under the app's id, while the task
        // itself stays in getTaskMap.
        CnSupport.waitUntil(() -> DownloadTaskManager.getInstance().getDownedTaskMap().containsKey("6001"));
        // the downloaded package is a real apk: its package name is read from it (FBSSoftInfo.LoadLocalInfo)
        assertEquals("com.example.match3", DownloadTaskManager.getInstance().getTaskMap().get("6001").getLocal_PackageName());

        DownloadTaskActivity tasks = CnSupport.start(new Intent(top, DownloadTaskActivity.class));
        String shown = Screens.texts(tasks.getWindow().getDecorView());
        // The task list must show the app together with the install label.
        assertTrue(shown, shown.contains("消消乐") && shown.contains("安装"));
    }

    /** Off Wi-Fi in wifi-only mode a download waits for the warning; 立即开启 starts it and closes the warning for good. */
    @Test
    public void wifiOnlyWarningLetsTheDownloadGoOnce() throws Exception {
        GameTopActivity top = CnSupport.open("GameTopActivity");
        CnSupport.waitUntil(() -> CnCatalogueTest.names(top).contains("赛车大师"));
        // The flag sits on the AppInfo singleton and is reset in finally, even if an assertion
        // fails.
        AppInfo.getInstance().setWifiOnlyDownload(true);
        try {
            ListView list = top.findViewById(R.id.fragment_list);
            // Row 1 is the second ranked game, id 6002.
            list.getAdapter().getView(1, null, list).findViewById(R.id.app_item_action).performClick();
            // The warning is shown during the click, and no task may exist for the app until it is
            // confirmed.
            Dialog warning = ShadowDialog.getLatestDialog();
            assertTrue(warning.isShowing());
            assertFalse(DownloadTaskManager.getInstance().getTaskMap().containsKey("6002"));

            // Confirming must close the warning and create the task.
            warning.findViewById(R.id.downlist_item_sure).performClick();
            assertFalse(warning.isShowing());
            // The latest dialog is still the warning, so confirming opened no second dialog.
            assertSame(warning, ShadowDialog.getLatestDialog());
            assertTrue(DownloadTaskManager.getInstance().getTaskMap().containsKey("6002"));
        } finally {
            AppInfo.getInstance().setWifiOnlyDownload(false);
        }
    }
}
