/*
 * Lists installed apps through InstalledAppsFragment and opens the system uninstall prompt for the
 * package in the row's key.
 */
package com.daltavio.cn.ui.fragment;

import android.content.Intent;
import android.net.Uri;

/**
 * Uninstalling the user's apps.
 */
public class ManageTab1Fragment extends InstalledAppsFragment {

    @Override
    protected String buttonText() {
        return "卸载";
    }

    @Override
    protected void onButton(Entry entry) {
        startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + entry.key)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is null before the view exists; afterwards each resume reloads, so the list
        // reflects an uninstall.
        if (adapter != null) {
            load();
        }
    }
}
