/*
 * Two tests of the install side. The first builds a real APK with aapt, turns its details into
 * soft info through SoftInfoFactory, and installs it with AppControls.Install. Phone then answers
 * the installer screen, and the test checks the package manager, the factory's status for the
 * package and the last local order. The second installs two apps with Phone.install and expects
 * SoftUpdateActivity to list only the app the server offers in a newer version.
 */
package com.daltavio.cn;

import android.app.Application;

import com.daltavio.Phone;
import com.daltavio.cn.OrderSqlite.LocalOrder;
import com.daltavio.cn.OrderSqlite.LocalOrderManager;
import com.daltavio.cn.model.AppControls;
import com.daltavio.cn.model.OptimizationManager;
import com.daltavio.cn.model.SoftInfoFactory;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.ui.activity.SoftUpdateActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A downloaded app handed to the phone's installer (Phone) is installed, and AppInstallReceiver marks it installed;
 * an app installed from elsewhere in an older version than the market's is offered its update.
 */
@RunWith(RobolectricTestRunner.class)
public class CnInstallTest {

    /**
     * Holds the manifest and the built APK, and is deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void installedApkIsSeenByTheInstallReceiver() throws Exception {
        // A minimal manifest, package com.example.demoapp with versionCode 42, is the only input
        // aapt needs to package an APK.
        File manifest = folder.newFile("AndroidManifest.xml");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"com.example.demoapp\""
                + " android:versionCode=\"42\" android:versionName=\"4.2.0\"><application android:label=\"Demo\"/></manifest>").getBytes(StandardCharsets.UTF_8));
        File apk = new File(folder.getRoot(), "demo.apk");
        // aapt must be on the PATH and the framework resources must be at this path; otherwise the
        // exit-code check below fails.
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-I",
                "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
        assertEquals(0, aapt.waitFor());

        FBSSoftInfo info = new FBSSoftInfo();
        info.setSoftId("9042");
        info.setServer_PackageName("com.example.demoapp");
        info.setVersionCode(42);
        info.setLocalPath(apk.getPath());
        // The object Create_SoftInfo returns replaces info, and that object is the one handed to
        // Install.
        info = SoftInfoFactory.Create_SoftInfo(info);
        AppControls.Install(info);
        Application app = RuntimeEnvironment.getApplication();
        // Install starts the installer activity; Phone answers it with the started Intent, and the
        // idle runs the install broadcast on the main looper.
        Phone.answers(null, shadowOf(app).getNextStartedActivity());
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // 42 is the versionCode written into the manifest above.
        assertEquals(42, app.getPackageManager().getPackageInfo("com.example.demoapp", 0).versionCode);
        // The test expects status 8 on the factory's record for the package once
        // AppInstallReceiver has handled the install.
        assertEquals(8, SoftInfoFactory.getSoftInfoByPackageName("com.example.demoapp").getStatus());
        List<LocalOrder> orders = LocalOrderManager.getInstance().getLocalOrders();
        LocalOrder order = orders.get(orders.size() - 1); // the install's order, kept until OrderService sends it
        // The order's two fields joined by a space must read "android" followed by the running
        // release.
        assertEquals("android " + android.os.Build.VERSION.RELEASE, order.getRUN_OPER_SYSTEM() + " " + order.getCURR_SYSTEM_VERSION());
    }

    @Test
    public void installedOlderVersionIsOfferedItsUpdate() throws Exception {
        // It is destroyed first so that the manager rereads the installed apps, which include the
        // two installed below.
        OptimizationManager.destroy(); // one per process, keeping the apps it first read: this test is a new process
        // Each argument has the form package=versionName/versionCode; only the weather app is
        // expected to be offered an update.
        Phone.install("com.example.weather=3.1.0/41");
        Phone.install("com.example.notebook=1.4.1/17");
        SoftUpdateActivity update = CnSupport.open("SoftUpdateActivity");
        CnSupport.waitUntil(() -> CnCatalogueTest.names(update).contains("天气助手"));
        assertEquals("天气助手\n", CnCatalogueTest.names(update));
    }
}
