/*
 * Setters normalise their input and call invalidate. onDraw then rebuilds all geometry from the
 * view's current size on every frame, so it reacts to resizes without extra state. The gauge is
 * laid out in the largest centred square: stroke width, arc rectangle and both text sizes are
 * fractions of that square's side. The grey full track is drawn first and the orange progress arc
 * over it, both from the same start angle.
 */
package com.daltavio.mine.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Arc gauge of the data left on a SIM card: a 270 degree track, the part of it given by the
 * progress (0 to 100), the percentage in the middle and a text (the data left) below it.
 */
public class ArcProgressFlow extends View {

    /**
     * Canvas angles run clockwise from three o'clock. Starting at 135 (lower left) and sweeping
     * 270 ends at 45 (lower right), which leaves the gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int progress;
    private String bottomText = "";

    public ArcProgressFlow(Context context) {
        this(context, null);
    }

    public ArcProgressFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 150 draws a full arc and shows "100%", and -5 draws none and shows
        // "0%".
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setBottomText(String bottomText) {
        // Null becomes an empty string so drawText never receives null.
        this.bottomText = bottomText == null ? "" : bottomText;
        invalidate();
    }

    public String getBottomText() {
        return bottomText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 300x200 view gives size 200 and stroke about 16.7. The rectangle then starts
        // at x 66.7 and y 16.7 and is about 166.7 wide. The inset keeps the round-capped stroke
        // inside the square.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12f;
        arcPaint.setStrokeWidth(stroke);
        float left = (getWidth() - size) / 2f + stroke;
        float top = (getHeight() - size) / 2f + stroke;
        arcRect.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        arcPaint.setColor(0xFFE5E5E5);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        arcPaint.setColor(0xFFFBB114);
        // Progress 50 sweeps 135 degrees, ending at 270, straight up.
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * progress / 100f, false, arcPaint);
        textPaint.setColor(0xFF313131);
        textPaint.setTextSize(size / 6f);
        // The y passed is the text baseline, so the percentage sits just above the centre and the
        // bottom text's baseline is size/5 lower.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f, textPaint);
        textPaint.setColor(0xFF999999);
        textPaint.setTextSize(size / 10f);
        canvas.drawText(bottomText, getWidth() / 2f, getHeight() / 2f + size / 5f, textPaint);
    }
}
