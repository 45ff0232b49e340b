/*
 * SeekBar that ignores touch until setTouch(true), so by default it only shows progress that is
 * set from code.
 */
package com.daltavio.appMarket.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class MyProgressBar extends SeekBar {

    private boolean touchEnabled = false;

    public MyProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEnabled) {
            return super.onTouchEvent(event);
        } else {
            // Returning false leaves the event unconsumed; because ACTION_DOWN is not taken, the
            // later move events of that gesture do not reach the bar and the user cannot change
            // its progress.
            return false;
        }
    }

    public void setTouch(boolean enabled) {
        touchEnabled = enabled;
    }


    public MyProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
