package com.daltavio.appMarket.utils.citypicker.model;

import com.daltavio.base.entity.appMarket.CityData;

/**
 * A city of the hot-city row of the city picker; the row itself is listed under the
 * "热门城市" header.
 */
public class HotCity extends CityData {

    public HotCity(String cityName, String provinceName, String cityId, String provinceId) {
        setCityName(cityName);
        setProvinceName(provinceName);
        setCityId(cityId);
        setProvinceId(provinceId);
    }

    @Override
    public String getSection() {
        return "热门城市";
    }
}
