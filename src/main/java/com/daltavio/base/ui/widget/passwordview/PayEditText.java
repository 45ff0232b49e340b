package com.daltavio.base.ui.widget.passwordview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A six-digit code box typed on the app's own Keyboard: each digit shows in its cell (as a dot
 * unless setShowPwd(true)); the listener hears every change and the full code.
 */
public class PayEditText extends LinearLayout {

    public static final int LENGTH = 6;

    public interface OnInputFinishedListener {
        void onInputChanged(String text);

        void onInputFinished(String text);
    }

    private final StringBuilder text = new StringBuilder();
    private final TextView[] cells = new TextView[LENGTH];
    private boolean showPwd;
    private OnInputFinishedListener listener;

    public PayEditText(Context context) {
        this(context, null);
    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(22);
            cell.setTextColor(Color.parseColor("#FF222222"));
            cell.setBackgroundColor(Color.parseColor("#FFF5F5F5"));
            LayoutParams lp = new LayoutParams(0, (int) (44 * getResources().getDisplayMetrics().density), 1);
            lp.setMargins(2, 0, 2, 0);
            addView(cell, lp);
            cells[i] = cell;
        }
    }

    public void setShowPwd(boolean showPwd) {
        this.showPwd = showPwd;
        refresh();
    }

    public void setOnInputFinishedListener(OnInputFinishedListener listener) {
        this.listener = listener;
    }

    public void addKey(String key) {
        if (key == null || text.length() >= LENGTH) {
            return;
        }
        text.append(key);
        changed();
    }

    public void deleteKey() {
        if (text.length() == 0) {
            return;
        }
        text.deleteCharAt(text.length() - 1);
        changed();
    }

    public String getText() {
        return text.toString();
    }

    private void changed() {
        refresh();
        if (listener != null) {
            listener.onInputChanged(text.toString());
            if (text.length() == LENGTH) {
                listener.onInputFinished(text.toString());
            }
        }
    }

    private void refresh() {
        for (int i = 0; i < LENGTH; i++) {
            cells[i].setText(i < text.length() ? (showPwd ? String.valueOf(text.charAt(i)) : "●") : "");
        }
    }
}
