// Stand-in for the Baidu location SDK: a location result. LocationClient makes it from the setting
// fzs.location: the position and address named there, or, where none is set, the server-error type with
// no position and no address.
package com.baidu.location;

public class BDLocation {

    public static final int TypeServerError = 167;

    /** The SDK's type of a GPS fix. */
    private static final int TYPE_GPS_LOCATION = 61;

    /** longitude, latitude, countryCode, country, cityCode, city, district, street, address, province; null: no fix. */
    private final String[] parts;

    BDLocation(String[] parts) {
        this.parts = parts;
    }

    public int getLocType() {
        return parts == null ? TypeServerError : TYPE_GPS_LOCATION;
    }

    public double getLongitude() {
        return number(0);
    }

    public double getLatitude() {
        return number(1);
    }

    public String getCountryCode() {
        return part(2);
    }

    public String getCountry() {
        return part(3);
    }

    public String getCityCode() {
        return part(4);
    }

    public String getCity() {
        return part(5);
    }

    public String getDistrict() {
        return part(6);
    }

    public String getStreet() {
        return part(7);
    }

    public String getAddrStr() {
        return part(8);
    }

    public String getProvince() {
        return part(9);
    }

    private String part(int index) {
        return parts == null || index >= parts.length ? null : parts[index].trim();
    }

    private double number(int index) {
        try {
            return part(index) == null ? 0 : Double.parseDouble(part(index));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
