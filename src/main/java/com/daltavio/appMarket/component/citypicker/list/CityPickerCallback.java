package com.daltavio.appMarket.component.citypicker.list;

import com.daltavio.base.entity.appMarket.CityData;

/**
 * From the picker's lists to the picker: a city row was tapped (a null city closes it), or the
 * located row asked to locate again.
 */
public interface CityPickerCallback {

    void onCityPicked(int state, CityData city);

    void onLocate();
}
