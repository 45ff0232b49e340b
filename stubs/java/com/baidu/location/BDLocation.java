// Stand-in for the Baidu location SDK: a location result. The stand-in makes none; one would carry the
// server-error type, no position and no address.
package com.baidu.location;

public class BDLocation {

    public static final int TypeServerError = 167;

    public int getLocType() {
        return TypeServerError;
    }

    public double getLongitude() {
        return 0;
    }

    public double getLatitude() {
        return 0;
    }

    public String getCountryCode() {
        return null;
    }

    public String getCountry() {
        return null;
    }

    public String getCityCode() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public String getAddrStr() {
        return null;
    }

    public String getProvince() {
        return null;
    }
}
