/*
 * Closes the Wi-Fi warning without changing the setting or starting downloads; the fragment passed
 * in is not kept.
 */
package com.daltavio.cn.ui.fragment;

import android.content.DialogInterface;

/**
 * "取消" of SoftUpdateFragment's Wi-Fi warning.
 */
class WifiCancelListener implements DialogInterface.OnClickListener {

    WifiCancelListener(SoftUpdateFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
