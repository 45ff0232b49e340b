/*
 * Shows three linked wheel selectors for province, city and area inside a LinearLayout. The
 * constructor loads the province list from AreaDataHelper. onFinishInflate then inflates the
 * layout, gives each wheel its list and starting row, and adds listeners. Picking a province
 * reloads the city and area wheels, and picking a city reloads the area wheel. The listeners share
 * the last-index and selected-name fields, while the public getters read each wheel's current text
 * directly.
 */
package com.daltavio.cn.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.daltavio.base.ui.widget.WheelView;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.helper.area.AreaDataHelper;

import java.util.ArrayList;

public class CityPicker extends LinearLayout {

    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView areaWheel;
    /**
     * Created in the constructor; every listener looks up cities and areas by name through it.
     */
    private AreaDataHelper areaData;
    /**
     * Starting at -1 means the first onItemSelected on any row counts as a change.
     */
    private int lastProvinceIndex = -1;
    /**
     * The province listener resets this to -1, so the first city selection after a province change
     * always reloads areas, even at the same row index.
     */
    private int lastCityIndex = -1;
    private int lastAreaIndex = -1;
    private ArrayList<String> provinces = new ArrayList<>();


    protected String selectedProvince;
    protected String selectedCity;
    protected String selectedArea = "";
    /**
     * Never written in the shown code; getSeleteResult builds its string from the wheels instead.
     */
    protected String result = "";


    /**
     * The province wheel starts at index 0 (DEFAULT_INDEX - 1), while the city and area wheels
     * start at index 1, their second entry.
     */
    private static final int DEFAULT_INDEX = 1;

    public CityPicker(Context context) {
        this(context, null);
    }

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs before inflation, so provinces is filled by the time onFinishInflate hands it to
        // the province wheel.
        getAreaInfo();
    }

    /**
     * 得到区域信息集合
     */
    private void getAreaInfo() {
        areaData = new AreaDataHelper();
        provinces = areaData.getProvinces();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The wheels exist only after this inflate, so calling the getters before onFinishInflate
        // would dereference null fields.
        LayoutInflater.from(getContext()).inflate(R.layout.city_picker, this);
        provinceWheel = (WheelView) findViewById(R.id.province);
        cityWheel = (WheelView) findViewById(R.id.city);
        areaWheel = (WheelView) findViewById(R.id.area);

        provinceWheel.setData(provinces);
        provinceWheel.setDefault(DEFAULT_INDEX - 1);
        // Expects at least one province.
        selectedProvince = provinces.get(DEFAULT_INDEX - 1);

        cityWheel.setData(areaData.getCities(selectedProvince));
        cityWheel.setDefault(DEFAULT_INDEX);
        // Index 1 expects the first province to have at least two cities, and the same holds for
        // that city's areas just below.
        selectedCity = areaData.getCities(selectedProvince).get(DEFAULT_INDEX);


        areaWheel.setData(areaData.getAreas(selectedCity));
        areaWheel.setDefault(DEFAULT_INDEX);
        selectedArea = areaData.getAreas(selectedCity).get(DEFAULT_INDEX);


        provinceWheel.setOnSelectListener(new WheelView.OnItemChangeListener() {
            @Override
            public void onItemSelected(int id, String text) {

                if (text.equals("") || text == null) {
                    return;
                }
                // Repeated reports of the same row are ignored, so data is reloaded only on an
                // actual move.
                if (lastProvinceIndex != id) {
                    lastProvinceIndex = id;
                    String selectedText = provinceWheel.getSelectedText();
                    if (selectedText == null || selectedText.equals(""))
                        return;

                    ArrayList<String> cities = areaData.getCities(provinces.get(id));
                    selectedProvince = provinces.get(id);
                    lastCityIndex = -1;
                    if (cities.size() != 0) {
                        cityWheel.setData(cities);
                        int j;
                        // With a single city (size 1, not greater than 1), row 0 is chosen instead
                        // of row 1.
                        if (cities.size() > DEFAULT_INDEX) {
                            cityWheel.setDefault(DEFAULT_INDEX);
                            j = DEFAULT_INDEX;
                        } else {
                            cityWheel.setDefault(0);
                            j = 0;
                        }

                        selectedCity = cities.get(j);
                        ArrayList<String> counties = areaData.getAreas(selectedCity);
                        areaWheel.setData(counties);
                        // If the city has no areas, the wheel is emptied but selectedArea keeps
                        // its previous value.
                        if (counties.size() > DEFAULT_INDEX) {
                            areaWheel.setDefault(DEFAULT_INDEX);
                            selectedArea = counties.get(DEFAULT_INDEX);
                        } else if (counties.size() != 0) {
                            areaWheel.setDefault(0);
                            selectedArea = counties.get(0);
                        }
                    } else {
                        // A province with no cities empties the city and area wheels.
                        cityWheel.setData(cities);
                        areaWheel.setData(new ArrayList<String>());
                    }
                }
            }

            @Override
            public void onItemChanged(int id, String text) {

            }
        });
        cityWheel.setOnSelectListener(new WheelView.OnItemChangeListener() {
            @Override
            public void onItemSelected(int id, String text) {
                if (text.equals("") || text == null) {
                    return;
                }
                if (lastCityIndex != id) {
                    lastCityIndex = id;
                    // The city is taken from the text the city wheel shows.
                    selectedCity = text;
                    String selectedText = selectedCity;
                    if (selectedText == null || selectedText.equals(""))
                        return;
                    // Areas are looked up by city name alone, without the province.
                    ArrayList<String> counties = areaData.getAreas(selectedText);
                    // Either branch replaces the area wheel's data, so an empty list clears it.
                    if (counties.size() != 0) {
                        areaWheel.setData(counties);
                        if (counties.size() > DEFAULT_INDEX) {
                            areaWheel.setDefault(DEFAULT_INDEX);
                            selectedArea = counties.get(DEFAULT_INDEX);

                        } else {
                            areaWheel.setDefault(0);
                            selectedArea = counties.get(0);
                        }
                    } else {
                        // A city with no areas empties the area wheel.
                        areaWheel.setData(counties);
                    }
                }
            }

            @Override
            public void onItemChanged(int id, String text) {

            }
        });

        areaWheel.setOnSelectListener(new WheelView.OnItemChangeListener() {
            @Override
            public void onItemSelected(int id, String text) {
                if (text.equals("") || text == null) {
                    return;
                }
                if (lastAreaIndex != id) {
                    lastAreaIndex = id;
                    // Read from the wheel rather than the callback text, then checked for empty
                    // before the size check.
                    selectedArea = areaWheel.getSelectedText();
                    if (selectedArea == null || selectedArea.equals(""))
                        return;
                    int listSize = Integer.valueOf(areaWheel.getListSize());
                    // When the reported row is beyond the wheel's list size, the wheel is moved
                    // back to its last entry.
                    if (id > listSize)
                        areaWheel.setDefault(listSize - 1);

                }
            }

            @Override
            public void onItemChanged(int id, String text) {

            }
        });
    }

    /**
     * Joins the three wheel texts with no separator, so "A", "B" and "C" give "ABC".
     */
    public String getSeleteResult() {
        return provinceWheel.getSelectedText() + cityWheel.getSelectedText()
                + areaWheel.getSelectedText();
    }

    /**
     * Like the other getters, reads the wheel live instead of the selectedProvince field.
     */
    public String getSeleteProvice() {
        return provinceWheel.getSelectedText();
    }

    public String getSeleteCity() {
        return cityWheel.getSelectedText();
    }

    public String getSeleteArea() {
        return areaWheel.getSelectedText();
    }

}
