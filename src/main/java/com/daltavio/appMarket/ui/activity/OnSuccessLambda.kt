/*
 * A click callback that ignores the clicked view and navigates from the given activity using its
 * stored native parameter string.
 */
package com.daltavio.appMarket.ui.activity

import android.view.View

import com.daltavio.base.utils.NavExtendParameterUtil

internal class OnSuccessLambda(private val nativeParam: String,
                      private val activity: TasksCenterActivity) : Function1<View?, Unit> {
    override fun invoke(v: View?) {
        NavExtendParameterUtil.navigateByNative(activity, nativeParam)
    }
}
