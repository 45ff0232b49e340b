/*
 * Places a text layout just below the camera scan box, using the box rectangle from CameraManager.
 * Measuring shows the view and sets its top margin from the box bottom, or hides the view when no
 * box exists. Drawing then keeps scheduling redraws of the box area. Only the two-argument
 * constructor, the one used for XML inflation, loads the text, so views made by the other
 * constructors stay hidden.
 */
package com.daltavio.mine.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.daltavio.mine.R;
import com.daltavio.mine.camera.CameraManager;
import com.zhy.autolayout.utils.AutoUtils;

public class BoxQRcodeTextView extends RelativeLayout {

    /**
     * 扫描框外提示文字相关常量
     **/
    private static final long invalidateDelayMs = 100L;

    private View qrTextView;

    public BoxQRcodeTextView(Context context) {
        super(context);
    }


    public BoxQRcodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //将Text View 加载进来
        qrTextView = inflate(getContext(), R.layout.box_qr_text, this);
        AutoUtils.autoSize(qrTextView);//添加视图自适应
    }

    public BoxQRcodeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect boxRect = CameraManager.get().getScanBoxRect();
        if (boxRect == null || qrTextView == null) {
            return;
        }
        // Asks for another redraw of only the box rectangle after 100 ms, so while a box exists
        // the view redraws about ten times a second.
        postInvalidateDelayed(invalidateDelayMs, boxRect.left, boxRect.top, boxRect.right, boxRect.bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Rect rect = CameraManager.get().getScanBoxRect();
        if (rect != null && qrTextView != null) {
            setVisibility(VISIBLE);
            // The cast requires a parent whose layout params carry margins. The margin is the box
            // bottom plus 170, converted by AutoUtils.
            MarginLayoutParams layoutParams = (MarginLayoutParams) this.getLayoutParams();
            //设置text view 层的顶点部距离框的距离
            layoutParams.topMargin = rect.bottom + AutoUtils.getPercentWidthSize(170);
        } else {
            setVisibility(GONE);
        }
    }

}
