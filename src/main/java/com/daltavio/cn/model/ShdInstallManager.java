/*
 * Looks for two fixed package names among the user packages that OptimizationManager reports, and
 * skips any that appear in its running-process list. For each remaining one, it launches the first
 * ACTION_MAIN activity the PackageManager resolves in that package, as a new task with an
 * "incoming" extra. The class is a lazily created singleton, and init both stores the context and
 * does all of this work in one call.
 */
package com.daltavio.cn.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class ShdInstallManager {
    private static final String PACKAGE_SHD_1 = "com.daltavio.service";
    private static final String PACKAGE_SHD_2 = "com.daltavio.connect";
    private static final String ACTION_MAIN_1 = "FBS_ACTIVITY";

    private static ShdInstallManager sInstance;
    private Context mContext;

    /**
     * Creates the single instance on the first call, with no locking.
     */
    public static ShdInstallManager getInstance() {
        if (sInstance == null) {
            sInstance = new ShdInstallManager();
        }
        return sInstance;
    }

    public void init(Context ctx) {
        mContext = ctx;
        List<String> pckList = OptimizationManager.getInstance().getUserPckNameList();
        List<String> pckRuningList = OptimizationManager.getInstance().getRunningProcess();
        if (pckList != null) {
            for (int i = 0; i < pckList.size(); i++) {

                if (pckList.get(i).equals(PACKAGE_SHD_1) || pckList.get(i).equals(PACKAGE_SHD_2)) {

                    String pck = pckList.get(i);
                    // A null running list counts as "nothing running", so a matching package is
                    // then always a launch candidate.
                    if (pckRuningList == null || !pckRuningList.contains(pck)) {
                        PackageManager pm = mContext.getPackageManager();
                        PackageInfo pi = null;
                        try {
                            pi = pm.getPackageInfo(pck, 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            // A name in the user list that the PackageManager cannot find is
                            // skipped rather than stopping the loop.
                            continue;
                        }
                        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
                        resolveIntent.setPackage(pi.packageName);

                        // The query has only ACTION_MAIN and the package, with no category, so any
                        // main-action activity of that package can match.
                        List<ResolveInfo> apps = pm.queryIntentActivities(resolveIntent, 0);
                        // Only the first resolved activity is used, in the order the
                        // PackageManager returns them.
                        ResolveInfo ri = apps.isEmpty() ? null : apps.iterator().next();
                        if (ri != null) {
                            String packageName = pck;
                            String className = ri.activityInfo.name;

                            Intent mIntent = new Intent("android.intent.action.MAIN");
                            ComponentName cn = new ComponentName(packageName, className);
                            mIntent.setComponent(cn);
                            mIntent.putExtra("incoming", "FBSMarket");
                            // NEW_TASK is needed because mContext is not known to be an Activity.
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(mIntent);
                        }
                    }
                }

            }
        }
    }
}
