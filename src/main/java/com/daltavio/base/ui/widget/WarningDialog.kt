/*
 * Shows a fixed warning dialog with a title and message set in code. Touching outside the dialog
 * does not cancel it.
 */
package com.daltavio.base.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.chenenyu.router.Router
import com.daltavio.base.R
import com.daltavio.base.log.LogUtils

class WarningDialog(context: Context, style: Int) : Dialog(context, style) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(View.inflate(context,R.layout.dialog_warning,null))
        setCanceledOnTouchOutside(false)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = "温馨提示"
        val tvContent = findViewById<TextView>(R.id.tvContent)
        tvContent.text = "请确定此展示的页面为您之前打开的页面"
        // Cancel closes the dialog and then routes to the page registered as "MainActivity". OK
        // only closes the dialog.
        val btnCancel = findViewById<Button>(R.id.btnCancel)
        btnCancel.setOnClickListener {
            dismiss()
            try {
                // A routing failure is logged and not thrown, so the dialog still closes.
                Router.build("MainActivity").go(context)
            } catch (e: Exception) {
               LogUtils.log(e.message)
            }
        }
        val btnOk = findViewById<Button>(R.id.btnOk)
        btnOk.setOnClickListener {
            dismiss()
        }
    }
}
