/*
 * Fragment state adapter that hands the primary fragment's view to a WrapContentHeightViewPager
 * container so the pager can resize to it. Subclasses still supply the items and count.
 */
package com.daltavio.appMarket.ui.widget.viewpager

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * 解决viewPager高度自适应的问题
 */
abstract class WrapContentPagerAdapter

constructor(fm : FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /** 当前item的位置 */
    private var currentPosition = -1

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        if (container is WrapContentHeightViewPager && position != currentPosition) {
            var fragment = obj as Fragment

            // The position is recorded only once the fragment has a view, so a later call for the
            // same position retries.
            if (fragment.view != null) {
                currentPosition = position
                container.onPageChanged(fragment.view)
            }
        }
    }
}
