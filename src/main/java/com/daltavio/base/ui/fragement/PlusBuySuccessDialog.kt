package com.daltavio.base.ui.fragement

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.daltavio.base.R
import com.zhy.autolayout.utils.AutoUtils

/**
 * Tells the user that the PLUS membership has been bought; shown by the PLUS tab on its return
 * from the purchase.
 */
class PlusBuySuccessDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        val view = inflater.inflate(R.layout.dlg_frg_plus_buy_success, container, false)
        val btnOK: Button? = view?.findViewById(R.id.btnOK) as Button?
        btnOK?.setOnClickListener { dismiss() }
        AutoUtils.autoSize(view)
        return view
    }
}
