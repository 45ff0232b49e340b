package com.daltavio.base.ui.widget

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.CallSuper
import com.daltavio.base.R

open class BottomDialogFragment : DismissAwareDialogFragment() {

    /**
     * Makes sure the window layout is applied only on the first onStart of each dialog window, not again each time the
     * dialog is restarted.
     */
    private var pendingLayout = true

    @CallSuper
    protected open fun applyWindowParams(params: WindowManager.LayoutParams) {
        // Full-screen subclasses size the window in onStart, so calling this while isFullScreen()
        // is true throws IllegalStateException.
        check(!isFullScreen()) { "全屏 Dialog 请不要重写该方法去设置 Window 参数" }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        params.dimAmount = 0.3f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the style to take effect.
        setStyle(STYLE_NO_TITLE, R.style.ThemeOverlay_FZS_BottomDialog)
    }

    override fun onStart() {

        dialog?.window?.let {
            if (pendingLayout) {
                if (isFullScreen()) {
                    // Uses the activity's visible frame height, which excludes areas like the
                    // status bar. Zero falls back to MATCH_PARENT. This needs an attached
                    // activity.
                    val windowHeight = getVisibleHeight(activity!!)
                    it.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        if (windowHeight != 0) windowHeight else ViewGroup.LayoutParams.MATCH_PARENT
                    )
                } else {
                    val windowParams = it.attributes
                    // Apply the window params.
                    applyWindowParams(windowParams)
                    // Set the window params.
                    it.attributes = windowParams
                }
                // Clear the pending layout.
                pendingLayout = false
            }
        }
        // Call super.onStart at last.
        super.onStart()
    }

    private fun getVisibleHeight(activity: Activity): Int {
        val r = Rect()
        val decorView = activity.window.decorView
        //获取当前界面可视部分
        decorView.getWindowVisibleDisplayFrame(r)
        return r.height()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog window is gone; a new one needs the layout again.
        pendingLayout = true
    }

    /**
     * 是否是全屏
     */
    protected open fun isFullScreen() = false
}
