/*
 * A ScrollView that loads the left-menu skin image as its background each time its window becomes
 * visible. It is keyed by com_left_menu_scroll_bg_view, with ab_shelf_left_menu_bg_icon as the
 * fallback resource.
 */
package com.tormedex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.app.AppResource;
import com.tormedex.util.SkinImageHelper;

/**
 * 左侧菜单滚动背景布局
 */
public class ComLeftMenuScrollBgView extends ScrollView {

    private Context context;

    /**
     * 构造方法
     *
     * @param context context
     * @param attrs   attrs
     */
    public ComLeftMenuScrollBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 构造方法
     *
     * @param context context
     */
    public ComLeftMenuScrollBgView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only delegates to ScrollView; it adds no drawing of its own.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Runs on every return to visibility, so a skin change made while hidden shows on the next
        // display.
        if (visibility == VISIBLE) {
            SkinImageHelper.loadSkinImage(context, this, "com_left_menu_scroll_bg_view", AppResource.Drawable.ab_shelf_left_menu_bg_icon);
        }
    }
}
