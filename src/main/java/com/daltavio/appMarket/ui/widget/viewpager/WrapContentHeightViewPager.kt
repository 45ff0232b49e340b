/*
 * ViewPager whose height follows the page view last given to onPageChanged, with swiping off until
 * setNoScroll(false) is called. onPageChanged stores that view and requests layout. onMeasure then
 * measures the stored view within the parent's limit and fixes the pager to that height, never
 * below the minimum height. Until a view is stored, the parent's spec is used unchanged.
 */
package com.daltavio.appMarket.ui.widget.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * 解决viewPager高度自适应的问题
 */
class WrapContentHeightViewPager : ViewPager {

    // 用于记录当前显示的Fragment的视图view
    private var currentView: View? = null

    // 是否禁止控件滚动 默认是true
    private var noScroll = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs:AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // While noScroll is true, touches are neither intercepted nor handled, so swipes do
        // nothing; setCurrentItem still switches pages.
        return if (noScroll) {
            false
        } else {
            super.onInterceptTouchEvent(event)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (noScroll) {
            false
        } else {
            super.onTouchEvent(event)
        }
    }

    override fun scrollTo(x: Int, y: Int) {
        super.scrollTo(x, y)
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, smoothScroll)
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item)
    }

    fun setNoScroll(noScroll: Boolean) {
        this.noScroll = noScroll
    }

    // 以当前页面视图的高度（不小于最小高度）作为ViewPager的高度
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var mark = heightMeasureSpec
        if (currentView != null) {
            // An unspecified parent spec passes through as is; otherwise the parent's size becomes
            // an upper bound, so the page can report a smaller height.
            val childHeightSpec = if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
                heightMeasureSpec
            } else {
                View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(heightMeasureSpec), View.MeasureSpec.AT_MOST)
            }
            currentView!!.measure(widthMeasureSpec, childHeightSpec)
            var h = currentView!!.measuredHeight
            if (h < minimumHeight) {
                h = minimumHeight
            }
            // Example: the page measures 300 and minimumHeight is 400, so the pager is measured
            // exactly 400.
            mark = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
        }

        super.onMeasure(widthMeasureSpec, mark)
    }


    fun onPageChanged(view: View?) {
        currentView = view
        requestLayout()
    }

}
