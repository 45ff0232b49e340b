// Stand-in for the Baidu location SDK: there is no location service, so start() only marks the client
// started and no location ever reaches the registered listeners.
package com.baidu.location;

import android.content.Context;

public class LocationClient {

    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
    }

    public void restart() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
