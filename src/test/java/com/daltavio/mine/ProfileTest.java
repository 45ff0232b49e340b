package com.daltavio.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.daltavio.base.global.UserSession;
import com.daltavio.mine.ui.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** M7: the profile shows the signed-in account; its avatar row picks, crops and uploads a picture. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void profileShowsTheAccount() throws Exception {
        MineTestSupport.loginDemo();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        MineTestSupport.waitUntil(() -> "13800138000".equals(MineTestSupport.text(profile, R.id.UserinfoActivity_tvUserName)));

        assertEquals("个人信息", MineTestSupport.text(profile, R.id.toolbar_title_tv));
        assertEquals("13800138000", MineTestSupport.text(profile, R.id.UserinfoActivity_tvUserName));
    }

    @Test
    public void pickedAvatarIsUploaded() throws Exception {
        MineTestSupport.loginDemo();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MineTestSupport.waitUntil(() -> "13800138000".equals(MineTestSupport.text(profile, R.id.UserinfoActivity_tvUserName)));

        MineTestSupport.click(profile, R.id.UserinfoActivity_llPhoto);
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(profile.getCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ShadowToast.reset();
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        MineTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals("保存成功", MineTestSupport.toast());
        assertEquals("/xfolder/head/80001.png", UserSession.getInstance().userInfo.getHpCode());
    }
}
