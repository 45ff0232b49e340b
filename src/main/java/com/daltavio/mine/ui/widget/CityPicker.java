/*
 * Three linked wheels for choosing a province, city and area from AreaDataProvider. The province
 * list loads in the constructor, but the wheels are inflated and filled only in onFinishInflate,
 * so the picker works when inflated from XML and its getters need that step first. Picking a
 * province reloads the city and area wheels, and picking a city reloads the area wheel. Each
 * reload preselects the second entry when there are several, otherwise the first. The getters read
 * the wheels' shown text, not the selected fields.
 */
package com.daltavio.mine.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.daltavio.base.ui.widget.WheelView;
import com.daltavio.mine.R;
import com.daltavio.mine.data.area.AreaDataProvider;

import java.util.ArrayList;

public class CityPicker extends LinearLayout {
    /**
     * Preselected position in the city and area wheels when they hold more than one entry.
     */
    private static final int DEFAULT_INDEX = 1;
    private AreaDataProvider areaProvider;

    // 记录当前选中的地区
    protected String selectedProvince;
    protected String selectedCity;
    protected String selectedArea = "";
    // 记录默认的地区项
    protected String defaultArea = "";
    private WheelView provinceWheel, cityWheel, areaWheel; // 省市县的滚动选择器

    /**
     * Last handled index for each wheel. The starting value -1 lets the first selection pass, even
     * at index 0, and a repeat of the same index is ignored.
     */
    private int provinceIndex = -1, cityIndex = -1, areaIndex = -1;
    private ArrayList<String> provinces = new ArrayList<>();

    public CityPicker(Context context) {
        this(context, null);
    }

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAreaInfo();
    }
    //提取区域信息
    private void getAreaInfo() {
        areaProvider = new AreaDataProvider();
        provinces = areaProvider.getProvinces();
    }
    //获取Area
    public String getSeleteArea() {
        return areaWheel.getSelectedText();
    }
    //获取City
    public String getSeleteCity() {
        return cityWheel.getSelectedText();
    }
    //获取Provice
    public String getSeleteProvice() {
        return provinceWheel.getSelectedText();
    }
    //获取Area信息
    public String getSeleteResult() {
        String provice = provinceWheel.getSelectedText();
        String city = cityWheel.getSelectedText();
        String area = areaWheel.getSelectedText();
        return provice + city + area;
    }

    /**
     * Runs after XML inflation. The first fill assumes at least one province, at least two cities
     * in the first province, and at least two areas in that province's second city, because it
     * reads index 0 and then index 1 twice.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.city_picker, this);
        provinceWheel = (WheelView) findViewById(R.id.province);
        cityWheel = (WheelView) findViewById(R.id.city);
        areaWheel = (WheelView) findViewById(R.id.area);
        // 设置数据省
        provinceWheel.setData(provinces);
        provinceWheel.setDefault(0);
        selectedProvince = provinces.get(0);
        //设置数据市
        cityWheel.setData(areaProvider.getCities(selectedProvince));
        cityWheel.setDefault(DEFAULT_INDEX);
        selectedCity = areaProvider.getCities(selectedProvince).get(DEFAULT_INDEX);
        //设置数据县
        areaWheel.setData(areaProvider.getAreas(selectedCity));
        areaWheel.setDefault(DEFAULT_INDEX);
        selectedArea = areaProvider.getAreas(selectedCity).get(DEFAULT_INDEX);
        //给省wheelView设置选择监听器，获取选中的text
        provinceWheel.setOnSelectListener(new WheelView.OnItemChangeListener() {
            @Override
            public void onItemSelected(int index, String data) {
                // Skips empty text and a repeat of the last index. The new province is taken by
                // index from the cached list, not from the text.
                if (!"".equals(data) && data != null && provinceIndex != index) {
                    provinceIndex = index;
                    String p = provinceWheel.getSelectedText();
                    if (p == null || "".equals(p)) {
                        return;
                    }
                    int defaultIndex = 0;
                    //选中省，获取对应的市数据
                    ArrayList<String> citys = areaProvider.getCities(provinces.get(index));
                    selectedProvince = provinces.get(index);
                    // Reset so that the next city selection reloads the areas even if it lands on
                    // the same index as before.
                    cityIndex = -1;
                    // A province with no cities empties the city and area wheels.
                    if (citys.size() == 0) {
                        cityWheel.setData(citys);
                        areaWheel.setData(new ArrayList<>());
                        // selectedCity and selectedArea keep their previous values in this case.
                        return;
                    }

                    cityWheel.setData(citys);
                    // With three cities the second is preselected; with one city, that only city
                    // is.
                    if (citys.size() > 1) {
                        cityWheel.setDefault(DEFAULT_INDEX);
                        defaultIndex = DEFAULT_INDEX;
                    } else {
                        cityWheel.setDefault(0);
                        defaultIndex = 0;
                    }
                    // Areas follow the preselected city directly, without waiting for the city
                    // wheel to report a selection.
                    selectedCity = citys.get(defaultIndex);
                    //选中市，获取对应的县数据
                    ArrayList<String> areas = areaProvider.getAreas(selectedCity);
                    areaWheel.setData(areas);
                    // An empty area list is shown as is, and selectedArea keeps its old value.
                    if (areas.size() == 0) {
                        return;
                    }
                    if (areas.size() > 1) {
                        areaWheel.setDefault(DEFAULT_INDEX);
                        defaultIndex = DEFAULT_INDEX;
                    } else {
                        areaWheel.setDefault(0);
                        defaultIndex = 0;
                    }
                    selectedArea = areas.get(defaultIndex);
                }
            }

            @Override
            public void onItemChanged(int index, String data) {
            }
        });
        //给市wheelView设置选择监听器，获取选中的text
        cityWheel.setOnSelectListener(new WheelView.OnItemChangeListener() {
            @Override
            public void onItemSelected(int index, String data) {
                // Uses the same skip rule as the province wheel. A new city reloads only the area
                // wheel.
                if (!"".equals(data) && data != null && cityIndex != index) {
                    cityIndex = index;

                    // The city is taken from the text the city wheel shows.
                    selectedCity = data;

                    if (selectedCity == null || "".equals(selectedCity)) {
                        return;
                    }
                    int defaultIndex = 0;
                    ArrayList<String> areas = areaProvider.getAreas(selectedCity);
                    // A city with no areas empties the area wheel.
                    if (areas.size() == 0) {
                        areaWheel.setData(areas);
                        return;
                    }

                    areaWheel.setData(areas);
                    // Same preselection rule: the second area when there are several, otherwise
                    // the first.
                    if (areas.size() > 1) {
                        areaWheel.setDefault(DEFAULT_INDEX);
                        defaultIndex = DEFAULT_INDEX;
                    } else {
                        areaWheel.setDefault(0);
                        defaultIndex = 0;
                    }
                    selectedArea = areas.get(defaultIndex);
                }
            }

            @Override
            public void onItemChanged(int index, String data) {
            }
        });
        //给县wheelView设置选择监听器，获取选中的text
        areaWheel.setOnSelectListener(new WheelView.OnItemChangeListener() {
            @Override
            public void onItemSelected(int index, String data) {
                if (!"".equals(data) && data != null && areaIndex != index) {
                    areaIndex = index;
                    // Records the area from the wheel's shown text rather than from data.
                    selectedArea = areaWheel.getSelectedText();
                    if (selectedArea == null || "".equals(selectedArea)) {
                        return;
                    }
                    // If the reported index lies past the list size, the wheel moves to the last
                    // entry; with four areas and index 5, position 3 is set.
                    int listSize = Integer.valueOf(areaWheel.getListSize());
                    if (index > listSize) {
                        areaWheel.setDefault(listSize - 1);
                    }
                }
            }

            @Override
            public void onItemChanged(int index, String data) {
            }
        });

    }
}
