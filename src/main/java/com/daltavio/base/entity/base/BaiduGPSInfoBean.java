/*
 * Holds one located position: latitude and lontitude as doubles, plus text for country, province,
 * city, district, street and full address, with country and city codes. The class only stores what
 * it is given and implements Serializable; all fields are doubles or Strings, so an instance can
 * be written whole.
 */
package com.daltavio.base.entity.base;

import java.io.Serializable;

public class BaiduGPSInfoBean implements Serializable {

    /**
     * Primitive doubles start at 0.0, so a bean whose coordinates were never set reports 0.0, 0.0,
     * which is a real point; the value alone cannot tell an unset bean from one located there.
     */
    private double latitude;
    private double lontitude;
    private String countryCode;
    private String country;
    /**
     * citycode and city are set separately, and nothing keeps them consistent.
     */
    private String citycode;
    private String city;
    private String district;
    private String street;
    private String addr;
    private String province;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLontitude() {
        return lontitude;
    }

    public void setLontitude(double lontitude) {
        this.lontitude = lontitude;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
