/*
 * Both methods start system activities from the application context, which is why each adds
 * FLAG_ACTIVITY_NEW_TASK. Both return without error when there is nothing to start.
 */
package com.daltavio.cn.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.pojo.FBSSoftInfo;

import java.io.File;

/**
 * Installs a downloaded app and opens an installed one.
 */
public class AppControls {

    /** Hands the downloaded apk to the system installer. */
    public static void Install(FBSSoftInfo info) {
        if (info.getLocalPath() == null || !new File(info.getLocalPath()).exists()) {
            return;
        }
        Context context = FBSApplication.getInstance();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(info.getLocalPath())), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Starts the app of the soft id, when it is installed. */
    public static void Open(String softId) {
        FBSSoftInfo info = SoftInfoFactory.getSoftInfoBySoftId(softId);
        if (info == null) {
            return;
        }
        // The locally recorded package name wins over the server's. getLaunchIntentForPackage
        // gives null when that package is not installed or has no launcher screen, and then
        // nothing starts.
        String packageName = info.getLocal_PackageName() != null ? info.getLocal_PackageName() : info.getServer_PackageName();
        Context context = FBSApplication.getInstance();
        Intent intent = packageName == null ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
