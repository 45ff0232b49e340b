package com.daltavio.cn.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Moving the user's apps between the phone's memory and the sd card (in the app's system
 * settings).
 */
public class ManageTab3Fragment extends InstalledAppsFragment {

    @Override
    protected String buttonText() {
        return "搬家";
    }

    @Override
    protected void onButton(Entry entry) {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + entry.key)));
    }
}
