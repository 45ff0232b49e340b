package com.daltavio.base.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The sign-in progress of the week: one label a day, the days already signed in highlighted.
 */
public class SignInView extends LinearLayout {

    private static final int SIGNED_COLOR = Color.parseColor("#FFFB8C00");
    private static final int UNSIGNED_COLOR = Color.parseColor("#FFBDBDBD");

    private int current;

    public SignInView(Context context) {
        this(context, null);
    }

    public SignInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * One label a day, in order.
     */
    public void setSignInData(List<String> dayLabels) {
        removeAllViews();
        if (dayLabels == null) {
            return;
        }
        for (String label : dayLabels) {
            TextView day = new TextView(getContext());
            day.setText(label);
            day.setGravity(Gravity.CENTER);
            addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        refresh();
    }

    /**
     * How many days are signed in.
     */
    public void setCurretn(int signedDays) {
        current = signedDays;
        refresh();
    }

    /**
     * Today's sign-in just succeeded: one more day is signed in.
     */
    public void showSignedIn() {
        current = Math.min(current + 1, Math.max(getChildCount(), current + 1));
        refresh();
    }

    public int getCurrent() {
        return current;
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < current ? SIGNED_COLOR : UNSIGNED_COLOR);
        }
    }
}
