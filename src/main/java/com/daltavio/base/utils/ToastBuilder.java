/*
 * Builds and shows a custom in-window toast. The setters configure text, look, position,
 * animations and duration. show() then builds the view into the activity's content frame and
 * passes the builder to ToastManager. show() must run first, because it fills in the root,
 * container, view and both animators that the getters expose.
 */
package com.daltavio.base.utils;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltavio.base.R;

public class ToastBuilder {

    /**
     * Duration presets; show() falls back to LENGTH_DEFAULT when no duration was set.
     */
    public static final int LENGTH_SHORT = 3500;
    public static final int LENGTH_DEFAULT = 2000;
    public static final int LENGTH_LONG = 5000;

    private Context context;
    private View view;
    /**
     * -1 as an ARGB color is opaque white.
     */
    private int textColor = -1;
    /**
     * Passed to TextView.setTextSize, so the value is read as scaled pixels.
     */
    private int textSize = 12;
    private String title;
    private String message;
    private OnDismissListener dismissListener;
    private OnShowListener showListener;

    private AnimatorSet inAnimator;
    private AnimatorSet outAnimator;

    private Button button;
    private ViewGroup rootView;
    private ViewGroup containerView;
    /**
     * -1 means no gravity was set, in which case createView uses top and horizontal center.
     */
    private int gravity = -1;
    private int yOffset = 200;
    private int duration = 0;
    private int inAnimationStyle;
    private int outAnimationStyle;
    private TextView messageView;
    private GradientDrawable background;
    private int backgroundColor;

    private LayoutInflater inflater;
    private ToastManager toastManager;

    public static ToastBuilder create(Context context) {
        return new ToastBuilder(context);
    }

    public static ToastBuilder create(Context context, String message) {
        return new ToastBuilder(context, message);
    }

    public ToastBuilder(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public ToastBuilder(Context context, String message) {
        this.context = context;
        this.message = message;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Each call builds a fresh container and fresh animators; style 0 asks AnimatorUtils for its
     * default animation.
     */
    public void show() {
        measureView();

        if (inAnimationStyle == 0) {
            inAnimator = AnimatorUtils.createEnterAnimator(this, 0);
        } else {
            inAnimator = AnimatorUtils.createEnterAnimator(this, inAnimationStyle);
        }

        if (outAnimationStyle == 0) {
            outAnimator = AnimatorUtils.createExitAnimator(this, 0);
        } else {
            outAnimator = AnimatorUtils.createExitAnimator(this, outAnimationStyle);
        }


        // A duration of 0 means none was set, so the default applies; a negative value is kept as
        // is.
        if (duration == 0) {
            duration = LENGTH_DEFAULT;
        }

        toastManager = ToastManager.getInstance();
        toastManager.add(this);
    }


    /**
     * toastManager is set only in show(), so this must not run before it.
     */
    private void dismiss() {
        toastManager.remove(this);
    }


    private void measureView() {

        // The context must be an Activity, because the toast is placed inside its content frame.
        rootView = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);


        this.createView();

        // (1 << 30) - 1 is the largest size a MeasureSpec can encode, so AT_MOST lets the view
        // take its wrap-content size.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        view.measure(widthMeasureSpec, heightMeasureSpec);


    }

    //创建View
    private void createView() {
        // A new wrapper LinearLayout is added to the root on every call.
        containerView = new LinearLayout(context);

        //add to root
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Placed at the set gravity (top-center by default), offset by yOffset pixels (200 by default).
        params.gravity = gravity == -1 ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : gravity;
        // Bottom gravity measures yOffset from the bottom edge; every other gravity uses the top
        // margin.
        if ((params.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            params.bottomMargin = yOffset;
        } else {
            params.topMargin = yOffset;
        }

        containerView.setLayoutParams(params);

        rootView.addView(containerView);

        // A view supplied through setView skips this block, so the message, text color, text size
        // and background color are not applied to it.
        if (view == null) {
            view = inflater.inflate(R.layout.xtoast_normal, containerView, false);
            // The layout's background must be a GradientDrawable, or this cast throws.
            background = (GradientDrawable) view.getBackground();
            messageView = (TextView) view.findViewById(R.id.message);
            messageView.setTextColor(textColor);
            messageView.setTextSize(textSize);
            messageView.setText(message);

            // 0 means unset, so a fully transparent color cannot be chosen through this setter.
            if (backgroundColor != 0) {
                background.setColor(backgroundColor);
            }
        }
    }


    public ToastBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ToastBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public ToastBuilder setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public ToastBuilder setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public ToastBuilder setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public interface OnDismissListener {
        void onDismiss(ToastBuilder toast);
    }

    public interface OnShowListener {
        void onShow(ToastBuilder toast);
    }

    public ToastBuilder setShowListener(OnShowListener showListener) {
        this.showListener = showListener;
        return this;
    }

    public OnDismissListener getDismissListener() {
        return dismissListener;
    }

    public AnimatorSet getInAnimator() {
        return inAnimator;
    }

    public String getMessage() {
        return message;
    }

    public View getView() {
        return view;
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Replaces the inflated layout; createView then skips applying the text and color settings.
     */
    public ToastBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    public AnimatorSet getOutAnimator() {
        return outAnimator;
    }

    public ToastBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public ToastBuilder setYOffset(int yOffset) {
        this.yOffset = yOffset;
        return this;
    }

    public ToastBuilder setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public ToastBuilder setAnimationStyle(int animationStyle) {
        this.inAnimationStyle = animationStyle;
        this.outAnimationStyle = animationStyle;
        return this;
    }

    public ToastBuilder setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public ToastBuilder setInAnimationStyle(int inAnimationStyle) {
        this.inAnimationStyle = inAnimationStyle;
        return this;
    }

    public ToastBuilder setOutAnimationStyle(int outAnimationStyle) {
        this.outAnimationStyle = outAnimationStyle;
        return this;
    }

    /**
     * True only while the view exists and it and all its ancestors are visible.
     */
    public boolean isShowing() {
        return view != null && view.isShown();
    }

}
