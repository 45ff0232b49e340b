/*
 * Two groups of tests: the profile's avatar upload, which signs in as demo and uses Phone for the
 * gallery, and the QR scanner screen, which Phone feeds with scanned text. The browser test
 * follows a page's scan request from its JavaScript bridge, through the permission library's
 * screen, to the scanner and back to the page. The last three tests drive the scanner's surface
 * callbacks, onVerifyUrl and lifecycle directly, then check whether getHandler is set.
 */
package com.daltavio.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.daltavio.Phone;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.js.JavaScriptInterface;
import com.daltavio.base.ui.activity.X5BrowserActivity;
import com.daltavio.base.ui.widget.FZSWebView;
import com.daltavio.mine.ui.activity.QRViewActivity;
import com.daltavio.mine.ui.activity.UserInfoActivity;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile's avatar from the phone's gallery and the QR scan, with the phone's parts that Robolectric lacks (Phone). */
@RunWith(RobolectricTestRunner.class)
public class PictureAndScanTest {

    @Test
    public void avatarPickedFromTheGalleryIsUploadedAndSaved() throws Exception {
        MineTestSupport.loginDemo();
        Phone.start();
        // the user has allowed the app to read the pictures
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<UserInfoActivity> profile = Robolectric.buildActivity(UserInfoActivity.class).setup();
        // The account number appears once the profile's user info has come back, so the photo row
        // is clicked only after that.
        MineTestSupport.waitUntil(() -> "13800138000".equals(MineTestSupport.text(profile.get(), R.id.UserinfoActivity_tvUserName)));
        MineTestSupport.click(profile.get(), R.id.UserinfoActivity_llPhoto);
        // Phone.answers gets the profile's controller and the intent the photo row started, and
        // must return true.
        assertTrue(Phone.answers(profile, shadowOf(profile.get()).getNextStartedActivity()));
        Phone.pick("2");
        MineTestSupport.waitUntil(() -> "保存成功".equals(MineTestSupport.toast()));
        assertEquals("保存成功", MineTestSupport.toast());
        // The saved head picture path is read back from UserSession's userInfo, showing the
        // upload's answer reached the session.
        assertEquals("/xfolder/head/80001.png", UserSession.getInstance().userInfo.getHpCode());
    }

    @Test
    public void scannedTextGoesBackToThePageThatAskedForIt() throws Exception {
        // The is_web_request_qr_code extra makes the scanner hand the text back as its result and
        // finish.
        Intent intent = new Intent().putExtra("is_web_request_qr_code", true);
        QRViewActivity scanner = Robolectric.buildActivity(QRViewActivity.class, intent).setup().get();
        Phone.scan(scanner, "https://box.example/bind?sn=FZS0001");
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("https://box.example/bind?sn=FZS0001", shadowOf(scanner).getResultIntent().getStringExtra("result_string"));
    }

    @Test
    public void pagesFirstScanOpensTheScannerOnceTheCameraIsAllowed() throws Exception {
        Intent page = new Intent().putExtra("title", "活动页").putExtra("pushUrl", "https://pages.example/act");
        X5BrowserActivity browser = Robolectric.buildActivity(X5BrowserActivity.class, page).setup().get();
        // FZSWebView wraps the web view: getWebView returns a ViewGroup whose first child is the
        // WebView the page runs in.
        WebView web = (WebView) ((ViewGroup) ((FZSWebView) browser.findViewById(R.id.x5_webView)).getWebView()).getChildAt(0);
        ((JavaScriptInterface) shadowOf(web).getJavascriptInterface("JsManager")).doSomething(
                "{\"request_type\":\"do_type_qr_code\",\"request_callback_method\":\"onScan\",\"request_callback_have_param\":true}");
        shadowOf(Looper.getMainLooper()).idle();
        // the permission library's screen asks the system, where the user allows the camera
        Activity request = null;
        ShadowActivity.PermissionsRequest asked = null;
        // Each started activity is built as a PermissionActivity until one records a permission
        // request; if none does, asked stays null and the grant below throws.
        for (Intent next; asked == null && (next = shadowOf(browser).getNextStartedActivity()) != null; ) {
            request = Robolectric.buildActivity(PermissionActivity.class, next).setup().get();
            asked = shadowOf(request).getLastRequestedPermission();
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as allowed.
        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        shadowOf(Looper.getMainLooper()).idle();

        // Once the camera is allowed, the browser starts the scanner for a result with the QR
        // request code.
        ShadowActivity.IntentForResult scan = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(JavaScriptInterface.REQUEST_CODE_QR, scan.requestCode);
        QRViewActivity scanner = Robolectric.buildActivity(QRViewActivity.class, scan.intent).setup().get();
        Phone.scan(scanner, "FZS-38");
        // Robolectric passes no result between activities by itself, so the scanner's result is
        // fed back to the browser here.
        shadowOf(browser).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The browser answers the page by loading a javascript URL that calls the callback named
        // in the request, onScan, with the text as qr_code_url.
        assertEquals("javascript:onScan('{\"qr_code_url\":\"FZS-38\"}')", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void previewSurfaceMadeAgainWhileTheScannerShowsKeepsItScanning() throws Exception {
        ActivityController<QRViewActivity> controller = Robolectric.buildActivity(QRViewActivity.class).setup();
        QRViewActivity scanner = controller.get();
        SurfaceHolder holder = ((SurfaceView) scanner.findViewById(R.id.preview_view)).getHolder();
        // the system gives the preview its surface, takes it away and gives it again while the screen stays
        scanner.surfaceCreated(holder);
        scanner.surfaceDestroyed(holder);
        scanner.surfaceCreated(holder);
        // A handler after the second surfaceCreated shows scanning was set up again, not left
        // stopped by surfaceDestroyed.
        assertNotNull(scanner.getHandler());
        controller.pause();
    }

    @Test
    public void secondScannedTextShowsInTheDialog() throws Exception {
        QRViewActivity scanner = Robolectric.buildActivity(QRViewActivity.class).setup().get();
        Phone.scan(scanner, "hello");
        scanner.onVerifyUrl(null); // the link check fails: the text shows in a dialog
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.dismiss(); // the user closes it and scans again
        shadowOf(Looper.getMainLooper()).idle();
        Phone.scan(scanner, "world");
        scanner.onVerifyUrl(null);
        // The same Dialog object is shown again for the second text, with its message replaced by
        // world.
        assertTrue(dialog.isShowing());
        assertEquals("world", ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void scannedTextShownWhenTheUserLeavesKeepsTheCameraClosed() throws Exception {
        ActivityController<QRViewActivity> controller = Robolectric.buildActivity(QRViewActivity.class).setup();
        QRViewActivity scanner = controller.get();
        Phone.scan(scanner, "hello");
        scanner.onVerifyUrl(null); // the link check fails: the text shows in a dialog
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog, closed as the screen stops, tells its listener
        // No handler after the stop: the dialog's dismissal, reported while the screen was
        // stopped, did not start the camera again.
        assertNull(scanner.getHandler());
    }
}
