package com.daltavio.mine.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.daltavio.mine.camera.CameraManager;

/**
 * The scanner's overlay: the screen darkened outside the framing rectangle, the rectangle's frame
 * and a scan line moving down it.
 */
public final class ViewfinderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lineOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CameraManager manager = CameraManager.get();
        // Without a manager nothing is drawn and no further draw is scheduled, so the animation
        // stops until something invalidates the view again.
        if (manager == null) {
            return;
        }
        Rect frame = manager.getScanBoxRect();
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        // The four bands (top, left, right, bottom) do not overlap, so the translucent black is
        // applied once everywhere outside the box.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(0xFFFBB114);
        canvas.drawRect(frame, paint);
        // Example: for a 300-pixel-high box the offset runs 6, 12, … 294, then 0 again. The
        // Math.max guard avoids a modulo by zero for an empty box.
        lineOffset = (lineOffset + 6) % Math.max(1, frame.height());
        canvas.drawLine(frame.left, frame.top + lineOffset, frame.right, frame.top + lineOffset, paint);
        // Only the box region is marked for redraw, since the dimmed bands do not change between
        // frames.
        postInvalidateDelayed(30L, frame.left, frame.top, frame.right, frame.bottom);
    }

    /** Draws the overlay afresh once scanning restarts. */
    public void refresh() {
        invalidate();
    }
}
