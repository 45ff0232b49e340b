/*
 * Returns the device's last known location without asking for a new fix. getLastLocation picks a
 * provider through getBestProvider, which prefers network over GPS. It then checks that fine or
 * coarse location permission is granted and reads the cached fix from LocationManager. It returns
 * null when there is no provider, no permission or no cached fix. One process-wide instance keeps
 * the Context it was created with.
 */
package com.daltavio.base.utils.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.daltavio.base.log.LogUtils;

import java.util.List;

public class LocationHelper {

    private static volatile LocationHelper instance;
    private Context context;

    public LocationHelper(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking on the volatile field creates only one instance. Later calls ignore
     * their context argument, so the first caller's Context is used for all lookups.
     */
    public static LocationHelper getInstance(Context context) {
        if (null == instance) {
            synchronized (LocationHelper.class) {
                if (null == instance) {
                    instance = new LocationHelper(context);
                }
            }
        }
        return instance;
    }

    public Location getLastLocation() {
        //获取地理位置管理器
        LocationManager mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        String mProvider = getBestProvider(mLocationManager);
        if (mProvider != null) {
            // Either permission is enough; null is returned only when both are missing.
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            //获取Location
            location = mLocationManager.getLastKnownLocation(mProvider);
        } else {
            LogUtils.log("不存在位置提供器的情况");
        }
        return location;
    }

    private String getBestProvider(LocationManager mLocationManager) {
        String mProvider = null;

        // Passing true lists enabled providers only, so a GPS provider that is switched off is
        // never chosen.
        List<String> providers = mLocationManager.getProviders(true);

        // Network is tested first, so when both network and GPS are enabled, network wins; with
        // GPS alone, GPS is used.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是网络定位
            mProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是 GPS 定位
            mProvider = LocationManager.GPS_PROVIDER;
        } else {
            LogUtils.log("没有可用的位置提供器");
        }

        return mProvider;
    }
}
