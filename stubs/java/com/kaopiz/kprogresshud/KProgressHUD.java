// Replacement for KProgressHUD (com.kaopiz.kprogresshud, not served by Maven): a dialog with a turning
// spinner and a label on a dark rounded panel, in front of a dimmed screen.
package com.kaopiz.kprogresshud;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds one Dialog on the first show() from the label, cancellable flag, animation speed and dim
 * amount set before that call, and reuses that dialog after it; dismiss() only hides it. The
 * indicator is always a white arc turning through 270 degrees, whatever style is set.
 */
public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    private final Context mContext;
    private Dialog mDialog;
    private String mLabel;
    private boolean mCancellable = true;
    private int mAnimationSpeed = 1;
    private float mDimAmount;

    private KProgressHUD(Context context) {
        mContext = context;
    }

    public KProgressHUD setStyle(Style style) {
        // The style is ignored in this stub, which draws only the spinning arc, whereas
        // KProgressHUD swaps the indicator for the chosen style.
        return this;
    }

    public KProgressHUD setLabel(String label) {
        mLabel = label;
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        mCancellable = cancellable;
        return this;
    }

    /** 1 turns the spinner once a second; higher values turn it that many times slower. */
    public KProgressHUD setAnimationSpeed(int scale) {
        // In this stub a higher scale lengthens the turn period and so slows the spin, while in
        // KProgressHUD a higher scale speeds the spinner up.
        mAnimationSpeed = Math.max(1, scale);
        return this;
    }

    /** How much the screen behind darkens, 0 (not at all) to 1. */
    public KProgressHUD setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    public KProgressHUD show() {
        if (mDialog == null) mDialog = buildDialog();
        if (!mDialog.isShowing()) mDialog.show();
        return this;
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }

    private Dialog buildDialog() {
        float density = mContext.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout panel = new LinearLayout(mContext);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(pad, pad, pad, pad);
        panel.setMinimumWidth((int) (100 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#b0000000"));
        background.setCornerRadius(10 * density);
        panel.setBackground(background);

        int size = (int) (40 * density);
        panel.addView(new SpinView(mContext, 1000L * mAnimationSpeed), size, size);
        if (mLabel != null) {
            TextView label = new TextView(mContext);
            label.setText(mLabel);
            label.setTextColor(Color.WHITE);
            label.setTextSize(14);
            label.setPadding(0, pad / 2, 0, 0);
            panel.addView(label);
        }

        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        dialog.setCancelable(mCancellable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = mDimAmount;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        return dialog;
    }

    /** A white arc that turns while it is attached. */
    private static class SpinView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        private final ValueAnimator turn = ValueAnimator.ofFloat(0, 360);

        SpinView(Context context, long periodMs) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
            turn.setDuration(periodMs);
            turn.setRepeatCount(ValueAnimator.INFINITE);
            turn.setInterpolator(new LinearInterpolator());
            turn.addUpdateListener(a -> invalidate());
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            turn.start();
        }

        @Override
        protected void onDetachedFromWindow() {
            turn.cancel();
            super.onDetachedFromWindow();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float inset = paint.getStrokeWidth();
            oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
            canvas.drawArc(oval, (Float) turn.getAnimatedValue(), 270, false, paint);
        }
    }
}
