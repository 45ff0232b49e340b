package com.daltavio.appMarket.ui.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.daltavio.appMarket.R

/** The goods cells of the family PLUS page: the member cells, prices in the family colour. */
class PlusFamilyGoodsItemAdapter(context: Context?) : PlusGoodsItemAdapter(context) {

    override fun onBindViewHolder(holder: GoodsHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        mContext?.let { holder.price.setTextColor(ContextCompat.getColor(it, R.color.color_family)) }
    }
}
