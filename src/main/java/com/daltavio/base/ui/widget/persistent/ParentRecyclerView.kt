package com.daltavio.base.ui.widget.persistent

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/*
外层RecyclerView：最后一项（内含ChildRecyclerView的列表页）滑到距顶部stickyHeight处后吸顶，
之后的竖向滑动交给内层列表，直到内层列表回到顶部。
**/
class ParentRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    //吸顶时顶部留出的高度（状态栏+标题栏）
    private var stickyHeight = 0

    //是否已吸顶
    private var isSticky = false

    private var stickyListener: ((Boolean) -> Unit)? = null

    private var downX = 0f
    private var downY = 0f

    fun setStickyHeight(height: Int) {
        stickyHeight = height
        requestLayout()
    }

    fun setStickyListener(listener: (Boolean) -> Unit) {
        stickyListener = listener
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The last item (the page holding the inner list) fills the list below the sticky area.
        adapter?.let { adapter ->
            val lastPosition = adapter.itemCount - 1
            val last = layoutManager?.findViewByPosition(lastPosition)
            val wanted = measuredHeight - stickyHeight
            if (last != null && wanted > 0 && last.layoutParams.height != wanted) {
                last.layoutParams.height = wanted
            }
        }
        super.onLayout(changed, l, t, r, b)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        val sticky = !canScrollVertically(1)
        if (sticky != isSticky) {
            isSticky = sticky
            stickyListener?.invoke(sticky)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val currentX = ev.x
        val currentY = ev.y
        var isIntercept = super.onInterceptTouchEvent(ev)
        if (ev.action == MotionEvent.ACTION_MOVE && isSticky) {
            val diffX = currentX - downX
            val diffY = currentY - downY
            // While sticky, vertical moves stay with the inner list unless it is at its top and the
            // finger moves down.
            if (abs(diffY) > abs(diffX)) {
                val child = findChildList(this)
                if (child != null && (diffY < 0 || child.canScrollVertically(-1))) {
                    isIntercept = false
                }
            }
        }
        downX = currentX
        downY = currentY
        return isIntercept
    }

    private fun findChildList(view: View): ChildRecyclerView? {
        if (view is ChildRecyclerView && view.isShown) return view
        if (view is ViewGroup) {
            for (i in view.childCount - 1 downTo 0) {
                findChildList(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
