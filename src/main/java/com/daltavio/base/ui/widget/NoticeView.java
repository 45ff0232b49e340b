/*
 * A rotating notice strip that shows one HTML string at a time and slides the next one in from
 * below on a timer. XML attributes set an optional left icon, its tint and padding, the timing,
 * and the style of each `TextView` the factory creates. Rotation runs only while three flags are
 * all true: the window is visible, no finger is down, and there are texts. `update` is the one
 * place that starts or stops the delayed runnable, and `running` tracks whether it is scheduled.
 */
package com.daltavio.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.graphics.drawable.DrawableCompat;

import com.daltavio.base.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeView extends TextSwitcher {

    private Animation inAnimation;
    private Animation outAnimation;

    private List<String> texts = new ArrayList<>();

    private int index = 0;
    private int interval = 4000;
    private int duration = 900;

    private Drawable icon;
    /**
     * Only a fallback for `getColor`, which runs only when `nvIconTint` is present. Without that
     * attribute, no tint is applied.
     */
    private int iconTint = 0xffffffff - 0x666666;
    private int iconPadding = 0;
    private int basePaddingLeft = 0;

    /**
     * The first three flags are the run conditions. `running` records whether `switchRunnable` is
     * currently posted.
     */
    private boolean attachedVisible = false;
    private boolean hasTexts = false;
    private boolean notTouching = true;
    private boolean running = false;

    private final TextViewFactory factory = new TextViewFactory();

    public NoticeView(Context context) {
        this(context, null);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Both animations are built with the default duration because attributes have not been
        // read yet. The durations are set again below once `nvDuration` is known.
        inAnimation = createSlideAnimation(1.5f, 0f);
        // Parent-relative fractions: the text enters from 1.5 parent heights below and leaves to
        // 1.5 above.
        outAnimation = createSlideAnimation(0f, -1.5f);

        readAttributes(context, attrs);

        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
        // `ViewSwitcher.setFactory` builds its two child views right away, so the factory must
        // already hold the text attributes read above.
        setFactory(factory);

        inAnimation.setDuration(duration);
        outAnimation.setDuration(duration);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NoticeView);

        icon = ta.getDrawable(R.styleable.NoticeView_nvIcon);
        iconPadding = (int) ta.getDimension(R.styleable.NoticeView_nvIconPadding, 0);
        boolean hasTint = ta.hasValue(R.styleable.NoticeView_nvIconTint);
        if (hasTint) {
            iconTint = ta.getColor(R.styleable.NoticeView_nvIconTint, iconTint);
        }
        interval = ta.getInteger(R.styleable.NoticeView_nvInterval, interval);
        duration = ta.getInteger(R.styleable.NoticeView_nvDuration, duration);

        // The factory must read its attributes here, before `recycle`, because the `TypedArray`
        // cannot be used afterwards.
        factory.readAttributes(ta);

        ta.recycle();

        if (icon != null) {
            // 在原有的padding基础上，加上icon的padding和宽度，作为新的padding
            basePaddingLeft = getPaddingLeft();
            setPadding(
                    basePaddingLeft + iconPadding + icon.getIntrinsicWidth(),
                    getPaddingTop(),
                    getPaddingRight(),
                    getPaddingBottom());
            // A view group skips onDraw, where the icon is drawn, unless drawing is turned on.
            setWillNotDraw(false);
            if (hasTint) {
                // `mutate` gives this drawable its own state, so the tint does not spread to other
                // drawables loaded from the same resource.
                icon = icon.mutate();
                DrawableCompat.setTint(icon, iconTint);
            }
        }
    }

    /**
     * The list is kept by reference. A null or empty list stops rotation. Otherwise item 0 is
     * shown at once and the first switch comes one interval later.
     */
    public void setTexts(List<String> texts) {
        this.texts = texts;
        if (this.texts == null || this.texts.size() < 1) {
            hasTexts = false;
            update();
        } else {
            hasTexts = true;
            update();
            showItem(0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (icon != null) {
            icon.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 计算icon的布局
        if (icon != null) {
            // Centres the icon vertically. A measured height of 100 and an icon 24 high give top
            // 38.
            int top = (getMeasuredHeight() - icon.getIntrinsicHeight()) / 2;
            icon.setBounds(
                    basePaddingLeft,
                    top,
                    icon.getIntrinsicWidth() + basePaddingLeft,
                    icon.getIntrinsicHeight() + top);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedVisible = false;
        update();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any state other than `VISIBLE` counts as hidden and pauses rotation.
        attachedVisible = visibility == VISIBLE;
        update();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // A press pauses rotation, and release or cancel resumes it with a full new interval.
            // The event is always passed on to the superclass.
            case MotionEvent.ACTION_DOWN: {
                notTouching = false;
                update();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                notTouching = true;
                update();
                break;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    public int getIndex() {
        return index;
    }

    /**
     * Posts or removes the callback only when the computed state changes, so repeated calls never
     * queue duplicate runnables.
     */
    private void update() {
        boolean doRun = attachedVisible && notTouching && hasTexts;
        if (doRun != running) {
            if (doRun) {
                postDelayed(switchRunnable, interval);
            } else {
                removeCallbacks(switchRunnable);
            }
            running = doRun;
        }
    }

    private void showItem(int index) {
        // The modulo wraps around. With 3 texts, index 3 goes back to 0.
        this.index = index % texts.size();
        String html = texts.get(this.index);
        setText(Html.fromHtml(html));
    }

    class TextViewFactory implements ViewSwitcher.ViewFactory {

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        float textSize = dpToPx(14);
        /**
         * 0x01 means no colour was given, and then the `TextView` keeps its default. A colour
         * attribute equal to exactly 0x01 is treated the same way.
         */
        int textColor = 0x01;
        int maxLines = 1;
        int gravity = Gravity.LEFT;


        void readAttributes(TypedArray ta) {
            maxLines = ta.getInteger(R.styleable.NoticeView_nvTextMaxLines, maxLines);
            textSize = ta.getDimension(R.styleable.NoticeView_nvTextSize, textSize);
            textColor = ta.getColor(R.styleable.NoticeView_nvTextColor, textColor);
            gravity = ta.getInteger(R.styleable.NoticeView_nvTextGravity, gravity);
        }

        @Override
        public View makeView() {
            TextView textView = new TextView(getContext());
            // `textSize` is in pixels and is scaled again through `AutoUtils` after being
            // truncated to an int.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize((int) textSize));
            textView.setMaxLines(maxLines);
            if (textColor != 0x01) {
                textView.setTextColor(textColor);
            }
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // 文字在控件内垂直居中
            int g = Gravity.CENTER_VERTICAL;
            // Vertical centring is always kept, and the horizontal part comes from
            // `nvTextGravity`.
            g = g | gravity;
            textView.setGravity(g);
            textView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            return textView;
        }

        private int dpToPx(float value) {
            return (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    value,
                    metrics);
        }
    }

    private Animation createSlideAnimation(float startY, float endY) {
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, startY,
                TranslateAnimation.RELATIVE_TO_PARENT, endY);
        animation.setDuration(duration);
        animation.setFillAfter(false);
        animation.setInterpolator(new LinearInterpolator());

        return animation;
    }

    private final Runnable switchRunnable = new Runnable() {
        @Override
        public void run() {
            // The `running` check stops the loop once rotation is switched off. Otherwise the
            // runnable reposts itself every interval.
            if (running) {
                showItem(index + 1);
                postDelayed(this, interval);
            }
        }
    };

}
