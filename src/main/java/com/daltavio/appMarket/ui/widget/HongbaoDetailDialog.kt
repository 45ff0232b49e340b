/*
 * Dialog that lists each drawn prize as one text row of its name and count, with an OK view that
 * closes it. newInstance puts the list into a field, and onCreateView builds the rows from that
 * field.
 */
package com.daltavio.appMarket.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.daltavio.appMarket.R
import com.daltavio.base.entity.mine.OpenRewardResult

/**
 * 红包开奖：开中的奖品，每样一行（名称与数量）。
 */
class HongbaoDetailDialog : DialogFragment() {

    private var rdetailList: List<OpenRewardResult.DatasBean.CombiListBean.RdetailListBean> = ArrayList()

    companion object {
        fun newInstance(rdetailList: List<OpenRewardResult.DatasBean.CombiListBean.RdetailListBean>?): HongbaoDetailDialog {
            val dialog = HongbaoDetailDialog()
            // A null list becomes empty, so the dialog shows no rows.
            dialog.rdetailList = rdetailList ?: ArrayList()
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_hongbao_detail, container, false)
        val items = view.findViewById<LinearLayout>(R.id.llHongbaoPrizes)
        rdetailList.forEach { detail ->
            val row = TextView(context)
            // A prize named Coupon with count 2 reads "Coupon x2".
            row.text = "${detail.rdetailName} x${detail.rdetailNum}"
            items.addView(row)
        }
        view.findViewById<View>(R.id.tvHongbaoDetailOk).setOnClickListener { dismiss() }
        return view
    }
}
