/*
 * Reuses another tip layout to show a renewal notice. The title text is replaced with the
 * plus_renewal_tips string and the detail text is hidden. OK and close both just dismiss, the
 * window is made transparent and untitled, and AutoUtils scales the views.
 */
package com.daltavio.base.ui.fragement

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.daltavio.base.R
import com.zhy.autolayout.utils.AutoUtils

/**
 * 续费提示: 已开通自动续费服务的会员不再购买, 提示已开通
 */
class RenewalTipsDialog : DialogFragment() {

    companion object {
        fun newInstance(): RenewalTipsDialog = RenewalTipsDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_fragment_low_tier_city_tip, container, false)
        view.findViewById<TextView>(R.id.tvTitle).text = getString(R.string.plus_renewal_tips)
        // GONE rather than INVISIBLE, so the detail line takes no space in the card.
        view.findViewById<TextView>(R.id.tvDetail).visibility = View.GONE
        view.findViewById<Button>(R.id.btnOK).setOnClickListener { dismiss() }
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        AutoUtils.autoSize(view)
        return view
    }
}
