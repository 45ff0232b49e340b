/*
 * Lets an outer vertical list take over mostly-vertical drags and announce through EventBus when
 * it reaches or leaves its bottom. Scroll callbacks refresh isAttachBottom and isSlideInsideY,
 * which the intercept check reads. setSticky and setTop only matter once the list sits at its
 * bottom. Every posted PositionViewEvent carries the origin string.
 */
package com.daltavio.base.ui.widget.nest

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.base.event.PositionViewEvent
import com.daltavio.base.log.LogUtils
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs

/*
外边RecyclerView
**/
class OutRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var downX = 0f
    private var downY = 0f

    //是否垂直滑动到底部
    private var isSlideInsideY = false

    //是否上滑到最底部
    private var isAttachBottom = false
    fun setTop(top: Boolean) {
        isTop = top
    }

    fun setSticky(sticky: Boolean) {
        isSticky = sticky
    }

    //外边是否置顶
    private var isTop = true

    //是否粘性滚动
    private var isSticky = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        LogUtils.e(
            "OutRecyclerView", "onInterceptTouchEvent isAttachBottom:" + isAttachBottom
                    + " isTop:" + isTop
        )
        //只拦截垂直方向的滑动；粘性且到底部时，仅在置顶状态下拦截下拉
        val currentX = ev.x
        val currentY = ev.y
        var isIntercept = false
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                val diffX = currentX - downX
                val diffY = currentY - downY
                // A move of diffX 3, diffY -10 is intercepted because the vertical part is larger;
                // equal parts are not.
                isIntercept = abs(diffX) < abs(diffY)
                //如果外层定底部，内部不是，需要交给嵌套层滑动
                if (isAttachBottom && isSticky) {
                    // At the bottom with sticky on, only a downward drag (diffY above 0) while
                    // isTop is true stays with this list.
                    if (!(diffY > 0 && isTop)) {
                        isIntercept = false
                    }
                }
            }
        }
        // The last position is stored on every event, so each diff is measured from the previous
        // event, not from the finger-down point.
        downX = currentX
        downY = currentY
        LogUtils.e("OutRecyclerView", "${ev.action} onInterceptTouchEvent isIntercept:$isIntercept")
        // Super still runs so RecyclerView keeps its own touch state, but its result is ignored.
        super.onInterceptTouchEvent(ev)
        return isIntercept
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        isAttachBottom = !canScrollVertically(1)
        LogUtils.e("OutRecyclerView", "isAttachBottom:$isAttachBottom")
        val temp = isSlideInsideY
        // isSlideInsideY uses canScroll, which also treats content that fits the view as being at
        // the bottom.
        isSlideInsideY = !canScroll(1)
        //如果slide到底部底部后，滑动触发
        if (!temp && isSlideInsideY) {
            EventBus.getDefault().post(PositionViewEvent(true, origin = origin))
        }
        // Posts false only on the change from bottom to scrollable again.
        if (temp && canScroll(1)) {
            EventBus.getDefault().post(PositionViewEvent(false, origin = origin))
        }
        if (isSlideInsideY) {
            //vertical 完整滑动长度
            val verticalScrollOffset = computeVerticalScrollOffset()
            // With range 1200 and extent 800 this is 400; at offset 400 the posted remaining
            // distance is 0.
            val verticalScrollRange = computeVerticalScrollRange() - computeVerticalScrollExtent()
            EventBus.getDefault().post(
                PositionViewEvent(
                    isSlideInsideY, verticalScrollRange - verticalScrollOffset, origin = origin
                )
            )

        }
    }

    //监听状态改变，恢复状态
    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Repeats the bottom signal with distance 0 each time scrolling stops at the bottom.
        if (isAttachBottom && state == RecyclerView.SCROLL_STATE_IDLE) {
            EventBus.getDefault().post(PositionViewEvent(true, 0, origin = origin))
        }
    }

    private var origin: String = ""
    fun setOrigin(origin: String) {
        this.origin = origin
    }

    private fun canScroll(direction: Int): Boolean {
        val verticalScrollOffset = computeVerticalScrollOffset()
        val verticalScrollRange = computeVerticalScrollRange() - computeVerticalScrollExtent()
        // A zero range returns false in both directions.
        if (verticalScrollRange == 0) {
            return false
        }
        return if (direction < 0) {
            verticalScrollOffset > 0
        } else {
            verticalScrollOffset < verticalScrollRange
        }
    }
}
