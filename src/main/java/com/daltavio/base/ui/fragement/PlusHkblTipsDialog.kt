/*
 * Shows a centered tips dialog with a text body and an OK button that closes it. `newInstance`
 * passes the content, and `onCreateView` inflates the layout, fills the text, turns escaped line
 * breaks into real ones and rescales the views with AutoUtils.
 */
package com.daltavio.base.ui.fragement

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.daltavio.base.R
import com.zhy.autolayout.utils.AutoUtils

class PlusHkblTipsDialog : DialogFragment() {
    private var mContent: String? = ""
    companion object {
        /**
         * The content is kept both in the field and in the arguments bundle under "content". A
         * null content is accepted and leaves the text empty.
         */
        fun newInstance(content: String?): PlusHkblTipsDialog {
            return PlusHkblTipsDialog().apply {
                this.mContent = content
                arguments = Bundle().apply { putString("content", content) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window's default background is made transparent so only the inflated layout is
        // drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.run {
            // Requesting no title has to happen before the dialog gets its content view.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        val view = inflater.inflate(R.layout.dlg_frg_plus_hkbl_tips, container, false)
        val btnOK: Button? = view?.findViewById(R.id.btnOK) as Button?
        val tvContent = view?.findViewById(R.id.tvContent) as TextView?
        // A dialog the system recreates has only the arguments: its content is read back.
        arguments?.let { mContent = it.getString("content") }
        // Turn escaped "\n" sequences from the content into real line breaks
        if (!TextUtils.isEmpty(mContent) && mContent!!.contains("\\n")) {
            // For example, the stored text "a\\nb" (a literal backslash and n) becomes "a", a line
            // break, then "b".
            mContent = mContent!!.replace("\\n", "\n")
        }
        tvContent?.text = mContent
        btnOK?.setOnClickListener { dismiss() }
        // Sizing runs on the whole inflated tree after the text is set.
        AutoUtils.autoSize(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
