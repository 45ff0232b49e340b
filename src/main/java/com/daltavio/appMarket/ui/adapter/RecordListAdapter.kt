/*
 * Binds red packet records as rows of a multi-section list, each showing a state text from its
 * state code and, only for state "0", a receive button. The button does not receive by itself: it
 * posts a ReceivePaymentItemEvent on the default EventBus with the record's sendNo, snCode and
 * ssid, and any subscriber to that event does the receiving. setData replaces the list and
 * redraws, and the linear helper stacks the rows.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.appMarket.holder.ReceivePaymentItemEvent
import com.daltavio.base.entity.box.WelfareRecordResultEntity
import com.daltavio.base.ui.adapter.SubAdapter
import org.greenrobot.eventbus.EventBus

/**
 * The red packets of the box, one row each: its name, amount, date and state; one still to be
 * received ("0") has a button that asks the page to receive it (sendNo, snCode, ssid).
 */
class RecordListAdapter(context: Context?, layoutHelper: LayoutHelper?, count: Int) :
        SubAdapter(context, layoutHelper, count) {

    private val mContext: Context? = context
    /**
     * Empty until setData, so no rows show at first.
     */
    private var list: List<WelfareRecordResultEntity.DatasBean> = ArrayList()

    fun setData(list: List<WelfareRecordResultEntity.DatasBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * The row count follows the list; the count passed to the constructor is not read here.
     */
    override fun getItemCount(): Int = list.size

    /** The rows are a list, laid out one under another (the page's single-item helper holds one row). */
    private val rowsHelper = LinearLayoutHelper()

    /**
     * Returns the same stored helper on every call.
     */
    override fun onCreateLayoutHelper(): LayoutHelper = rowsHelper

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RecordHolder(LayoutInflater.from(mContext).inflate(R.layout.item_box_payment_record, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = list[position]
        val recordHolder = holder as RecordHolder
        recordHolder.tvName.text = bean.rdetailName
        recordHolder.tvAmount.text = "${bean.amount}元"
        recordHolder.tvTime.text = bean.createTime
        // Any state code not listed shows an empty text.
        recordHolder.tvState.text = when (bean.state) {
            "0" -> "待领取"
            "1" -> "已使用"
            "-2" -> "已过期"
            "2" -> "已领取"
            "-1" -> "领取失败"
            else -> ""
        }
        // Visibility is set in both branches, so a recycled row never keeps a button; each
        // listener captures its own row's bean.
        if ("0" == bean.state) {
            recordHolder.btnReceive.visibility = View.VISIBLE
            recordHolder.btnReceive.setOnClickListener {
                EventBus.getDefault().post(ReceivePaymentItemEvent(bean.sendNo, bean.snCode, bean.ssid))
            }
        } else {
            recordHolder.btnReceive.visibility = View.GONE
        }
    }

    class RecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvPaymentName)
        val tvAmount: TextView = itemView.findViewById(R.id.tvPaymentAmount)
        val tvTime: TextView = itemView.findViewById(R.id.tvPaymentTime)
        val tvState: TextView = itemView.findViewById(R.id.tvPaymentState)
        val btnReceive: Button = itemView.findViewById(R.id.btnPaymentReceive)
    }
}
