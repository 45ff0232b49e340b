/*
 * Draws an animated loading ring in a Dialog. onCreate makes the window transparent and untitled
 * and sets a FlowerView sized to 30% of the screen's shorter side. Each onDraw paints the rounded
 * background, then the twelve petals with the current step's petal in themeColor, then the
 * optional text. It then advances the step and schedules the next frame while the dialog is
 * showing, so the view animates by redrawing itself. Sizes left at zero in the Builder fall back
 * to fractions of the view's size.
 */
package com.daltavio.base.ui.widget.ACProgress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * A loading dialog: twelve petals in a ring, the bright one (themeColor) stepping round over the
 * faded ones (fadeColor), on a rounded dark square, with an optional text under the ring. Built
 * with {@link Builder}.
 */
public class ACProgressFlower extends Dialog {

    /**
     * direction: the bright petal moves clockwise.
     */
    public static final int DIRECT_CLOCKWISE = 100;

    private static final int PETAL_COUNT = 12;
    /**
     * Integer division gives 83 ms, so one full turn of twelve frames takes 996 ms.
     */
    private static final long FRAME_MILLIS = 1000 / PETAL_COUNT;

    private final Builder builder;

    /**
     * Private so dialogs come only from Builder.build(). The builder is kept by reference, so
     * later changes to it change what is drawn.
     */
    private ACProgressFlower(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // For example, a 1080x1920 screen gives a 324 px square.
        int size = (int) (Math.min(getContext().getResources().getDisplayMetrics().widthPixels,
                getContext().getResources().getDisplayMetrics().heightPixels) * 0.3f);
        FlowerView view = new FlowerView(getContext());
        view.setMinimumWidth(size);
        view.setMinimumHeight(size);
        setContentView(view);
    }

    private class FlowerView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int step;

        FlowerView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Ignores the parent's measure specs and uses the minimum size from onCreate, which
            // keeps the view square.
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(128, 0, 0, 0));
            // A radius of zero or less falls back to an eighth of the width, e.g. 40.5 px for a
            // 324 px view.
            float corner = builder.bgCornerRadius > 0 ? builder.bgCornerRadius : w / 8f;
            canvas.drawRoundRect(new RectF(0, 0, w, h), corner, corner, paint);

            boolean hasText = builder.text != null && builder.text.length() > 0;
            float cx = w / 2f;
            // With text, the ring moves up to 42% of the height and shrinks to 0.28 of the shorter
            // side instead of 0.34, leaving room for the text below.
            float cy = hasText ? h * 0.42f : h / 2f;
            float outer = Math.min(w, h) * (hasText ? 0.28f : 0.34f);
            // Each petal is a line from the inner to the outer radius. For a 324 px view without
            // text, outer is 110.16, inner about 49.6 and the stroke about 18.4.
            float inner = builder.centerPadding > 0 ? builder.centerPadding : outer * 0.45f;
            paint.setStrokeWidth(builder.petalThickness > 0 ? builder.petalThickness : outer / 6f);
            paint.setStrokeCap(Paint.Cap.ROUND);
            for (int i = 0; i < PETAL_COUNT; i++) {
                // Only DIRECT_CLOCKWISE keeps i as it is; any other value mirrors it to 12 - i, so
                // the lit petal travels the other way. For i = 0 that gives 12, which the modulo
                // below turns back into 0.
                int index = builder.direction == DIRECT_CLOCKWISE ? i : PETAL_COUNT - i;
                paint.setColor(index % PETAL_COUNT == step ? builder.themeColor : builder.fadeColor);
                // Angle 0 points straight up because y is cy minus the cosine term, and angles
                // grow clockwise on screen.
                double angle = 2 * Math.PI * i / PETAL_COUNT;
                float sin = (float) Math.sin(angle);
                float cos = (float) Math.cos(angle);
                canvas.drawLine(cx + inner * sin, cy - inner * cos, cx + outer * sin, cy - outer * cos, paint);
            }
            if (hasText) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(builder.textColor);
                paint.setTextSize(builder.textSize > 0 ? builder.textSize : h / 10f);
                paint.setTextAlign(Paint.Align.CENTER);
                // The baseline sits below the ring by the margin (default h/12) plus half the text
                // size. It is then clamped so the descent stays inside the view.
                float y = cy + outer + (builder.textMarginTop > 0 ? builder.textMarginTop : h / 12f)
                        + paint.getTextSize() / 2;
                canvas.drawText(builder.text, cx, Math.min(y, h - paint.descent()), paint);
            }
            // step cycles 0 to 11. Clockwise, step k lights the petal at angle k·30°, so the lit
            // petal moves one slot per frame.
            step = (step + 1) % PETAL_COUNT;
            if (isShowing()) {
                // Frames stop being posted once the dialog is no longer showing.
                postInvalidateDelayed(FRAME_MILLIS);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int direction = DIRECT_CLOCKWISE;
        private int themeColor = Color.WHITE;
        private int fadeColor = Color.DKGRAY;
        private int textColor = Color.WHITE;
        /**
         * These sizes default to 0, which onDraw replaces with values derived from the view's
         * size.
         */
        private int textSize;
        private int textMarginTop;
        private int petalThickness;
        private int bgCornerRadius;
        private int centerPadding;
        /**
         * Null or empty means no text, and the ring is then larger and centred.
         */
        private String text;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder direction(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder themeColor(int color) {
            this.themeColor = color;
            return this;
        }

        public Builder fadeColor(int color) {
            this.fadeColor = color;
            return this;
        }

        public Builder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder textSize(int size) {
            this.textSize = size;
            return this;
        }

        public Builder textMarginTop(int margin) {
            this.textMarginTop = margin;
            return this;
        }

        public Builder petalThickness(int thickness) {
            this.petalThickness = thickness;
            return this;
        }

        public Builder bgCornerRadius(int radius) {
            this.bgCornerRadius = radius;
            return this;
        }

        public Builder centerPadding(int padding) {
            this.centerPadding = padding;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }
}
