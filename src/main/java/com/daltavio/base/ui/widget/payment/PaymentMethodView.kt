/*
 * Shows a payment-method picker with up to three options inline and a bottom dialog that lists all
 * of them. setPaymentMethodData filters and orders the incoming list into mData, copies at most
 * three entries into mTampData for the inline adapter, moves a remembered choice from shared
 * preferences into that short list, and marks a checked item. The dialog adapter shows mData, so a
 * pick there swaps the chosen entry into the inline list, stores its id and passes the selection
 * to the external listener. The listener can be set before or after the data arrives.
 */
package com.daltavio.base.ui.widget.payment

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daltavio.base.R
import com.daltavio.base.entity.appMarket.PayMethodList
import com.daltavio.base.global.UserSession
import com.daltavio.base.utils.DeviceInfo
import com.daltavio.base.utils.DialogUtils
import com.daltavio.base.utils.SharedPrefsHelper
import com.zhy.autolayout.AutoLinearLayout
import kotlinx.android.synthetic.main.payment_method.view.*

class PaymentMethodView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AutoLinearLayout(context, attrs, defStyleAttr) {

    // mData holds the full filtered and ordered list. mTampData holds the inline subset, which
    // never has more than three entries.
    private var mData: MutableList<PayMethodList> = mutableListOf()
    private var mTampData: MutableList<PayMethodList> = mutableListOf()

    // Both adapters get these same list objects, which are later cleared and refilled in place
    // rather than replaced, so the adapters are never rebuilt.
    val mAdapter: PaymentMethodAdapter by lazy { PaymentMethodAdapter(context, mTampData, null) }
    val mAllAdapter: PaymentDialogAdapter by lazy { PaymentDialogAdapter(context, mData, null) }
    var mItemSelectListener: OnItemSelectListener? = null


    init {
        View.inflate(context, R.layout.payment_method, this)
        val recyclerView = findViewById<RecyclerView>(R.id.rvPaymentMethod)
        val linearLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = linearLayoutManager
        rvPaymentMethod.adapter = mAdapter
        // In init mData is still empty, so the list and the "more" row stay hidden until
        // setPaymentMethodData fills them.
        isShowView(mData.isNotEmpty())
        if (mData.isNotEmpty() && mData.size > 3) {
            more_pay_layout.visibility = View.VISIBLE
        } else {
            more_pay_layout.visibility = View.GONE
        }
        more_pay_layout.setOnClickListener {
            showAllPayList()

        }
    }

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        mItemSelectListener = listener
        mAdapter.setOnItemSelectListener(mItemSelectListener)
        // Reports the adapter's current method right away, so a listener attached after the data
        // is loaded still receives the preselected item.
        mItemSelectListener?.onItemSelect(mAdapter.getPaymentMethod())
    }

    // Orders items by the comma-separated session sortStr, or by the fixed id list when that
    // string is null or empty. For each id the first input item with that paymentMethodId is
    // taken. Ids with no match are skipped, and input items whose id is not in the order are
    // dropped. Example: order WXPAY,ALIPAY with input [ALIPAY, UMPAY] gives [ALIPAY].
    private fun getSortedByFzs(list: List<PayMethodList>?): List<PayMethodList> {
        val sortStr = UserSession.getInstance().sortStr
        val split: List<String> =
            (if (sortStr == null || sortStr.isEmpty()) listOf<String>(
                "WXPAY",
                "ALIPAY",
                "SPDB_MINI",
                "CBCPAY",
                "ABCPAY",
                "CMBPAY",
                "BOCPAY",
                "DIGITAL_RMB",
                "UMPAY",
                "HWPAY",
                "CBCPAY_APP"
            ) else sortStr.split(",")) as List<String>
        val arrayList = ArrayList<PayMethodList>()
        for (str in split) {
            var payList: PayMethodList? = null
            if (list != null) {
                val it = list.iterator()
                while (true) {
                    if (it.hasNext()) {
                        val next = it.next()
                        if (str == next.paymentMethodId) {
                            payList = next
                            break
                        } else {
                            payList = null
                        }
                    } else {
                        break
                    }
                }
            }
            if (payList != null) {
                arrayList.add(payList)
            }
        }
        return arrayList
    }

    fun setPaymentMethodData(list: MutableList<PayMethodList>?, isSortByFzs: Boolean = true) {
        // Null or empty input returns at once, leaving the previous data and visibility unchanged.
        if (list == null || list.isEmpty()) {
            return
        }
        //移除华为支付白名单
        if (!"HuaWei".equals(DeviceInfo.getDeviceBrand(),true)
            && !"honor".equals(DeviceInfo.getDeviceBrand(),true)) {
            // This mutates the caller's list. HWPAY entries are removed unless the device brand
            // equals HuaWei or honor, ignoring case.
            list.removeAll{ it.paymentMethodId == "HWPAY" }
        }
        mData.clear()
        mTampData.clear()
        if (isSortByFzs) {
            mData.addAll(getSortedByFzs(list))
        } else {
            mData.addAll(list)
        }
        // Example: with five methods the "more" row shows and the inline list gets items 0 to 2.
        // With two methods both are shown inline and the row is hidden.
        if (mData.isNotEmpty() && mData.size > 3) {
            more_pay_layout.visibility = View.VISIBLE
            mTampData.addAll(mData.subList(0, 3))
        } else {
            if (mData.isNotEmpty()) {
                mTampData.addAll(mData)
            }
            more_pay_layout.visibility = View.GONE
        }
        val lastCheckType = SharedPrefsHelper.getAppPrefString("userChooseType")
        if (!lastCheckType.isNullOrEmpty()) {
            val chooseList: MutableList<PayMethodList> =
                mData.filter { it.paymentMethodId == lastCheckType }.toMutableList()
            if (chooseList.isNotEmpty()) {
                // If the remembered id is already inline it is only checked. Otherwise the last
                // inline entry is dropped and the remembered one is put first, so the inline size
                // stays the same. Example: inline [A,B,C] with E remembered becomes [E,A,B].
                if (mTampData.contains(chooseList[0])) {
                    chooseList[0].isChecked = true
                    mItemSelectListener?.onItemSelect(mAdapter.getPaymentMethod())
                } else {
                    mTampData.removeAt(mTampData.size - 1)
                    mTampData.add(0, chooseList[0])
                    chooseList[0].isChecked = true
                }
            }
        }
        more_pay_tip.text = UserSession.getInstance().morePayType
        if (mData.isNotEmpty()) {
            // getDefaultSelectIndex picks the first checked item in mData, or index 0 when none is
            // checked. If some earlier item is already checked, it wins over the remembered one.
            mData[getDefaultSelectIndex(mData)].isChecked = true
            mItemSelectListener?.onItemSelect(mAdapter.getPaymentMethod())
        }
        mAdapter.notifyDataSetChanged()
        isShowView(mData.isNotEmpty())
    }

    private fun showAllPayList() {
        val context = context
        // Sets up a full-width, bottom-anchored dialog. Width -1 is MATCH_PARENT and height -2 is
        // WRAP_CONTENT. Touching outside and pressing back do not close it, so only the close
        // button or a selection dismisses it.
        val dialog = Dialog(context, R.style.my_dialog)
        val inflate: View =
            LayoutInflater.from(context).inflate(R.layout.paytype_list_dialog, null)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.decorView.setPadding(0, 0, 0, 0)
        val attributes = dialog.window!!.attributes
        attributes.width = -1
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setWindowAnimations(R.style.dialogstyle)
        attributes.height = -2
        attributes.alpha = 9.0f
        dialog.window!!.attributes = attributes
        dialog.setContentView(inflate)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val recyclerView = inflate.findViewById<RecyclerView>(R.id.rvAllPaymentMethod)
        val button = inflate.findViewById<ImageView>(R.id.btn_dialog_close)
        val linearLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = mAllAdapter
        button.setOnClickListener { DialogUtils.dismissDialog(dialog) }
        mAllAdapter.setOnItemSelectListener(object : OnItemSelectListener {
            override fun onItemSelect(item: Any?, position: Int?) {
                val method: PaymentMethod = item as PaymentMethod
                DialogUtils.dismissDialog(dialog)
                mItemSelectListener?.onItemSelect(method, position)
                // Here position indexes mData. When the inline list still starts with mData's
                // first item, its last entry is dropped and the pick goes first. Otherwise slot 0
                // holds an earlier pick and is replaced. Example: [A,B,C] with E picked becomes
                // [E,A,B], and then picking F gives [F,A,B].
                if (!mTampData.contains(mData[position!!])) {
                    if (mTampData[0].paymentMethodId == mData[0].paymentMethodId) {
                        mTampData.removeAt(mTampData.size - 1)
                        mTampData.add(0, mData[position])
                    } else {
                        mTampData.set(0, mData[position])
                    }
                }
                //记住用户选择
                SharedPrefsHelper.putAppPrefString("userChooseType", method.paymentMethodId)

                mAdapter.notifyDataSetChanged()
            }
        })

        dialog.show()
    }


    // Returns the index of the first checked entry, or 0 when none is checked or the list is
    // empty.
    private fun getDefaultSelectIndex(list: List<PayMethodList>): Int {
        var index = 0
        for (i in list.indices) {
            if (list[i].isChecked) {
                index = i
                break
            }
        }
        return index

    }

    // Only the recycler is toggled here. The "more" row's visibility is set separately from the
    // list size.
    private fun isShowView(isShow: Boolean) {
        rvPaymentMethod.visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
