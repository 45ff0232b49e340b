/*
 * Shows one header row with a remaining amount and a total, where the total is the stored total
 * text parsed as an integer and multiplied by the global bindBoxSize. setData only stores the two
 * strings and does not request a redraw, so new values appear on the next bind. onBindViewHolder
 * reads those strings and writes them into the holder's two text views.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.log.LogUtils
import com.daltavio.base.ui.adapter.SubAdapter
import com.daltavio.base.utils.StringUtils
import com.zhy.autolayout.utils.AutoUtils

class NavBoxPaymentInfoAdapter(context: Context?, layoutHelper: LayoutHelper?, count: Int) :
        SubAdapter(context, layoutHelper, count) {
    private var totalAmount: String = ""
    var context: Context? = null
    private var navHolder: NavViewHolder? = null
    private var residueAmount: String = ""
    /**
     * A null total is stored as an empty string, so a later bind skips the multiplication and
     * shows "/0".
     */
    fun setData(residueAmount: String, totalAmount: String?) {
        this.residueAmount = residueAmount
        if (totalAmount == null) {
            this.totalAmount = ""
        } else {
            this.totalAmount = totalAmount
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        try {
            // Stays 0 when the total is empty, giving the text "/0".
            var tatal = 0
            navHolder = holder as NavViewHolder
            if (navHolder != null) {
                navHolder!!.tvResidueAmount.setText(residueAmount)
            }
            if (StringUtils.isNotEmpty(totalAmount)) {
                // For example, total "5" with bindBoxSize 3 shows "/15". Text that is not an
                // integer throws here, and the catch below handles it. The remaining amount is
                // already set by then, but the total view keeps its old text.
                tatal = totalAmount.toInt() * GlobalVariables.getInstance().bindBoxSize
            }
            if (navHolder != null) {
                navHolder!!.tvTotalAmount.setText("/$tatal")
            }
        } catch (e: Exception) {
            LogUtils.error(Log.getStackTraceString(e))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NavViewHolder(LayoutInflater.from(context).inflate(R.layout.item_payment_top, parent, false))
    }

    class NavViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var item: View = item
        var tvResidueAmount: TextView = item.findViewById<View>(R.id.tvResidueAmount) as TextView
        var tvTotalAmount: TextView = item.findViewById<View>(R.id.tvTotalAmount) as TextView

        init {
            AutoUtils.auto(this.item)
        }
    }

    init {
        this.context = context
    }
}
