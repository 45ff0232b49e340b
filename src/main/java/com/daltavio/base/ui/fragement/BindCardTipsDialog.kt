/*
 * Shows a tip dialog whose OK button and close icon both only dismiss it. The window is made
 * transparent and untitled so only the layout's own card shows, and AutoUtils scales the inflated
 * views. Both newInstance functions build the same dialog, which takes no arguments.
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

import androidx.fragment.app.DialogFragment

import com.daltavio.base.R
import com.zhy.autolayout.utils.AutoUtils

/**
 * 开通PLUS会员前的绑卡提示: 没有绑卡(员工编码)的用户不能购买, 提示先绑卡
 */
class BindCardTipsDialog : DialogFragment() {

    companion object {
        fun newInstance(): BindCardTipsDialog = BindCardTipsDialog()
    }

    /**
     * The same dialog for callers that name the factory.
     */
    object BindCardTipsFactory {
        fun newInstance(): BindCardTipsDialog = BindCardTipsDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // dialog is null when the fragment is not shown as a dialog, and the ?. calls then skip
        // these window changes.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_fragment_bind_card_tips, container, false)
        view.findViewById<Button>(R.id.btnOK).setOnClickListener { dismiss() }
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        AutoUtils.autoSize(view)
        return view
    }
}
