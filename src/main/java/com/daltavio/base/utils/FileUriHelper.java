/*
 * Produces file Uris that other apps can open and attaches them to Intents. On API 24 and above it
 * uses FileProvider content Uris with the authority "<package>.provider" and adds a read grant
 * flag, plus a write flag when asked. Below API 24 it uses plain file Uris with no flags.
 * grantUriPermissions also explicitly grants the Uri to each package whose activity resolves the
 * intent.
 */
package com.daltavio.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

/**
 * Android 7.0以上 使用FileProvider
 * 7.0以下 直接使用Uri.fromFile(file)
 */
public class FileUriHelper {

    /**
     * volatile so that the unlocked check in getInstance sees a fully constructed instance.
     */
    private static volatile FileUriHelper instance;
    private Context context;

    private FileUriHelper(Context context){
        // Keeps the application context, so the singleton does not hold on to whichever Activity
        // created it.
        this.context = context.getApplicationContext();
    }

    public static FileUriHelper getInstance(Context context){
        if(instance == null){
            synchronized (FileUriHelper.class){
                if(instance == null){
                    instance = new FileUriHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Needs a FileProvider declared with the authority package name + ".provider" whose configured
     * paths cover the file; otherwise getUriForFile throws IllegalArgumentException.
     */
    public Uri getProviderUri(@NonNull File file){
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }
    /**
     * 根据版本获取Uri
     */
    public Uri getUri(@NonNull File file){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果sdk版本>=7.0 调用FileProvider对象的getUriForFile方法获取Uri
            return getProviderUri(file);
        } else {
            //如果sdk版本<7.0 直接使用Uri.fromFile
            return Uri.fromFile(file);
        }
    }

    /**
     * 根据版本情况设置setData和setDataAndType
     * 以及请求Uri的读写权限
     * @param write  需要写文件的Uri权限
     */
    public void setIntentDataAndType(@NonNull Intent intent,
                                     @NonNull String type, @NonNull File file, boolean write){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果sdk版本>=7.0 调用FileProvider对象的getUriForFile方法获取Uri
            intent.setDataAndType(getUri(file), type);
            // Grant flags only apply to content Uris, so they are added in this branch only.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if(write){
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

        } else {
            //如果sdk版本<7.0 直接使用Uri.fromFile
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

    /**
     * 根据版本情况设置setData
     * 以及请求Uri的读写权限
     * @param write  需要写文件的Uri权限
     */
    public void setIntentData(@NonNull Intent intent, @NonNull File file, boolean write){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果sdk版本>=7.0 调用FileProvider对象的getUriForFile方法获取Uri
            intent.setData(getUri(file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if(write){
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

        } else {
            //如果sdk版本<7.0 直接使用Uri.fromFile
            intent.setData(Uri.fromFile(file));
        }
    }

    /**
     * 为intent添加Uri权限，并授予所有可处理该intent的应用
     * @param write 需要写文件的Uri权限
     */
    public void grantUriPermissions(
            @NonNull Intent intent, @NonNull Uri uri, boolean write) {
        // With write true the flags are READ | WRITE. The same flags go on the intent and into
        // each explicit grant.
        int flags  = Intent.FLAG_GRANT_READ_URI_PERMISSION;
        if(write){
            flags |= Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        }
        intent.addFlags(flags);
        PackageManager pm = context.getPackageManager();
        // Only activities that match under MATCH_DEFAULT_ONLY receive grants. If none resolve, the
        // loop does nothing and only the intent flags remain.
        List<ResolveInfo> resInfoList =
                pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uri, flags);
        }
    }

}
