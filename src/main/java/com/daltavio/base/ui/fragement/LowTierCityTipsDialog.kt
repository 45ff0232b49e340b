/*
 * Tells the user that a product can only be bought by new users in certain cities, and can link to
 * a help page. newInstance stores the product name and answer code in the fragment arguments.
 * onCreateView reads them back, fills in the title and shows the underlined detail link only when
 * an answer code is present. Tapping the link routes to CommonProblemActivity with the code under
 * "cateCode". The OK button and the close icon both just dismiss the dialog.
 */
package com.daltavio.base.ui.fragement

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.chenenyu.router.Router
import com.daltavio.base.R
import com.zhy.autolayout.utils.AutoUtils

/**
 * 下线城市购买提示弹窗
 */
class LowTierCityTipsDialog : DialogFragment() {
    private var mProductInfo: String? = null
    private var mAnswerCode: String? = null

    companion object {
        private const val ARG_PRODUCT_NAME = "productName"
        private const val ARG_ANSWER_CODE = "answerCode"

        /**
         * Values travel in the arguments Bundle rather than in fields, so they are still there
         * when the fragment manager recreates the fragment through its no-argument constructor.
         */
        fun newInstance(productName: String?, answerCode: String?): LowTierCityTipsDialog {
            return LowTierCityTipsDialog()
                    .apply {
                        arguments = Bundle().apply {
                            putString(ARG_ANSWER_CODE, answerCode)
                            putString(ARG_PRODUCT_NAME, productName)
                        }
                    }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The transparent window background lets the inflated layout's own shape and margins show,
        // instead of the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_fragment_low_tier_city_tip, container, false)
        mProductInfo = arguments?.getString(ARG_PRODUCT_NAME)
        mAnswerCode = arguments?.getString(ARG_ANSWER_CODE)
        val tvTitle = view?.findViewById<TextView>(R.id.tvTitle)
        val tvDetail = view?.findViewById<TextView>(R.id.tvDetail)
        val btnOK = view?.findViewById<Button>(R.id.btnOK)
        val ivClose = view?.findViewById<ImageView>(R.id.ivClose)

        tvTitle?.text = "此“$mProductInfo”\n仅限特定城市的新用户享有购买资格"

        // TextUtils.isEmpty is true for both null and "", so either one hides the link.
        if (TextUtils.isEmpty(mAnswerCode))
            tvDetail?.visibility = View.GONE
        else {
            tvDetail?.visibility = View.VISIBLE
            // Assigning paintFlags replaces the view's existing flags, so anti-aliasing is set
            // again together with the underline.
            tvDetail?.paintFlags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }

        tvDetail?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // This repeats the visibility rule, so a click on a view without a code never
                // routes with a null category.
                if (TextUtils.isEmpty(mAnswerCode)) return

                val data = Bundle()
                data.putString("cateCode", mAnswerCode)
                Router.build("CommonProblemActivity")
                        .with(data)
                        .go(activity)
            }
        })

        btnOK?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        ivClose?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        AutoUtils.autoSize(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
