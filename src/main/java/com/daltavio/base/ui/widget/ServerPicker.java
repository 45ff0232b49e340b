/*
 * A two-level picker: the first wheel lists area names and the second lists the server names of
 * the chosen area. Both wheels come from a layout inflated in onFinishInflate, so the view must be
 * inflated from XML before setFirstPickerList or any getter is called. setFirstPickerList stores
 * the area list and rebuilds both wheels with default picks. It then installs listeners that keep
 * firstIndex, secondIndex and the selected strings in step with user choices, and choosing a
 * different area reloads and resets the second wheel.
 */
package com.daltavio.base.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.daltavio.base.R;
import com.daltavio.base.entity.appMarket.GameListResult;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 双级联选择器
 * 不依赖外部布局
 *
 */

public class ServerPicker extends AutoLinearLayout {

    /**
     * Positions of the current picks; refreshPickers sets them to -1 when a level has no entries.
     */
    private int firstIndex = 0;
    private int secondIndex = 0;


    /**
     * Holds the list reference given to setFirstPickerList, not a copy.
     */
    private List<GameListResult.DatasBean.GameAreaBean.AreaListBean> areaList = new ArrayList<>();

    private WheelView provinceWheel;
    private WheelView cityWheel;

    protected String selectedProvince;
    protected String selectedCity;

    /**
     * 一级列表数据
     */
    private ArrayList<String> provinceNames = new ArrayList<>();
    /**
     * 二级列表数据
     */
    private ArrayList<String> cityNames = new ArrayList<>();

    public ServerPicker(Context context) {
        this(context, null);
    }

    public ServerPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected String serverName = "";

    public int getFirstIndex() {
        return firstIndex;
    }

    public int getSecondIndex() {
        return secondIndex;
    }

    /**
     * Reads the wheel's current text directly rather than the selectedCity field.
     */
    public String getSeleteCity() {
        return cityWheel.getSelectedText();
    }

    public String getSeleteProvice() {
        return provinceWheel.getSelectedText();
    }

    /**
     * Joins both texts with no separator, e.g. area "East" and server "S2" give "EastS2".
     */
    public String getSeleteResult() {
        return provinceWheel.getSelectedText() + cityWheel.getSelectedText();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //添加滚轮view
        LayoutInflater.from(getContext()).inflate(R.layout.server_picker_layout, this);
        provinceWheel = (WheelView) findViewById(R.id.first_level_ww);
        cityWheel = (WheelView) findViewById(R.id.second_level_ww);
    }


    public void setFirstPickerList(List<GameListResult.DatasBean.GameAreaBean.AreaListBean> gameAreaBean) {
        this.areaList = gameAreaBean;
        refreshPickers();
    }

    private void refreshPickers() {
        loadProvinceNames();

        // loadCityNames indexes areaList, so it runs only when at least one area exists; otherwise
        // the second level is emptied.
        if (provinceNames.size() > 0) {
            loadCityNames(0);
        } else {
            cityNames.clear();
        }

        if (cityNames.size() > 0) {
            provinceWheel.setColumns(2);
            cityWheel.setColumns(2);
        }

        firstIndex = -1;
        if (provinceNames.size() > 0) {
            provinceWheel.setData(provinceNames);
            provinceWheel.setDefault(0);
            selectedProvince = provinceNames.get(0);
            firstIndex = 0;
        }

        secondIndex = -1;
        if (cityNames.size() > 0) {
            cityWheel.setData(cityNames);
            cityWheel.setVisibility(VISIBLE);
            // With more than two servers the second entry is preselected (3 servers give index 1),
            // otherwise the first (2 servers give index 0).
            if (cityNames.size() > 2) {
                selectedCity = cityNames.get(1);
                secondIndex = 1;
                cityWheel.setDefault(1);
            } else {
                selectedCity = cityNames.get(0);
                secondIndex = 0;
                cityWheel.setDefault(0);
            }
        } else {
            cityWheel.setVisibility(GONE);
        }

        // Listeners are replaced on each refresh and read the shared name lists, which
        // loadProvinceNames and loadCityNames rebuild in place.
        provinceWheel.setOnSelectListener(new WheelView.OnItemChangeListener() {
            @Override
            public void onItemSelected(int id, String text) {
                if (TextUtils.isEmpty(text)) {
                    return;
                }

                // Reselecting the current area returns early, so the server wheel is not reset.
                if (firstIndex == id) {
                    return;
                }

                firstIndex = id;

                selectedProvince = provinceNames.get(id);


                if (TextUtils.isEmpty(provinceWheel.getSelectedText())) {
                    return;
                }
                loadCityNames(id);
                // Reset first so it stays -1 when the new area has no servers.
                secondIndex = -1;
                if (cityNames.size() == 0) {
                    selectedCity = null;
                    cityWheel.setVisibility(GONE);
                    return;
                }
                cityWheel.setData(cityNames);
                cityWheel.setVisibility(VISIBLE);
                // Here more than one server already picks the second entry: 2 servers give index
                // 1, 1 server gives index 0.
                if (cityNames.size() > 1) {
                    cityWheel.setDefault(1);
                    secondIndex = 1;
                } else {
                    cityWheel.setDefault(0);
                    secondIndex = 0;
                }
                selectedCity = cityNames.get(secondIndex);


            }

            @Override
            public void onItemChanged(int id, String text) {
            }
        });

        cityWheel.setOnSelectListener(new WheelView.OnItemChangeListener() {
            @Override
            public void onItemSelected(int id, String text) {
                if (TextUtils.isEmpty(text)) {
                    return;
                }

                // Ignores the row already picked; otherwise it records that row and its server
                // name from cityNames.
                if (secondIndex == id) {
                    return;
                }
                secondIndex = id;


                selectedCity = cityNames.get(id);


            }

            @Override
            public void onItemChanged(int id, String text) {
            }
        });
    }

    private ArrayList<String> loadProvinceNames() {
        // Refills the same list object in place rather than creating a new one.
        provinceNames.clear();
        for (int i = 0; i < areaList.size(); i++) {
            provinceNames.add(areaList.get(i).getAreaName());
        }
        return provinceNames;
    }

    /**
     * provinceIndex must be a valid position in areaList; a null server list yields an empty list,
     * which callers treat as an area without servers.
     */
    private ArrayList<String> loadCityNames(int provinceIndex) {
        cityNames.clear();

        if (areaList.get(provinceIndex).getServerList() == null) {
            return cityNames;
        }

        for (int i = 0; i < areaList.get(provinceIndex).getServerList().size(); i++) {
            cityNames.add(areaList.get(provinceIndex).getServerList().get(i).getServerName());
        }

        return cityNames;
    }

}
