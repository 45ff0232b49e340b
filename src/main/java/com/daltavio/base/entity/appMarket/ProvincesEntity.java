/*
 * Stores one province with its id, name and a list of CityListBean entries, each an id and name
 * pair; there is no lookup method, so finding a city means iterating cityList.
 */
package com.daltavio.base.entity.appMarket;

import java.util.List;

/**
 * A province with its cities, as the city.json asset lists them.
 */
public class ProvincesEntity {

    private String provinceId;
    private String provinceName;
    /**
     * Null until set; a province without cities may come as null or as an empty list, so iterate
     * only after a null check.
     */
    private List<CityListBean> cityList;

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityList(List<CityListBean> cityList) {
        this.cityList = cityList;
    }

    public static class CityListBean {

        /**
         * Ids are Strings, so compare them with equals rather than ==.
         */
        private String cityId;
        private String cityName;

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
