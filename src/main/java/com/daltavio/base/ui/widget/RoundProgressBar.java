/*
 * Countdown view that a posted runnable advances every 50 ms for 3 seconds, redrawing a dark disc
 * with an orange ring whose arc shrinks as elapsed time grows. The started, running and finished
 * flags tell apart a fresh view, a running or paused countdown and an ended one. start resets all
 * three, stopTimer pauses, startIfNotFinished resumes and finish ends. finish is the only caller
 * of the listener, and its guard fires it at most once until start runs again.
 */
package com.daltavio.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round "skip" button of the splash ad: a ring that empties over the countdown, with the text
 * 跳过 in the middle. When the time is up, or finish() is called, the listener hears of it once.
 */
public class RoundProgressBar extends View {

    private static final long COUNTDOWN_MILLIS = 3000;

    private static final long STEP_MILLIS = 50;

    public interface OnCountdownListener {
        void onCountdownFinished();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();

    private OnCountdownListener countdownListener;
    private long elapsed = 0;
    private boolean started = false;
    private boolean running = false;
    private boolean finished = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Checking running makes a tick that is still queued after a pause do nothing.
            if (!running) {
                return;
            }
            elapsed += STEP_MILLIS;
            invalidate();
            // Sixty ticks of 50 ms reach 3000 ms, at which point the countdown ends instead of
            // rescheduling.
            if (elapsed >= COUNTDOWN_MILLIS) {
                finish();
            } else {
                postDelayed(this, STEP_MILLIS);
            }
        }
    };

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountdownListener(OnCountdownListener listener) {
        this.countdownListener = listener;
    }

    /** Starts the countdown from the beginning. */
    public void start() {
        // Removing any queued tick first keeps a restart from running two tick chains at once.
        stopTimer();
        elapsed = 0;
        started = true;
        finished = false;
        running = true;
        postDelayed(tick, STEP_MILLIS);
    }

    /** Pauses the countdown where it is. */
    public void stopTimer() {
        running = false;
        removeCallbacks(tick);
    }

    /** Resumes a countdown that was started and has not run out. */
    public void startIfNotFinished() {
        if (started && !finished && !running) {
            running = true;
            postDelayed(tick, STEP_MILLIS);
        }
    }

    /** Ends the countdown now. */
    public void finish() {
        stopTimer();
        // stopTimer runs before the guard, so a repeat call still cancels any tick, while the
        // listener fires only on the first call.
        if (finished) {
            return;
        }
        finished = true;
        elapsed = COUNTDOWN_MILLIS;
        invalidate();
        if (countdownListener != null) {
            countdownListener.onCountdownFinished();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The ring stroke is one twelfth of the shorter side, and its bounds are inset by one
        // stroke so the ring stays inside the disc.
        float stroke = size / 12f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawCircle(cx, cy, size / 2f, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFF59C00);
        ringBounds.set(cx - size / 2f + stroke, cy - size / 2f + stroke, cx + size / 2f - stroke, cy + size / 2f - stroke);
        // The sweep starts at the top and runs clockwise over the remaining share: after 750 of
        // 3000 ms it covers 270 degrees, and at 3000 ms it covers none.
        canvas.drawArc(ringBounds, -90, 360f * (COUNTDOWN_MILLIS - elapsed) / COUNTDOWN_MILLIS, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size / 3.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Shifting by half of descent plus ascent centres the text's glyph box vertically on cy.
        canvas.drawText("跳过", cx, cy - (paint.descent() + paint.ascent()) / 2f, paint);
    }
}
