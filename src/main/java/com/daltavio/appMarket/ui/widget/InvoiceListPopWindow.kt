/*
 * Popup window listing invoice entries, with this popup acting as the item listener for its
 * InvoiceListAdapter. Picking a row dismisses the popup and forwards the position to the caller's
 * listener. calculatePopWindowPos measures the content and returns screen coordinates that place
 * it below the anchor, or above it when there is not enough room. It also stretches the popup's
 * height down to the screen bottom.
 */
package com.daltavio.appMarket.ui.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.adapter.InvoiceListAdapter
import com.daltavio.base.entity.mine.InvoiceListResultBean
import com.daltavio.base.ui.widget.MaxHightRecycleView
import com.daltavio.base.utils.Interface.ItemOnClickListener
import com.daltavio.base.utils.ScreenUtils2
import com.zhy.autolayout.utils.AutoUtils

/**
 * 历史发票弹出框
 */

class InvoiceListPopWindow(context: Context?, list: List<InvoiceListResultBean.Data>, listener: ItemOnClickListener):PopupWindow(),ItemOnClickListener{

    /** 发票列表 */
    private val invoiceList = ArrayList<InvoiceListResultBean.Data>()
    /** 接口回调 */
    private var listener: ItemOnClickListener? = null
    /** 列表 */
    private var recyclerView: MaxHightRecycleView? = null

    init {
        isOutsideTouchable = true
        isFocusable = true
        val colorDrawable = ColorDrawable(Color.parseColor("#01000000"))
        setBackgroundDrawable(colorDrawable)
        this.listener = listener
        val view = LayoutInflater.from(context).inflate(R.layout.invoice_history_view, null, false)
        // The caller's entries are copied into this popup's own list, so later changes to the
        // caller's list do not reach the adapter.
        invoiceList.addAll(list)
        recyclerView = view.findViewById(R.id.invoice_list_title)
        recyclerView!!.layoutManager = LinearLayoutManager(context!!)
        recyclerView!!.adapter = InvoiceListAdapter(context, invoiceList, this)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // A tap on the content view that no row handles closes the popup.
        view.setOnClickListener { dismiss() }
        AutoUtils.autoSize(view)
        contentView = view
    }


    fun calculatePopWindowPos(anchorView: View, contentView: View, activity: Activity?): IntArray? {
        val windowPos = IntArray(2)
        val anchorLoc = IntArray(2)
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc)
        val anchorHeight = anchorView.height
        val anchorWidth = anchorView.width
        // 获取屏幕的高宽
        var screenHeight = ScreenUtils2.getActivityRealHeight(activity)
        if (ScreenUtils2.hasNavigationBar(activity!!)) {
            screenHeight -= ScreenUtils2.getNavigationBarHeight(activity)
        }
        val screenWidth = anchorView.context.resources.displayMetrics.widthPixels
        // 测量contentView
        contentView.measure(0,0)
        // 计算contentView的高宽
        val windowHeight = contentView.measuredHeight
        val windowWidth = contentView.measuredWidth
        // 判断需要向上弹出还是向下弹出显示
        val isNeedShowUp = screenHeight - anchorLoc[1] - anchorHeight < windowHeight
        // A window narrower than the anchor is shifted left by the width difference. Example:
        // anchor x 100, width 300, window 200 gives 150 centred, minus 100, so 50.
        val offsetX = if (windowWidth < anchorWidth) windowWidth - anchorWidth else 0
        windowPos[0] = anchorLoc[0] + anchorWidth / 2 - windowWidth / 2 + offsetX
        if (isNeedShowUp) {
            windowPos[1] = anchorLoc[1] - windowHeight
        } else {
            windowPos[1] = anchorLoc[1] + anchorHeight
        }
        // The height runs from the window's top to the screen bottom, with the navigation bar
        // already subtracted.
        setHeight(screenHeight - windowPos[1])
        return windowPos
    }

    override fun onIndexChanged(position: Int) {
        // The popup closes before the caller is notified, so the caller's handler sees it
        // dismissed.
        dismiss()
        listener!!.onIndexChanged(position)
    }
}
