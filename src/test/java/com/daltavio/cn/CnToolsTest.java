package com.daltavio.cn;

import android.widget.ListView;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.ui.activity.BackupContactsActivity;
import com.daltavio.cn.ui.activity.CapacityActivity;
import com.daltavio.cn.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** C4, C5: the older version's update check and its contacts backup, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CnToolsTest {

    /** C4: the update check asks the update server and says the installed version is the latest. */
    @Test
    public void updateCheckFindsNoNewerVersion() throws Exception {
        SettingActivity setting = CnSupport.open("SettingActivity");
        setting.findViewById(R.id.setting_check_version).performClick();
        CnSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    /** C5: the batch install screen stops loading once the offered apps arrive and lists them with the install bar. */
    @Test
    public void batchInstallStopsLoadingAndListsTheApps() throws Exception {
        CapacityActivity capacity = CnSupport.open("CapacityActivity");
        ListView list = capacity.findViewById(android.R.id.list);
        CnSupport.waitUntil(() -> list.getAdapter().getCount() > 0);
        assertFalse(capacity.findViewById(R.id.loading_anim_text).isShown());
        assertTrue(capacity.findViewById(R.id.batch_install).isShown());
        assertEquals(2, list.getAdapter().getCount());
    }

    /** C5: the contacts backup screen shows the cloud backup the server holds. */
    @Test
    public void backupShowsTheCloudBackup() throws Exception {
        BackupContactsActivity backup = CnSupport.open("BackupContactsActivity");
        TextView cloudCount = backup.findViewById(R.id.ryc_setting_backup_cloud_count);
        CnSupport.waitUntil(() -> "2".equals(cloudCount.getText().toString()));
        assertEquals("2", cloudCount.getText().toString());
        String shown = com.daltavio.Screens.texts(backup.getWindow().getDecorView());
        assertTrue(shown, shown.contains("最近备份时间："));
    }
}
