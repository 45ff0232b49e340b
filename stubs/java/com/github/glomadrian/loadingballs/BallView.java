// Stand-in for the LoadingBalls library (not served by Maven): a loading indicator of three balls
// that grow and shrink one after another while the view is shown.
package com.github.glomadrian.loadingballs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class BallView extends View {

    private static final int BALLS = 3;
    private static final long PERIOD = 900;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BallView(Context context) {
        this(context, null);
    }

    public BallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF3F9CE8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) BALLS;
        float maxRadius = Math.min(step, getHeight()) / 2f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < BALLS; i++) {
            double phase = ((now + i * PERIOD / BALLS) % PERIOD) / (double) PERIOD;
            float scale = (float) (0.5 + 0.5 * Math.sin(phase * 2 * Math.PI));
            canvas.drawCircle(step * i + step / 2f, getHeight() / 2f, maxRadius * (0.3f + 0.7f * scale), paint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
