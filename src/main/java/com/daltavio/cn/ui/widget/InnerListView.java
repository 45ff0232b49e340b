/*
 * A ListView that measures itself tall enough to show every row at once, so it can sit inside a
 * scrolling parent.
 */
package com.daltavio.cn.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class InnerListView extends ListView {

    public InnerListView(Context context) {
        super(context);
    }

    public InnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {//复写父类的onMeasure
        //按照大小，按位右移再右移，表示View可以按照实际大小来显示。
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The parent's height spec is ignored. Integer.MAX_VALUE >> 2 is the largest size a
        // MeasureSpec's 30-bit size field can hold, so with AT_MOST the list measures all its
        // rows.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
    
}
