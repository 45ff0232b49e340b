/*
 * A bare View drawn only as a background color, which is fetched as the left-menu divider color
 * whenever its window turns visible; it can be created in code or from layout XML.
 */
package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.res.AppResource;
import com.tormedex.utils.ResourceUtils;

public class LineHorizontalView extends View {

    public LineHorizontalView(Context context) {
        super(context);
    }

    public LineHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineHorizontalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 本页动态在 左侧菜单主题化使用
     * @param visibility int
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            // The lookup runs on every VISIBLE event, so no color is stored between calls.
            setBackgroundColor(ResourceUtils
                    .getColor(getContext(), "com_left_menu_divider_color", AppResource.Color.left_menu_divider));
        }
    }
}
