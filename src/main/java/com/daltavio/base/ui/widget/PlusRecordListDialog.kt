package com.daltavio.base.ui.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.base.R
import com.daltavio.base.entity.mine.OrderListResultEntity.DatasBean
import com.daltavio.base.ui.adapter.PlusRecordAdapter
import com.daltavio.base.utils.JsonUtils
import com.zhy.autolayout.utils.AutoUtils

class PlusRecordListDialog : DialogFragment() {

    companion object {

        private const val TAG = "TipsActivityDialog"

        /**
         * Stores the context and record list directly on the new instance, and the list also in
         * the arguments, for a dialog the system recreates.
         */
        fun newInstance(context: Context, list: List<DatasBean>): PlusRecordListDialog {
            val plusRecordListDialog = PlusRecordListDialog()
            plusRecordListDialog.plusRecordList = list
            plusRecordListDialog.mContext = context
            plusRecordListDialog.arguments = Bundle().apply { putString("plusRecordList", JsonUtils.toJson(list)) }
            return plusRecordListDialog
        }
    }

    private lateinit var mContext: Context
    private var plusRecordList: List<DatasBean> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A fully transparent window background, so only the inflated layout's own background
        // shows around the content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        // Must come before the dialog's content is set, which happens only after onCreateView
        // returns.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_plus_record, container, false)
        val rvRecord = view?.findViewById<RecyclerView>(R.id.rvRecord)

        // mContext is set by newInstance; a dialog the system recreates takes the context it is
        // attached to and reads its list back from the arguments. The list defaults to empty, which
        // shows no rows.
        if (!this::mContext.isInitialized) {
            mContext = requireContext()
            plusRecordList = JsonUtils.parseList(arguments?.getString("plusRecordList"), DatasBean::class.java)
        }
        val plusRecordAdapter = PlusRecordAdapter(mContext, plusRecordList)
        rvRecord?.layoutManager = LinearLayoutManager(mContext)
        rvRecord?.adapter = plusRecordAdapter
        val okBtn = view?.findViewById<Button>(R.id.btnOK)
        okBtn?.setOnClickListener {
            dismiss()
        }
        AutoUtils.autoSize(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
