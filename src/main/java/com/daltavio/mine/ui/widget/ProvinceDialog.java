package com.daltavio.mine.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.daltavio.mine.R;

/**
 * Bottom picker of province, city and district (CityPicker). Confirm keeps the wheels' selection
 * and hands the dialog to the listener; cancel only closes it.
 */
public class ProvinceDialog extends Dialog {

    private CityPicker cityPicker;
    private OnProvinceSelectListener selectListener;
    private String province;
    private String city;
    private String area;

    public ProvinceDialog(Context context) {
        super(context);
    }

    public ProvinceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mine_province_dialog);
        cityPicker = findViewById(R.id.cityPicker);
        findViewById(R.id.tvProvinceCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvProvinceOk).setOnClickListener(v -> {
            province = cityPicker.getSeleteProvice();
            city = cityPicker.getSeleteCity();
            area = cityPicker.getSeleteArea();
            dismiss();
            if (selectListener != null) {
                selectListener.onProvinceSelected(this);
            }
        });
    }

    public void setSelectListener(OnProvinceSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void showPicker() {
        show();
    }

    /** Null until a selection is confirmed. */
    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    /** Province, city and district separated by spaces, e.g. "广东省 深圳市 南山区". */
    public String getRegionText() {
        return province + " " + city + " " + area;
    }

    public interface OnProvinceSelectListener {
        void onProvinceSelected(ProvinceDialog provinceDialog);
    }
}
