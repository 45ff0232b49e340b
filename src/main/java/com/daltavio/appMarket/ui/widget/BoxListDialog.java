/*
 * Title-less dialog holding a BoxListPicker filled with a list of strings, reporting the chosen
 * entry through a listener. The list comes from the three-argument constructor or setBoxList and
 * reaches the picker in onCreate. The sure button calls the listener, which can read
 * getSelectedBox, and then dismisses, while cancel only dismisses. The picker exists only after
 * onCreate, so the select setter and getter depend on the dialog having been shown.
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
import com.daltavio.base.log.LogUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * 盒子列表的dialog
 */
public class BoxListDialog extends Dialog {
    private TextView sureButton;
    private TextView cancelButton;
    private Context context;
    private BoxListPicker picker;
    private OnBoxSelectListener selectListener;
    private ArrayList<String> boxList;


    public BoxListDialog(Context context) {
        super(context);
        this.context = context;
    }

    public BoxListDialog(Context context, int themeResId, ArrayList<String> boxList) {
        super(context, themeResId);
        this.context = context;
        this.boxList = boxList;
    }

    protected BoxListDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LinearLayout.inflate(getContext(), R.layout.box_list_choose_dialog, null);
        setContentView(view);
        picker = (BoxListPicker) findViewById(R.id.boxListPicker);
        picker.setBoxListInfo(boxList);
        AutoUtils.autoSize(view);
        AutoUtils.autoSize(picker);
        sureButton = (TextView) findViewById(R.id.sure_btn);
        cancelButton = (TextView) findViewById(R.id.cancel_btn);
        // The listener is called before dismiss, while the picker still holds the selection.
        sureButton.setOnClickListener(v -> {
            if (selectListener != null)
                selectListener.onSelected(BoxListDialog.this);
            dismiss();
        });
        cancelButton.setOnClickListener(v -> {
            dismiss();
        });

    }

    /**
     * 设置盒子列表
     */
    public void setBoxList(ArrayList<String> boxList) {
        // Keeping the list in the field means a list set before the dialog is shown is still
        // applied in onCreate; after onCreate the picker is updated at once.
        this.boxList = boxList;
        if (picker != null) {
            picker.setBoxListInfo(boxList);
        }
    }

    /**
     * 设置选取监听器
     */
    public void setSelectListener(OnBoxSelectListener selectListener) {
        this.selectListener = selectListener;

    }

    /**
     * 设置当前选中盒子
     */
    public void setSeleteBox(String seleteBox) {
        // Ignored before onCreate, when picker is null; the value is not kept for later.
        if (picker != null) {
            picker.setSeleteBox(seleteBox);
        }
    }

    /**
     * 返回当前选中盒子
     */
    public String getSelectedBox() {
        // Throws NullPointerException if called before onCreate, while picker is still null.
        return picker.getSeleteBox();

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

    public interface OnBoxSelectListener {
        public void onSelected(BoxListDialog dialog);
    }

}
