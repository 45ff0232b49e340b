package com.daltavio.cn.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.ui.widget.CityPicker;

/**
 * Picks the province, city and district of the contact form; "确定" hands them to the form.
 */
public class RegionPickerDialog extends Dialog {

    private final CityPicker picker;
    private String province;
    private String city;
    private String area;

    public RegionPickerDialog(final ConnecterActivity activity) {
        super(activity, R.style.DialogTranslucent);
        setContentView(R.layout.cn_region_picker_dialog);
        picker = (CityPicker) findViewById(R.id.region_picker);
        findViewById(R.id.region_picker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                province = picker.getSeleteProvice();
                city = picker.getSeleteCity();
                area = picker.getSeleteArea();
                dismiss();
                activity.onRegionPicked(RegionPickerDialog.this);
            }
        });
    }

    public void showPicker() {
        show();
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    /** The picked region as shown in the form, e.g. "广东省 广州市 天河区". */
    public String getRegionText() {
        return province + " " + city + " " + area;
    }
}
