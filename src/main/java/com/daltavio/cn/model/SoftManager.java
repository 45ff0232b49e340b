/*
 * Process-wide singleton that holds a package-name-to-FBSSoftInfo map. Init seeds the map with
 * every non-system installed package, each with a null value, and SoftInfoFactory later reads and
 * fills it. Init also starts OrderService. The class further exposes device identifiers guarded by
 * the READ_PHONE_STATE permission, copies streams to files, and runs a background loop thread that
 * checkUpdate starts or replaces. Destroy destroys DownloadTaskManager, clears the map and drops
 * the instance, so the next getInstance builds a fresh manager with an empty map.
 */
package com.daltavio.cn.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.daltavio.mine.async.TaskExecutor;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.webservice.OrderService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class SoftManager {

    private static SoftManager sInstance;

    /**
     * Plain HashMap shared with SoftInfoFactory. A key with a null value marks a package that is
     * installed but not yet matched to an FBSSoftInfo.
     */
    private Map<String, FBSSoftInfo> mInstalledAPK_PackageNameMap;

    /**
     * volatile because AutoUpgradeThread compares this field with itself from its own thread, so a
     * replacement set by checkUpdate becomes visible to the old thread.
     */
    private volatile Thread mAutoUpgradeThread = null;

    private Context mContext;

    private boolean mIsAutoUpgradeWorking = false;


    /**
     * 1000 * 60 * 120 = 7,200,000 ms, which is two hours between loop rounds.
     */
    private final int AUTO_UPGRADE_SLEEP = 1000 * 60 * 120;


    public SoftManager() {
        mInstalledAPK_PackageNameMap = new HashMap<String, FBSSoftInfo>();
    }


    public static SoftManager getInstance() {
        if (sInstance == null) {
            sInstance = new SoftManager();
        }
        return sInstance;
    }

    public void Init(Context ctx) {
        mContext = ctx;
        // 提交服务器
        Intent intent = new Intent(ctx, OrderService.class);
        ctx.startService(intent);

        List<String> list = getAllApps(mContext);

        for (String pckName : list) {
            if (!mInstalledAPK_PackageNameMap.containsKey(pckName)) {
                mInstalledAPK_PackageNameMap.put(pckName.toString(), null);
            }
        }

        Callable<String> call = new Callable<String>() {
            @Override
            public String call() throws Exception {
                return "suc";
            }
        };
        TaskExecutor.getInstance().submitCallable(call);
    }


    public Map<String, FBSSoftInfo> getInstalled_PackageNameMap() {
        return mInstalledAPK_PackageNameMap;
    }

    public String getModelName() {
        return Build.MODEL;
    }

    public String getIMEI(Context ctx) {
        String return_string = null;
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        if (ctx.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE",
                ctx.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            // Without the permission the result is null, whereas getIMSI returns an empty string
            // in the same case.
            return_string = tm.getDeviceId();
        }
        return return_string;
    }


    public int getSysVersion() {
        return Build.VERSION.SDK_INT;
    }

    public String getWifiMac(Context ctx) {
        WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();

        // getConnectionInfo may return null, and then this method returns null too.
        if (info != null) {
            return info.getMacAddress();
        } else {
            return null;
        }
    }


    public String getIMSI(Context ctx) {
        String imsi = "";
        TelephonyManager tloc = (TelephonyManager) ctx.getSystemService(ctx.TELEPHONY_SERVICE);
        if (ctx.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE",
                ctx.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            imsi = tloc.getSubscriberId();
        }
        return imsi;
    }


    public List<String> getAllApps(Context mContext) {
        List<String> apps = new ArrayList<String>();
        PackageManager pManager = mContext.getPackageManager();
        List<PackageInfo> packsList = pManager.getInstalledPackages(0);
        for (int i = 0; i < packsList.size(); i++) {
            PackageInfo p = packsList.get(i);
            // Keeps only packages without FLAG_SYSTEM. Preinstalled apps, including updated ones
            // that keep that flag, are left out.
            if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                apps.add(p.packageName);
            }
        }
        return apps;
    }

    /**
     * The first call starts a loop thread. Each later call clears the working flag, waits at most
     * 3 s for the old thread, and then starts a new one. The old thread is usually inside its
     * two-hour sleep, so the join times out. The new thread sets the flag back to true, so the old
     * thread's exit comes from the identity check in run: it leaves the loop once it wakes and
     * finds it is no longer mAutoUpgradeThread.
     */
    public void checkUpdate(Context ctx) {
        if (mAutoUpgradeThread == null) {
            mAutoUpgradeThread = new AutoUpgradeThread(ctx);
            mIsAutoUpgradeWorking = true;
            mAutoUpgradeThread.start();
        } else if (mAutoUpgradeThread != null) {
            mIsAutoUpgradeWorking = false;
            try {
                mAutoUpgradeThread.join(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mAutoUpgradeThread = new AutoUpgradeThread(ctx);
            mIsAutoUpgradeWorking = true;
            mAutoUpgradeThread.start();
        }

        return;
    }

    /**
     * Copies the stream in 8 KB chunks and overwrites any existing file. The nested finally blocks
     * close the output even if a read or write fails, and they close the input even if the file
     * cannot be opened.
     */
    public void inputstreamtofile(InputStream ins, File file) throws IOException {
        try {
            OutputStream os = new FileOutputStream(file);
            try {
                int bytesRead = 0;
                byte[] buffer = new byte[8192];
                while ((bytesRead = ins.read(buffer, 0, 8192)) != -1) {
                    os.write(buffer, 0, bytesRead);
                }
            } finally {
                os.close();
            }
        } finally {
            ins.close();
        }
    }


    class AutoUpgradeThread extends Thread {
        private Context mContext;

        public AutoUpgradeThread(Context ctx) {
            mContext = ctx;
        }

        @Override
        public void run() {
            Looper.prepare();
            // The loop ends when the flag is cleared or another thread has replaced this one. Each
            // round waits 10 s and then two hours.
            while (mIsAutoUpgradeWorking && mAutoUpgradeThread == this) {
                try {
                    sleep(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                try {
                    sleep(AUTO_UPGRADE_SLEEP);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            Looper.myLooper().quit();
            Looper.loop();
        }
    }

    /**
     * Clears the map instead of replacing it, so a caller still holding the old map sees it
     * emptied.
     */
    public void Destroy() {
        DownloadTaskManager.getInstance().Destroy();

        mInstalledAPK_PackageNameMap.clear();
        sInstance = null;
    }


}
