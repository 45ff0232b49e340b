package com.daltavio.appMarket.ui.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.daltavio.appMarket.R

/** The coupon rows of the family PLUS page: the member rows, with the family colour on the button. */
class PlusFamilyCouponItemAdapter(context: Context?, fm: FragmentManager) : PlusCouponItemAdapter(context, fm) {

    override fun onBindViewHolder(holder: CouponHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        mContext?.let { holder.action.setTextColor(ContextCompat.getColor(it, R.color.color_family)) }
    }
}
