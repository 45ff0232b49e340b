/*
 * A modal dialog from the dlg_custom_view layout with an optional logo, a message and yes/no
 * buttons. Callers set the logo, message, button texts and listeners, and onCreate then finds the
 * views, copies the stored values into them and binds the clicks. The setters only store values,
 * so texts or a logo set after the dialog is created are not shown. Listeners are read at click
 * time, so they still take effect when set later. A button click only forwards to its listener and
 * does not close the dialog, and a touch outside does not cancel it.
 */
package com.daltavio.base.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltavio.base.R;

public class CustomViewDialog extends Dialog {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    private TextView yesButton;
    private TextView noButton;
    private TextView messageView;
    private ImageView logoView;
    private OnYesClickListener yesListener;
    private OnNoClickListener noListener;

    /**
     * Zero, the default, leaves the layout's logo image unchanged.
     */
    private int logoResId;
    private String message;
    private String yesText;
    private String noText;

    public CustomViewDialog(Context context) {
        super(context, R.style.DialogTranslucent2);
    }

    private void initViews() {
        logoView = (ImageView) findViewById(R.id.iv_dialog_logo);
        yesButton = (TextView) findViewById(R.id.tv_btn_yes);
        noButton = (TextView) findViewById(R.id.tv_btn_no);
        messageView = (TextView) findViewById(R.id.tv_dlg_message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_custom_view);
        setCanceledOnTouchOutside(false);
        // The views must be found first, because applyContent and bindListeners both dereference
        // them.
        initViews();
        applyContent();
        bindListeners();
    }

    /**
     * 设置图标
     *
     * @param resId 图标资源id
     */
    public void setDialogLogo(int resId) {
        this.logoResId = resId;
    }

    /**
     * 设置显示的信息
     *
     * @param message 信息内容
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 绑定按钮事件
     */
    private void bindListeners() {
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesListener != null) {
                    yesListener.onYesClick();
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noListener != null) {
                    noListener.onNoClick();
                }
            }
        });
    }

    /**
     * A null text keeps the earlier or layout text. The listener is replaced even when null, and
     * then the button does nothing.
     */
    public void setNoButtonListener(String text, OnNoClickListener listener) {
        if (text != null) {
            noText = text;
        }
        noListener = listener;
    }

    public void setYesButtonListener(String text, OnYesClickListener listener) {
        if (text != null) {
            yesText = text;
        }
        yesListener = listener;
    }

    private void applyContent() {
        if (message != null) {
            messageView.setText(message);
        }
        if (yesText != null) {
            yesButton.setText(yesText);
        }
        if (noText != null) {
            noButton.setText(noText);
        }
        // The image is skipped when the layout has no logo view or no logo id was set.
        if (logoView != null && logoResId != 0) {
            logoView.setImageResource(logoResId);
        }
    }

    public interface OnYesClickListener {
        void onYesClick();
    }

    public interface OnNoClickListener {
        void onNoClick();
    }

}
