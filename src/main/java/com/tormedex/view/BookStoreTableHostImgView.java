/*
 * An image view that reloads its skin image every time its window becomes visible, using the cache
 * key and fallback resource id given to the three-argument constructor. The attribute-based
 * constructors leave cacheKey null and imageResId 0, and those values are passed on as they are.
 */
package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tormedex.skin.DzImageView;
import com.tormedex.util.SkinImageHelper;

public class BookStoreTableHostImgView extends DzImageView {
    private Context context;
    private int imageResId;
    private String cacheKey;

    /**
     * 构造方法
     *
     * @param context context
     * @param attrs   attrs
     */
    public BookStoreTableHostImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    /**
     * 构造方法
     *
     * @param context  context
     * @param attrs    attrs
     * @param defStyle defStyle
     */
    public BookStoreTableHostImgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * 构造方法
     *
     * @param context    context
     * @param cacheKey   cacheKey
     * @param imageResId imageResId
     */
    public BookStoreTableHostImgView(Context context, String cacheKey, int imageResId) {
        super(context, 0xAA000000);
        this.context = context;
        this.imageResId = imageResId;
        this.cacheKey = cacheKey;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            SkinImageHelper.loadSkinImage(context, this, cacheKey, imageResId);
            // Requests a redraw so the newly loaded skin image appears.
            invalidate();
        }
    }
}
