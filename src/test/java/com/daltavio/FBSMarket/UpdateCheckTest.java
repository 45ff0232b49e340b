package com.daltavio.FBSMarket;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.daltavio.StandIn;
import com.daltavio.base.service.DownloadService;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S6: the main screen checks for an update, offers it, and on "upgrade" the package is downloaded and offered for install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Test
    public void newVersionIsOfferedAndDownloaded() throws Exception {
        StandIn.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Waits.until(() -> main.getSupportFragmentManager().findFragmentByTag("UpdateDialog") != null);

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
}
