/*
 * Shows a bottom-sheet dialog that lists payment coupons in two groups, and picks the coupon set
 * whose discount comes closest to a price. The dialog, its adapter and the empty-state views are
 * created on the first showPaymentCouponDialog call and kept in fields, so setSelectedPos only
 * works after that call. getBestDiscountAndPaymentCoupon does not use the dialog: it builds single
 * and paired candidates from two lists, scores each by its summed non-random discount, and keeps a
 * running best using tie-break rules.
 */
package com.daltavio.base.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.daltavio.base.R
import com.daltavio.base.entity.base.CouponItem
import com.daltavio.base.ui.adapter.PaymentCouponAdapter
import com.daltavio.base.utils.Interface.ItemOnClickListener
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.utils.AutoUtils
import kotlin.math.abs

class PaymentCouponUtil {
    companion object {
        const val TAG = "PaymentCouponUtil"
    }

    /**
     * Stays null until the first dialog call; once it is non-null, later calls skip the building
     * step.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var adapter: PaymentCouponAdapter? = null
    private var layoutNoCoupon: AutoLinearLayout? = null
    private var tvCouponEmpty: TextView? = null

    /**
     * Has no effect before the first showPaymentCouponDialog call, because adapter is only created
     * there; the next call to that method overwrites the value with its own index.
     */
    fun setSelectedPos(pos: Int) {
        adapter?.selectedPos = pos
    }

    fun showPaymentCouponDialog(context: Context, index: Int = -1, couponList: List<CouponItem>, unUsedCouponList: List<CouponItem>, listener: ItemOnClickListener?) {
        // The dialog is built once; later calls reuse the first context, listener and empty-state
        // view, and only refresh selection, data and empty state below.
        if (bottomSheetDialog == null) {
            val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_payment_coupon_model, null)
            AutoUtils.autoSize(rootView)
            bottomSheetDialog = BottomSheetDialog(context, R.style.myMarkDialog)
            // Taps outside do not dismiss the sheet; the close icon wired below dismisses it.
            bottomSheetDialog?.setCanceledOnTouchOutside(false)
            val imageView = rootView.findViewById<ImageView>(R.id.ivClose)
            val rvPaymentCoupon = rootView.findViewById<RecyclerView>(R.id.rvPaymentCoupon)
            layoutNoCoupon = rootView.findViewById<AutoLinearLayout>(R.id.layoutNoCoupon)
            tvCouponEmpty = rootView.findViewById<TextView>(R.id.tvCouponEmpty)
            rvPaymentCoupon.layoutManager = LinearLayoutManager(context)
            adapter = PaymentCouponAdapter(context)
            if (listener != null) {
                adapter?.setListener(listener)
            }
            rvPaymentCoupon.adapter = adapter
            imageView.setOnClickListener {
                bottomSheetDialog?.dismiss()
            }
            bottomSheetDialog?.setContentView(rootView)

            // After setContentView, the root's parent is the sheet container that carries
            // BottomSheetBehavior, so these lines must come after it.
            val parent = rootView.parent as View
            val behavior = BottomSheetBehavior.from(parent)
            // measure(0, 0) passes an unspecified size spec, so measuredHeight is the content's
            // natural height; using it as peekHeight lets the collapsed sheet show all of the
            // content.
            rootView.measure(0, 0)
            behavior.peekHeight = rootView.measuredHeight
            val params = parent.layoutParams as CoordinatorLayout.LayoutParams
            params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            parent.layoutParams = params
        }
        // The empty-state view is shown only when both lists are empty; the adapter still receives
        // the empty lists.
        if (couponList.isEmpty() && unUsedCouponList.isEmpty()) {
            tvCouponEmpty?.text = "暂无可用红包"
            layoutNoCoupon?.visibility = View.VISIBLE
        } else {
            layoutNoCoupon?.visibility = View.GONE
        }
        // Applied on every call, replacing any value set through setSelectedPos.
        adapter?.selectedPos = index
        adapter?.setData(couponList, unUsedCouponList)
        bottomSheetDialog?.show()
    }

    /***
     * 计算最优惠的红包组合
     * 候选组合包括单个红包，以及一个普通红包和一个随机红包的组合
     */
    fun getBestDiscountAndPaymentCoupon(list: MutableList<CouponItem>?, list2: MutableList<CouponItem>?, price: Double): Array<CouponItem>? {
        // Candidates come in this order: each coupon of list alone, then each of list2 alone, then
        // every list and list2 pair. A later candidate replaces the best only when it is strictly
        // closer or passes a tie rule, so earlier candidates win plain ties.
        var couponCombineList = ArrayList<Array<CouponItem>>()
        // selectIndex is each coupon's position in its own list, so both lists number from 0; the
        // pairs reuse these same objects.
        list?.forEachIndexed { index, couponItem ->
            couponItem.selectIndex = index
            couponCombineList.add(arrayOf(couponItem))
        }
        list2?.forEachIndexed { index, couponItem ->
            couponItem.selectIndex = index
            couponCombineList.add(arrayOf(couponItem))
        }
        // Pairs are built only when both lists are non-null; if both are null or empty, the method
        // returns null.
        if (list != null && list2 != null) {
            list.forEach { usableCoupon ->
                list2.forEach { randCoupon ->
                    couponCombineList.add(arrayOf(usableCoupon, randCoupon))
                }
            }

        }

        var bestCoupons: Array<CouponItem>? = null
        // Holds the total discount of bestCoupons, not a difference; distances are recomputed
        // against price on each comparison.
        var bestDifference: Double = 0.0
        for (couponCombine in couponCombineList) {
            var randCouponNum = 0
            var totalDiscount: Double = 0.0
            // A Random coupon adds nothing to the total and only sets the flag.
            couponCombine.forEach {
                if (it.couponMode == "Random") {
                    randCouponNum = 1
                } else {
                    totalDiscount += StringUtils.toDouble(it.discountFee)
                }
            }

            // The first candidate is taken without checks, so a lone random coupon can become best
            // when list is null or empty.
            if (bestCoupons == null) {
                bestCoupons = couponCombine
                bestDifference = totalDiscount
            } else if (abs(price.minus(totalDiscount)) < abs(price.minus(bestDifference))) {
                // a lone random coupon never replaces an existing choice
                if (!(couponCombine.size == 1 && randCouponNum != 0)) {
                    bestCoupons = couponCombine
                    bestDifference = totalDiscount
                }
            } else if (abs(price.minus(totalDiscount)) == abs(price.minus(bestDifference))) {
                // Equal distance with different totals means one total is above price and one
                // below; the larger discount wins. For example, with price 10, a total of 12
                // replaces 8.
                if (totalDiscount > bestDifference) {
                    bestCoupons = couponCombine
                    bestDifference = totalDiscount
                } else if (totalDiscount == bestDifference) {
                    if (bestCoupons == null) {
                        bestCoupons = couponCombine
                        bestDifference = totalDiscount
                    } else {
                        // For equal totals, each plain coupon of the candidate (neither ZFJ nor
                        // Random) is compared with each plain coupon of the current best;
                        // return@forEach only skips that one best coupon.
                        couponCombine.forEach {
                            if (it.couponType == "ZFJ" || it.couponMode == "Random") {

                            } else {
                                var flag = false
                                bestCoupons?.forEach { couponItem ->
                                    if (couponItem.couponType == "ZFJ" || couponItem.couponMode == "Random") {
                                        return@forEach
                                    }
                                    // Example: price 10, list fees 3 and 8, and list2 holding one
                                    // Random coupon R. [8] beats [3] on distance. [8,R] then ties
                                    // [8] at total 8; the fees are equal, 10 > 8 and R is present,
                                    // so [8,R] is kept.
                                    if (StringUtils.toDouble(it.discountFee) > StringUtils.toDouble(couponItem.discountFee) || StringUtils.toDouble(it.discountFee) == StringUtils.toDouble(couponItem.discountFee) && price > totalDiscount && randCouponNum != 0) {
                                        bestCoupons = couponCombine
                                        bestDifference = totalDiscount
                                    }
                                    flag = true
                                }
                                // If the current best has no plain coupon to compare against, the
                                // candidate replaces it.
                                if (!flag) {
                                    bestCoupons = couponCombine
                                    bestDifference = totalDiscount
                                }
                            }
                        }
                    }

                }
            }
        }


        // The result is an array of one or two coupons, or null when there is no candidate.
        return bestCoupons
    }
}
