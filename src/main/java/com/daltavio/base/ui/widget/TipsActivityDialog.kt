/*
 * Shows a tip dialog with an optional title, an optional content text and one button, on a
 * transparent window with no title bar. newInstance sets the three strings on the fragment's
 * fields and also copies them into the arguments Bundle. Whenever arguments are present,
 * onCreateView overwrites the fields from them, so the view shows the stored values. The button
 * listener comes from setOKClickListener or from a host activity that implements
 * OnOKClickListener. Pressing the button calls the listener, if one is set, and dismisses the
 * dialog.
 */
package com.daltavio.base.ui.widget

import android.content.Context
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

class TipsActivityDialog : DialogFragment() {

    fun setOKClickListener(listener:OnOKClickListener){
        okClickListener = listener
    }

    interface OnOKClickListener {
        fun onOkClick()
    }

    companion object {

        private const val TAG = "TipsActivityDialog"

        fun newInstance(title:String?=null, content: String?=null, btnOkText: String? = null): TipsActivityDialog {
            val tips = TipsActivityDialog()
            tips.content = content
            tips.btnOkText = btnOkText
            tips.title = title
            // Null strings are stored as null entries. Reading them back gives null, which the
            // fallbacks in onCreateView handle.
            tips.arguments = Bundle().apply { putString("title", title); putString("content", content); putString("btnOkText", btnOkText) }
            return tips
        }
    }

    private var content: String? = null
    private var btnOkText: String? = null
    private var title: String? = null


    private var okClickListener: OnOKClickListener? = null
    /**
     * A host activity that implements OnOKClickListener replaces any listener set earlier through
     * setOKClickListener; any other host leaves the field unchanged.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (activity is OnOKClickListener)
                okClickListener = activity as? OnOKClickListener
        } catch (e: ClassCastException) {
            LogUtils.d(TAG, "onAttach: ClassCastException: ${e.message}")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_fragment_tips, container, false)
        val tvTitle = view?.findViewById<TextView>(R.id.tvTitle)
        val tvContent = view?.findViewById<TextView>(R.id.tvContent)
        // A dialog the system recreates has only the arguments: its title, content and label are read back.
        arguments?.let {
            title = it.getString("title")
            content = it.getString("content")
            btnOkText = it.getString("btnOkText")
        }
        tvTitle?.text = title
        tvContent?.text = content
        val btnOk = view?.findViewById<Button>(R.id.btnOK)
        // With no label the button shows this default text. For example, newInstance(content =
        // "x") shows no title, the content "x" and this label.
        btnOk?.text = btnOkText ?: "我知道了"
        btnOk?.setOnClickListener {
            okClickListener?.onOkClick()
            dismiss()
        }

        // 按屏幕尺寸自动适配布局
        AutoUtils.autoSize(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
