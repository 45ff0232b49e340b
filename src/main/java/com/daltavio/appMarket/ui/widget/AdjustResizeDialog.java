/*
 * A Dialog whose window resizes to make room for the soft keyboard instead of being covered by it,
 * and which opens with the keyboard hidden; onCreate sets this mode before the superclass runs, so
 * it applies whichever constructor built the dialog.
 */
package com.daltavio.appMarket.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 能够将SoftInputMode 设置为windowSoftInputMode="adjustResize" 的Dialog
 */
public class AdjustResizeDialog extends Dialog {

    public AdjustResizeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are combined into one mode value: adjust-resize governs the layout,
        // state-hidden keeps the keyboard closed when the dialog appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onCreate(savedInstanceState);
    }

    public AdjustResizeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AdjustResizeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


}
