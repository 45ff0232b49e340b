/*
 * Handles the update-all button. If any app in the fragment's list is in one of six active
 * download or install states, every such task is cancelled and the buttons are redrawn. Otherwise
 * every app not yet installed is queued. When only Wi-Fi downloads are allowed and Wi-Fi is off,
 * the fragment shows its warning instead of queuing. updateAll is shared with WifiConfirmListener.
 */
package com.daltavio.cn.ui.fragment;

import android.view.View;

import com.daltavio.cn.FBSMarket.AppInfo;
import com.daltavio.cn.model.DownloadTaskManager;
import com.daltavio.cn.model.TaskStatus;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.util.NetworkUtils;

/**
 * SoftUpdateFragment's "一键更新"/"全部取消": cancels the running updates, or starts all (after a
 * warning when only Wi-Fi downloads are allowed and there is no Wi-Fi).
 */
class UpdateAllClickListener implements View.OnClickListener {

    private final SoftUpdateFragment fragment;

    UpdateAllClickListener(SoftUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean active = false;
        for (FBSSoftInfo info : fragment.softList) {
            int status = info.getStatus();
            // The loop goes through the whole list rather than stopping at the first match, so one
            // click cancels every running task.
            if (status == TaskStatus.GETTINGDATA || status == TaskStatus.GETDATASUC || status == TaskStatus.DOWNLOADING || status == TaskStatus.INSTALLING || status == TaskStatus.WAITTING_FOR_DOWNLOAD || status == TaskStatus.WATTING_FOR_INSTALL) {
                active = true;
                DownloadTaskManager.getInstance().cancel(info);
            }
        }
        // A click that cancelled anything never also starts updates; the next click starts them.
        if (active) {
            fragment.refreshButtons();
            return;
        }
        if (AppInfo.getInstance().isWifiOnlyDownload() && !NetworkUtils.isWifiConnected()) {
            fragment.showWifiWarning();
            return;
        }
        updateAll(fragment);
    }

    /** Starts the update of every app not yet updated. */
    static void updateAll(SoftUpdateFragment fragment) {
        for (FBSSoftInfo info : fragment.softList) {
            // Only apps whose status is INSTALL_SUC are skipped. Every other status, failed ones
            // included, is handed to addTask.
            if (info.getStatus() != TaskStatus.INSTALL_SUC) {
                DownloadTaskManager.getInstance().addTask(info);
            }
        }
        fragment.refreshButtons();
    }
}
