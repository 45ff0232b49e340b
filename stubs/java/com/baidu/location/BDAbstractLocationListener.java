// Stand-in for the Baidu location SDK: receives locations (the stand-in delivers none).
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
