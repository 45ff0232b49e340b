package com.daltavio.appMarket.component.citypicker.list;

import com.daltavio.base.entity.appMarket.CityData;

/**
 * What the user did in the city picker: picked a city, closed it, or asked to locate again.
 */
public interface CityPickListener {

    void onPick(int position, CityData data);

    void onLocate();

    void onCancel();
}
