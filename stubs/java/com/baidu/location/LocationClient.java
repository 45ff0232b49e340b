// Stand-in for the Baidu location SDK: a device whose position is a setting. Each start() reports once,
// on the main thread, to the registered listeners the location that the system property fzs.location
// names, "longitude,latitude[,countryCode,country,cityCode,city,district,street,address,province]"
// (e.g. "113.33,23.13,CN,中国,257,广州市,天河区,天河路,天河路 385 号,广东省"); where none is set, the
// SDK's failure (a result of type TypeServerError).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        locate();
    }

    public void restart() {
        started = true;
        locate();
    }

    public void stop() {
        started = false;
    }

    private void locate() {
        handler.post(() -> {
            if (!started) {
                return;
            }
            String setting = System.getProperty("fzs.location");
            BDLocation location = new BDLocation(setting == null || setting.trim().isEmpty() ? null : setting.split(","));
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }
}
