/*
 * Builds the list of user-installed apps on a background thread and hands the entries to
 * ManageListFragment's show. For each package name from OptimizationManager, it loads the icon and
 * label from the PackageManager. It also forms a line with the version name and the formatted size
 * of the app's package file.
 */
package com.daltavio.cn.ui.fragment;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.daltavio.cn.model.OptimizationManager;
import com.daltavio.cn.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A page listing the apps the user installed (name, version, size).
 */
public abstract class InstalledAppsFragment extends ManageListFragment {

    @Override
    protected void load() {
        // Package lookups and icon loading run off the calling thread, and show is called from
        // this new thread.
        new Thread() {
            @Override
            public void run() {
                PackageManager pm = getActivity().getPackageManager();
                List<Entry> entries = new ArrayList<Entry>();
                for (String packageName : OptimizationManager.getInstance().getUserPckNameList()) {
                    try {
                        PackageInfo info = pm.getPackageInfo(packageName, 0);
                        ApplicationInfo app = info.applicationInfo;
                        entries.add(new Entry(app.loadIcon(pm), String.valueOf(app.loadLabel(pm)),
                                "版本：" + info.versionName + "  " + FileUtils.formatSize(new File(app.sourceDir).length()),
                                packageName));
                    } catch (PackageManager.NameNotFoundException e) {
                        // A package that can no longer be found is skipped, and the rest are still
                        // listed.
                        e.printStackTrace();
                    }
                }
                show(entries);
            }
        }.start();
    }
}
