/*
 * Draws plain text as wrapped lines on a canvas, breaking a line wherever the next character would
 * push the line past the content width. The view's width comes from its parent, and its height is
 * computed from how many lines the text needs. `onMeasure` sets `contentWidth`, which both
 * `getViewHeight` and `drawText` read. Those two methods run the same character-by-character wrap
 * loop, so the measured height matches the lines that get drawn.
 */
package com.daltavio.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.daltavio.base.R;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 自定义textview控件
 */

public class MyTextView extends View {

    private int measuredWidth = 0;
    private int measuredHeight = 0;
    private String text = "";
    //设置周边padding
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    //是否展开
    private boolean expanded;
    //字体颜色
    private String textColor = "#888888";

    //是否更改追加文字和颜色
    private boolean appendChanged;

    /**
     * The XML default of 36 in `readAttributes` overwrites this value before the paint is built.
     */
    private int textSize = 60;
    private Paint paint;

    //行距
    private float lineSpacing;
    private Paint.FontMetricsInt fontMetrics;
    //文字行高
    private int textLineHeight;
    //内容宽
    private int contentWidth;

    //打开或者影藏字体长度
    private int openTextLength, hideTextLength;

    //展开、收起文字在中间 高度偏差
    private float openTextOffset = 0, hideTextOffset = 0;
    private int startOffset = 0;
    private String ellipsis = "...";

    /**
     * Must not be given null, because measuring and drawing call `toCharArray` on it. A layout
     * pass is requested because the height depends on the number of wrapped lines.
     */
    public void setText(String text) {
        this.text = text;
        requestLayout();
        invalidate();
    }

    public MyTextView(Context context) {
        this(context, null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaint();
    }

    /**
     * 获取属性配置
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTextView);
        paddingLeft = typedArray.getDimensionPixelSize(R.styleable.MyTextView_myPaddingLeft, 0);
        paddingRight = typedArray.getDimensionPixelSize(R.styleable.MyTextView_myPaddingRight, 0);
        paddingTop = typedArray.getDimensionPixelSize(R.styleable.MyTextView_myPaddingTop, 0);
        paddingBottom = typedArray.getDimensionPixelSize(R.styleable.MyTextView_myPaddingBottom, 0);

        text = typedArray.getString(R.styleable.MyTextView_myText);
        if (text == null) {
            text = "";
        }
        textColor = typedArray.getString(R.styleable.MyTextView_myTextColor);
        if (textColor == null) {
            textColor = "#888888";
        }
        // This is a pixel size that `initPaint` scales again through
        // `AutoUtils.getPercentWidthSize` before it reaches the paint.
        textSize = typedArray.getDimensionPixelSize(R.styleable.MyTextView_myTextSize, 36);

        // Read as a plain integer rather than a dimension, so it is a raw pixel gap added between
        // lines.
        lineSpacing = typedArray.getInteger(R.styleable.MyTextView_myLineSpacing, 2);

        typedArray.recycle();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setTextSize(AutoUtils.getPercentWidthSize(textSize));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        // `Color.parseColor` throws `IllegalArgumentException` if the `myTextColor` string is not
        // a colour format it accepts.
        paint.setColor(Color.parseColor(textColor));
        //设置从左到右
        paint.setTextAlign(Paint.Align.LEFT);
        // 字体测量工具
        fontMetrics = paint.getFontMetricsInt();
        //文字行高
        textLineHeight = Math.abs(fontMetrics.top - fontMetrics.bottom);

    }

    /**
     * 计算view的高度
     */
    private float getViewHeight() {
        char[] chars = text.toCharArray();
        StringBuilder lineText = new StringBuilder();
        //已经文字长度和
        float sumChaWidth = 0;
        //文本行数
        int lineNum = 0;
        //开始绘制文字
        for (int i = 0; i < chars.length; i++) {
            float v = paint.measureText(chars[i] + "");
            sumChaWidth = sumChaWidth + v;
            if (sumChaWidth <= contentWidth) {
                lineText.append(chars[i]);
            } else {
                // The character that overflows begins the next line, so the running width restarts
                // at that character's own width.
                lineNum = lineNum + 1;
                lineText = new StringBuilder();
                lineText.append(chars[i]);
                sumChaWidth = sumChaWidth - sumChaWidth + v;
            }
        }
        if (!lineText.toString().equals("")) {
            lineNum = lineNum + 1;
        }
        // Example: 2 lines, line height 50, spacing 2, paddings 10 and 10 gives 2*50 + 2*1 + 20 =
        // 122 pixels.
        float height = lineNum * textLineHeight + lineSpacing * (lineNum - 1) + paddingBottom + paddingTop;
        return height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawText(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        // This must be set before `getViewHeight`, which wraps against it. The height spec from
        // the parent is ignored.
        contentWidth = measuredWidth - paddingLeft - paddingRight;
        measuredHeight = (int) getViewHeight();
        setMeasuredDimension(measuredWidth, measuredHeight);

    }


    /**
     * 按内容宽度逐行绘制文字
     */
    private void drawText(Canvas canvas) {
        char[] chars = text.toCharArray();
        float sx = 0 + paddingLeft;
        // Baseline of the first line. With top -40 and bottom 10: 25 + 25 - 10 = 40, so the
        // tallest glyph starts at `paddingTop`. Each `/2` is integer division and can drop a pixel
        // when the line height is odd.
        float sy = 0 + paddingTop + textLineHeight / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        StringBuilder lineText = new StringBuilder();
        //已经文字长度和
        float sumChaWidth = 0;
        //开始绘制文字
        for (int i = 0; i < chars.length; i++) {
            float v = paint.measureText(chars[i] + "");
            sumChaWidth = sumChaWidth + v;
            if (sumChaWidth <= contentWidth) {
                lineText.append(chars[i]);
            } else {
                // A finished line is drawn only when the next character overflows, and then the
                // baseline moves down one line height plus the spacing.
                canvas.drawText(lineText.toString(), sx, sy, paint);
                sy = sy + textLineHeight + lineSpacing;
                lineText = new StringBuilder();
                lineText.append(chars[i]);
                sumChaWidth = sumChaWidth - sumChaWidth + v;
            }
        }
        // Flushes the last partial line, which the loop never draws itself.
        if (lineText.toString().length() > 0) {
            canvas.drawText(lineText.toString(), sx, sy, paint);
        }
    }


}
