/*
 * ImageView whose height follows its measured width by a ratio read from styled attributes, where
 * height = heightScale × width / widthScale. Width comes from the parent's spec, and both
 * dimensions are then passed to the superclass as exact specs.
 */
package com.daltavio.base.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.daltavio.base.R;

/**
 * 功能: 根据比例 自动生产图片高度的ImageView
 */
@SuppressLint("AppCompatCustomView")
public class AutoImage extends ImageView {

    private int widthScale = 1;

    private int heightScale = 1;


    public AutoImage(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutoImage);
        widthScale = array.getInt(R.styleable.AutoImage_widthScale, 1);

        // heightScale is read only when widthScale is not 1, so with widthScale 1 the view stays
        // square whatever heigthScale holds.
        if (widthScale != 1) {
            heightScale = array.getInt(R.styleable.AutoImage_heigthScale, 1);
        }
        array.recycle();
    }

    /**
     * These constructors read no attributes, so both scales stay 1 and the image is square.
     */
    public AutoImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoImage(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //  设置宽高

        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        //  获取宽
        int childWidthSize = getMeasuredWidth();
        // Integer math: widthScale 16, heightScale 9 and width 1080 give 9720 / 16 = 607 px
        // height.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightScale * childWidthSize / widthScale, MeasureSpec.EXACTLY);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
