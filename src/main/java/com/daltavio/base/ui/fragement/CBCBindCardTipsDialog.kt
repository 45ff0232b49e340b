/*
 * Shows a tip dialog with an optional reward price line and an optional detail link, and reports
 * confirmation to a listener. newInstance sets both fields and the arguments bundle, and
 * onCreateView reads the bundle only when a field is null. The listener comes from the host
 * activity in onAttach when it implements OnOKClickListener, or from setOKClickListener, and
 * whichever runs last wins. The detail text starts native navigation, OK notifies the listener and
 * then dismisses, and close only dismisses.
 */
package com.daltavio.base.ui.fragement

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.daltavio.base.R
import com.daltavio.base.log.LogUtils
import com.daltavio.base.utils.NavExtendParameterUtil
import com.zhy.autolayout.utils.AutoUtils

class CBCBindCardTipsDialog : DialogFragment() {

    private var mRewardPrice: String? = null
    private var mNativeParam: String? = null
    private var okClickListener: OnOKClickListener? = null

    companion object {
        private const val TAG = "CBCBindCardTipsDialog"

        fun newInstance(rewardPrice: String?,
                        nativeParam: String?
        ): CBCBindCardTipsDialog {
            return CBCBindCardTipsDialog().apply {
                this.mRewardPrice = rewardPrice
                this.mNativeParam = nativeParam
                // The bundle outlives recreation by the system, but the fields come back null, so
                // both values are stored twice.
                this.arguments = Bundle().apply { putString("rewardPrice", rewardPrice); putString("nativeParam", nativeParam) }

            }
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The listener is replaced only when the activity implements the interface, so a
            // listener set earlier stays when the activity does not.
            if (activity is OnOKClickListener) {
                okClickListener = activity as? OnOKClickListener
            }
        } catch (e: ClassCastException) {
            LogUtils.log(TAG, "onAttach: ClassCastException: ${e.message}")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This clears the window background so only the inflated layout is drawn, and the next
        // line removes the title bar.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val view = inflater.inflate(R.layout.dialog_fragment_bind_card_tip, container, false)
        val tvRewardPriceTip = view?.findViewById<TextView>(R.id.tvRewardPriceTip)
        val tvDetail = view?.findViewById<TextView>(R.id.tvDetail)
        val btnOK = view?.findViewById<Button>(R.id.btnOK)
        val ivClose = view?.findViewById<ImageView>(R.id.ivClose)

        // A dialog the system recreates has only the arguments: the reward and parameter are read back.
        if (mRewardPrice == null) mRewardPrice = arguments?.getString("rewardPrice")
        if (mNativeParam == null) mNativeParam = arguments?.getString("nativeParam")

        // Both null and "" hide the tip, so a price of "" shows nothing rather than an empty line.
        if (mRewardPrice.isNullOrEmpty()) {
            tvRewardPriceTip?.visibility = View.GONE
        } else {
            tvRewardPriceTip?.visibility = View.VISIBLE
            tvRewardPriceTip?.text = mRewardPrice
        }

        // A non-empty parameter leaves the detail view with the visibility set in the layout.
        if (mNativeParam.isNullOrEmpty()) {
            tvDetail?.visibility = View.GONE
        }


        tvDetail?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(p0: View?) {
                // With a null or empty parameter the view is already gone, so only a non-empty
                // parameter reaches navigation.
                if (mNativeParam != null) {
                    NavExtendParameterUtil.navigateByNative(activity!!, mNativeParam!!)
                }
            }
        })

        btnOK?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(p0: View?) {
                // The listener runs before dismiss, and with no listener OK still closes the
                // dialog.
                okClickListener?.onOkClick()
                dismiss()
            }
        })

        ivClose?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(p0: View?) {
                dismiss()
            }
        })
        AutoUtils.autoSize(view)
        return view
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnOKClickListener {
        fun onOkClick()
    }

    fun setOKClickListener(listener: OnOKClickListener) {
        this.okClickListener = listener
    }

}
