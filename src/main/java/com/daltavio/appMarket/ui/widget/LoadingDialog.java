/*
 * A translucent, centered progress dialog whose message text can be changed after creation. The
 * one-argument constructor inflates the progress layout and keeps its message view for setMessage.
 * The two-argument constructor only applies the given theme and inflates nothing.
 */
package com.daltavio.appMarket.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.daltavio.appMarket.R;

/**
 * 自定义大小的加载框
 */
public class LoadingDialog extends Dialog {

    private Context context = null;
    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.appmarket_DialogTranslucent);
        this.context = context;
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        View view = LayoutInflater.from(context).inflate(R.layout.dlg_custom_progress, null);
        // The message view is looked up once here and kept, so setMessage can change its text
        // later.
        messageView = (TextView) view.findViewById(R.id.tv_dialog_loading_msg);
        setContentView(view);
    }

    @SuppressWarnings("NullableProblems")
    public void setMessage(String message) {
        messageView.setText(message);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

}
