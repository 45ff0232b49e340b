package com.daltavio.base.utils;

import android.content.Context;

import java.io.File;

public class MarketCacheUtils {
    /**
     * 返回缓存文件夹
     */
    public static String getMarketCachePath(Context context) {
        String path = null;
        path = StorageUtils.getSdCardPath();
        // An empty string means no card. The fallback path under the files dir is created before
        // being returned.
        if (!"".equals(path)) {
            // 有SD卡的话使用SD卡，没有的话使用应用私有目录
            path = path + "//FBSMARKET/cache/";
            File file = new File(path);
            boolean isExit = file.exists() || file.mkdirs();
            if (isExit) {
                return path.toString();
            } else {
                // If creation failed, the bare files dir is returned, without the cache suffix.
                return context.getFilesDir().getPath() + "/";
            }
        } else {
            path = context.getFilesDir().getPath() + "/FBSMARKET/temp/";
            new File(path).mkdirs();
            return path.toString();
        }
    }
}
