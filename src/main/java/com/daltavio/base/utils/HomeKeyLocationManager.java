/*
 * Process-wide singleton that ties a Context, set through setContext, to two jobs. One is
 * registering a receiver for ACTION_CLOSE_SYSTEM_DIALOGS, which the system sends when the home or
 * recents key dismisses system dialogs. The other is requesting a single location fix through
 * BaiduLocationHelper. registerHomeReceiver and requestLocation do nothing useful until setContext
 * has been called. The homeOrBackKey flag is shared state that unregisterHomeReceiver sets to true
 * and other code reads and resets through its getter and setter.
 */
package com.daltavio.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.receiver.HomeBroadcastReceiver;
import com.daltavio.base.service.BaiduLocationHelper;

public class HomeKeyLocationManager {
    @SuppressLint("StaticFieldLeak")
    private volatile static HomeKeyLocationManager instance;
    private boolean homeOrBackKey = false;///判断监听到的按键是否为menu键或者home键或者back键
    private HomeBroadcastReceiver homeReceiver;///注册您的home广播接收者，监听是否按下了home键的广播

    private BaiduLocationHelper locationService;///获取地理位置的工具类
    private BDAbstractLocationListener locationListener;

    private Context context;

    private HomeKeyLocationManager() {
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads once it is assigned.
     */
    public static HomeKeyLocationManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null)
                    instance = new HomeKeyLocationManager();
            }
        }
        return instance;
    }

    ///注册您的home广播接收者，监听是否按下了home键的广播
    public void registerHomeReceiver() {
        // The null check prevents a second registration; unregisterHomeReceiver clears the field
        // so registering can happen again.
        if (homeReceiver == null && context != null) {
            homeReceiver = new HomeBroadcastReceiver();
            IntentFilter mHomeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            context.registerReceiver(homeReceiver, mHomeFilter);
        }
    }

    public void unregisterHomeReceiver() {
        if (homeReceiver != null && context != null) {
            context.unregisterReceiver(homeReceiver);
            homeReceiver = null;
        }

        // Set even when no receiver was registered or no context is set.
        homeOrBackKey = true;
    }

    public void setHomeOrBackKey(boolean homeOrBackKey) {
        this.homeOrBackKey = homeOrBackKey;
    }

    public boolean getHomeOrBackKey() {
        return homeOrBackKey;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    ///获取地理位置
    public void requestLocation() {
        // The listener is built once and reused across calls. On the first fix that is not a
        // server error, it saves the position through saveGps, detaches itself, stops the helper
        // and drops it, so the next call creates a fresh helper.
        if (locationListener == null) {
            locationListener = new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                        locationService.saveGps(location.getLongitude(),
                                location.getLatitude(),
                                location.getCountryCode(),
                                location.getCountry(),
                                location.getCityCode(),
                                location.getCity(),
                                location.getDistrict(),
                                location.getStreet(),
                                location.getAddrStr(),
                                location.getProvince());

                        locationService.unregisterListener(locationListener);
                        locationService.stopLocation();

                        locationService = null;
                    }
                }
            };
        }

        if (context == null) {
            return;
        }

        // An existing helper means an earlier request has not finished, so it is stopped and the
        // listener removed first; this keeps the same listener from being registered twice.
        if (locationService == null) {
            locationService = new BaiduLocationHelper(context);
        } else {
            try {
                locationService.unregisterListener(locationListener);
                locationService.stopLocation();
            } catch (Throwable e) {
                LogUtils.log(Log.getStackTraceString(e));
            }
        }

        locationService.registerListener(locationListener);
        locationService.updateOption(locationService.getDefaultOption());
        locationService.startLocation();
    }
}
