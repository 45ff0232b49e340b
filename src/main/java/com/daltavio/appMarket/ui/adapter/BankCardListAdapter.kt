/*
 * Shows bank cards in a RecyclerView and lets the user pick one. onBindViewHolder fills each row
 * from datasList. Rows whose state is "TO_ACTIVATED" show a confirm button that routes to
 * "webView" with the bind-card page; other rows show the selection checkbox instead. Tapping a row
 * moves the selection held in mSelectedPos, refreshes the previously chosen row and reports the
 * index to the listener from setListener.
 */
package com.daltavio.appMarket.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chenenyu.router.Router
import com.daltavio.appMarket.R
import com.daltavio.base.entity.appMarket.QueryBankCardResultEntity
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.Interface.ItemOnClickListener
import com.zhy.autolayout.utils.AutoUtils

class BankCardListAdapter(var context: Context?, datas: MutableList<QueryBankCardResultEntity.DatasBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the caller's list object itself, so later changes to it appear only after a notify
     * call.
     */
    private var datasList: MutableList<QueryBankCardResultEntity.DatasBean> = datas
    private var listener: ItemOnClickListener? = null

    override fun getItemCount(): Int {
        return datasList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listHolder = holder as ListHolder
        if (TextUtils.isEmpty(datasList[position].bankName)) {
            listHolder.tvBankName.text = "银行名称获取失败"
        } else {
            listHolder.tvBankName.text = datasList[position].bankName
        }
        // Joins the prefix, cardNo and cardType with no separator between them.
        listHolder.tvBankCardNo.text = "尾号" + datasList[position].cardNo + datasList[position].cardType
        listHolder.btuConfirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val bundle = Bundle()
                bundle.putString("pushUrl", ApiUrls.getBindBankCardH5())
                bundle.putString("title", "加载中")
                Router.build("webView").with(bundle).go(context)
            }
        })
        listHolder.cbSelect?.let {
            // Set on every bind so a recycled view does not keep another row's check state.
            it.isChecked = mSelectedPos == position
        }

        // The constant is on the left, so a null state falls through to the checkbox branch.
        if ("TO_ACTIVATED" == datasList[position].state) {
            listHolder.btuConfirm.visibility = View.VISIBLE
            listHolder.cbSelect.visibility = View.GONE
        } else {
            listHolder.btuConfirm.visibility = View.GONE
            listHolder.cbSelect.visibility = View.VISIBLE

        }
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The position is captured at bind time; this check skips taps whose index is now
                // past the end of the list.
                if (datasList.size > position) {
                    if (mSelectedPos != position) {
                        listHolder.cbSelect?.let {
                            it.isChecked = true
                        }
                        // Rebinding the old row clears its check; -1 means no row was selected
                        // yet.
                        if (mSelectedPos != -1) {
                            notifyItemChanged(mSelectedPos)
                        }
                        mSelectedPos = position
                    }
                    // Runs on every tap, even on the row already selected, passing the current
                    // index.
                    if (null != listener) {
                        listener!!.onIndexChanged(mSelectedPos)
                    }
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_bankcard, parent, false)
        return ListHolder(view)
    }

    class ListHolder(item: View) : RecyclerView.ViewHolder(item) {
        var tvBankName: TextView = item.findViewById(R.id.tvBankName)
        var tvBankCardNo: TextView = item.findViewById(R.id.tvBankCardNo)
        var cbSelect: CheckBox = item.findViewById(R.id.cbSelect)
        var btuConfirm: Button = item.findViewById(R.id.btuConfirm)

        init {
            // 转换宽高
            AutoUtils.autoSize(item)
        }

    }

    fun setListener(listener: ItemOnClickListener) {
        this.listener = listener
    }

    /**
     * -1 means no card is selected.
     */
    private var mSelectedPos: Int = -1

    /**
     * Assigning redraws all rows, e.g. setting 2 checks only the third row.
     */
    var selectedPos: Int
        get() = mSelectedPos
        set(pos) {
            mSelectedPos = pos
            notifyDataSetChanged()
        }
}
