/*
 * Custom View drawing a ring-shaped progress indicator: a background arc track, a filled inner
 * disc, a progress arc and a percentage label. setProgressAnimated and initAttributes clamp
 * progress into 0..maxProgress and turn it into sweepAngle on a 0..3600 scale. While an animation
 * runs, displayProgress is derived from sweepAngle on each frame. onDraw maps sweepAngle onto the
 * arc left once disableAngle is removed. XML attributes are read over code defaults, and the
 * chainable setters store a field and invalidate.
 */
package com.daltavio.base.ui.widget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.daltavio.base.R;
import com.daltavio.base.utils.StringUtils;

/**
 * @Describe 圆形进度条
 */
public class CircleProgress extends View {
    /**
     * Progress is stored as sweepAngle on this 0..3600 scale, and drawProgressRing scales it onto
     * the effective arc. getEffectiveDegree divides the constant back by 10 to get whole degrees.
     */
    private final int fullCircleDegrees = 360 * 10; //整圆角度放大10倍
    public boolean enabled = false;

    /***********************
     *  可设置的基本属性     *
     ***********************/
    private int innerColor;            //内圆颜色
    private int ringWidth;             //圆环宽度
    /**
     * A negative value makes onDraw derive the radius from the view size on the next draw.
     */
    private int ringRadius;            //圆环半径
    private int ringColor;             //圆环颜色
    private int ringProgressColor;     //圆环进度颜色
    private Shader progressShader;     //渐变色

    private int startAngle = -90;             //开始位置  (0开始为程序员的世界，从时钟12点的位置画起）
    private boolean clockwise = true;         //是否顺时针画圆
    private float progress = 10;              //当前进度
    /**
     * The progress value currently drawn. During an animation it trails progress, which already
     * holds the target, and the percent label is computed from it.
     */
    private float displayProgress = progress; //需要动画执行的进度
    private float maxProgress = 100;          //最大进度
    /**
     * Starts at 10 * 3600 / 100 = 360, one tenth of the full scale. It reads progress and
     * maxProgress, so it must stay declared after them.
     */
    private float sweepAngle = progress * fullCircleDegrees / maxProgress;  //画圆弧
    /**
     * Whole degrees of the circle left out of the track, and subtracted from the arc that progress
     * fills.
     */
    private int disableAngle = 0;             //禁用部分角度
    private boolean round = true;             //圆环两端是否圆角
    private boolean animated = true;          //更新进度是否执行动画
    private int duration = 1000;              //动画执行时长

    private boolean decimal = true;           //显示小数或者整数（比如完成度：50.1%或者50%）
    private int decimalPointLength = 1;       //小数位长度
    private boolean showPercentText = true;   //是否显示进度文字，默认显示

    /***********************
     *  不可见的辅助变量     *
     ***********************/
    private Paint paint;
    private int centerX;        //中心点X
    private int centerY;        //中心点Y
    /**
     * Written only in drawPercentText, so getProgressPercent returns the value of the last drawn
     * label and stays 0 while the text is hidden.
     */
    private double progressPercent; //百分比

    private OnProgressChangeListener onCircleProgressInter;
    /**
     * Keeps only the latest progress animation so that the next setProgressAnimated call can
     * cancel it; disable-angle animations are not kept here.
     */
    private ValueAnimator progressAnimator;

    public int getDecimalPointLength() {
        return decimalPointLength;
    }

    public int getDisableAngle() {
        return disableAngle;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * 取有效角度
     */
    public int getEffectiveDegree() {
        // Returns whole degrees: 3600 / 10 = 360 minus disableAngle, e.g. 300 when 60 degrees are
        // disabled. The background track sweeps exactly this much.
        return fullCircleDegrees / 10 - disableAngle;
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public int getNeiYuanColor() {
        return innerColor;
    }

    public OnProgressChangeListener getOnCircleProgressInter() {
        return onCircleProgressInter;
    }

    public float getProgress() {
        return progress;
    }

    public double getProgressPercent() {
        return progressPercent;
    }

    public Shader getProgressShader() {
        return progressShader;
    }

    public int getRingColor() {
        return ringColor;
    }

    public int getRingProgressColor() {
        return ringProgressColor;
    }

    public int getRingRadius() {
        return ringRadius;
    }

    public int getRingWidth() {
        return ringWidth;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * Like most setters here, it stores the value, invalidates through redraw and returns this so
     * calls can be chained.
     */
    public CircleProgress setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        redraw();
        return this;
    }

    public CircleProgress setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
        redraw();
        return this;
    }

    public CircleProgress setTextSize(int textSize) {
        this.textSize = textSize;
        redraw();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int minEdge = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());   //画布宽高的最小值
        // Only a negative radius is replaced, so this runs on the first draw after the -1 default.
        // A 200x200 view with no padding and ringWidth 30 gives (200 - 30) / 2 = 85, which puts
        // the stroke's outer edge at 100. Later size changes keep that radius unless setRingRadius
        // sets a negative value again.
        if (ringRadius < 0) {
            ringRadius = (minEdge - ringWidth) / 2;     // 默认ringRadius等于(画布宽高最小值 - 圆环宽度) 除以2
        }
        // The center uses half of the full view size, so padding affects only the automatic
        // radius.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        drawBackgroundRing(canvas);     //画底部圆环
        drawInnerCircle(canvas);        //画内圆
        drawProgressRing(canvas);       //画圆环进度
        if (showPercentText) {
            drawPercentText(canvas);    //画文字
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets the default measured size first. Only a dimension declared WRAP_CONTENT is
        // replaced with 200 raw pixels, and the other keeps its spec size; if neither is
        // WRAP_CONTENT, super's result stands. Width WRAP_CONTENT with a 600-pixel height spec
        // gives 200 x 600.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);          //取建议的宽
        int height = MeasureSpec.getSize(heightMeasureSpec);        //取建议的高
        int viewWidth = 200;
        int viewHeight = 200;
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            //宽、高都设置为wrapContent
            setMeasuredDimension(viewWidth, viewHeight);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            //宽设置为wrapContent
            setMeasuredDimension(viewWidth, height);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            //高设置为wrapContent
            setMeasuredDimension(width, viewHeight);
        }
    }

    /**
     * Clamps to 0..360 whole degrees. When animated, it steps disableAngle from the old value on
     * each frame with a DecelerateInterpolator over duration milliseconds; otherwise it only
     * invalidates.
     */
    public void setDisableAngle(int disableAngle) {     //禁用角度执行动画
        int old = this.disableAngle;
        if (disableAngle > 360) {
            this.disableAngle = 360;
        } else if (disableAngle < 0) {
            this.disableAngle = 0;
        } else {
            this.disableAngle = disableAngle;
        }
        if (animated) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(old, this.disableAngle);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    CircleProgress.this.disableAngle = (int) animation.getAnimatedValue();
                    invalidate();
                }
            });
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.setDuration(duration);
            valueAnimator.start();
        } else {
            invalidate();
        }
    }

    /**
     * 设置进度
     *
     * @param progress
     */
    public void setProgress(float progress) {
        // Uses the view's animated flag, so setAnimated decides whether plain setProgress calls
        // animate.
        setProgressAnimated(progress, animated);
    }

    /**
     * 进度文字
     */
    private void drawPercentText(Canvas canvas) {
        // Resetting keeps the label from inheriting stroke style, width or shader from the ring
        // passes.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setDither(true);

        //当前百分比，默认保留一位小数
        progressPercent = StringUtils.divide(displayProgress * 100f, maxProgress, decimalPointLength);

        //显示完成度：完成度信息：50.1% 或者 50%
        String percent = progressPercent + "%";
        // The int cast truncates toward zero, so 99.9 is shown as 99%.
        if (!decimal) {
            percent = (int) progressPercent + "%";
        }
        Rect rect = new Rect();
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.getTextBounds(percent, 0, percent.length(), rect);
        // The variable holds the font ascent, which is negative. Lowering the baseline by half its
        // magnitude below centerY centers the glyphs vertically, and subtracting half the bounds
        // width centers them horizontally.
        float descent = paint.getFontMetrics().ascent;
        descent = Math.abs(descent);
        canvas.drawText("" + percent, centerX - rect.width() / 2, centerY + descent / 2, paint);
    }

    /**
     * 画底部圆弧（不含禁用角度）
     */
    private void drawBackgroundRing(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(ringColor);
        RectF rectF = new RectF(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);
        // The round cap is only set here, never cleared. drawProgressRing resets the paint at the
        // end of each frame, so with round off the default butt cap applies.
        if (round) {
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        // The track spans only the effective arc from startAngle, so the disabled part of the
        // circle stays undrawn between the arc's end and its start.
        float backgroundSweepAngle = getEffectiveDegree();
        if (!clockwise) {      //逆时针需要负角度
            backgroundSweepAngle *= -1;
        }
        canvas.drawArc(rectF, startAngle, backgroundSweepAngle, false, paint);
    }

    /**
     * 画底部圆环
     */
    private void drawRing(Canvas canvas) {
        // Draws a full closed circle in the track color, with no gap for disableAngle.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(ringColor);
        canvas.drawCircle(centerX, centerY, ringRadius, paint);
    }

    /**
     * 画圆环进度
     */
    private void drawProgressRing(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(ringProgressColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setShader(null);
        RectF rectF = new RectF(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);
        // A set shader takes the place of ringProgressColor for the stroke, so the color matters
        // only when progressShader is null.
        if (progressShader != null) {
            paint.setShader(progressShader);
        } else {
            paint.setShader(null);
        }
        if (round) {
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        // sweepAngle times the effective degrees is passed to StringUtils.divide with 3600.0. For
        // example, sweepAngle 1800 with 60 degrees disabled gives 1800 * 300 over 3600, a
        // 150-degree arc.
        float finalSweepAngle = (float) StringUtils.divide(sweepAngle * getEffectiveDegree(), 3600.0, 2);
        if (!clockwise) {      //逆时针需要负角度
            finalSweepAngle *= -1;
        }
        canvas.drawArc(rectF, startAngle, finalSweepAngle, false, paint);
        // Resetting strips the shader and stroke settings before the label and the next frame's
        // passes.
        paint.reset();
    }

    /**
     * 重画
     */
    private void redraw() {
        invalidate();
    }

    // 一些默认值
    private int textSize;      //进度文字大小
    private int textColor;     //进度文字颜色

    private void initDefaults() {
        innerColor = ContextCompat.getColor(getContext(), R.color.transparent);  //内圆颜色
        ringRadius = -1;                    //默认为-1，根据画布大小来自动计算
        ringWidth = 30;                     //圆环宽度
        ringColor = ContextCompat.getColor(getContext(), R.color.gray);                //圆环颜色（底部大圆环）
        ringProgressColor = ContextCompat.getColor(getContext(), R.color.green1);      //圆环进度颜色
        textSize = dp2px(getContext(), 17);                     //进度文字大小
        textColor = ContextCompat.getColor(getContext(), R.color.green1);              //进度文字颜色
    }

    private void initAttributes(AttributeSet attrs) {
        // Defaults and the paint are set before any XML is read, so the one-argument constructor,
        // which passes null, still gets a drawable view. Most reads below fall back to these same
        // defaults, but textColor_ falls back to appmarkey_gray rather than green1.
        initDefaults();
        initPaint();
        if (attrs == null) {
            return;
        }
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CircleProgress);

        innerColor = ta.getColor(R.styleable.CircleProgress_neiYuanColor, getTransparentColor());
        // getDimension returns pixels, truncated here to int; the -1 fallback keeps the automatic
        // radius.
        ringRadius = (int) ta.getDimension(R.styleable.CircleProgress_ringRadius, -1);
        ringWidth = (int) ta.getDimension(R.styleable.CircleProgress_ringWidth, 30);
        ringColor = ta.getColor(R.styleable.CircleProgress_ringColor, ContextCompat.getColor(getContext(), R.color.gray));
        ringProgressColor = ta.getColor(R.styleable.CircleProgress_ringProgressColor, ContextCompat.getColor(getContext(), R.color.green1));
        startAngle = ta.getInteger(R.styleable.CircleProgress_startAngle, -90);
        clockwise = ta.getBoolean(R.styleable.CircleProgress_isClockwise, true);
        progress = ta.getFloat(R.styleable.CircleProgress_progress, 10);
        maxProgress = ta.getFloat(R.styleable.CircleProgress_maxProgress, 100);
        // A non-positive max becomes 0, and progress is then clamped into 0..max. sweepAngle is
        // recomputed only for a positive max; otherwise it keeps its field default.
        if (maxProgress <= 0) {
            maxProgress = 0;
        }
        if (progress > maxProgress) {
            progress = maxProgress;
        } else if (progress < 0) {
            progress = 0;
        }
        displayProgress = progress;
        if (maxProgress > 0) {
            sweepAngle = displayProgress * fullCircleDegrees / maxProgress;
        }
        // Read as given here; the 0..360 clamp is applied only in setDisableAngle.
        disableAngle = ta.getInteger(R.styleable.CircleProgress_disableAngle, 0);
        round = ta.getBoolean(R.styleable.CircleProgress_isRound, true);
        animated = ta.getBoolean(R.styleable.CircleProgress_useAnimation, true);
        duration = ta.getInteger(R.styleable.CircleProgress_duration, 1000);
        decimal = ta.getBoolean(R.styleable.CircleProgress_isDecimal, true);
        decimalPointLength = ta.getInteger(R.styleable.CircleProgress_decimalPointLength, 1);
        showPercentText = ta.getBoolean(R.styleable.CircleProgress_isShowPercentText, true);
        textColor = ta.getColor(R.styleable.CircleProgress_textColor_, ContextCompat.getColor(getContext(), R.color.appmarkey_gray));
        textSize = (int) ta.getDimension(R.styleable.CircleProgress_textSize_, getDef_TextSize());    //默认17dp
        ta.recycle();
    }


    /**
     * 初始化画笔
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 设置圆环颜色
     */
    public CircleProgress setRingColor(@ColorInt int ringColor) {
        this.ringColor = ringColor;
        redraw();
        return this;
    }

    public CircleProgress setRingWidth(int ringWidth) {
        this.ringWidth = ringWidth;
        redraw();
        return this;
    }

    public boolean isShowPercentText() {
        return showPercentText;
    }

    public CircleProgress setRingRadius(int ringRadius) {
        this.ringRadius = ringRadius;
        redraw();
        return this;
    }

    public CircleProgress setShowPercentText(boolean showPercentText) {
        this.showPercentText = showPercentText;
        redraw();
        return this;
    }

    /**
     * 设置圆环进度颜色
     */
    public CircleProgress setRingProgressColor(@ColorInt int ringProgressColor) {
        this.ringProgressColor = ringProgressColor;
        redraw();
        return this;
    }

    public boolean isAnimated() {
        return animated;
    }

    public CircleProgress setNeiYuanColor(@ColorInt int neiYuanColor) {
        this.innerColor = neiYuanColor;
        redraw();
        return this;
    }

    public CircleProgress setAnimated(boolean animated) {
        this.animated = animated;
        redraw();
        return this;
    }

    public boolean isRound() {
        return round;
    }

    public CircleProgress(Context context) {
        super(context);
        initAttributes(null);
    }

    public CircleProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public CircleProgress setRound(boolean round) {
        this.round = round;
        redraw();
        return this;
    }

    public CircleProgress setDuration(int duration) {
        // Takes effect for animations started afterwards.
        this.duration = duration;
        redraw();
        return this;
    }

    public boolean isDecimal() {
        return decimal;
    }

    public CircleProgress setDecimal(boolean decimal) {
        this.decimal = decimal;
        redraw();
        return this;
    }

    public CircleProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * 画内圆
     */
    private void drawInnerCircle(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(innerColor);
        paint.setStyle(Paint.Style.FILL);
        // Radius minus half the stroke width puts the disc's edge at the ring's inner edge, e.g.
        // 85 - 30 / 2 = 70.
        canvas.drawCircle(centerX, centerY, ringRadius - ringWidth / 2, paint);
    }

    /**
     * 设置进度（可选动画）
     *
     * @param progress 进度
     * @param animated 是否显示动画
     */
    public void setProgressAnimated(float progress, boolean animated) {
        // sweepAngle holds the arc currently shown, even mid-animation, so the new animation
        // starts from there rather than from the previous target.
        float old = sweepAngle;
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (progress > maxProgress) {
            this.progress = maxProgress;
        } else if (progress < 0) {
            this.progress = 0;
        } else {
            this.progress = progress;
        }
        // Uses the clamped value: 25 of 100 gives 25 * 3600 / 100 = 900, a quarter of the full
        // scale, and passing 150 with max 100 gives 3600.
        sweepAngle = this.progress * fullCircleDegrees / maxProgress;
        if (animated) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(old, sweepAngle);
            progressAnimator = valueAnimator;
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    sweepAngle = (float) animation.getAnimatedValue();
                    // Converts the animated sweep back into progress units, so listeners see
                    // intermediate values: sweep 900 with max 100 gives 25. On every frame the
                    // listener also receives the target progress and the max.
                    displayProgress = sweepAngle * maxProgress / fullCircleDegrees;
                    invalidate();
                    notifyProgressChanged(displayProgress, CircleProgress.this.progress, maxProgress);
                }
            });
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.setDuration(duration);
            valueAnimator.start();
        } else {
            // Without animation the drawn value jumps straight to the target, and listeners get a
            // single call.
            displayProgress = this.progress;
            invalidate();
            notifyProgressChanged(displayProgress, CircleProgress.this.progress, maxProgress);
        }
    }

    public boolean isClockwise() {
        return clockwise;
    }

    public CircleProgress setClockwise(boolean clockwise) {
        this.clockwise = clockwise;
        redraw();
        return this;
    }

    public CircleProgress setProgressShader(Shader progressShader) {
        this.progressShader = progressShader;
        redraw();
        return this;
    }

    public CircleProgress setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        // For a positive max, progress is applied again without animation. This clamps it to the
        // new max, rebuilds sweepAngle and notifies the listener. Progress 50 with a new max of
        // 200 gives 900.
        if (maxProgress > 0) {
            setProgressAnimated(progress, false);
        }
        redraw();
        return this;
    }

    public CircleProgress setDecimalPointLength(int decimalPointLength) {
        this.decimalPointLength = decimalPointLength;
        redraw();
        return this;
    }

    public CircleProgress setOnCircleProgressInter(OnProgressChangeListener l) {
        onCircleProgressInter = l;
        return this;
    }

    /**
     * 进度回调接口
     */
    public interface OnProgressChangeListener {
        /**
         * 进度变化时回调
         *
         * @param displayProgress 当前显示的进度
         * @param progress        当前实际进度
         * @param maxProgress     最大进度
         */
        void onProgressChanged(float displayProgress, float progress, float maxProgress);
    }

    private void notifyProgressChanged(float displayProgress, float progress, float maxProgress) {
        // Progress updates are dropped when no listener is set.
        if (onCircleProgressInter != null) {
            onCircleProgressInter.onProgressChanged(displayProgress, progress, maxProgress);
        }
    }

    private int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 17dp at
        // density 2.75 is 46.75, which becomes 47.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }


    private int getDef_TextSize() {
        return dp2px(getContext(), 17f);
    }

    private int getTransparentColor() {
        return ContextCompat.getColor(getContext(), R.color.transparent);
    }


}
