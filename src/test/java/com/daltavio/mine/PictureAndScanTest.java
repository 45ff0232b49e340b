package com.daltavio.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.daltavio.Phone;
import com.daltavio.base.global.UserSession;
import com.daltavio.mine.ui.activity.QRViewActivity;
import com.daltavio.mine.ui.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M7's avatar from the phone's gallery and M17's scan, with the phone's parts that Robolectric lacks (Phone). */
@RunWith(RobolectricTestRunner.class)
public class PictureAndScanTest {

    @Test
    public void avatarPickedFromTheGalleryIsUploadedAndSaved() throws Exception {
        MineTestSupport.loginDemo();
        Phone.start();
        // the user has allowed the app to read the pictures
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<UserInfoActivity> profile = Robolectric.buildActivity(UserInfoActivity.class).setup();
        MineTestSupport.waitUntil(() -> "13800138000".equals(MineTestSupport.text(profile.get(), R.id.UserinfoActivity_tvUserName)));
        MineTestSupport.click(profile.get(), R.id.UserinfoActivity_llPhoto);
        assertTrue(Phone.answers(profile, shadowOf(profile.get()).getNextStartedActivity()));
        Phone.pick("2");
        MineTestSupport.waitUntil(() -> "保存成功".equals(MineTestSupport.toast()));
        assertEquals("保存成功", MineTestSupport.toast());
        assertEquals("/xfolder/head/80001.png", UserSession.getInstance().userInfo.getHpCode());
    }

    @Test
    public void scannedTextGoesBackToThePageThatAskedForIt() throws Exception {
        Intent intent = new Intent().putExtra("is_web_request_qr_code", true);
        QRViewActivity scanner = Robolectric.buildActivity(QRViewActivity.class, intent).setup().get();
        Phone.scan(scanner, "https://box.example/bind?sn=FZS0001");
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("https://box.example/bind?sn=FZS0001", shadowOf(scanner).getResultIntent().getStringExtra("result_string"));
    }
}
