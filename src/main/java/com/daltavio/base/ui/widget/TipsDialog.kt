/*
 * Shows a dialog with no title, a text message, and OK and Cancel buttons; newInstance builds it.
 * The message is stored both in a field and in the arguments bundle, and onCreateView uses it to
 * fill the layout. The OK listener comes from setOKClickListener or, in onAttach, from a host
 * activity that implements OnOKClickListener. Either button dismisses the dialog, and OK calls the
 * listener first.
 */
package com.daltavio.base.ui.widget

import android.app.DialogFragment
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.daltavio.base.R
import com.daltavio.base.log.LogUtils
import com.zhy.autolayout.utils.AutoUtils

class TipsDialog : DialogFragment() {
    private var content: String? = null
    private var okClickListener: OnOKClickListener? = null

    /**
     * Set OnOKClickListener by interface
     */
    fun setOKClickListener(listener: OnOKClickListener) {
        this.okClickListener = listener
    }


    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A fully transparent window background lets only the layout's own drawing show; the title
        // feature is removed here, before the dialog's content is set.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        var view = inflater?.inflate(R.layout.dialog_tips, container, false)
        // A dialog the system recreates has only the arguments: its content is read back. A null
        // content leaves the text empty.
        if (content == null) content = arguments?.getString("content")
        view?.findViewById<TextView>(R.id.tvTips)?.text = content
        var btnOK = view?.findViewById<Button>(R.id.btnOK)
        var btnCancel = view?.findViewById<Button>(R.id.btnCancel)
        // With no listener set, OK only dismisses, the same as Cancel.
        btnOK?.setOnClickListener {
            if (okClickListener != null)
                okClickListener?.onOkClick()
            dismiss()
        }
        btnCancel?.setOnClickListener {
            dismiss()
        }
        AutoUtils.autoSize(view)
        return view
    }


    override fun onAttach(context: Context?) {
        super.onAttach(context)
        try {
            // onAttach runs when the dialog is attached, so a host activity that implements the
            // interface replaces any listener passed earlier to setOKClickListener.
            if (activity is OnOKClickListener) {
                okClickListener = activity as? OnOKClickListener
            }
        } catch (e: ClassCastException) {
            LogUtils.d(TAG, "onAttach: ClassCastException: " + e.message)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * OK click listener interface
     */
    interface OnOKClickListener {
        fun onOkClick()
    }

    companion object {
        private const val TAG = "TipsDialog"

        /**
         * Return a TipsDialog
         *
         * @param content Content text string
         * @return TipsDialog
         */
        fun newInstance(content: String?): TipsDialog {
            val dialog = TipsDialog()
            dialog.content = content
            dialog.arguments = Bundle().apply { putString("content", content) }
            return dialog

        }
    }

}
