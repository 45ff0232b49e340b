/*
 * Wraps one Dialog built from the updater's layout and style. Each setter writes into its view and
 * returns this for chaining, except setCanceledOnTouchOutside, which returns nothing and so ends a
 * chain. show and dismiss pass straight to the dialog.
 */
package com.daltavio.cn.updatersdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daltavio.cn.updatersdk.R;

/**
 * The update checker's dialog: a title, a message and one or two buttons.
 */
public class DialogBuilder {

    private final Dialog dialog;
    private final TextView titleView;
    private final TextView messageView;
    private final Button positiveButton;
    private final Button negativeButton;

    public DialogBuilder(Context context) {
        dialog = new Dialog(context, R.style.updater_dialog);
        dialog.setContentView(R.layout.updater_dialog);
        titleView = (TextView) dialog.findViewById(R.id.updater_dialog_title);
        messageView = (TextView) dialog.findViewById(R.id.updater_dialog_message);
        positiveButton = (Button) dialog.findViewById(R.id.updater_dialog_positive);
        negativeButton = (Button) dialog.findViewById(R.id.updater_dialog_negative);
        // The negative button stays hidden until setNegativeButton is called, so by default the
        // dialog has one button.
        negativeButton.setVisibility(View.GONE);
    }

    public DialogBuilder setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public DialogBuilder setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    /**
     * With false, the back key does not close the dialog.
     */
    public DialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * The listener only replaces the click handler. Nothing here closes the dialog on a click, so
     * the listener must call dismiss itself.
     */
    public DialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setOnClickListener(listener);
        return this;
    }

    public DialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(listener);
        // Setting a negative button is what makes it appear.
        negativeButton.setVisibility(View.VISIBLE);
        return this;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
