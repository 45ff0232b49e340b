/*
 * A RecyclerView that measures against an effectively unbounded AT_MOST height, so its size
 * follows its content rather than the space its parent offers.
 */
package com.daltavio.cn.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 测量时展开全部高度，便于嵌套在ScrollView中
 * 利用 RecycleView
 */

public class NoScrolRecycleView extends RecyclerView {


    public NoScrolRecycleView(Context context) {
        super(context);
    }

    public NoScrolRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrolRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {//复写父类的onMeasure
        //按照大小，按位右移再右移，表示View可以按照实际大小来显示。
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Only the parent's width spec is kept, and the incoming height spec is discarded.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
