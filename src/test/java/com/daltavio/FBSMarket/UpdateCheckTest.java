package com.daltavio.FBSMarket;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.daltavio.StandIn;
import com.daltavio.appMarket.ui.activity.goods.GoodsDetailActivity;
import com.daltavio.base.service.DownloadService;
import com.daltavio.base.utils.CheckUpdateManager;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen checks for an update, offers it, and on "upgrade" the package is downloaded and offered for install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /**
     * The update manager and the event bus are one per process and keep what an earlier start checked and the screens
     * that listened then: each test is a new process.
     */
    @Before
    public void newProcess() throws Exception {
        Field instance = CheckUpdateManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Test
    public void newVersionIsOfferedAndDownloaded() throws Exception {
        StandIn.start();
        MainActivity main = startWithStorage();

        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UpdateDialog");
        assertNotNull(dialog);
        TextView version = dialog.getDialog().findViewById(R.id.new_version_name);
        assertEquals("最新版本：V7.6.0", version.getText().toString());

        dialog.getDialog().findViewById(R.id.btn_ok).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (download != null && !DownloadService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull(download);
        assertEquals("https://www.mallsite.example/fzsUpgrateApi/package/760/FBSMarket_7.6.0.apk", download.getStringExtra("url"));

        // the service downloads the package through FileDownloader, whose own service runs as the system starts it;
        // the install dialog follows
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        Waits.until(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (started != null && started.getComponent().getClassName().equals(FileDownloadService.SharedMainProcessService.class.getName())) {
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, started).create().startCommand(0, 1);
            }
            // the library hands its results to the main thread a moment later
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return main.getSupportFragmentManager().findFragmentByTag("InstallApkDialog") != null;
        });
        DialogFragment install = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("InstallApkDialog");
        assertNotNull(install);
        assertTrue(install.getDialog().isShowing());
    }

    /** The offer shows the package's size, which the update descriptor gives in bytes, in MB. */
    @Test
    public void theOfferShowsThePackageSize() throws Exception {
        StandIn.start();
        MainActivity main = startWithStorage();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UpdateDialog");
        assertEquals("大小：58MB", ((TextView) dialog.getDialog().findViewById(R.id.new_version_size)).getText().toString());
    }

    /** With the app up to date (setting fzs.update), the check offers nothing and a share code on the clipboard shows its popup, which opens its goods. */
    @Test
    public void upToDateShowsTheShareCode() throws Exception {
        StandIn.start();
        System.setProperty("fzs.update", "750");
        try {
            ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("", "打开 App 查看 $FZS8000$"));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Waits.until(() -> find(main.getSupportFragmentManager(), "passwordShow") != null);
            assertNull(main.getSupportFragmentManager().findFragmentByTag("UpdateDialog"));
            ((DialogFragment) find(main.getSupportFragmentManager(), "passwordShow")).getDialog().findViewById(R.id.ivContent).performClick();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(GoodsDetailActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("P10001", opened.getStringExtra("productId"));
        } finally {
            System.clearProperty("fzs.update");
        }
    }

    /** Below the lowest version still supported, the update is forced: upgrading shows the download's ForceUpdateDialog. */
    @Test
    public void belowTheLowestVersionTheUpdateIsForced() throws Exception {
        StandIn.start();
        System.setProperty("fzs.update", "770,760");
        try {
            MainActivity main = startWithStorage();
            DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UpdateDialog");
            assertEquals("最新版本：V7.7.0", ((TextView) dialog.getDialog().findViewById(R.id.new_version_name)).getText().toString());
            dialog.getDialog().findViewById(R.id.btn_ForceOrReInstall).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(main.getSupportFragmentManager().findFragmentByTag("ForceUpdateDialog"));
        } finally {
            System.clearProperty("fzs.update");
        }
    }

    /** The app started on a phone with room on its storage, once its update check has shown its dialog. */
    private static MainActivity startWithStorage() throws InterruptedException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Waits.until(() -> main.getSupportFragmentManager().findFragmentByTag("UpdateDialog") != null);
        return main;
    }

    private static Fragment find(FragmentManager fm, String tag) {
        Fragment found = fm.findFragmentByTag(tag);
        for (Fragment f : fm.getFragments()) {
            found = found != null ? found : find(f.getChildFragmentManager(), tag);
        }
        return found;
    }
}
