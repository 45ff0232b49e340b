/*
 * Draws single-color separators between RecyclerView items in a vertical or horizontal linear
 * list. The constructor checks the orientation, converts the 1dp thickness to pixels and prepares
 * the paint. getItemOffsets reserves that space beside each item, and onDraw paints the bars into
 * it, choosing vertical or horizontal drawing by the same orientation.
 */
package com.daltavio.appMarket.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerDividerDecoration extends RecyclerView.ItemDecoration {

    /* 列表orientation*/
    private int orientation = LinearLayoutManager.VERTICAL;
    /* 分割线的颜色*/
    private Paint dividerPaint;
    /* 分割线的宽度*/
    private int dividerSize = 1;

    /**
     * 返回一个分割线
     * @param context   上下文
     * @param orientation 列表orientation
     * @param colorId 分割线颜色ID
     */
    public RecyclerDividerDecoration(Context context, int orientation, int colorId) {
        // 检测输入值是否为列表的orientation
        this.orientation = orientation;
        // Any other value throws, so the orientation is always one of the two cases the methods
        // below branch on.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL){
            throw new IllegalArgumentException("请传入正确的参数");
        }
        // 将分割线的宽度设置为1dp
        dividerSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerSize, context.getResources().getDisplayMetrics());
        // 以指定颜色调用初始化画笔
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // colorId is a color resource id, not a color value.
        dividerPaint.setColor(context.getResources().getColor(colorId));
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    // 绘制横向分割线
    private void drawHorizontal(Canvas canvas, RecyclerView parent){
        // In a horizontal list, each bar spans the padded height and sits just right of a child's
        // right margin, dividerSize wide; only the children currently attached get one.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++){
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            canvas.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

    // 绘制竖向分割线
    private void drawVertical(Canvas canvas, RecyclerView parent){
        // In a vertical list, each bar spans the padded width and starts just below a child's
        // bottom margin; with a size of 3 px (1dp at density 3) and a child ending at 120 with no
        // margin, the bar covers 120 to 123.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++){
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            canvas.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

    /**
     *
     * @param outRect   RecyclerView 的所有child 之外的item分层边框增量 没有控件显示区域
     * @param view  此itemDecoration绘制分应用的 child 视图
     * @param parent    绘制此RecyclerView
     * @param state RecyclerView.State 运行状态
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Vertical lists reserve dividerSize pixels under every item plus a fixed 10 pixels on the
        // left, and horizontal lists reserve dividerSize on the right. Every item gets this space,
        // including the last one.
        if (orientation == LinearLayoutManager.VERTICAL){
            outRect.set(10, 0, 0, dividerSize);
        }else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView recyclerView, RecyclerView.State state) {
        // Paints beneath the items, into the gaps that getItemOffsets reserved.
        if (orientation == LinearLayoutManager.VERTICAL){
            drawVertical(c, recyclerView);
        }else {
            drawHorizontal(c, recyclerView);
        }

    }

}
