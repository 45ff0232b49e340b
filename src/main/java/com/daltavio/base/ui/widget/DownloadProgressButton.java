/*
 * Text button that shows a label for each download state and, while downloading or paused, paints
 * a translucent bar from the left edge whose width is the progress share of the view's width. Each
 * show method sets the state and label and then asks for a redraw. setProgress stores the value
 * and always switches to the downloading state.
 */
package com.daltavio.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 下载按钮：按状态显示文字，下载中时按进度填充背景。
 * States: 1 normal, 2 downloading, 3 paused, 4 finished, 5 ready to install, 6 connecting.
 */
public class DownloadProgressButton extends TextView {

    public static final int STATE_NORMAL = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_FINISH = 4;
    public static final int STATE_INSTALL = 5;
    public static final int STATE_CONNECTING = 6;

    private int state = STATE_NORMAL;
    /** 0 to 100 */
    private float progress;
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#FF3D7CF2"));
        progressPaint.setColor(Color.parseColor("#333D7CF2"));
        showNormal();
    }

    public int getState() {
        return state;
    }

    public void showNormal() {
        state = STATE_NORMAL;
        progress = 0;
        setText("下载");
        invalidate();
    }

    public void showConnecting() {
        state = STATE_CONNECTING;
        setText("连接中");
        invalidate();
    }

    public void showDownloading() {
        state = STATE_DOWNLOADING;
        // The label drops the fraction, so a progress of 42.7 shows as 42%.
        setText((int) progress + "%");
        invalidate();
    }

    public void showPause() {
        state = STATE_PAUSE;
        setText("继续");
        invalidate();
    }

    public void showFinish() {
        state = STATE_FINISH;
        // The finished and install states pin progress at 100, although onDraw paints no bar in
        // either state.
        progress = 100;
        setText("打开");
        invalidate();
    }

    public void showInstall() {
        state = STATE_INSTALL;
        progress = 100;
        setText("安装");
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        showDownloading();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == STATE_DOWNLOADING || state == STATE_PAUSE) {
            // With a width of 200 and progress 25, the bar covers x 0 to 50. It is drawn before
            // super.onDraw so the text sits on top of it.
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), progressPaint);
        }
        super.onDraw(canvas);
    }
}
