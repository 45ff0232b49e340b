package com.daltavio.base.ui.widget.countdownview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts down from a number of milliseconds, showing the time left as [days ]hh:mm:ss, once a
 * second; tells its listener when it reaches zero.
 */
public class CountdownView extends TextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCountdownEndListener endListener;
    private long endAt;
    private long remainTime;
    private boolean running;
    private boolean showDay = false;
    private boolean showHour = true;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remainTime = Math.max(0, endAt - SystemClock.elapsedRealtime());
            show(remainTime);
            if (remainTime <= 0) {
                running = false;
                if (endListener != null) {
                    endListener.onEnd(CountdownView.this);
                }
            } else {
                handler.postDelayed(this, Math.min(1000, remainTime % 1000 == 0 ? 1000 : remainTime % 1000));
            }
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        show(0);
    }

    public void applyConfig(CountdownConfig config) {
        if (config == null) {
            return;
        }
        if (config.showDay != null) {
            showDay = config.showDay;
        }
        if (config.showHour != null) {
            showHour = config.showHour;
        }
        if (config.timeTextSize != null) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, config.timeTextSize);
        }
        if (config.timeTextColor != null) {
            setTextColor(config.timeTextColor);
        }
        if (Boolean.TRUE.equals(config.showTimeBackground) && config.timeBackgroundColor != null) {
            setTextColor(Color.WHITE);
        }
        show(remainTime);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.endListener = listener;
    }

    /**
     * Starts counting down from millis; zero or less shows zero at once and ends.
     */
    public void start(long millis) {
        handler.removeCallbacks(tick);
        endAt = SystemClock.elapsedRealtime() + Math.max(0, millis);
        running = true;
        tick.run();
    }

    public void stop() {
        handler.removeCallbacks(tick);
        running = false;
    }

    public void showAllZero() {
        remainTime = 0;
        show(0);
    }

    public long getRemainTime() {
        return running ? Math.max(0, endAt - SystemClock.elapsedRealtime()) : remainTime;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
    }

    private void show(long millis) {
        long seconds = (millis + 999) / 1000;
        long days = seconds / 86400;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        long secs = seconds % 60;
        String text;
        if (showDay) {
            text = String.format(Locale.CHINA, "%d天%02d:%02d:%02d", days, hours % 24, minutes, secs);
        } else if (showHour) {
            text = String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs);
        } else {
            text = String.format(Locale.CHINA, "%02d:%02d", hours * 60 + minutes, secs);
        }
        setText(text);
    }
}
