/*
 * Full-width, wrap-content-height popup showing the recharge help layout over a half-transparent
 * black background. Because it is focusable, takes outside touches and has a background, it closes
 * when the user taps outside it.
 */
package com.daltavio.appMarket.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.daltavio.appMarket.R
import com.zhy.autolayout.utils.AutoUtils

/**
 * 充值帮助提示弹出框
 */

class RechargePopWindow(context: Context):PopupWindow(){

    init {
        isOutsideTouchable = true
        isFocusable = true
        val colorDrawable = ColorDrawable(Color.parseColor("#7F000000"))
        setBackgroundDrawable(colorDrawable)

        // The layout is inflated without a parent, so its size comes from the width and height set
        // on the popup below.
        val view = LayoutInflater.from(context).inflate(R.layout.recharge_pop_window, null, false)

        isOutsideTouchable = true
        isFocusable = true
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
        AutoUtils.autoSize(view)
        contentView = view
    }
}
