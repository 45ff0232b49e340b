/*
 * Shows a title-less dialog holding a BoxInfoPicker filled with a province and a list of
 * speed-limit entries, then reports the user's choice. The four-argument constructor supplies both
 * values and onCreate pushes them into the picker. The sure button calls the listener, which can
 * read getSelectedProvince, before dismissing, while cancel only dismisses. The picker exists only
 * after onCreate, so the province setter and getter depend on the dialog having been shown.
 */
package com.daltavio.appMarket.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltavio.appMarket.R;
import com.daltavio.base.entity.box.QueryBoxWifiSpeedLimitResultEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.BoxInfoPicker;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class BoxInfoWifiDialog extends Dialog {
    private TextView sureButton;
    private TextView cancelButton;
    private Context context;
    private BoxInfoPicker picker;
    private OnInfoSelectListener selectListener;
    private String province;
    private List<QueryBoxWifiSpeedLimitResultEntity.DatasBean.DataLimitList> limitList;

    public BoxInfoWifiDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The only constructor that sets province and limitList; with the other two both stay null and
     * onCreate hands null to the picker.
     */
    public BoxInfoWifiDialog(Context context, int themeResId, String province, List<QueryBoxWifiSpeedLimitResultEntity.DatasBean.DataLimitList> limitList) {
        super(context, themeResId);
        this.context = context;
        this.province = province;
        this.limitList = limitList;
    }

    protected BoxInfoWifiDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LinearLayout.inflate(getContext(), R.layout.box_info_wifi_choose_dialog, null);
        setContentView(view);
        picker = (BoxInfoPicker) findViewById(R.id.boxInfoPicker);
        picker.setSeleteProvice(province);
        picker.setData(limitList);
        AutoUtils.autoSize(view);
        AutoUtils.autoSize(picker);

        sureButton = (TextView) findViewById(R.id.sure_btn);
        cancelButton = (TextView) findViewById(R.id.cancel_btn);
        // The listener is called before dismiss, while the picker still holds the selection.
        sureButton.setOnClickListener(v -> {
            if (selectListener != null)
                selectListener.onSelected(BoxInfoWifiDialog.this);
            dismiss();
        });
        cancelButton.setOnClickListener(v -> {
            dismiss();
        });

    }

    /**
     * 设置选取监听器
     */
    public void setSelectListener(OnInfoSelectListener selectListener) {
        this.selectListener = selectListener;

    }

    /**
     * 设置当前选中省份
     */
    public void setSeleteProvice(String seleteProvice) {
        // Before onCreate the picker is null and the call does nothing; the value is not stored,
        // so onCreate still applies the constructor's province.
        if (picker != null) {
            picker.setSeleteProvice(seleteProvice);
        }
    }

    /**
     * 返回当前选中省份
     */
    public String getSelectedProvince() {
        // Requires onCreate to have run; before that picker is null and the call throws
        // NullPointerException.
        return picker.getSeleteProvice();

    }

    /**
     * Shows the dialog, then runs Looper.loop() on the calling thread, so the call blocks until
     * that loop ends; a RuntimeException escaping the loop is logged and the method returns.
     */
    public void showAndLoop() {
        super.show();
        try {
            Looper.getMainLooper();
            Looper.loop();
        } catch (RuntimeException e) {
            LogUtils.c(Log.getStackTraceString(e));
        }
    }

    public interface OnInfoSelectListener {
        public void onSelected(BoxInfoWifiDialog dialog);
    }

}
