/*
 * Shows bank cards in a bottom sheet dialog. The first showBankListDialog call builds the dialog
 * and its adapter, which holds the list, the selected position and the item listener. Later calls
 * reuse that dialog and only show it again. setSelectedPos and dismiss act on these same instances
 * and do nothing until the first show has built them.
 */
package com.daltavio.appMarket.utils.ui

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.adapter.BankCardListAdapter
import com.daltavio.base.entity.appMarket.QueryBankCardResultEntity
import com.daltavio.base.utils.Interface.ItemOnClickListener
import com.zhy.autolayout.utils.AutoUtils

class BankCardListUtil {
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var adapter: BankCardListAdapter? = null
    private var datasList: List<QueryBankCardResultEntity.DatasBean> = arrayListOf()
    /**
     * This has no effect before the first show, because adapter is still null. It also does not
     * call notifyDataSetChanged.
     */
    fun setSelectedPos(pos: Int){
        adapter?.selectedPos = pos
    }
    fun showBankListDialog(
        context: Context,
        datasList: List<QueryBankCardResultEntity.DatasBean>,
        listener: ItemOnClickListener?
    ) {
        // Only the first call builds the dialog, so any datasList or listener passed on a later
        // call is not applied.
        if (bottomSheetDialog == null) {
            var view = LayoutInflater.from(context).inflate(R.layout.dialog_bank_card_list_bottom, null)
            AutoUtils.autoSize(view)
            bottomSheetDialog = BottomSheetDialog(context, R.style.myMarkDialog)
            // Touching outside the sheet does not close it. Only ivClose or dismiss() can close
            // it.
            bottomSheetDialog?.setCanceledOnTouchOutside(false)
            val ivClose: ImageView = view.findViewById(R.id.ivClose)
            val rvBankList: RecyclerView = view.findViewById(R.id.rvBankList)
            rvBankList.layoutManager = LinearLayoutManager(context)
            adapter = BankCardListAdapter(context, datasList.toMutableList())
            rvBankList.adapter = adapter
            // Each new build starts with the first card selected.
            adapter?.selectedPos = 0
            adapter?.notifyDataSetChanged()
            listener?.let {
                adapter?.setListener(it)
            }
            ivClose.setOnClickListener {
                bottomSheetDialog?.dismiss()
            }
            bottomSheetDialog?.setContentView(view)
            //展开高度取内容高度，不可隐藏，顶部居中
            val parentView = view.getParent() as View
            val behavior = BottomSheetBehavior.from(parentView)
            // Passing 0 for both sides gives UNSPECIFIED measure specs, so measuredHeight is the
            // content's natural height. That height becomes the peek height, so the sheet opens
            // showing all of its content.
            view.measure(0, 0)
            behavior.setPeekHeight(view.measuredHeight)
            behavior.isHideable = false
            val params = parentView.getLayoutParams() as CoordinatorLayout.LayoutParams
            params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            parentView.layoutParams = params
        }
        bottomSheetDialog?.show()
    }

    fun dismiss(){
        bottomSheetDialog?.dismiss()
    }

    companion object{
        const val TAG = "BankCardListUtil"
    }
}
