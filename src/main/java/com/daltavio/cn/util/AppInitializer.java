package com.daltavio.cn.util;

import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.data.DataLayer;
import com.daltavio.cn.model.CategorySoftManager;
import com.daltavio.cn.model.DownloadTaskManager;
import com.daltavio.cn.pojo.CategoryNewsList;
import com.daltavio.cn.pojo.CategorySoftList;
import com.daltavio.cn.pojo.DownloadTaskList;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

import rx.schedulers.Schedulers;

/**
 * Start-up work of the main screen: puts back what FBSApplication.saveObject kept from the last
 * run (the download tasks, the favourite apps and news, the hot search words).
 */
public class AppInitializer {

    private static AppInitializer instance;

    private boolean initialized;

    public static synchronized AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        Object tasks = readObject("tasklist");
        if (tasks instanceof DownloadTaskList) {
            DownloadTaskManager.getInstance().readCacheList(((DownloadTaskList) tasks).getTasklist());
        }
        Object softs = readObject("Categorylist");
        if (softs instanceof CategorySoftList) {
            CategorySoftManager.getInstance().addLocalCache2TempMap((CategorySoftList) softs);
        }
        Object news = readObject("CategoryNewslist");
        if (news instanceof CategoryNewsList) {
            CategorySoftManager.getInstance().addLocalNewsCache2TempMap((CategoryNewsList) news);
        }
        Object words = readObject("HotKeyWordlist");
        if (words instanceof String) {
            CategorySoftManager.getInstance().addCacheHotKeyList2TempList((String) words);
        }
        // the server's hot search words replace the kept ones once they arrive
        new DataLayer().getHotKeyWordList().subscribeOn(Schedulers.io()).subscribe(bean -> {
            if (bean != null) {
                CategorySoftManager.getInstance().saveHotKeyWordListTemp(bean.getList());
            }
        }, Throwable::printStackTrace);
    }

    /**
     * Whether the tabs follow a downloaded skin. No skin can be downloaded in this version (the
     * skin manager keeps the built-in resources), so they never do.
     */
    public boolean isSkinEnabled() {
        return false;
    }

    private static Object readObject(String key) {
        File file = new File(FBSApplication.getInstance().getFilesDir(), key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
