/*
 * Bottom sheet callback that reacts only to the start of a drag and ignores slide offsets.
 */
package com.daltavio.appMarket.ui.activity

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class PeekHeightCallback(private val behavior: BottomSheetBehavior<*>) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // 开始拖动时把PeekHeight设为整个栏目的高度，并直接展开
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            // With the peek set to the full measured height, a later collapse still shows the
            // whole sheet.
            behavior.peekHeight = bottomSheet.measuredHeight
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
