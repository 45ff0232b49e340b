/*
 * Shows a centered dialog with a transparent window background, a close icon and a commit button.
 * onCreateView styles the dialog window before the base class builds the view from
 * createViewLayoutId. initViews then wires both clicks, and the commit button routes to bindMobile
 * with activity_type 1 before dismissing.
 */
package com.daltavio.base.ui.fragement

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.chenenyu.router.Router
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseDialogFragment
import com.daltavio.base.R

/**
 * 支付密码Dialog
 */
class PayPsdTipsDialogFragment : BaseDialogFragment<Any, AnyPresenter>() {
    private var ivClose: ImageView? = null
    private var btnPsdCommit: TextView? = null

    override fun initViews(rootView: View) {
        ivClose = rootView.findViewById(R.id.ivClose)
        btnPsdCommit = rootView.findViewById(R.id.btnPsdCommit)

        ivClose!!.setOnClickListener {
            this@PayPsdTipsDialogFragment.dismiss()
        }

        btnPsdCommit!!.setOnClickListener {
            // The bundle carries activity_type 1 to the bindMobile route, and the dialog closes
            // right after navigation is started.
            val args = Bundle()
            args.putInt("activity_type", 1)
            Router.build("bindMobile")
                    .with(args)
                    .go(activity)
            this@PayPsdTipsDialogFragment.dismiss()
        }
    }

    override fun createViewLayoutId(): Int {
        return R.layout.frg_dlg_pay_psd_tips
    }


    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window is styled here, before super builds the view, because the title feature must
        // be requested before the dialog's content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        val window = this.dialog.window
        // If there is no window, styling is skipped but the view from super is still returned.
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setWindowAnimations(R.style.dialogstyle)
            //设置dialog的属性
            val lp = window.attributes
            lp.gravity = Gravity.CENTER
            window.attributes = lp
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun createPresenter(): AnyPresenter {
        return AnyPresenter()
    }

    override fun initVariables() {
    }

    override fun loadData() {
    }
}
