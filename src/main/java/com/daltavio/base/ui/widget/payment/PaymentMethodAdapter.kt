/*
 * Shows at most three payment-method rows in a RecyclerView and keeps the selection in the
 * isChecked flags of the list passed in. Tapping a row makes it the only checked entry, saves its
 * id under "userChooseType", redraws all rows and hands the resolved choice to the listener.
 * getPaymentMethod turns those flags into a PaymentMethod. Rows whose id
 * SupportPaymentMethod.fromName does not recognise are hidden.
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
import com.daltavio.base.utils.SharedPrefsHelper
import com.zhy.autolayout.utils.AutoUtils

class PaymentMethodAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    var mContext: Context
    /**
     * The caller's own list: clicks rewrite its isChecked flags in place, so the caller sees the
     * same selection state.
     */
    val mData: MutableList<PayMethodList>
    /**
     * Returned as the view type for every position, but onCreateViewHolder inflates the same
     * layout whatever it is.
     */
    var mType :Int? = null

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }


    private var mItemSelectListener: OnItemSelectListener? = null

    fun getPaymentMethod(): PaymentMethod {
        val paymentMethod = PaymentMethod()
        // An empty list yields a PaymentMethod whose ids are left as its constructor sets them.
        if (mData.isEmpty()){
            return paymentMethod
        }
        // If nothing is checked, the first supported entry is used as the default choice.
        val chooseMethodList: PayMethodList = mData.firstOrNull { it.isChecked }
            ?: mData.firstOrNull { SupportPaymentMethod.fromName(it.paymentMethodId) != null }
            ?: mData[0]
        val chooseSubMethod =
            SupportPaymentMethod.fromName(chooseMethodList.paymentMethodId)
        // If the chosen entry is unrecognised, for example when the fallback lands on an
        // unsupported mData[0], both ids stay unset.
        if (chooseSubMethod!=null) {
            paymentMethod.paymentSubMethodId = chooseSubMethod.getPayMethodSubCode()
            paymentMethod.paymentMethodId = chooseMethodList.paymentMethodId
        }
        return paymentMethod
    }

    constructor(mContext: Context, mData: MutableList<PayMethodList>, mType: Int? = null) {
        this.mContext = mContext
        this.mData = mData;
        this.mType = mType
    }

    override fun getItemCount(): Int {
        // Caps the rows at three. With five entries only positions 0 to 2 are bound, yet
        // getPaymentMethod still scans all five, so a checked entry at index 4 can be returned.
        return if (mData.size > 3) 3 else mData.size
    }

    override fun getItemViewType(position: Int): Int {
        return mType ?: DEFAULT_VIEW_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NormalPaymentMethodHolder -> bindNormalViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(mContext)
            .inflate(R.layout.item_payment_method_normal, parent, false)
        return NormalPaymentMethodHolder(inflate)
    }


    fun setOnItemSelectListener(listener: OnItemSelectListener?) {
        mItemSelectListener = listener
    }

    private fun bindNormalViewHolder(
        holder: NormalPaymentMethodHolder,
        position: Int
    ) {
        if (mData.size <= position) {
            return
        }
        holder.itemView.visibility = View.VISIBLE

        val methodId = mData[position].paymentMethodId
        val paymentMethod = SupportPaymentMethod.fromName(methodId)
        holder.tvPaymentMethod.text = paymentMethod?.getPayMethodName()
        // A hidden row still uses one of the three slots counted by getItemCount.
        if (paymentMethod == null) {
            holder.itemView.visibility = View.GONE
        } else {
            holder.itemView.visibility = View.VISIBLE
        }
        // Looks for the sub-method whose id equals the supported method's sub code. When
        // paymentMethod is null, the comparison is against null.
        val findSubMethodList = mData[position].paySubMethodList.firstOrNull { it.paymentSubMethodId == paymentMethod?.getPayMethodSubCode() }
        if (findSubMethodList != null) {
            holder.itemView.visibility = View.VISIBLE
            if (paymentMethod != null) {
                holder.ivPaymentIcon.setBackgroundResource(paymentMethod.getLogoRes())
            }
            //设置描述信息
            if (findSubMethodList.remark.isNullOrEmpty()) {
                holder.tvPaymentMethodDesc.visibility = View.GONE
            } else {
                holder.tvPaymentMethodDesc.visibility = View.VISIBLE
                holder.tvPaymentMethodDesc.text = findSubMethodList.remark
            }
        } else {
            // Holders are recycled, so the icon and description from an earlier binding must be
            // cleared here.
            holder.ivPaymentIcon.setBackgroundResource(0)
            holder.tvPaymentMethodDesc.visibility = View.GONE
        }

        // Set on every bind so a recycled holder never keeps the previous row's check state.
        holder.cbIsCheck.isChecked = mData[position].isChecked

        //默认只能单选
        holder.itemView.setOnClickListener {
            // Unchecks every entry except the tapped one. Entries past the third row are cleared
            // too.
            for (i in mData.indices) {
                mData[i].isChecked= i == position
            }
            notifyDataSetChanged()
            SharedPrefsHelper.putAppPrefString("userChooseType", mData[position].paymentMethodId)
            // Called after the flags change, so getPaymentMethod resolves to the tapped entry,
            // since it is now the first checked one.
            mItemSelectListener?.onItemSelect(getPaymentMethod(),position)
        }
    }

    class NormalPaymentMethodHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivPaymentIcon: ImageView
        var tvPaymentMethod: TextView
        var tvPaymentMethodDesc: TextView
        var cbIsCheck: CheckBox

        init {
            ivPaymentIcon = itemView.findViewById(R.id.ivPaymentIcon)
            tvPaymentMethod = itemView.findViewById(R.id.tvPaymentMethod)
            tvPaymentMethodDesc = itemView.findViewById(R.id.tvPaymentMethodDesc)
            cbIsCheck = itemView.findViewById(R.id.cbIsCheck)
            AutoUtils.autoSize(itemView)
        }
    }

}
