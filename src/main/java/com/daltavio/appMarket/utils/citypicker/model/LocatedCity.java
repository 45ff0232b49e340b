package com.daltavio.appMarket.utils.citypicker.model;

import com.daltavio.base.entity.appMarket.CityData;

/**
 * The city found by location, shown first in the city picker under the "定位城市" header.
 */
public class LocatedCity extends CityData {

    public LocatedCity(String cityName, String provinceName, String cityId, String provinceId) {
        setCityName(cityName);
        setProvinceName(provinceName);
        setCityId(cityId);
        setProvinceId(provinceId);
    }

    @Override
    public String getSection() {
        return "定位城市";
    }
}
