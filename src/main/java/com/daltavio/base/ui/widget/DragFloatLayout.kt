/*
 * Makes a linear layout that the user can drag inside its parent and that slides to the nearer
 * side edge when released. onInterceptTouchEvent claims every touch, so onTouchEvent gets all
 * gestures, including those over child views. ACTION_DOWN records the start point and the parent's
 * size. ACTION_MOVE moves the view by the finger's delta, kept inside the parent. ACTION_UP
 * animates x to one edge.
 */
package com.daltavio.base.ui.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import com.zhy.autolayout.AutoLinearLayout

class DragFloatLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AutoLinearLayout(context, attrs, defStyleAttr) {
    private var isDrag = false  //是否是拖拽

    private var parentHeight: Int = 0
    private var parentWidth: Int = 0

    private var lastX: Int = 0
    private var lastY: Int = 0

    /**
     * True when no drag is under way and the view already sits at the left edge (x = 0) or the
     * right edge (x = parentWidth - width); such touches go on to the normal click handling.
     */
    private val isNotDrag: Boolean
        get() = !isDrag && (x == 0f || x == (parentWidth - width).toFloat())


    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val rawX = event.rawX.toInt()
        val rawY = event.rawY.toInt()
        var disX: Int
        var disY: Int
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                isPressed = true
                isDrag = false
                // Keeps ancestors such as scrolling containers from taking the gesture while the
                // view is dragged.
                parent.requestDisallowInterceptTouchEvent(true)
                lastX = rawX
                lastY = rawY
                if (parent != null) {
                    parentHeight = (this.parent as ViewGroup).height
                    parentWidth = (this.parent as ViewGroup).width
                }
                return true
            }

            MotionEvent.ACTION_MOVE//手指移动事件
            -> {
                // A move only counts as a drag once ACTION_DOWN has stored a nonzero parent size;
                // without it the clamps below would have no bounds.
                isDrag = if (parentHeight > 0 && parentWidth != 0)
                    true
                else
                    false

                disX = rawX - lastX
                disY = rawY - lastY
                val distance = Math.sqrt((disX * disX + disY * disY).toDouble()).toInt()


                // A distance of zero means the finger has not moved since the last event, so the
                // event does not count as a drag.
                if (distance != 0) {
                    var translationX = x + disX
                    var translationY = y + disY

                    // Keeps the view inside the parent: with parentWidth 1080 and width 200, x
                    // stays within 0..880.
                    if (translationX < 0) {
                        translationX = 0f
                    } else if (translationX > parentWidth - width) {
                        translationX = (parentWidth - width).toFloat()
                    }

                    if (translationY < 0) {
                        translationY = 0f
                    } else if (translationY + height > parentHeight) {
                        translationY = (parentHeight - height).toFloat()
                    }

                    x = translationX
                    y = translationY
                    lastX = rawX
                    lastY = rawY
                } else {
                    isDrag = false
                }
            }
            // The finger position picks the edge. With parentWidth 1080, a release at rawX 600
            // (which is >= 540) slides right by 880 - x. A release at rawX 300 animates x back to
            // 0. Both animations take 100 ms.
            MotionEvent.ACTION_UP -> if (!isNotDrag) {
                isPressed = false
                if (rawX >= parentWidth / 2) {
                    animate().setInterpolator(DecelerateInterpolator()).setDuration(100).xBy((parentWidth - width - x)).start()
                } else {
                    var animator = ObjectAnimator.ofFloat(this@DragFloatLayout, "x", x, 0f)
                    animator.interpolator = DecelerateInterpolator()
                    animator.duration = 100
                    animator.start()
                }

            }
        }

        // Only touches that are not drags reach the base class, so a tap can still press and
        // click; drags are consumed here.
        if (isNotDrag) {
            return super.onTouchEvent(event)
        }

        return true
    }
}
