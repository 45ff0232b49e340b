/*
 * Thin wrapper around a PopupWindow that is configured through the nested builder. The builder
 * collects the content view, size, outside-touch flag and dismiss listener, and create() builds
 * the PopupWindow from them in one step. The wrapper then only shows the window below an anchor or
 * dismisses it. setView should come before create(), since the content view is passed straight to
 * the PopupWindow constructor.
 */
package com.daltavio.base.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 自定义PopupWindow：由CustomPopWindowBuilder设置内容、大小、外部点击和关闭监听后创建。
 */
public class CustomPopWindow {

    private final PopupWindow mPopupWindow;

    private CustomPopWindow(PopupWindow popupWindow) {
        this.mPopupWindow = popupWindow;
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
        return this;
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public static class CustomPopWindowBuilder {
        private View mContentView;
        /**
         * Width and height stay WRAP_CONTENT until size() is called; it takes LayoutParams
         * constants or pixel values.
         */
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mOutsideTouchable = true;
        private PopupWindow.OnDismissListener mOnDismissListener;

        public CustomPopWindowBuilder(Context context) {
        }

        public CustomPopWindowBuilder setView(View contentView) {
            this.mContentView = contentView;
            return this;
        }

        public CustomPopWindowBuilder size(int width, int height) {
            this.mWidth = width;
            this.mHeight = height;
            return this;
        }

        public CustomPopWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.mOutsideTouchable = outsideTouchable;
            return this;
        }

        public CustomPopWindowBuilder setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
            this.mOnDismissListener = onDismissListener;
            return this;
        }

        public CustomPopWindow create() {
            PopupWindow popupWindow = new PopupWindow(mContentView, mWidth, mHeight);
            // A focusable popup takes key events such as Back, which closes it.
            popupWindow.setFocusable(true);
            // A background is needed for the outside-touch setting to take effect.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setOutsideTouchable(mOutsideTouchable);
            popupWindow.setOnDismissListener(mOnDismissListener);
            return new CustomPopWindow(popupWindow);
        }
    }
}
