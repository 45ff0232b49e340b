package com.daltavio.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.daltavio.base.utils.HomeKeyLocationManager;

/**
 * Registered by HomeKeyLocationManager for the system's close-dialogs broadcast: when the user
 * presses home or opens the recent apps, the manager is told a home key was pressed.
 */
public class HomeBroadcastReceiver extends BroadcastReceiver {

    private static final String SYSTEM_REASON = "reason";
    private static final String SYSTEM_HOME_KEY = "homekey";
    private static final String SYSTEM_RECENT_APPS = "recentapps";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        String reason = intent.getStringExtra(SYSTEM_REASON);
        if (SYSTEM_HOME_KEY.equals(reason) || SYSTEM_RECENT_APPS.equals(reason)) {
            HomeKeyLocationManager.getInstance().setHomeOrBackKey(true);
        }
    }
}
