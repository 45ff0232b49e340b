/*
 * Wraps a WheelView that lets the user pick one string from a list, such as the limit keys from a
 * box query result. The wheel is inflated in onFinishInflate, so setData, setSeleteProvice and
 * getSeleteProvice need that step to have run first. setData and setSeleteProvice set selectedItem
 * directly, and the wheel's select callback updates it when the user scrolls.
 */
package com.daltavio.base.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.daltavio.base.R;
import com.daltavio.base.entity.box.QueryBoxWifiSpeedLimitResultEntity;

import java.util.ArrayList;
import java.util.List;

public class BoxInfoPicker extends LinearLayout {
    private WheelView wheelView;
    protected String selectedItem;
    //可选的数据列表
    private ArrayList<String> dataList = new ArrayList<>();
    /**
     * The last index the wheel reported. It is -1 until the first callback, so that first report
     * always updates selectedItem.
     */
    private int selectedIndex = -1;

    public BoxInfoPicker(Context context) {
        this(context, null);
    }

    public BoxInfoPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void getAreaInfo() {
        dataList.add("2G");
        dataList.add("3G");
        dataList.add("5G");
        dataList.add("10G");
        dataList.add("20G");

    }

    public String getSeleteProvice() {
        // Returns the wheel's current text with every "G" removed, so "10G" gives "10".
        return wheelView.getSelectedText().replace("G","");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflate(getContext(), R.layout.box_info_picker, this);
        wheelView = findViewById(R.id.wvBoxInfo);
        wheelView.setOnSelectListener(new WheelView.OnItemChangeListener() {
            @Override
            public void onItemSelected(int index, String text) {
                if (TextUtils.isEmpty(text)) return;
                // A repeated report of the same index leaves selectedItem unchanged.
                if (selectedIndex != index) { //如果和上次选择的不是同一个，则更新选中项
                    selectedIndex = index;
                    String seletedArea = wheelView.getSelectedText();
                    if (seletedArea != null && !seletedArea.equals("")) {
                        // Looks up dataList by the wheel's index, which relies on the wheel
                        // holding the same list that setData passed to it.
                        selectedItem = dataList.get(index);
                    }
                }
            }

            @Override
            public void onItemChanged(int index, String text) {}
        });

    }
    public void setData(List<QueryBoxWifiSpeedLimitResultEntity.DatasBean.DataLimitList> data){
        // Earlier entries are replaced by the new ones.
        dataList.clear();
        for (QueryBoxWifiSpeedLimitResultEntity.DatasBean.DataLimitList up: data) {
            dataList.add(up.getLimitKey());
        }
        wheelView.setData(dataList);
        // Selects the first row. With an empty list, selectedItem keeps its previous value.
        wheelView.setDefault(0);
        if (dataList.size() > 0) {
            selectedItem = dataList.get(0);
        }

    }


    /**
     * 用于设置显示的值
     */
    public void setSeleteProvice(String value) {
        //寻找该值在list中的位置，设置该位置为选中位置
        try {
            int index = dataList.indexOf(value);

            // A value not found in the list leaves both the wheel and selectedItem unchanged.
            if(index==-1) return;

            wheelView.setDefault(index);
            selectedItem = dataList.get(index);
        } catch (Exception e) {
        }

    }

}
