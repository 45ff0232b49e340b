/*
 * Shows a dialog fragment with a title, a message and one confirm button, and tells a listener
 * when that button is pressed. A new instance is built through the companion factory, which stores
 * the texts both in fields and in the arguments bundle. The view reads them back from the
 * arguments when it is created. The listener comes from the host activity when it implements the
 * callback interface, or from the setter.
 */
package com.daltavio.base.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.daltavio.base.R
import com.daltavio.base.log.LogUtils
import com.zhy.autolayout.utils.AutoUtils

class TipsActivityDialogV2 : DialogFragment() {

    private var okClickListener: OnOKClickListener? = null

    private var title: String? = null
    private var content: String? = null
    private var btnOkText: String? = null

    companion object {

        private val TAG = "TipsActivityDialogV2"

        /**
         * Any of the three values may be null. A null button label later falls back to the default
         * text.
         */
        fun newInstance(title: String? = null, content: String? = null, btnOkText: String? = null): TipsActivityDialogV2 {
            val dialog = TipsActivityDialogV2()
            dialog.content = content
            dialog.btnOkText = btnOkText
            dialog.title = title
            dialog.arguments = Bundle().apply { putString("title", title); putString("content", content); putString("btnOkText", btnOkText) }
            return dialog
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // When the host activity implements the interface, this replaces any listener set
            // before the fragment was attached.
            if (activity is OnOKClickListener) {
                this.okClickListener = activity as OnOKClickListener
            }
        } catch (e: ClassCastException) {
            LogUtils.d(TAG, "onAttach: ClassCastException: ${e.message}")
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The window background is made transparent, so only the inflated layout draws the
        // dialog's shape.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_fragment_tips_v2, container, false)
        val tvTitle = view?.findViewById<TextView>(R.id.tvTitle)
        val tvContent = view?.findViewById<TextView>(R.id.tvContent)
        // A dialog the system recreates has only the arguments: its title, content and label are read back.
        arguments?.let {
            title = it.getString("title")
            content = it.getString("content")
            btnOkText = it.getString("btnOkText")
        }
        tvTitle?.text = title
        // Turns the two characters backslash and n into real line breaks, so messages can carry
        // escaped newlines.
        tvContent?.text = content?.replace("\\n","\n")
        val btnOk = view?.findViewById<Button>(R.id.btnOK)
        btnOk?.text = if (btnOkText == null) "我知道了" else btnOkText
        // The listener runs before the dialog is dismissed. Nothing runs if no listener was set.
        btnOk?.setOnClickListener {
            okClickListener?.onOkClick()
            this@TipsActivityDialogV2.dismiss()
        }
        AutoUtils.autoSize(view)
        return view
    }

    interface OnOKClickListener {
        fun onOkClick()
    }

    /**
     * A listener set here is lost if the fragment is recreated, because only the arguments
     * survive.
     */
    fun setOKClickListener(listener: TipsActivityDialogV2.OnOKClickListener) {
        this.okClickListener = listener
    }
}
