/*
 * Click handler that passes the ad's adUrl, together with the adapter's context, to
 * NavExtendParameterUtil.navigateByNative.
 */
package com.daltavio.appMarket.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.appMarket.ui.widget.RoundedBitmapTransform
import com.daltavio.base.entity.base.TaokeAdEntity
import com.daltavio.base.utils.NavExtendParameterUtil

/**
 * Opens an ad row of TaokeRecommendAdapter or of its linear subclasses by the ad's navigation string.
 */
internal class TaokeAdClickListener(
    private val data: TaokeAdEntity,
    private val transform: RoundedBitmapTransform,
    private val adapter: TaokeRecommendAdapter,
    private val position: Int,
    private val holder: RecyclerView.ViewHolder
) : Function1<View?, Unit> {
    override fun invoke(view: View?) {
        // These checks back the two non-null assertions below. Without a context, or with a null
        // or empty adUrl, the click does nothing.
        if (adapter.context != null && !data.adUrl.isNullOrEmpty()) {
            NavExtendParameterUtil.navigateByNative(adapter.context!!, data.adUrl!!)
        }
    }
}
