/*
 * Turns off the Wi-Fi-only download setting, then starts the same update-all that
 * UpdateAllClickListener runs.
 */
package com.daltavio.cn.ui.fragment;

import android.content.DialogInterface;

import com.daltavio.cn.FBSMarket.AppInfo;

/**
 * "立即开启" of SoftUpdateFragment's Wi-Fi warning: allows mobile downloads and updates all.
 */
class WifiConfirmListener implements DialogInterface.OnClickListener {

    private final SoftUpdateFragment fragment;

    WifiConfirmListener(SoftUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cleared before updateAll, so the downloads it starts no longer wait for Wi-Fi.
        AppInfo.getInstance().setWifiOnlyDownload(false);
        UpdateAllClickListener.updateAll(fragment);
    }
}
