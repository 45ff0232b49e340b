package com.daltavio.appMarket.ui.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.daltavio.appMarket.R

/** The recommended (ZSTJ) grid of the family PLUS page: the member grid, summary in the family colour. */
class PlusFamilyZSTJItemAdapter(context: Context?, fm: FragmentManager) : PlusZSTJItemAdapter(context, fm) {

    override fun onBindViewHolder(holder: PlusZSTJItemHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        mContext?.let {
            holder.tvNameDesc.setTextColor(
                if (holder.tvNameDesc.isSelected) 0xFFBBBBBB.toInt() else ContextCompat.getColor(it, R.color.color_family)
            )
        }
    }
}
