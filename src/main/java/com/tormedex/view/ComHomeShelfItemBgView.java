/*
 * Background view for shelf content that repaints itself whenever its window becomes visible. In
 * night mode it uses a plain night background color; otherwise it loads the shelf skin image under
 * the key com_shelf_bg_view, with ab_shelf_bg as the fallback resource.
 */
package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.app.AppResource;
import com.tormedex.NightModeUtil;
import com.tormedex.util.SkinImageHelper;

/**
 * 书架内容背景布局
 */
public class ComHomeShelfItemBgView extends View {

    /**
     * 构造方法
     *
     * @param context context
     * @param attrs   attrs
     */
    public ComHomeShelfItemBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // View.setOnClickListener makes the view clickable even for a null listener, so the
        // background consumes taps instead of letting them reach views behind it.
        setOnClickListener(null);

    }

    /**
     * 构造方法
     *
     * @param context  context
     * @param attrs    attrs
     * @param defStyle defStyle
     */
    public ComHomeShelfItemBgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(null);
    }

    /**
     * 构造方法
     *
     * @param context context
     */
    public ComHomeShelfItemBgView(Context context) {
        super(context);
        setOnClickListener(null);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            if (NightModeUtil.isNightMode()) {
                setBackgroundResource(AppResource.Color.night_main_bg);
            } else {
                SkinImageHelper.loadSkinImage(getContext(), this, "com_shelf_bg_view", AppResource.Drawable.ab_shelf_bg);
            }
        }
    }
}
