/*
 * Shows a list of PayMethodList rows in a RecyclerView and keeps a single selection through each
 * row's isChecked flag. Binding maps each row's id through SupportPaymentMethod to pick its
 * visibility, name, logo and remark, using the sub-method entry whose id matches the enum's
 * sub-code. Tapping a row rewrites every flag, rebinds the whole list and then passes the listener
 * the PaymentMethod that getPaymentMethod resolves plus the row position. getPaymentMethod can
 * also be called at any time to read the current choice.
 */
package com.daltavio.base.ui.widget.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.daltavio.base.R
import com.daltavio.base.entity.appMarket.PayMethodList
import com.zhy.autolayout.utils.AutoUtils

/**
 * mData is shared and mutated in place: a tap rewrites its isChecked flags.
 */
class PaymentDialogAdapter(var mContext: Context, val mData: List<PayMethodList>, var mType: Int? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0x0
    }

    private var mItemSelectListener: OnItemSelectListener? = null

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Every position gets the same type, and onCreateViewHolder ignores viewType, so mType never
     * changes the layout used.
     */
    override fun getItemViewType(position: Int): Int {
        return mType ?: DEFAULT_VIEW_TYPE
    }

    /**
     * 返回选中的支付方式
     */
    fun getPaymentMethod(): PaymentMethod {
        // Starts from the PaymentMethod defaults, so an empty list returns WXPAY and WXPAY_SDK.
        // Example: rows ["foo", "alipay"], none checked, gives "alipay" and ALIPAY_SDK.
        val paymentMethod = PaymentMethod()
        if (mData.isNotEmpty()) {
            // With nothing checked, the first supported row counts as selected.
            val item = mData.firstOrNull { it.isChecked }
                ?: mData.firstOrNull { SupportPaymentMethod.fromName(it.paymentMethodId) != null }
                ?: mData.first()
            // If the chosen row is unsupported, this is skipped and the defaults are returned;
            // paymentMethodId keeps the row's raw casing, not the enum name.
            SupportPaymentMethod.fromName(item.paymentMethodId)?.let {
                paymentMethod.paymentSubMethodId = it.getPayMethodSubCode()
                paymentMethod.paymentMethodId = item.paymentMethodId
            }
        }
        return paymentMethod
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // NormalPaymentMethodHolder is the only holder type created, so every row goes through
        // this branch.
        when (holder) {
            is NormalPaymentMethodHolder -> {
                setNormalPaymentMethod(holder, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_payment_method_dialog,parent,false)
        return NormalPaymentMethodHolder(view)
    }

    /**
     * 设置 item 点击监听器
     */
    fun setOnItemSelectListener(listener: OnItemSelectListener?) {
        this.mItemSelectListener = listener
    }

    /**
     * 创建普通类型 item view
     */
    class NormalPaymentMethodHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var ivPaymentIcon: ImageView = itemView.findViewById(R.id.ivPaymentIcon)
        var tvPaymentMethod: TextView = itemView.findViewById(R.id.tvPaymentMethod)
        var tvPaymentMethodDesc: TextView = itemView.findViewById(R.id.tvPaymentMethodDesc)
        var cbIsCheck: CheckBox = itemView.findViewById(R.id.cbIsCheck)

        init {
            AutoUtils.autoSize(itemView)
        }

    }

    /**
     * Binding runs for every row after each tap, so each field set here must also be reset in the
     * opposite branch, because holders are recycled.
     */
    private fun setNormalPaymentMethod(holder: NormalPaymentMethodHolder, position: Int) {
        // A position beyond the data leaves the holder untouched.
        if (mData.size > position) {
            holder.itemView.visibility = View.VISIBLE
         // fromName ignores case, so "wxpay" and "WXPAY" both resolve.
         val support = SupportPaymentMethod.fromName(mData[position].paymentMethodId)
            holder.tvPaymentMethod.text = support?.getPayMethodName()
          if (support == null) {
              holder.itemView.visibility = View.GONE
          } else {
              holder.itemView.visibility = View.VISIBLE
          }
          // For example, an ALIPAY row needs a sub-method entry with id "ALIPAY_SDK" to get its
          // logo and remark.
          val payList =
              mData[position].paySubMethodList
              .firstOrNull { it.paymentSubMethodId == support?.getPayMethodSubCode() }

            if (payList != null) {
                // A matching sub-method makes the row visible again, overriding the visibility set
                // just above.
                holder.itemView.visibility = View.VISIBLE
                support?.getLogoRes()?.let { holder.ivPaymentIcon.setBackgroundResource(it) }
                if (payList.remark.isNullOrEmpty()) {
                    holder.tvPaymentMethodDesc.visibility = View.GONE
                } else {
                    holder.tvPaymentMethodDesc.visibility = View.VISIBLE
                    holder.tvPaymentMethodDesc.text = payList.remark
                }
            } else {
                // Clearing the background stops a recycled holder from keeping the previous row's
                // logo.
                holder.ivPaymentIcon.setBackgroundResource(0)
                holder.tvPaymentMethodDesc.visibility = View.GONE
            }
            holder.cbIsCheck.isChecked = mData[position].isChecked
            // The listener captures this position; the full rebind after each tap installs fresh
            // listeners on every row.
            holder.itemView.setOnClickListener {
                (0 until mData.size).forEach { index->
                    mData[index].isChecked = index == position
                }
                // A full refresh is needed so the previously checked row shows its box cleared.
                notifyDataSetChanged()
                // Called after the flags change, so the tapped row is the one resolved; an
                // unsupported tapped row yields the defaults.
                mItemSelectListener?.onItemSelect(getPaymentMethod(), position)
            }
        }
    }

}
